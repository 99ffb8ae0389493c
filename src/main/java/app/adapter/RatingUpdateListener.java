/*
 * Copies each animation frame's value into a rating bar, letting a ValueAnimator sweep the bar's
 * stars.
 */
package app.adapter;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

public class RatingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RatingBar ratingBar;

    public RatingUpdateListener(SettingsAdapter owner, RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator updatedAnimation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat. An int animator would
        // yield an Integer and fail here.
        ratingBar.setRating((float) updatedAnimation.getAnimatedValue());
    }
}
