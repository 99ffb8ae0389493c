/*
 * Long-press handler that turns on selection mode and the action buttons, then toggles only the
 * pressed item.
 */
package app.photo.ui;

import android.view.View;

public class PhotoThumbLongClickListener implements View.OnLongClickListener {
    public final PhotoThumbAdapter adapter;
    public final PhotoThumbAdapter.ThumbViewHolder holder;
    public final int position;
    public PhotoThumbLongClickListener(PhotoThumbAdapter adapter, PhotoThumbAdapter.ThumbViewHolder holder, int position) { this.adapter = adapter; this.holder = holder; this.position = position; }

    @Override
    public boolean onLongClick(View v) {
        adapter.showActionButtons = adapter.selectionMode = true;
        adapter.selectAllPending = false;
        adapter.toggleItem(holder, position);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
