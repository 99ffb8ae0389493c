package app.settings.dialog;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import g.j.b.f.a.g.r_2;

public final class ReviewFlowListener implements g.j.b.f.a.g.a {

    public final FaceDownActionActivity activity;
    public final g.j.b.f.a.e.f_2 reviewManager;

    public ReviewFlowListener(FaceDownActionActivity activity, g.j.b.f.a.e.f_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    /**
     * Runs when the review request task completes. Nothing happens unless requestTask.c() is true.
     */
    @Override
    public final void a(r_2 requestTask) {
        Activity host = activity;
        g.j.b.f.a.e.f_2 manager = this.reviewManager;
        if (requestTask.c()) {
            ReviewInfo reviewInfo = (ReviewInfo) requestTask.b();
            r_2 flowTask;
            // When reviewInfo.b() is true, no activity is started and a fresh task is settled with
            // null instead.
            if (reviewInfo.b()) {
                flowTask = new r_2();
                flowTask.e(null);
            } else {
                // Launch the in-app review flow through the Play Core wrapper activity
                Intent intent = new Intent(host, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Passes the host's current system UI visibility along with the confirmation
                // intent.
                intent.putExtra("window_flags", host.getWindow().getDecorView().getWindowSystemUiVisibility());
                g.j.b.f.a.g.n_2 completionSource = new g.j.b.f.a.g.n_2();
                intent.putExtra("result_receiver", new g.j.b.f.a.e.e_2(manager.b, completionSource));
                host.startActivity(intent);
                flowTask = completionSource.a;
            }
            // Both branches end with NoOpReviewListener attached to the flow task.
            flowTask.a(NoOpReviewListener.INSTANCE);
        }
    }
}
