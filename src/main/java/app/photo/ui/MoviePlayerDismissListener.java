/*
 * Click handler that closes the MoviePlayerActivity's dialog. It keeps a reference to that
 * activity for as long as the listener lives.
 */
package app.photo.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.MoviePlayerActivity;

public class MoviePlayerDismissListener implements View.OnClickListener {
    public final MoviePlayerActivity activity;
    public MoviePlayerDismissListener(MoviePlayerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
