/*
 * RecyclerView adapter for a thumbnail grid that works on either photos or movies, never both. The
 * constructor keeps photos when given, otherwise the videos, and every method tests photos == null
 * to pick the movie branch. Binding loads each thumbnail with Glide and styles the cell from the
 * selection lists. PhotoThumbClickListener and PhotoThumbLongClickListener call toggleItem to
 * change those lists. Each change rebinds the grid and then shows or hides the hosting
 * PhotoActivity's addCard and infoCard, so the context must be a PhotoActivity.
 */
package app.photo.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.photoMovieVault.PhotoActivity;

import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class PhotoThumbAdapter
        extends RecyclerView.Adapter {

    public final Context context;
    public final RecyclerView recyclerView;
    public final Drawable selectedIcon;
    public final Drawable unselectedIcon;
    /**
     * The holder and the position from the most recent onBindViewHolder call.
     */
    public ThumbViewHolder lastBoundHolder;
    public int lastBoundPosition;
    /**
     * When true, a tap toggles selection instead of opening a viewer.
     */
    public Boolean selectionMode = false;
    /**
     * While this is true, selecting any unselected item copies the whole list into the selection.
     * markUnselected clears it, so binding even one unselected row ends this mode.
     */
    public Boolean selectAllPending = true;
    public Boolean deselectAllPending = true;
    /**
     * When true, markSelected and markUnselected also show or hide addCard directly.
     */
    public Boolean showActionButtons = false;
    public ArrayList<HidePhoto> photos;
    public ArrayList<HidePhoto> selectedPhotos = new ArrayList<HidePhoto>();
    public ArrayList<HideMovie> movies;
    public ArrayList<HideMovie> selectedMovies = new ArrayList<HideMovie>();

    public PhotoThumbAdapter(Context context, ArrayList<HidePhoto> photos, ArrayList<HideMovie> videos, RecyclerView recyclerView) {
        this.context = context;

        // Only one list is stored. When photos is non-null, the videos are dropped and movies
        // stays null.
        if (photos == null) {
            movies = videos;
        } else {
            this.photos = photos;
        }



        this.recyclerView = recyclerView;
        Resources res = this.context.getResources();
        Drawable icon = ResourcesCompat.getDrawable(res, R.drawable.image_checked, null);
        // getDrawable may return null, so wrap is applied only to a real drawable, and the icon
        // field can end up null.
        if(icon != null)
            icon = DrawableCompat.wrap(icon);
        selectedIcon = icon;
        icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.transparent, null);
        if(icon != null)
            icon = DrawableCompat.wrap(icon);
        unselectedIcon = icon;
    }



    /**
     * Flips one item in or out of the selection, using the holder's selected flag as the current
     * state. It then rebinds every row so onBindViewHolder restyles the cells from the lists, and
     * finally updates the action cards.
     */
    public final void toggleItem(ThumbViewHolder holder, int position) {
        if (!holder.selected) {
            if (photos == null){
                if (selectAllPending) {
                    // Example: with 5 movies and selectAllPending set, the selection becomes a
                    // copy of all 5, whichever one was tapped.
                    selectedMovies = new ArrayList<HideMovie>(movies);
                } else {
                    try {
                        // A position past the end of the list is ignored by catching the
                        // exception.
                        selectedMovies.add(movies.get(position));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }else{
                if (selectAllPending) {
                    selectedPhotos = new ArrayList<HidePhoto>(photos);
                } else {
                    try {
                        selectedPhotos.add(photos.get(position));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
            }

            notifyDataSetChanged();
        } else {
            try {
                if (photos == null){
                    if(position>=0 && position<movies.size()) {
                        // remove(Object) drops the first element that equals this item.
                        selectedMovies.remove(movies.get(position));
                    }
                }else{
                    if(position>=0 && position<photos.size()) {
                        selectedPhotos.remove(photos.get(position));
                    }
                }

                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException e) {
            }
        }

        updateActionVisibility();
    }

    /**
     * Loads the image at path as a bitmap, center-cropped to fill the thumbnail view.
     */
    public final void loadThumbnail(final ThumbViewHolder holder, String path) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().centerCrop())
                .into(holder.imageView);
    }

    /**
     * Resets a cell to the plain look: no padding, no tint and no check icon. It also ends
     * select-all mode and sets deselectAllPending.
     */
    public final void markUnselected(ThumbViewHolder holder) {
        holder.itemView.setPadding(0, 0, 0, 0);
        holder.imageView.setColorFilter(Color.TRANSPARENT);
        holder.checkIcon.setImageDrawable(null);
        if (showActionButtons) {
            ((PhotoActivity) context).addCard.setVisibility(View.GONE);
        }

        holder.selected = false;
        selectAllPending = false;
        deselectAllPending = true;
        // This runs last, so addCard ends up visible exactly when the selection list is non-empty,
        // whatever the lines above set.
        updateActionVisibility();
    }

    /**
     * Shows a cell as selected. Equal padding on all four sides shrinks the image inside its cell,
     * the check icon appears, and an accent tint covers the picture.
     */
    public final void markSelected(ThumbViewHolder holder) {
        Resources res = recyclerView.getContext().getResources();
        int selectedPadding = res.getDimensionPixelSize(R.dimen.image_checked_padding);

        holder.itemView.setPadding(
                selectedPadding, // Left
                selectedPadding, // Top
                selectedPadding, // Right
                selectedPadding  // Bottom
        );
        holder.checkIcon.setImageDrawable(selectedIcon);
        if (showActionButtons) {
            ((PhotoActivity) context).addCard.setVisibility(View.VISIBLE);
        }

        holder.imageView.setColorFilter(
                ResourcesCompat.getColor(context.getResources(), R.color.colorAccentTransparent, null));

        holder.selected = true;
        deselectAllPending = false;
        updateActionVisibility();
    }

    /**
     * Both cards are hidden when the active selection list is empty and shown otherwise. For
     * example, removing the last selected photo hides them.
     */
    public final void updateActionVisibility() {
        if (photos == null){
            if (selectedMovies.size() == 0) {
                ((PhotoActivity) context).addCard.setVisibility(View.GONE);
                ((PhotoActivity) context).infoCard.setVisibility(View.GONE);
            } else {
                ((PhotoActivity) context).addCard.setVisibility(View.VISIBLE);
                ((PhotoActivity) context).infoCard.setVisibility(View.VISIBLE);
            }
        }else{
            if (selectedPhotos.size() == 0) {
                ((PhotoActivity) context).addCard.setVisibility(View.GONE);
                ((PhotoActivity) context).infoCard.setVisibility(View.GONE);
            } else {
                ((PhotoActivity) context).addCard.setVisibility(View.VISIBLE);
                ((PhotoActivity) context).infoCard.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        return (photos == null ? movies : photos).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final ThumbViewHolder holder = (ThumbViewHolder) holder1;
        View itemView = holder.itemView;
        // Cell height is the grid's measured width divided by the column count. For example, 1080
        // px over 3 columns gives rows 360 px high.
        int requiredSize = recyclerView.getMeasuredWidth() / recyclerView.getResources().getInteger(R.integer.gallery_columns);
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, requiredSize));

        lastBoundHolder = holder;
        lastBoundPosition = position;
        Log.d("PHOTOTHUMB12", "onBindViewHolder: ");

        if (photos == null) {
            Log.d("PHOTOTHUMB11", "onBindViewHolder: ");
            loadThumbnail(holder, movies.get(position).getNewPathUrl());
            // Movie cells show the badge view with unselectedIcon. Photo cells hide it.
            holder.badgeIcon.setImageDrawable(unselectedIcon);
            holder.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            loadThumbnail(holder, photos.get(position).getNewPathUrl());
            holder.badgeIcon.setVisibility(View.GONE);
        }

        if (photos == null) {
            Log.d("PHOTOTHUMB13", "onBindViewHolder: ");
            // Selection is checked with equals-based contains, so the look of a reused holder
            // follows the lists and not the holder's earlier state.
            if (selectedMovies.contains(movies.get(position))) {
                markSelected(holder);
            } else {
                markUnselected(holder);
            }
        } else {
            if (selectedPhotos.contains(photos.get(position))) {
                markSelected(holder);
            } else {
                markUnselected(holder);
            }
        }

        // Select all photos if select all pending
        if (selectAllPending) {
            // This pass only marks again the items already in the selection and sets their check
            // icon once more.
            if (photos == null) {
                Log.d("PHOTOTHUMB14", "onBindViewHolder: ");
                if (selectedMovies.contains(movies.get(position))) {
                    markSelected(holder);
                    holder.checkIcon.setImageDrawable(selectedIcon);
                }
            } else {
                if (selectedPhotos.contains(photos.get(position))) {
                    markSelected(holder);
                    holder.checkIcon.setImageDrawable(selectedIcon);
                }
            }
        }

        // New listeners are made on each bind and capture this position. Because toggleItem
        // rebinds every row, the captured positions are refreshed after each change.
        holder.imageView.setOnClickListener(new PhotoThumbClickListener(this, position, holder));

        holder.imageView.setOnLongClickListener(new PhotoThumbLongClickListener(this, holder, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        // The view is inflated with attach set to false because the RecyclerView adds the item
        // view itself.
        root = LayoutInflater
                .from(recyclerView.getContext())
                .inflate(R.layout.item_photo_thumb, parent, false);
        return new ThumbViewHolder(root);
    }

    /**
     * Holds the cell's thumbnail, check icon and badge views, plus a selected flag that mirrors
     * the styling last applied by markSelected or markUnselected.
     */
    public class ThumbViewHolder
            extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView checkIcon;
        public final ImageView badgeIcon;
        public Boolean selected = false;

        public ThumbViewHolder(View root) {
            super(root);
            imageView = (ImageView) root.findViewById(R.id.photo_thumb);
            checkIcon = (ImageView) root.findViewById(R.id.icon);
            badgeIcon = (ImageView) root.findViewById(R.id.badge);
        }
    }

}
