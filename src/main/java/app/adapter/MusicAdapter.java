/*
 * Lists hidden music tracks by title and keeps the chosen ones in selectedMusic. Each row has two
 * cards: the play card opens the player with the whole list and the row's position, and the select
 * card toggles the track in the selection and restyles the row at once. After every bind and every
 * toggle, updateViews hides or shows the host screen's cards and invalidates its options menu, so
 * the context must be a MusicActivity2. setMusicList swaps in a new list and rebinds on the UI
 * thread.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.music.MusicActivity2;
import com.oblano.securefolder.safefolder.vaultapp.music.MusicPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.oblano.securefolder.safefolder.vaultapp.R;

import soup.neumorphism.NeumorphCardView;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    /**
     * Static, so each new adapter replaces the icon for all instances; it is null if the drawable
     * cannot be loaded.
     */
    public static Drawable checkIcon;
    /**
     * contains, add and remove on this list all go through HideMusic.equals.
     */
    public ArrayList<HideMusic> selectedMusic = new ArrayList<>();
    public boolean selectionMode = false;
    public List<HideMusic> musicList;
    public final Context context;
    public RecyclerView recyclerView;
    public AppPrefs preferences;

    public MusicAdapter(Context context, List<HideMusic> musicList, RecyclerView recyclerView) {
        this.musicList = musicList;
        this.context = context;
        this.recyclerView = recyclerView;

        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.image_checked_layout);
        checkIcon = drawable != null ? DrawableCompat.wrap(drawable) : null;
        preferences = new AppPrefs(context);

        String playlistUriString = preferences.getStoredString(R.string.playlist);
        if (playlistUriString != null) {
            Uri playlistUri = Uri.parse(playlistUriString);
        }

    }

    /**
     * The rebind is posted to the UI thread, so this can be called from a background thread. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public void setMusicList(List<HideMusic> musicList) {
        this.musicList = musicList;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }


    /**
     * The unselected look: it clears any background, keeps the same padding as the selected look
     * and hides the check. Because holders are recycled, this undoes a previous row's selected
     * style.
     */
    public final void resetItemStyle(MusicViewHolder holder) {

        holder.itemView.setBackgroundColor(0);
        int gap = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(gap, gap, gap, gap);
        holder.checkView.setVisibility(View.GONE);
    }

    /**
     * Differs from resetItemStyle only in showing the check icon; the background is left as it is.
     */
    public final void applySelectedStyle(MusicViewHolder holder) {
        int gap = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(gap, gap, gap, gap);
        holder.checkView.setImageDrawable(checkIcon);
        holder.checkView.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on every bind and every select tap, and always ends by invalidating the activity's
     * options menu so that the menu is prepared again.
     */
    public void updateViews() {

        // With a null list, the three cards are hidden whatever the selection holds.
        if (musicList != null) {
            // The result is just selectedMusic.size(), which is never negative.
            int selectedNotesCount = selectedMusic.size() > 0 ? selectedMusic.size() : 0;

            // The add card and the two cards beside it are hidden while anything is selected and
            // shown when nothing is.
            if (selectedNotesCount > 0) {
                ((MusicActivity2) context).addCard.setVisibility(View.GONE);
                ((MusicActivity2) context).secondCard.setVisibility(View.GONE);
                ((MusicActivity2) context).cardContainer.setVisibility(View.GONE);
            } else {
                ((MusicActivity2) context).addCard.setVisibility(View.VISIBLE);
                ((MusicActivity2) context).secondCard.setVisibility(View.VISIBLE);
                ((MusicActivity2) context).cardContainer.setVisibility(View.VISIBLE);
            }
        } else {
            ((MusicActivity2) context).addCard.setVisibility(View.GONE);
            ((MusicActivity2) context).secondCard.setVisibility(View.GONE);
            ((MusicActivity2) context).cardContainer.setVisibility(View.GONE);
        }
        ((MusicActivity2) context).invalidateOptionsMenu();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows bind until setMusicList supplies one.
        return musicList != null ? musicList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MusicViewHolder holder, final int position) {
        final HideMusic music = musicList.get(position);
        // A TextView marquee scrolls only while the view is selected. A repeat limit of -1 scrolls
        // forever, and single-line mode keeps the title on one line.
        holder.titleView.setSelected(true);
        holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        holder.titleView.setMarqueeRepeatLimit(-1);
        holder.titleView.setFocusable(true);
        holder.titleView.setFocusableInTouchMode(true);
        holder.titleView.setHorizontallyScrolling(true);
        holder.titleView.setFreezesText(true);
        holder.titleView.setSingleLine(true);

        holder.titleView.setText(music.getTitle());

        // Tapping play hides this row's check mark but leaves selectedMusic unchanged, so the next
        // bind shows the mark again.
        holder.playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkView.setVisibility(View.GONE);

                Intent intent = new Intent(context, MusicPlayerActivity.class);
                // position is the index at bind time; the player receives it together with the
                // full list under "path".
                intent.putExtra("position", position);
                // The cast throws ClassCastException if the list's class does not implement
                // Serializable; an ArrayList does.
                intent.putExtra("path",(Serializable)musicList);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                context.startActivity(intent);
            }
        });


        selectionMode = selectionMode ? true : false;
        // The check mark follows this row's own pick, so a pick survives a rebind. Select all and
        // deselect all fill and clear selectedMusic in MusicActivity2.
        holder.checkView.setVisibility(View.GONE);

        if (selectedMusic.contains(music)) {
            applySelectedStyle(holder);
        } else {
            resetItemStyle(holder);
        }


        // Called once per bind, so laying out a screen of rows updates the activity once for each
        // row.
        updateViews();
        holder.selectCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With a null list, the tap only refreshes the cards.
                if (musicList != null) {

                    // Looks the track up by the position captured at bind, but reads musicList
                    // fresh on each tap, so a list swapped in by setMusicList is the one used.
                    if (selectedMusic.contains(musicList.get(position))) {
                        selectedMusic.remove(musicList.get(position));
                        resetItemStyle(holder);
                    } else {
                        selectedMusic.add(musicList.get(position));
                        // Only this row is restyled directly; no rebind is needed because no other
                        // row changes.
                        applySelectedStyle(holder);
                    }
                }


                updateViews();
            }
        });


    }


    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.music_item_layout, parent, false);

        return new MusicViewHolder(itemView);
    }

    /**
     * A static class, so holders keep no reference to the adapter. The four views are looked up
     * once for each inflated row.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkView;

        public NeumorphCardView selectCard;
        public NeumorphCardView playCard;

        public MusicViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_view);
            checkView = itemView.findViewById(R.id.check);
            selectCard = itemView.findViewById(R.id.select_card);
            playCard = itemView.findViewById(R.id.play_card);

        }
    }
}
