/*
 * Completion listener for the review flow that does nothing with the result.
 */
package app.settings.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpReviewListener implements OnCompleteListener<Void> {

    /**
     * One shared instance suffices because the listener holds no state.
     */
    public static final NoOpReviewListener INSTANCE = new NoOpReviewListener();

    @Override
    public final void onComplete(Task<Void> flowTask) {
        int noAction = FaceDownActionActivity.NO_ACTION;
    }
}
