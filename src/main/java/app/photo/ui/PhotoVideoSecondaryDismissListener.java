/*
 * Click handler that closes the PhotoVideoActivity's alertDialog. It acts on the same dialog field
 * as the primary listener.
 */
package app.photo.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoVideoActivity;

public class PhotoVideoSecondaryDismissListener implements View.OnClickListener {
    public final PhotoVideoActivity activity;
    public PhotoVideoSecondaryDismissListener(PhotoVideoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
