/*
 * Runnable that reports a progress value of 100 through the task's static reportProgress, passing
 * the task itself and a one-element array.
 */
package app.photo.ui;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.LoadImagesFromUrlActivity;

public class LoadImagesProgressRunnable implements Runnable {
    public final LoadImagesFromUrlActivity.LoadImagesTask holder;
    public LoadImagesProgressRunnable(LoadImagesFromUrlActivity.LoadImagesTask holder) { this.holder = holder; }

    @Override
    public void run() {
        LoadImagesFromUrlActivity.LoadImagesTask.reportProgress(holder, new Integer[]{100});
    }
}
