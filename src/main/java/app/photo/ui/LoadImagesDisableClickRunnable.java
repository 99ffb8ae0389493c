/*
 * Runnable that makes the load task's activity submit button unclickable. Because it touches a
 * view, it must run on the UI thread.
 */
package app.photo.ui;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.LoadImagesFromUrlActivity;

public class LoadImagesDisableClickRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.LoadImagesTask holder;
    public LoadImagesDisableClickRunnable(LoadImagesFromUrlActivity.LoadImagesTask holder) { this.holder = holder; }

    @Override
    public void run() {
        holder.activity.submitButton.setClickable(false);
    }
}
