/*
 * Tap handler for a thumbnail. In selection mode it toggles the item; otherwise it opens a viewer
 * for it through the hosting PhotoActivity. The adapter holds only one of photos or movies, so
 * only one of the two launch branches runs.
 */
package app.photo.ui;

import android.content.Intent;
import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.MoviePlayerActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoActivity;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoPagerActivity;

public class PhotoThumbClickListener implements View.OnClickListener {
    public final PhotoThumbAdapter adapter;
    public final int position;
    public final PhotoThumbAdapter.ThumbViewHolder holder;
    public PhotoThumbClickListener(PhotoThumbAdapter adapter, int position, PhotoThumbAdapter.ThumbViewHolder holder) { this.adapter = adapter; this.position = position; this.holder = holder; }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            // The range check skips a position that was captured before the list shrank.
            if(position>=0 && position<adapter.getItemCount()) {
                adapter.toggleItem(holder, position);
            }
        } else {
            if (adapter.photos != null) {
                Intent intent = new Intent(adapter.context, PhotoPagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The pager receives the photo's parent folder plus the tapped index, and its
                // result comes back under request code 1250.
                intent.putExtra("image_file_path", adapter.photos.get(position).getParentDir());
                intent.putExtra("position", position);
                ((PhotoActivity) adapter.context).startActivityForResult(intent, 1250);
            }
            if (adapter.movies != null) {
                Intent intent = new Intent(adapter.context, MoviePlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("position", position);
                intent.putExtra("video_file_path", adapter.movies.get(position).getParentDir());
                // Movies also pass the HideMovie object itself under "uri", and their result comes
                // back under request code 5550.
                intent.putExtra("uri",adapter.movies.get(position));
                ((PhotoActivity) adapter.context).startActivityForResult(intent, 5550);

            }
        }
    }
}
