/*
 * Drives the contacts vault with Robolectric from home's contacts card, seeding rows straight into
 * the Contacts DAO and checking both that table and the visible list. With no network the add card
 * opens the editor directly, so editor results can be handed back with receiveResult. openContacts
 * takes the first started intent that names a component. searchView finds the list's search view
 * by walking the window's view tree. names reads only the rows laid out in the list, so a filter
 * that matches nothing gives an empty list.
 */
package com.oblano.securefolder.safefolder.vaultapp.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactAdapter;

import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.contact.AddEditContactDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.contact.ContactListActivity;
import com.oblano.securefolder.safefolder.vaultapp.model.Contacts;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The contacts vault: the list and its search, adding, editing, dialling and deleting contacts. */
public class ContactsTest extends VaultTest {

    @Before
    public void offline() {
        // Offline, the "+" card opens the editor at once instead of through an interstitial.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Home asks Environment.isExternalStorageManager(), which reads the first external volume.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @Test
    public void contactsCardListsByNameAndSearchFindsNameOrNumber() throws Exception {
        // Rows go in out of name order, and with mixed case.
        contact("carl", "555-0199");
        contact("Anna", "777-0100");
        contact("bob", "555-0123");
        ContactListActivity list = openContacts();

        // The list shows names in name order, whatever the insert order.
        assertEquals(List.of("Anna", "bob", "carl"), names(list.recyclerView));
        // A query matching no name or number leaves the list empty.
        searchView(list).setQuery("zzz", false);
        idle(100);
        assertEquals(List.of(), names(list.recyclerView));
        // "BO" finds bob, so the name match ignores case.
        searchView(list).setQuery("BO", false);
        idle(100);
        assertEquals(List.of("bob"), names(list.recyclerView));
        // "555" matches by number, and the results keep name order.
        searchView(list).setQuery("555", false);
        idle(100);
        assertEquals(List.of("bob", "carl"), names(list.recyclerView));
    }

    @Test
    public void plusAddsAContact() throws Exception {
        ContactListActivity list = openContacts();
        list.addCard.performClick();
        // The add card starts the editor with this intent. It is reused below to return the
        // result.
        Intent started = nextStarted(list);
        AddEditContactDetailsActivity editor = Robolectric.buildActivity(AddEditContactDetailsActivity.class, started)
                .setup().get();
        editor.nameInput.setText("Dana");
        editor.numberInput.setText("555-0142");
        editor.saveButton.performClick();

        // Saving writes the row before the editor finishes.
        List<Contacts> rows = db().getContactsDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Dana", rows.get(0).getContactName());
        assertEquals("555-0142", rows.get(0).getContactNumber());
        assertTrue(editor.isFinishing());
        // The result is passed back by hand, after which the list reloads and shows the new
        // contact.
        shadowOf(list).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle(100);
        assertEquals(List.of("Dana"), names(list.recyclerView));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ContactListActivity list = openContacts();
        list.addCard.performClick();
        AddEditContactDetailsActivity editor = Robolectric.buildActivity(AddEditContactDetailsActivity.class,
                nextStarted(list)).setup().get();
        editor.numberInput.setText("555-0142");
        // Only the number is filled in, so the name stays empty.
        editor.saveButton.performClick();

        assertEquals(0, db().getContactsDao().countOf());
        assertNotNull(editor.nameInput.getError());
        // The editor stays open with an error on the name field and nothing is saved.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aRowOpensItsContactToEdit() throws Exception {
        contact("Anna", "777-0100");
        ContactListActivity list = openContacts();
        // A tap on the row, not on its call button, opens the editor filled with that contact.
        row(list.recyclerView, 0).performClick();
        AddEditContactDetailsActivity editor = Robolectric.buildActivity(AddEditContactDetailsActivity.class,
                nextStarted(list)).setup().get();
        assertEquals("Anna", editor.nameInput.getText().toString());
        assertEquals("777-0100", editor.numberInput.getText().toString());

        editor.numberInput.setText("777-0111");
        editor.saveButton.performClick();

        // Saving an opened contact updates its row instead of adding one: there is still a single
        // row.
        List<Contacts> rows = db().getContactsDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Anna", rows.get(0).getContactName());
        assertEquals("777-0111", rows.get(0).getContactNumber());
    }

    @Test
    public void callButtonDialsTheNumber() throws Exception {
        contact("Anna", "777-0100");
        ContactListActivity list = openContacts();
        // The row's own call button, not a tap on the row.
        row(list.recyclerView, 0).findViewById(R.id.call_button).performClick();

        Intent dial = nextStarted(list);
        // ACTION_DIAL opens the dialler with a tel: URI of the stored number. It does not place
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:777-0100", dial.getDataString());
    }

    @Test
    public void longPressedContactIsDeletedAfterConfirming() throws Exception {
        contact("Anna", "777-0100");
        contact("bob", "555-0123");
        ContactListActivity list = openContacts();
        // Selects every contact before a long press.
        shadowOf(list).clickMenuItem(R.id.action_select_all);
        idle(100);
        // A long press on a selected row takes it out of the selection. Anna leaves it and only
        // bob remains.
        row(list.recyclerView, 0).performLongClick();
        list.adapter.notifyDataSetChanged();
        idle(100);
        // selectedContacts is a static list on the adapter, so the selection can be read without
        // the view.
        assertEquals(1, ContactAdapter.selectedContacts.size());
        assertEquals("bob", ContactAdapter.selectedContacts.get(0).getContactName());
        shadowOf(list).clickMenuItem(R.id.action_deselect_all);
        idle(100);
        // After clearing the selection, a long press on bob selects only him.
        row(list.recyclerView, 1).performLongClick();
        list.adapter.notifyDataSetChanged();
        idle(100);
        shadowOf(list).clickMenuItem(R.id.action_delete);
        // Deletion waits for the OK button of the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle(100);

        List<Contacts> rows = db().getContactsDao().queryForAll();
        assertEquals(1, rows.size());
        assertEquals("Anna", rows.get(0).getContactName());
        // Only Anna is left, both in the table and in the list.
        assertEquals(List.of("Anna"), names(list.recyclerView));
    }

    // Home's contacts card, and the screen it starts.
    private static ContactListActivity openContacts() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.contact_card).performClick();
        Intent intent;
        // Intents without a component are skipped. The first one that names a class is taken as
        // the list screen.
        do {
            intent = nextStarted(home);
        } while (intent.getComponent() == null);
        ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class, intent).setup().get();
        idle(100);
        return list;
    }

    /**
     * Bypasses the editor and writes the row straight to the DAO.
     */
    private static void contact(String name, String number) throws Exception {
        Contacts contact = new Contacts();
        contact.contactName = name;
        contact.contactNumber = number;
        db().getContactsDao().create(contact);
    }

    private static SearchView searchView(ContactListActivity list) {
        List<View> views = new ArrayList<>();
        views.add(list.getWindow().getDecorView());
        // Breadth-first: each group's children are added to the end of the list being walked, so
        // the walk goes level by level. The first SearchView found is returned.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof SearchView) {
                return (SearchView) views.get(i);
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        // The whole tree was walked and no SearchView was found.
        throw new AssertionError("no search view");
    }

    private static View row(RecyclerView list, int position) {
        // Only a position with a bound holder works. Otherwise the lookup returns null and the
        // dereference throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts laid-out children, not adapter items, so the names are the ones on screen in
        // display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }
}
