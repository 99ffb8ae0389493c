/*
 * Long-press handler for one image cell. It turns multi-select on and select-all off, so the
 * toggle that follows adds or removes only this image, and it returns true so the long press
 * counts as handled.
 */
package app.adapter;

import android.view.View;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final ImagePickerAdapter adapter;
    public final ImagePickerAdapter.ImageViewHolder holder;
    public final int position;

    public ImageLongClickListener(ImagePickerAdapter adapter, ImagePickerAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.multiSelectEnabled = true;
        adapter.selectAllOnClick = false;
        ImagePickerAdapter.toggleSelection(adapter, holder, position);
        return true;
    }
}
