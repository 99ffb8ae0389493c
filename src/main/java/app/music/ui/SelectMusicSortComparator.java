/*
 * Comparator that sorts HideMusic items by title without regard to case. For example, "rock" sorts
 * after "Pop" because 'p' comes before 'r'.
 */
package app.music.ui;

import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.music.SelectMusicActivity;

import java.util.Comparator;

public class SelectMusicSortComparator implements Comparator<HideMusic> {
    public SelectMusicSortComparator(SelectMusicActivity.MusicAdapter adapter, SelectMusicActivity activity) {}

    @Override
    public int compare(HideMusic o1, HideMusic o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
