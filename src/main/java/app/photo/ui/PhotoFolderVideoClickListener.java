/*
 * Click handler that opens PhotoActivity for the folder that holds the given movie.
 */
package app.photo.ui;

import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoActivity;

public class PhotoFolderVideoClickListener implements View.OnClickListener {
    public final HiddenMediaAdapter adapter;
    public final HideMovie movie;
    public PhotoFolderVideoClickListener(HiddenMediaAdapter adapter, HideMovie movie) { this.adapter = adapter; this.movie = movie; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        // This flag keeps the current activity from receiving onUserLeaveHint as the new one
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // video_file_path is sent as a boolean true, not as a path. The folder itself goes in
        // parent_dir.
        intent.putExtra("video_file_path", true);
        intent.putExtra("parent_dir", movie.getParentDir());
        adapter.context.startActivity(intent);
    }
}
