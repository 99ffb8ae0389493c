/*
 * Animation listener that copies each animated value onto a RatingBar, so the stars step through
 * the values the animator produces.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

import com.oblano.securefolder.safefolder.vaultapp.IntroActivity2;

public class IntroRatingListener implements ValueAnimator.AnimatorUpdateListener {

            public final RatingBar ratingBar;

            public IntroRatingListener(IntroActivity2 activity, RatingBar ratingBar) {
                this.ratingBar = ratingBar;
            }

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast needs a float animator, such as one from ValueAnimator.ofFloat; an int
                // animator would raise a ClassCastException here.
                ratingBar.setRating((Float) animation.getAnimatedValue());
            }

}
