/*
 * Animation listener that moves the slide show forward by one: each time an animation ends, the
 * activity's slideIndex grows by one.
 */
package app.photo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoSlideShowActivity;

public class PhotoSlideShowAnimListener extends AnimatorListenerAdapter {
    public final PhotoSlideShowActivity activity;
    public PhotoSlideShowAnimListener(PhotoSlideShowActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.slideIndex++;
    }
}
