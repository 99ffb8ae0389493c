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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ReminderActivity;
import com.oblano.securefolder.safefolder.vaultapp.toDoList.ToDoListActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class ToDoListAdapter extends RecyclerView.Adapter {
    /**
     * Filled with all items by the first bind in selection mode; a row's clicks add or remove
     * its item.
     */
    public static ArrayList<ToDoList> selectedItems = new ArrayList();
    /**
     * Static and replaced by each new adapter; it is the icon shown on selected rows.
     */
    public static Drawable uncheckedIcon;
    public final Context context;
    public DatabaseHelper dbHelper;
    public List<ToDoList> items;
    public RecyclerView recyclerView;
    /**
     * Consumed by the first bind after it is set to true, which resets it to false.
     */
    public boolean selectionMode;
    public Dao<ToDoList, Integer> todoDao;
    public ToDoListAdapter(Context context, List<ToDoList> mypetitems, Dao<ToDoList, Integer> todoDao, RecyclerView recyclerView) {
        if (this.dbHelper == null) {
            this.dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        this.todoDao = this.dbHelper.getTodoModelDao();
        OpenHelperManager.releaseHelper();
        this.selectionMode = false;
        this.items = mypetitems;
        this.recyclerView = recyclerView;
        this.context = context;
        this.todoDao = todoDao;
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_unchecked);
        // Wrapping through DrawableCompat makes the icon tintable across API levels; a missing
        // drawable leaves the icon null.
        uncheckedIcon = drawable != null ? DrawableCompat.wrap(drawable) : drawable;
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items move.
        return (long) position;
    }

    public int getItemCount() {
        List<ToDoList> list = this.items;
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    public final void deselectItem(ToDoViewHolder eventsViewHolder) {
        // Zero is a fully transparent color, clearing any background.
        eventsViewHolder.itemView.setBackgroundColor(0);
        int dimension = this.recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        // Selected and unselected rows use the same padding, so only the check icon tells them
        // apart.
        eventsViewHolder.itemView.setPadding(dimension, dimension, dimension, dimension);
        eventsViewHolder.checkIcon.setVisibility(View.GONE);
    }

    public final void selectItem(ToDoViewHolder eventsViewHolder) {
        int dimension = this.recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        eventsViewHolder.itemView.setPadding(dimension, dimension, dimension, dimension);
        eventsViewHolder.checkIcon.setImageDrawable(uncheckedIcon);
        eventsViewHolder.checkIcon.setVisibility(View.VISIBLE);
    }

    public void updateEmptyState() {
        int selectedCount = 0;
        // With a null list the count stays 0 even if selectedItems is not empty, so the add button
        // shows.
        if (this.items != null && selectedItems.size() > 0) {
            selectedCount = selectedItems.size();
        }
        if (selectedCount > 0) {
            ((ToDoListActivity) this.context).addButton.setVisibility(8);
            ((ToDoListActivity) this.context).tutorialTarget.setVisibility(8);
        } else {
            ((ToDoListActivity) this.context).addButton.setVisibility(0);
            ((ToDoListActivity) this.context).tutorialTarget.setVisibility(0);
        }
        ((ToDoListActivity) this.context).invalidateOptionsMenu();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ToDoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_todo_section, viewGroup, false));
    }

    /**
     * Each bind shows whether the row is in the shared selection, then refreshes the empty state
     * and the menu.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ToDoList todoList = this.items.get(position);
        final ToDoViewHolder eventsViewHolder = (ToDoViewHolder) viewHolder;
        boolean selecting = this.selectionMode;
        if (!selecting) {
            selecting = false;
        }
        this.selectionMode = selecting;
        // Only the bind that finds the flag set copies the items; the flag is then cleared, so
        // later binds mark rows through the contains check below.
        if (selecting) {
            if (this.items != null) {
                selectedItems.clear();
                selectedItems.addAll(this.items);
            }
            this.selectionMode = false;
            selectItem(eventsViewHolder);
        } else if (selectedItems.contains(todoList)) {
            selectItem(eventsViewHolder);
        } else {
            deselectItem(eventsViewHolder);
        }
        updateEmptyState();
        // The listener captures the bind-time position; if the list has since shrunk, the
        // IndexOutOfBoundsException is swallowed and only the state refresh runs.
        eventsViewHolder.selectCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                List<ToDoList> list = ToDoListAdapter.this.items;
                if (list != null) {
                    try {
                        if (selectedItems.contains(list.get(position))) {
                            selectedItems.remove(ToDoListAdapter.this.items.get(position));
                            ToDoListAdapter.this.deselectItem(eventsViewHolder);
                        } else {
                            selectedItems.add(ToDoListAdapter.this.items.get(position));
                            ToDoListAdapter.this.selectItem(eventsViewHolder);
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
                ToDoListAdapter.this.updateEmptyState();
            }
        });
        eventsViewHolder.reminderCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (todoList != null) {
                    Intent intent = new Intent(ToDoListAdapter.this.context, ReminderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("todoListId", todoList);
                    intent.putExtra("action_edit_todo", "todo");
                    ((Activity) ToDoListAdapter.this.context).startActivityForResult(intent, 1);
                    // Rebinds every row right after the editor is launched.
                    ToDoListAdapter.this.notifyDataSetChanged();
                    return;
                }
                Context ctx = ToDoListAdapter.this.context;
                Toast.makeText(ctx, ctx.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
        eventsViewHolder.titleView.setText(todoList.getTitle());
    }

    public static class ToDoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;
        public final TextView titleView;
        public NeumorphCardView reminderCard;
        public NeumorphCardView selectCard;

        /**
         * Looks up the row's views once so binds do not search the layout again.
         */
        public ToDoViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.titleView);
            this.checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
            this.selectCard = (NeumorphCardView) view.findViewById(R.id.select_card);
            this.reminderCard = (NeumorphCardView) view.findViewById(R.id.reminder_card);
        }
    }
}
