/*
 * Shows one grid tile per hidden photo or per hidden movie, never a mix: the constructor keeps
 * only one list, and both getItemCount and onBindViewHolder test whether photos is null to pick
 * the mode. Each bind sizes the tile and puts the item's parent directory in the title. It loads
 * the thumbnail with Glide, then queries the database for all rows that share that parent
 * directory to show a count. It attaches a folder click listener only when that query returned a
 * list, and shows the video badge only for movies.
 */
package app.photo.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;

import java.sql.SQLException;
import java.util.ArrayList;

public class HiddenMediaAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<HidePhoto> photos;
    public ArrayList<HideMovie> movies;
    public DatabaseHelper databaseHelper = null;
    /**
     * Holds the result of the most recent photo bind's query and is replaced on every bind. If the
     * query throws, the value from the previous bind stays and is the one displayed.
     */
    public ArrayList<HidePhoto> sameDirPhotos;
    public ArrayList<HideMovie> sameDirMovies;
    public final RecyclerView recyclerView;

    public HiddenMediaAdapter(Context context, ArrayList<HidePhoto> photos, ArrayList<HideMovie> hideMovies, RecyclerView recyclerView, DatabaseHelper databaseHelper) {
        this.context = context;
        this.databaseHelper=databaseHelper;
        // When photos is null the movie list is used and photos stays null, so hideMovies must
        // then be non-null or getItemCount fails.
        if (photos == null) {
            movies = hideMovies;
        } else {
            this.photos = photos;
        }
        this.recyclerView = recyclerView;

    }

    /**
     * Decodes the file or URL in s as a bitmap, center-crops it to the view's bounds and shows it,
     * with Glide tying the request to this adapter's context.
     */
    public final void loadImage(String s, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(s)
                .apply(new RequestOptions()
                        .centerCrop())
                .into(imageView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_hidden_gridview_adapter_items, viewGroup, false);
        return new HiddenMediaHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tile height is the list width split evenly across the gallery_columns count: a measured
        // width of 1080 with 3 columns gives 360 pixels. Before the first layout pass the measured
        // width can be 0, giving 0-high tiles.
        int columnWidth = recyclerView.getMeasuredWidth() / recyclerView.getResources().getInteger(R.integer.gallery_columns);
        HiddenMediaHolder itemHolder = (HiddenMediaHolder) holder;
        itemHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth));
        HidePhoto data = null;
        HideMovie videoData = null;
        // A null photos list means movie mode, matching getItemCount.
        if (this.photos == null)
            videoData = movies.get(position);
        else
            data = photos.get(position);

        if (data != null) {
            itemHolder.titleView.setText(data.getParentDir());
            loadImage(data.getNewPathUrl(), itemHolder.thumbnail);

            String parentDirStr = data.getParentDir();

            try {
                // Runs a database query on every bind, on the thread that binds, and uses the size
                // of the matching rows as the folder count.
                sameDirPhotos = (ArrayList) databaseHelper.gethidePhotosDao().queryBuilder().where().eq("parentDir", parentDirStr).query();
                Log.i("TAG", "gethidePhotos: "+sameDirPhotos.size());

            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }

            // The count and the click listener are only set when the query succeeded at least
            // once.
            if (sameDirPhotos != null) {
                itemHolder.countView.setText(sameDirPhotos.size() + "");
                itemHolder.thumbnail.setOnClickListener(new PhotoFolderImageClickListener(this, data));
            }
            // Photos hide the video badge because the holder may be recycled from a movie tile
            // that showed it.
            itemHolder.badgeView.setVisibility(View.GONE);

        } else {
            itemHolder.badgeView.setVisibility(View.VISIBLE);
            itemHolder.titleView.setText(videoData.getParentDir());
            loadImage(videoData.getNewPathUrl(), itemHolder.thumbnail);

            String parentDirStr = videoData.getParentDir();

            try {
                sameDirMovies = (ArrayList) databaseHelper.gethideMoviesDao().queryBuilder().where().eq("parentDir", parentDirStr).query();

            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }

            if (sameDirMovies != null) {
                itemHolder.countView.setText(sameDirMovies.size() + "");
                itemHolder.thumbnail.setOnClickListener(new PhotoFolderVideoClickListener(this, videoData));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the constructor kept.
        return photos == null ? movies.size() : photos.size();
    }

    public class HiddenMediaHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView countView;
        public final ImageView thumbnail;
        public final ImageView badgeView;

        public HiddenMediaHolder(final View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            countView = (TextView) itemView.findViewById(R.id.count);
            titleView = (TextView) itemView.findViewById(R.id.title);
            badgeView = (ImageView) itemView.findViewById(R.id.ivVideoBadge);
        }
    }
}
