/*
 * Binds a shared list of Intruder rows to a RecyclerView and handles deletion. onBindViewHolder
 * loads each picture file with Glide and wires the tap and delete clicks. showDeleteDialog builds
 * a confirm dialog whose OK button deletes the database row, then the file, then the list entry,
 * and then refreshes the display. The adapter changes the list object it was given, so the caller
 * sees every removal.
 */
package app.splash.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.j256.ormlite.dao.Dao;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderActivity;
import com.oblano.securefolder.safefolder.vaultapp.intruder.IntruderDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Rows of intruder pictures. A tap opens IntruderDetailActivity at that picture; the delete icon
 * asks first, then removes the picture file and its row.
 */
public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.IntruderViewHolder> {
    public final Activity activity;
    /**
     * This is the caller's own list object. Deletions remove from it directly.
     */
    public final ArrayList<Intruder> intruders;
    /**
     * Database access for the rows. Within this adapter it is used only by the delete
     * confirmation.
     */
    public final Dao<Intruder, Integer> intruderDao;
    /**
     * The delete confirmation being shown, if any; the activity dismisses it when it pauses.
     */
    public AlertDialog dialog;

    public IntruderAdapter(Activity activity, ArrayList<Intruder> intruders, Dao<Intruder, Integer> intruderDao) {
        this.activity = activity;
        this.intruders = intruders;
        this.intruderDao = intruderDao;
    }

    @Override
    public IntruderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_intruder, parent, false);
        return new IntruderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IntruderViewHolder holder, int position) {
        // The delete listener captures this object and not its position. Deletion therefore
        // targets the right row even after earlier rows are removed.
        final Intruder intruder = intruders.get(position);
        File file = new File(intruder.getFilePath());
        Glide.with(activity).load(file).into(holder.pictureView);
        // The file is named after the time the picture was taken, e.g. 2024-01-31-18-05-59.jpg
        holder.timeView.setText(file.getName().replace(".jpg", ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntruderDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps this launch from counting as the user leaving
                // the current activity, so that activity's onUserLeaveHint is not called.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The position is read when the row is tapped, not when it was bound, so it stays
                // correct after rows above it are deleted.
                intent.putExtra("position", holder.getAdapterPosition());
                activity.startActivity(intent);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(intruder);
            }
        });
    }

    public void showDeleteDialog(final Intruder intruder) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        TextView title = dialogView.findViewById(R.id.text_title);
        TextView message = dialogView.findViewById(R.id.text_data);
        title.setText(R.string.delete);
        message.setText(R.string.delete_confirm_message);
        // Each call replaces the dialog field. The close and OK listeners dismiss whatever the
        // field holds when they run.
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        dialogView.findViewById(R.id.text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The row is deleted first. If this throws SQLException, the file, list and
                    // display stay as they were and the error is only printed.
                    intruderDao.delete(intruder);
                    // File.delete returns false instead of throwing. That result is not checked,
                    // so a missing file does not stop the list update.
                    new File(intruder.getFilePath()).delete();
                    intruders.remove(intruder);
                    // Rebinding every row also refreshes the captured intruder and the click
                    // listeners for each remaining row.
                    notifyDataSetChanged();
                    // Only an IntruderActivity host is told to refresh its empty state. Any other
                    // host gets just the list update.
                    if (activity instanceof IntruderActivity) {
                        ((IntruderActivity) activity).updateEmptyState();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return intruders.size();
    }

    public class IntruderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final TextView timeView;
        public final ImageView deleteView;

        public IntruderViewHolder(View view) {
            super(view);
            pictureView = view.findViewById(R.id.intruder_picture);
            timeView = view.findViewById(R.id.intruder_time);
            deleteView = view.findViewById(R.id.intruder_delete);
        }
    }
}
