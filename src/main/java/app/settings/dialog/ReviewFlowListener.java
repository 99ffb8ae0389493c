package app.settings.dialog;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    public final FaceDownActionActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(FaceDownActionActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    /**
     * Runs when the review request task completes. Nothing happens unless it succeeded.
     */
    @Override
    public final void onComplete(Task<ReviewInfo> requestTask) {
        Activity host = activity;
        ReviewManager manager = this.reviewManager;
        if (requestTask.isSuccessful()) {
            ReviewInfo reviewInfo = requestTask.getResult();
            // Launch the in-app review flow. When no review is to be shown, the library settles
            // the flow task without starting an activity.
            Task<Void> flowTask = manager.launchReviewFlow(host, reviewInfo);
            // NoOpReviewListener is attached to the flow task.
            flowTask.addOnCompleteListener(NoOpReviewListener.INSTANCE);
        }
    }
}
