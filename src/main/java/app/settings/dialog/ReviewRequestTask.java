package app.settings.dialog;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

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

        ReviewManager manager = ReviewManagerFactory.create(context);
        // Without the official Play Store app the request becomes a failed task, so the listener
        // is attached either way.
        Task<ReviewInfo> request = manager.requestReviewFlow();

        /** Listener for the Review Request task */
        request.addOnCompleteListener(new ReviewFlowListener(host, manager));
    }


}
