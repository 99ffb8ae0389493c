/*
 * Binds contact rows in a RecyclerView and keeps a shared selection that long presses toggle and
 * the hosting list screen reads. Each bind sets the row's checked look from selectedContacts. It
 * also makes a tap open the edit screen, the call icon open the dialer and a long press toggle
 * selection, then refreshes the screen's cards and menu through updateEmptyState. Setting
 * selectionMode before a refresh selects every contact on the next bind. getSectionTitle feeds the
 * fast-scroll bubble the first letter of each name.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.contact.AddEditContactDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.contact.ContactListActivity;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;
import com.oblano.securefolder.safefolder.vaultapp.model.Contacts;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import soup.neumorphism.NeumorphCardView;

public class ContactAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    /**
     * Static, so it outlives the adapter; ContactListActivity clears it before making one.
     */
    public static ArrayList<Contacts> selectedContacts = new ArrayList<>();

    /**
     * When true, the next bind selects every contact and then resets this flag to false.
     */
    public boolean selectionMode = false;
    public List<Contacts> contacts;
    public DatabaseHelper dbHelper = null;
    public Dao<Contacts, Integer> contactsDao;
    /**
     * Static and replaced by each constructor; the drawable is wrapped so it can be tinted, or the
     * field is null when it cannot be loaded.
     */
    public static Drawable checkIcon;
    /**
     * Its context supplies the padding dimension used by both row looks.
     */
    public RecyclerView recyclerView;
    /**
     * Must be a ContactListActivity, since binding and updateEmptyState cast it.
     */
    public final Context context;


    public ContactAdapter(Context context, List<Contacts> contactList, Dao<Contacts, Integer> contactsDao, RecyclerView r) {
        new Random();
        dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        this.contactsDao = dbHelper.getContactsDao();
        OpenHelperManager.releaseHelper();
        // The list is held by reference, so changes the caller makes to it show at the next bind.
        this.contacts = contactList;
        this.recyclerView = r;
        this.context = context;
        this.contactsDao = contactsDao;
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.ic_check_circle);
        checkIcon = drawable != null ? DrawableCompat.wrap(drawable) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (contacts != null)
            return contacts.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // position is the bind-time index; the click and long-press listeners below capture it
        // together with the contact.
        final Contacts contact = contacts.get(position);
        final ContactViewHolder viewHolder = ((ContactViewHolder) holder);
        selectionMode = (selectionMode) ? true : false;

        // In selection mode the first bind sets the shared selection to all contacts once;
        // otherwise the row shows whether it is in the selection.
        if (selectionMode) {
            if (contacts != null) {
                // Example: with 5 contacts, binding the first row fills the selection with all 5
                // and clears the flag, so the other 4 rows are checked through the contains
                // branch.
                selectedContacts.clear();
                selectedContacts.addAll(contacts);
            }
            selectionMode = false;
            setChecked(viewHolder);

        } else if (selectedContacts.contains(contact)) {
            setChecked(viewHolder);
        } else {
            setUnchecked(viewHolder);
        }
        // Called on every bind so the cards and menu follow the selection size.
        updateEmptyState();

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the edit screen with the contact's id, name and number; the result returns
                // to the hosting activity under request code 1602, which needs an Activity
                // context.
                int contactId = contact.getContactId();

                String contactName = contact.getContactName();
                String contactNumber = contact.getContactNumber();
                Intent addEditContactIntent = new Intent(view.getContext(), AddEditContactDetailsActivity.class);
                // This flag keeps the launch from counting as the user leaving the current screen,
                // so its onUserLeaveHint is not called.
                addEditContactIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                addEditContactIntent.putExtra("action_edit_contact", "edit");
                addEditContactIntent.putExtra("action_get_contact_id", contactId);
                addEditContactIntent.putExtra("action_get_contact_name", contactName);
                addEditContactIntent.putExtra("action_get_contact_phone", contactNumber);
                ((Activity) context).startActivityForResult(addEditContactIntent, 1602);
            }
        });

        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed
                // and no call permission is needed.
                Uri call = Uri.parse("tel:" + contact.getContactNumber());
                Intent surf = new Intent(Intent.ACTION_DIAL, call);
                surf.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                v.getContext().startActivity(surf);
            }
        });
        viewHolder.nameView.setText(contact.getContactName());
        viewHolder.numberView.setText(contact.getContactNumber());
        // The name must be non-empty, or charAt throws.
        String alphabet = String.valueOf(contact.getContactName().charAt(0));
        Log.d("DATACAPS", "onBindViewHolder: " + contact.getContactName().charAt(0));
        viewHolder.initialView.setText(alphabet);

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Toggles the long-pressed contact in the selection.
                if (contacts != null) {
                    try {
                        // Uses the bind-time position; if the list has shrunk since then, the
                        // lookup throws, the exception is ignored and the selection stays as it
                        // was. Membership uses equals, so remove drops the first equal entry.
                        if (selectedContacts.contains(contacts.get(position))) {
                            selectedContacts.remove(contacts.get(position));
                            setUnchecked(viewHolder);
                        } else {
                            selectedContacts.add(contacts.get(position));
                            setChecked(viewHolder);
                        }
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                updateEmptyState();

                // Returning true consumes the press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Hides the add card and the two cards beside it while anything is selected, and shows them
     * otherwise. The context must be a ContactListActivity or the cast throws.
     */
    public void updateEmptyState() {
        // Counts the selection, but reports zero when the adapter has no list.
        int size = 0;
        if (contacts != null && selectedContacts.size() > 0) {
            size = selectedContacts.size();
        }

        if (0 < size) {
            ((ContactListActivity) context).addCard.setVisibility(View.GONE);
            ((ContactListActivity) context).secondCard.setVisibility(View.GONE);
            ((ContactListActivity) context).cardView.setVisibility(View.GONE);

        } else {
            ((ContactListActivity) context).addCard.setVisibility(View.VISIBLE);
            ((ContactListActivity) context).secondCard.setVisibility(View.VISIBLE);
            ((ContactListActivity) context).cardView.setVisibility(View.VISIBLE);
        }

        // The options menu is rebuilt unless a search is running.
        if (!((ContactListActivity) context).isSearching) {
            ((ContactListActivity) context).invalidateOptionsMenu();
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView numberView;
        public final ImageView callButton;
        public final ImageView avatarView;
        public final TextView initialView;
        /**
         * Shown only while the row is checked.
         */
        public NeumorphCardView cardView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.contact_name);

            numberView = itemView.findViewById(R.id.contact_number);
            avatarView = itemView.findViewById(R.id.avatar_drawable_image);
            cardView = itemView.findViewById(R.id.text1);
            initialView = itemView.findViewById(R.id.avatar_drawable_text);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.container);
            callButton = itemView.findViewById(R.id.call_button);
            SwipeHorizontalMenuLayout horizontalMenuLayout = itemView.findViewById(R.id.swipeLayout);
        }
    }

    // First letter of the contact name at the given position.
    @Override
    public String getSectionTitle(int i) {
        // An empty contact name makes substring throw here, as it makes the bind throw.
        return contacts.get(i).getContactName().substring(0, 1);
    }

    /**
     * Unchecked look: a transparent background, with the initial letter shown in place of the
     * check icon and card.
     */
    public final void setUnchecked(ContactViewHolder holder) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);

        int contPadding = recyclerView.getContext().getResources().getDimensionPixelSize(
                R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(contPadding, contPadding, contPadding, contPadding);
        holder.avatarView.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.GONE);

        holder.initialView.setVisibility(View.VISIBLE);
    }


    /**
     * Checked look; it leaves the background unchanged and uses the same padding dimension as the
     * unchecked look, so row size stays the same on toggle.
     */
    public final void setChecked(ContactViewHolder holder) {
        int contPadding = recyclerView.getContext().getResources().getDimensionPixelSize(
                R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(contPadding, contPadding, contPadding, contPadding);

        holder.avatarView.setImageDrawable(checkIcon);
        holder.avatarView.setVisibility(View.VISIBLE);
        holder.cardView.setVisibility(View.VISIBLE);
        holder.initialView.setVisibility(View.GONE);
    }
}
