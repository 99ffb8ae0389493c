/*
 * Click handler that opens PhotoActivity for the folder that holds the given photo.
 */
package app.photo.ui;

import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoActivity;

public class PhotoFolderImageClickListener implements View.OnClickListener {
    public final HiddenMediaAdapter adapter;
    public final HidePhoto photo;
    public PhotoFolderImageClickListener(HiddenMediaAdapter adapter, HidePhoto photo) { this.adapter = adapter; this.photo = photo; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PhotoActivity.class);
        // This flag keeps the current activity from receiving onUserLeaveHint as the new one
        // starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // image_file_path is sent as a boolean true, not as a path. The folder itself goes in
        // parent_dir.
        intent.putExtra("image_file_path", true);
        intent.putExtra("parent_dir", photo.getParentDir());
        adapter.context.startActivity(intent);
    }
}
