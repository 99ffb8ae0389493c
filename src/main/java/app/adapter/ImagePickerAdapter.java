/*
 * Shows image paths as grid cells whose thumbnails Glide loads, and keeps the chosen paths in
 * selectedPaths. Taps change the selection through the static toggleSelection, which edits
 * selectedPaths and rebinds every cell. Each bind then restyles its cell from whether its path is
 * in selectedPaths. While selectAllOnClick is true, selecting any cell selects every path; a long
 * press clears that flag, so later picks add single paths. holder.selected mirrors what a cell
 * currently shows, and it decides whether a toggle adds or removes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    /**
     * Membership uses String.equals, and each bind reads it to decide the cell's checked look.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public Boolean multiSelectEnabled = false;
    public Boolean selectAllOnClick = true;
    public final Context context;
    public ArrayList<String> imagePaths;
    public final RecyclerView recyclerView;
    /**
     * Wrapped once, so every checked cell shares this drawable; it is null if the resource cannot
     * be loaded, which leaves the check mark empty.
     */
    public final Drawable checkedDrawable;


    public ImagePickerAdapter(final Context context, final ArrayList<String> imagePaths, RecyclerView recyclerView) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.recyclerView = recyclerView;
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.image_checked, null);
        checkedDrawable = drawable != null ? DrawableCompat.wrap(drawable) : null;
    }

    public static void toggleSelection(ImagePickerAdapter adapter, ImageViewHolder holder, int position) {
        // holder.selected comes from the last bind, so a cell shown as checked is removed and any
        // other cell is added.
        if (!holder.selected) {
            if (adapter.selectAllOnClick) {
                // Select-all replaces the list with a copy of every path, so later edits to
                // selectedPaths leave imagePaths untouched.
                adapter.selectedPaths = new ArrayList<>(adapter.imagePaths);
            } else {
                adapter.selectedPaths.add(adapter.imagePaths.get(position));
            }

            // A full rebind restyles every cell, which select-all needs because it changes cells
            // other than the tapped one.
            adapter.notifyDataSetChanged();

        } else {
            adapter.selectedPaths.remove(adapter.imagePaths.get(position));
            adapter.notifyDataSetChanged();

        }

    }

    public final void applyCheckedStyle(ImageViewHolder holder) {
        // The padding insets the thumbnail so a checked cell looks smaller. Setting selected here
        // is what toggleSelection reads on the next tap.
        int gap = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_checked_padding);
        holder.itemView.setPadding(gap, gap, gap, gap);
        holder.checkMark.setImageDrawable(checkedDrawable);
        holder.thumbnail.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.colorAccentTransparent, null));
        holder.selected = true;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Cell height is the list's measured width split over the column count: for example, 1080
        // px over 3 columns gives 360 px.
        final int spacing = recyclerView.getMeasuredWidth() / recyclerView.getResources().getInteger(R.integer.columns);

        // -1 is MATCH_PARENT, so the width fills the column and only the height is fixed.
        itemView.setLayoutParams(new AbsListView.LayoutParams(-1, spacing));

        String thumbnailUrl = imagePaths.get(position);

        // Load the thumbnail using Glide
        if (thumbnailUrl.contains(".jpeg")||thumbnailUrl.contains(".jpg")||thumbnailUrl.contains(".ico")||thumbnailUrl.contains(".gif")||thumbnailUrl.contains(".png")||thumbnailUrl.contains(".bmp")){
            // The extension test is a case-sensitive substring match anywhere in the path: "x.JPG"
            // takes the other branch and "a.png.tmp" takes this one. Paths that match are decoded
            // as a center-cropped bitmap.
            Glide.with(context)
                    .asBitmap()
                    .load(thumbnailUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.thumbnail);
        }else {
            // Other paths load without cropping and show the image icon until the load finishes.
            Glide.with(context)
                    .load(thumbnailUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_icon))
                    .into(holder.thumbnail);
        }

        if (selectedPaths.contains(imagePaths.get(position))) {
            applyCheckedStyle(holder);

        } else {
            // Holders are recycled, so all the checked styling is undone here rather than carried
            // over from an earlier row.
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.thumbnail.setColorFilter(0);
            holder.checkMark.setImageDrawable(null);
            holder.selected = false;

        }

        if (selectAllOnClick) {
            if (selectedPaths.contains(imagePaths.get(position))) {
                applyCheckedStyle(holder);

                holder.checkMark.setImageDrawable(checkedDrawable);
            }

        }

        // The listeners are rebuilt on each bind because they capture this position and holder.
        // The notifyDataSetChanged call in toggleSelection rebinds every cell and so refreshes
        // them.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, holder, position));
        holder.thumbnail.setOnLongClickListener(new ImageLongClickListener(this, holder, position));

    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.image_layout, parent, false);

        return new ImageViewHolder(itemView);
    }


    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * True when the last bind, or applyCheckedStyle, showed this cell as checked.
         */
        public Boolean selected = false;
        public final ImageView thumbnail;
        public final ImageView checkMark;


        public ImageViewHolder(View view) {

            super(view);
            thumbnail = view.findViewById(R.id.image_view);
            checkMark = view.findViewById(R.id.check);
            ImageView overlay = view.findViewById(R.id.overlay);

        }
    }
}
