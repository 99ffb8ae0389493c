/*
 * Click handler that closes the PhotoPagerActivity's deleteDialog without doing anything else.
 */
package app.photo.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoPagerActivity;

public class PhotoPagerDismissListener implements View.OnClickListener {
    public final PhotoPagerActivity activity;
    public PhotoPagerDismissListener(PhotoPagerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
