/*
 * Animation listener for the main screen that sets a RatingBar to each animated value, letting the
 * stars fill in step by step.
 */
package app.splash;

import android.animation.ValueAnimator;
import android.widget.RatingBar;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;

public class MainRatingListener implements ValueAnimator.AnimatorUpdateListener {

        public final RatingBar ratingBar;

        public MainRatingListener(MainActivity activity, RatingBar ratingBar) {
            this.ratingBar = ratingBar;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value must be a Float, as from ValueAnimator.ofFloat; another type
            // fails at this cast.
            ratingBar.setRating((Float) animation.getAnimatedValue());
        }

    }
