package app.settings.dialog;

import android.content.Context;

import g.j.b.f.a.g.r_2;

/**
 * Requests in-app review info and hands the resulting task to ReviewFlowListener.
 */
public class ReviewRequestTask implements Runnable {

    public final FaceDownActionActivity activity;

    public ReviewRequestTask(FaceDownActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FaceDownActionActivity host = activity;
        Context applicationContext = host.getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        Context context = applicationContext == null ? host : applicationContext;

        g.j.b.f.a.e.f_2 manager = new g.j.b.f.a.e.f_2(new g.j.b.f.a.e.j_2(context));
        g.j.b.f.a.e.j_2 reviewService = manager.a;
        g.j.b.f.a.c.f_2 logger = g.j.b.f.a.e.j_2.c;
        logger.d("requestInAppReview (%s)", reviewService.b);
        r_2 request;
        // Without reviewService.a, the request becomes a task failed with code -1, so the listener
        // is attached either way.
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            g.j.b.f.a.e.a error = new g.j.b.f.a.e.a(-1);
            request = new r_2();
            request.d(error);
        } else {
            g.j.b.f.a.g.n_2 completionSource = new g.j.b.f.a.g.n_2();
            reviewService.a.b(new g.j.b.f.a.e.h_2(reviewService, completionSource, completionSource), completionSource);
            request = completionSource.a;
        }

        /** Listener for the Review Request task */
        request.a(new ReviewFlowListener(host, manager));
    }


}
