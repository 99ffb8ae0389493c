/*
 * Click handler for one row of the music selection list. It flips the item's selected flag and
 * swaps the row icon to match.
 */
package app.music.ui;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.music.SelectMusicActivity;

import com.oblano.securefolder.safefolder.vaultapp.R;

public class SelectMusicToggleListener implements View.OnClickListener {
    public final SelectMusicActivity.MusicAdapter adapter;
    public final HideMusic music;
    public final SelectMusicActivity.MusicAdapter.MusicViewHolder holder;
    public SelectMusicToggleListener(SelectMusicActivity.MusicAdapter adapter, HideMusic music, SelectMusicActivity.MusicAdapter.MusicViewHolder holder) { this.adapter = adapter; this.music = music; this.holder = holder; }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, and the icon below is chosen from the new value: folder_icon
        // when the item is now selected, transparent when it has been cleared.
        music.setSelected(!music.isSelected());
        if (music.isSelected()) {
            holder.iconView.setImageDrawable(adapter.activity.getResources()
                    .getDrawable(R.drawable.folder_icon));
        } else {
            holder.iconView.setImageDrawable(adapter.activity.getResources()
                    .getDrawable(R.drawable.transparent));
        }
    }
}
