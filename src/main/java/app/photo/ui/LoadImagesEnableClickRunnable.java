/*
 * Runnable that makes the load task's activity submit button clickable again. Because it touches a
 * view, it must run on the UI thread.
 */
package app.photo.ui;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.LoadImagesFromUrlActivity;

public class LoadImagesEnableClickRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.LoadImagesTask holder;
    public LoadImagesEnableClickRunnable(LoadImagesFromUrlActivity.LoadImagesTask holder) { this.holder = holder; }

    @Override
    public void run() {
        holder.activity.submitButton.setClickable(true);
    }
}
