/*
 * Orders HideMusic items by title, ignoring case, so "abba" and "ABBA" compare equal and "apple"
 * sorts before "Banana".
 */
package app.music.ui;

import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.music.SelectMusicActivity;

import java.util.Comparator;

public class MusicTitleComparator implements Comparator<HideMusic> {
    public MusicTitleComparator(SelectMusicActivity activity) {}

    @Override
    public int compare(HideMusic o1, HideMusic o2) {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
