/*
 * Click handler for one cell of ImagePickerAdapter. While the owner's multiSelectEnabled is set, a
 * click toggles this cell's selection through ImagePickerAdapter.toggleSelection and returns.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {
    private final ImagePickerAdapter owner;
    public final ImagePickerAdapter.ImageViewHolder item;
    public final int position;

    public ItemClickListener(ImagePickerAdapter owner, ImagePickerAdapter.ImageViewHolder item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.multiSelectEnabled) {
            ImagePickerAdapter.toggleSelection(owner, item, position);
            return;
        }
        ArrayList<String> arrayList = owner.imagePaths;
    }
}
