/*
 * Lists notes by title and date and keeps the chosen ones in selectedNotes, a static list shared
 * by every NotepadAdapter that outlives any single adapter. Tapping a row's card toggles that note
 * in the selection and restyles the row; tapping elsewhere on the row opens AddNote for that note
 * with a request code. Setting selectionMode before a rebind makes the next bind select every
 * note. After each bind and each toggle, refreshViews shows or hides the host screen's add and
 * info cards, so the context must be a SecureNotesActivity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.AddNote;
import com.oblano.securefolder.safefolder.vaultapp.secureNotes.SecureNotesActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;

import com.oblano.securefolder.safefolder.vaultapp.R;

import soup.neumorphism.NeumorphCardView;

public class NotepadAdapter extends RecyclerView.Adapter<NotepadAdapter.NotepadViewHolder> {
    public static Drawable checkIcon;
    /**
     * Static, so the selection survives this adapter and callers must clear it to start fresh.
     * Membership uses Notepad.equals.
     */
    public static ArrayList<Notepad> selectedNotes = new ArrayList<>();
    public DatabaseHelper databaseHelper = null;
    public Dao<Notepad, Integer> notepadDao;
    /**
     * A one-shot flag that the next bind consumes.
     */
    public boolean selectionMode;
    public List<Notepad> notes;
    public final Context context;
    public RecyclerView recyclerView;

    public NotepadAdapter(Context context, List<Notepad> noteList, Dao<Notepad, Integer> notepadDao, RecyclerView recyclerView) {
        // getHelper and releaseHelper are paired, so ORMLite's helper use count is left as it was.
        // The notepadDao argument then sets the field.
        databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        this.notepadDao = databaseHelper.getNotepadDao();
        OpenHelperManager.releaseHelper();
        selectionMode = false;
        this.notes = noteList;
        this.context = context;
        this.recyclerView = recyclerView;
        this.notepadDao = notepadDao;

        // Static, so each construction replaces the icon for all instances; it is null if the
        // drawable cannot be loaded.
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.image_checked_layout);
        checkIcon = drawable != null ? DrawableCompat.wrap(drawable) : null;
    }

    /**
     * Holders are recycled, so this clears the background and hides the check. It keeps the same
     * padding as the selected look, so rows don't shift when toggled.
     */
    public final void resetItemStyle(NotepadViewHolder holder) {

        holder.itemView.setBackgroundColor(0);
        int gap = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(gap, gap, gap, gap);
        holder.checkView.setVisibility(View.GONE);
    }

    public final void applySelectedStyle(NotepadViewHolder holder) {
        int gap = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(gap, gap, gap, gap);
        holder.checkView.setImageDrawable(checkIcon);
        holder.checkView.setVisibility(View.VISIBLE);
    }

    public void refreshViews() {
        // Zero when notes is null, even if selectedNotes still holds notes from earlier.
        int selectedNotesCount = notes != null && selectedNotes.size() > 0 ? selectedNotes.size() : 0;

        if (selectedNotesCount > 0) {
            ((SecureNotesActivity) context).addNoteCard.setVisibility(View.GONE);
            ((SecureNotesActivity) context).infoCard.setVisibility(View.GONE);
        } else {
            ((SecureNotesActivity) context).addNoteCard.setVisibility(View.VISIBLE);
            ((SecureNotesActivity) context).infoCard.setVisibility(View.VISIBLE);
        }
        // While a search is active, the options menu is not rebuilt.
        if (!((SecureNotesActivity) context).searchActive) {
            ((SecureNotesActivity) context).invalidateOptionsMenu();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return notes != null ? notes.size() : 0;
    }

    @Override
    public void onBindViewHolder(final NotepadViewHolder holder, final int position) {
        final Notepad notepad = notes.get(position);
        selectionMode = selectionMode ? true : false;

        // With selectionMode on, the first bind selects all notes once; otherwise the row only
        // shows whether it is in the shared selection, so taps made before a rebind survive it.
        if (selectionMode) {
            // clear followed by addAll keeps each note exactly once: for example, 5 notes give a
            // selection of exactly 5.
            if (notes != null) {
                selectedNotes.clear();
                selectedNotes.addAll(notes);
            }
            // Reset at once, so later rows in this pass fall through to the contains check, which
            // now finds every note.
            selectionMode = false;
            applySelectedStyle(holder);
        } else if (selectedNotes.contains(notepad)) {
            applySelectedStyle(holder);
        } else {
            resetItemStyle(holder);
        }

        // Runs on every bind, so the cards follow the selection after a select-all.
        refreshViews();
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notes != null) {

                    try {
                        // position was captured at bind. If the list shrank before a rebind, the
                        // lookup throws and the tap is dropped, though refreshViews still runs.
                        if (selectedNotes.contains(notes.get(position))) {

                            selectedNotes.remove(notes.get(position));
                            resetItemStyle(holder);
                        } else {

                            selectedNotes.add(notes.get(position));
                            applySelectedStyle(holder);
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }

                refreshViews();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with this Notepad under "id"; the activity's onActivityResult
                // receives request code 1802.
                Intent intent = new Intent(context, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("id",notepad);
                intent.putExtra("action_add_notesr", "noter");
                ((Activity)context).startActivityForResult(intent, 1802);

            }
        });
        holder.titleView.setText(notepad.getTitle());
        holder.dateView.setText(notepad.getDate());
    }

    @Override
    public NotepadViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.notepad_layout, parent, false);

        return new NotepadViewHolder(view);
    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows shift.
        return position;
    }


    /**
     * A static holder; its views are found once for each inflated row.
     */
    public static class NotepadViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public ImageView checkView;
        public NeumorphCardView cardView;


        public NotepadViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            dateView = itemView.findViewById(R.id.date);
            checkView = itemView.findViewById(R.id.check);
            cardView = itemView.findViewById(R.id.card);
            SwipeHorizontalMenuLayout swipeHorizontalMenuLayout2 = ((SwipeHorizontalMenuLayout) itemView.findViewById(R.id.root));
        }
    }


}
