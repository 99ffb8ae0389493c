/*
 * Runs the same add, edit, delete, validation and navigation checks once for each wallet kind.
 * kinds() supplies one row per kind: a label, the list and form activity classes, the list's "+"
 * view id, and five action and dialog ids. Each row also holds a function that picks the kind's
 * DAO from DatabaseHelper, plus flat name/view-id pairs for the required fields. Tests drive the
 * screens by clicking. started() pulls the intent an activity launched, and returnTo() hands a
 * finished form's result back to its list. Stored rows are checked by reading the entity's public
 * fields by reflection. value() gives different inputs for round 1 (add) and round 2 (edit), so
 * the two can be told apart.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;
import com.oblano.securefolder.safefolder.vaultapp.MainActivity;
import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * The wallet's jobs for each of its fifteen kinds: open it from home, add, edit and delete a row through its list
 * and AddEdit screens, and the AddEdit screen's checks of required and formatted fields.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WalletTest extends VaultTest {

    /** Marks a field that must be a bare domain (Patterns.DOMAIN_NAME) or an e-mail address. */
    private static final String DOMAIN = "domain:", EMAIL = "email:";

    /**
     * The label is the first parameter, so each run is named after its kind.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> kinds() {
        // Ids shared by most forms: the save, update and delete toolbar actions, and the confirm
        // dialog's yes and no views.
        int save = R.id.done, update = R.id.edit, delete = R.id.delete, yes = R.id.text_ok, no = R.id.text_close;
        // Every id array keeps the order save, update, delete, yes, no, because the constructor
        // reads them by index 0 to 4.
        int[] passport = {R.id.action_add_save_detail, R.id.action_edit_save_detail, R.id.action_delete_save_detail,
                R.id.yestv, R.id.notv};
        int[] atm = {R.id.action_save_bc_detail, R.id.action_update_detail, R.id.action_delete_detail,
                R.id.positive_btn, R.id.negtive_btn};
        int[] shared = {save, update, delete, yes, no};
        // android.R.id.button1 and button2 are the positive and negative buttons of a platform
        // AlertDialog. Kinds that confirm deletion with one use this array.
        int[] alert = {save, update, delete, android.R.id.button1, android.R.id.button2};
        // There are fifteen rows, the same count that opensFromTheHomeWalletCard expects the
        // category list to hold.
        return Arrays.asList(
                kind("ATM Card", ViewAtmDetailActivity.class, R.id.addATM, AddEditAtmDetailsActivity.class, atm,
                        DatabaseHelper::getAtmIntegerDao,
                        "cardName", R.id.atm_card_nameEdit, "bankName", R.id.atm_bank_nameEdit, "pin", R.id.atm_pinEdit,
                        "holderName", R.id.atm_holder_nameEdit, "cardNumber", R.id.atm_card_numberEdit,
                        "accountNumber", R.id.atm_account_numberEdit, "phoneNumber", R.id.atm_phone_numberEdit,
                        DOMAIN + "url", R.id.atm_web_urlEdit),
                kind("Bank Account", ViewBankAccountDetailActivity.class, R.id.addATM,
                        AddEditBankAccountDetailActivity.class, atm, DatabaseHelper::getBankAccountIntegerDao,
                        "bankName", R.id.bc_bank_nameEdit, "accountNumber", R.id.bc_account_numberEdit,
                        "accountHolder", R.id.bc_account_holderEdit, "accountType", R.id.bc_account_typeEdit,
                        "pin", R.id.atm_pinEdit, EMAIL + "email", R.id.bc_emailEdit,
                        "motherName", R.id.student_mother_nameEdit, DOMAIN + "url", R.id.atm_web_urlEdit,
                        "surname", R.id.bc_surnameEdit, "sortCode", R.id.bc_sort_codeEdit,
                        "swiftCode", R.id.bc_swift_codeEdit, "abaRoutingNumber", R.id.bc_aba_routing_numberEdit,
                        "pin2", R.id.bc_pin_2Edit),
                kind("Credit Card", ViewCreditCardDetailActivity.class, R.id.add_button,
                        AddEditCreditCardDetailActivity.class, shared, DatabaseHelper::getCreditCardIntegerDao,
                        "cardName", R.id.editText_card_name, "cardNumber", R.id.editText_card_number,
                        "expirationDate", R.id.editText_expiration_date, "cvc", R.id.editText_cvc,
                        "issuingDate", R.id.editText_issuing_date, "pin", R.id.editText_pin,
                        "startDate", R.id.editText_start_date, DOMAIN + "url", R.id.editText_url,
                        "phoneNumber", R.id.editText_phone_number, "username", R.id.editText_user_name,
                        "password", R.id.editText_password),
                kind("ID Card", ViewIdCardDetailActivity.class, R.id.img_add, AddEditIdCardDetailActivity.class, shared,
                        DatabaseHelper::getIdCardIntegerDao,
                        "cardName", R.id.editText_card_name, "countryOrg", R.id.editText_country_org,
                        EMAIL + "email", R.id.editText_email, "idNumber", R.id.editText_id_number,
                        "firstName", R.id.editText_first_name, "lastName", R.id.editText_last_name,
                        "dateOfBirth", R.id.editText_date_of_birth, "dateOfIssue", R.id.editText_date_of_issue,
                        "expiryDate", R.id.editText_expiry_date, "address", R.id.editText_address,
                        "sex", R.id.editText_sex, "hairColor", R.id.editText_hair_color,
                        "eyesColor", R.id.editText_eye_color, "height", R.id.editText_height,
                        "weight", R.id.editText_weight),
                kind("License", ViewLicenseDetailActivity.class, R.id.add_button, AddEditLicenseDetailActivity.class,
                        shared, DatabaseHelper::getLicenseIntegerDao,
                        "licenseName", R.id.editText_license_name, "licenseHolder", R.id.editText_license_holder,
                        "idNumber", R.id.editText_id_number, "cityLocation", R.id.editText_city_location,
                        "dateIssued", R.id.editText_date_issued, "expirationDate", R.id.editText_expiration_date,
                        "nic", R.id.editText_nic, "stateProvince", R.id.editText_state,
                        "licenseClass", R.id.editText_class, "phoneNumber", R.id.editText_phone_number,
                        "address", R.id.editText_address, DOMAIN + "url", R.id.editText_url),
                kind("Passport", ViewPassportDetailActivity.class, R.id.add_button,
                        AddEditPassportDetailActivity.class, passport, DatabaseHelper::getPassportIntegerDao,
                        "passportCardNumber", R.id.cardNumberEditText, "givenName", R.id.givenNameEditText,
                        "surname", R.id.surnameEditText, "passportNumber", R.id.passportNumberEditText,
                        "dateOfIssue", R.id.dateOfIssueEditText, "dateOfExpiry", R.id.dateOfExpiryEditText,
                        "gender", R.id.genderEditText, "dateOfBirth", R.id.dateOfBirthEditText,
                        "placeOfBirth", R.id.placeOfBirthEditText, "authority", R.id.authorityEditText,
                        "type", R.id.typeEditText),
                kind("Insurance", ViewInsuranceDetailActivity.class, R.id.img_add,
                        AddEditInsuranceDetailActivity.class, shared, DatabaseHelper::getInsuranceIntegerDao,
                        "cardName", R.id.editText_card_name, "companyName", R.id.editText_company_name,
                        "coverageType", R.id.editText_coverage_type, "memberName", R.id.editText_member_name,
                        "memberNumber", R.id.editText_member_number, "gender", R.id.editText_gender,
                        "dateOfIssue", R.id.editText_date_of_issue, "dateOfExpiry", R.id.editText_date_of_expiry,
                        "address", R.id.editText_address),
                kind("E-mail Account", ViewEmailAccountDetailActivity.class, R.id.plusImg,
                        AddEditEmailAccountDetailActivity.class, alert, DatabaseHelper::getEmailAccountIntegerDao,
                        "title", R.id.input_title, "type", R.id.input_type, "userId", R.id.input_userId,
                        "password", R.id.input_password, "website", R.id.input_website,
                        "server", R.id.input_serverName, "port", R.id.input_portNumber,
                        "usesSSL", R.id.input_usesSsl, "authenticationMethod", R.id.input_authenticationMethod,
                        "provider", R.id.input_provider, "note", R.id.input_note),
                kind("Social Network", ViewSocialNetworkDetailActivity.class, R.id.add_button,
                        AddEditSocialNetworkDetailActivity.class, passport, DatabaseHelper::getSocialNetworkIntegerDao,
                        "title", R.id.titleEditText, "username", R.id.usernameEditText,
                        "password", R.id.passwordEditText, DOMAIN + "website", R.id.websiteEditText,
                        "note", R.id.noteEditText),
                kind("Business Card", ViewBusinessCardDetailActivity.class, R.id.add_button,
                        AddEditBusinessCardDetailsActivity.class, shared, DatabaseHelper::getBusinessCardIntegerDao,
                        "name", R.id.editText_name, "company", R.id.editText_company, "cell", R.id.editText_cell,
                        "fax", R.id.editText_fax, EMAIL + "email", R.id.editText_email,
                        "address", R.id.editText_address),
                kind("E-commerce", ViewEcommerceDetailActivity.class, R.id.plusImg,
                        AddEditEcommerceDetailActivity.class, alert, DatabaseHelper::geteCommerceIntegerDao,
                        "cardName", R.id.editText_card_name, "firstName", R.id.editText_first_name,
                        "username", R.id.editText_user_name, "password", R.id.editText_password,
                        EMAIL + "email", R.id.editText_email, "phoneNumber", R.id.editText_phone_number,
                        "address", R.id.editText_address, "city", R.id.editText_city),
                kind("Web Account", ViewWebAccountDetailActivity.class, R.id.add_button,
                        AddEditWebAccountDetailActivity.class, new int[]{R.id.action_add_web_account,
                                R.id.action_edit_web_account, R.id.action_delete_web_account, R.id.buy, R.id.watchAd},
                        DatabaseHelper::getWebAccountIntegerDao,
                        DOMAIN + "websiteName", R.id.websiteName, "username", R.id.account_username,
                        "password", R.id.account_password, "note", R.id.account_note),
                kind("Business Info", ViewBusinessInfoDetailActivity.class, R.id.add_button,
                        AddEditBusinessInfoDetailActivity.class, shared, DatabaseHelper::getBusinessInfoIntegerDao,
                        "company", R.id.editText_company_name, "establishedDate", R.id.editText_established_date,
                        "businessStatus", R.id.editText_business_status, "rating", R.id.editText_rating,
                        "productRating", R.id.editText_product_rating, "rewards", R.id.editText_rewards,
                        "mediaResponse", R.id.editText_media_response),
                kind("General Purpose", ViewGeneralPurposeDetailActivity.class, R.id.plusImg,
                        AddEditGeneralPurposeDetailActivity.class, shared, DatabaseHelper::getGeneralPurposeIntegerDao,
                        "title", R.id.input_title),
                kind("Health and Hygiene", ViewHealthAndHygieneDetailActivity.class, R.id.img_add,
                        AddEditHealthAndHygieneDetailActivity.class, shared,
                        DatabaseHelper::getHealthAndHygieneIntegerDao,
                        "cardTitle", R.id.editText_card_title, "idNumber", R.id.editText_id_number,
                        "bloodGroup", R.id.editText_blood_group, "plan", R.id.editText_plan,
                        "telephone", R.id.editText_telephone, "infectionAllergy", R.id.editText_infection_allergy,
                        "healthNumber", R.id.editText_health_number, "emergencyNumber", R.id.editText_emergency_number,
                        "username", R.id.editText_username, "password", R.id.editText_password,
                        DOMAIN + "url", R.id.editText_url));
    }

    private static Object[] kind(String label, Class<? extends Activity> list, int plus,
                                 Class<? extends Activity> form, int[] menuAndDialog,
                                 Function<DatabaseHelper, Dao<?, Integer>> dao, Object... fields) {
        // The element order must match the constructor's parameters. The field pairs travel as a
        // single Object[] element rather than being spread out.
        return new Object[]{label, list, plus, form, menuAndDialog, dao, fields};
    }

    private final String label;
    private final Class<? extends Activity> listScreen, formScreen;
    private final int plus, save, update, delete, yes, no;
    private final Function<DatabaseHelper, Dao<?, Integer>> dao;
    /** Entity field name (with DOMAIN/EMAIL mark) and view id of each required field, in the order checked. */
    private final Object[] fields;

    public WalletTest(String label, Class<? extends Activity> listScreen, int plus, Class<? extends Activity> formScreen,
                      int[] menuAndDialog, Function<DatabaseHelper, Dao<?, Integer>> dao, Object[] fields) {
        this.label = label;
        this.listScreen = listScreen;
        this.plus = plus;
        this.formScreen = formScreen;
        // menuAndDialog must hold at least five ids, or this indexing throws.
        this.save = menuAndDialog[0];
        this.update = menuAndDialog[1];
        this.delete = menuAndDialog[2];
        this.yes = menuAndDialog[3];
        this.no = menuAndDialog[4];
        this.dao = dao;
        this.fields = fields;
    }

    @Test
    public void opensFromTheHomeWalletCard() {
        ShadowEnvironment.addExternalDir("storage");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wallet_card).performClick();
        // started() finds, among the intents main launched, the one aimed at the category screen.
        // The category activity is built from that intent.
        Activity category = Robolectric.buildActivity(WalletCategoryActivity.class, started(main, WalletCategoryActivity.class))
                .setup().get();
        ListView kinds = category.findViewById(R.id.wallet_category_list);
        assertEquals(15, kinds.getAdapter().getCount());
        int position = 0;
        // The search has no bound, so the label must exactly match one of the adapter's items.
        while (!label.equals(kinds.getAdapter().getItem(position))) {
            position++;
        }
        // getView builds a row view for the click, and the position doubles as the item id.
        kinds.performItemClick(kinds.getAdapter().getView(position, null, kinds), position, position);
        Activity list = Robolectric.buildActivity(listScreen, started(category, listScreen)).setup().get();
        // With nothing stored for this kind, the list opens empty.
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void addsARowThatTheListShows() throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        add(list);
        // only() also asserts that exactly one row was stored.
        Object row = only();
        for (int i = 0; i < fields.length; i += 2) {
            // getField finds only public fields, so each name (with its mark stripped) must be a
            // public field of the entity. For example, "cardName" must hold "cardName 1" after the
            // add.
            assertEquals(value(i, 1), row.getClass().getField(name(i)).get(row));
        }
        assertRowShows(list, 1);
    }

    /** Each required field, empty, stops the save with its error; a domain or e-mail field that doesn't match too. */
    @Test
    public void refusesAnEmptyRequiredOrMalformedField() throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        list.findViewById(plus).performClick();
        Activity form = Robolectric.buildActivity(formScreen, started(list, formScreen)).setup().get();
        // Fields are checked in order on one form that is never saved. All earlier fields already
        // hold valid values, so each failed save can be blamed on field i alone.
        for (int i = 0; i < fields.length; i += 2) {
            EditText field = form.findViewById((Integer) fields[i + 1]);
            // Field i is still empty here, so this save must be refused.
            assertRefused(form, field);
            if (fields[i].toString().startsWith(DOMAIN)) {
                // "bank" has no dot, so it is not a domain.
                field.setText("bank");
                assertRefused(form, field);
            } else if (fields[i].toString().startsWith(EMAIL)) {
                // "me.mail.com" has no "@", so it is not an e-mail address.
                field.setText("me.mail.com");
                assertRefused(form, field);
            }
            // Filling field i with its valid round-1 value leaves only the next field wrong on the
            // next pass.
            field.setText(value(i, 1));
        }
    }

    @Test
    public void editsARowFromTheList() throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        add(list);
        Activity form = openRow(list);
        // The first field showing its round-1 value proves the clicked row was loaded into the
        // form.
        assertEquals(value(0, 1), ((EditText) form.findViewById((Integer) fields[1])).getText().toString());
        // In edit mode the save action is not shown; only update and delete are.
        assertNull(form.findViewById(save));
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) form.findViewById((Integer) fields[i + 1])).setText(value(i, 2));
        }
        // Update must store the round-2 values in the same row and finish the form.
        menu(form, update);
        assertTrue(form.isFinishing());
        Object row = only();
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(value(i, 2), row.getClass().getField(name(i)).get(row));
        }
        // Without handing the result back, the list would keep showing the round-1 texts.
        returnTo(list, form);
        assertRowShows(list, 2);
    }

    @Test
    public void deletesARowOnlyWhenConfirmed() throws Exception {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        add(list);
        Activity form = openRow(list);
        menu(form, delete);
        // The most recently shown dialog is the delete confirmation that was just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Answering no must close the dialog while leaving both the form and the row in place.
        confirm.findViewById(no).performClick();
        idle(100);
        assertFalse(confirm.isShowing());
        assertFalse(form.isFinishing());
        assertEquals(1, dao().countOf());

        menu(form, delete);
        // This time the confirmation is answered yes, which must delete the row and finish the
        // form.
        ShadowDialog.getLatestDialog().findViewById(yes).performClick();
        idle(100);
        assertTrue(form.isFinishing());
        assertEquals(0, dao().countOf());
        returnTo(list, form);
        assertEquals(0, rows(list).getAdapter().getItemCount());
        // Once its last row is gone, the list hides the RecyclerView.
        assertEquals(View.GONE, rows(list).getVisibility());
    }

    /** The list's "+" opens the form, which saves every required field filled in and returns to the list. */
    private void add(Activity list) {
        list.findViewById(plus).performClick();
        Activity form = Robolectric.buildActivity(formScreen, started(list, formScreen)).setup().get();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) form.findViewById((Integer) fields[i + 1])).setText(value(i, 1));
        }
        // Save must finish the form. Then its result goes back to the list so the new row appears.
        menu(form, save);
        assertTrue(form.isFinishing());
        returnTo(list, form);
    }

    private Activity openRow(Activity list) {
        // Needs at least one stored row, or the view holder at position 0 is null.
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity form = Robolectric.buildActivity(formScreen, started(list, formScreen)).setup().get();
        idle(100);
        return form;
    }

    /** Taps the toolbar's action with the given id, as shown in the form's current mode. */
    private static void menu(Activity form, int id) {
        // Idles both before looking up the action and after clicking it, so the click's effects
        // have run before the caller checks.
        idle(100);
        View action = form.findViewById(id);
        // The failure message names the id's resource entry, not its number.
        assertNotNull("no action shown: " + form.getResources().getResourceEntryName(id), action);
        action.performClick();
        idle(100);
    }

    private void assertRefused(Activity form, EditText field) throws Exception {
        menu(form, save);
        // A refusal must do three things: set an error on that very field, leave the form open,
        // and store nothing.
        assertNotNull(form.getResources().getResourceEntryName(field.getId()), field.getError());
        assertFalse(form.isFinishing());
        assertEquals(0, dao().countOf());
    }

    /** The list holds one row, whose texts are the entity's values of the given round. */
    private void assertRowShows(Activity list, int round) {
        RecyclerView rows = rows(list);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        // Collects every non-empty text in the first row's view, depth first.
        List<String> texts = texts(rows.findViewHolderForAdapterPosition(0).itemView, new ArrayList<>());
        assertFalse(texts.isEmpty());
        List<String> values = new ArrayList<>();
        for (int i = 0; i < fields.length; i += 2) {
            values.add(value(i, round));
        }
        // Every text the row shows must be one of this round's values; not every value has to be
        // shown. After an edit, a leftover "cardName 1" would fail round 2.
        assertTrue(texts + " not in " + values, values.containsAll(texts));
    }

    /** Hands the finished form's result to the list, as Android does on return. */
    private static void returnTo(Activity list, Activity form) {
        // Passes the form's starting intent, result code and result data to the list, which then
        // runs its result handling.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle(100);
    }

    private static Intent started(Activity from, Class<? extends Activity> screen) {
        List<Intent> others = new ArrayList<>();
        // Takes the started intents in order until one targets the given screen. Taken intents are
        // consumed, and the loop stops when nextStarted returns null.
        for (Intent intent = nextStarted(from); intent != null; intent = nextStarted(from)) {
            // Intents with no component, or one for another class, are skipped but kept for the
            // failure message.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
            others.add(intent);
        }
        throw new AssertionError(screen.getSimpleName() + " not started; started: " + others);
    }

    private static RecyclerView rows(Activity list) {
        idle(100);
        // Returns the first RecyclerView in the window, depth first, or null if there is none.
        return findRecycler(list.getWindow().getDecorView());
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> out) {
        // Empty texts are skipped, so blank labels in the row do not fail assertRowShows.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private Object only() throws Exception {
        List<?> all = dao().queryForAll();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private Dao<?, Integer> dao() {
        return dao.apply(db());
    }

    private String name(int i) {
        // Strips the mark wherever it occurs, e.g. "domain:url" becomes "url" and "email:email"
        // becomes "email".
        return fields[i].toString().replace(DOMAIN, "").replace(EMAIL, "");
    }

    /** What the user types into field i in the given round (1 = add, 2 = edit). */
    private String value(int i, int round) {
        // Marked fields get values that pass their format check, and those values differ between
        // rounds. Other fields get name plus round, e.g. "pin 2".
        if (fields[i].toString().startsWith(DOMAIN)) {
            return round == 1 ? "bank.com" : "shop.example.org";
        }
        if (fields[i].toString().startsWith(EMAIL)) {
            return round == 1 ? "me@mail.com" : "new@example.org";
        }
        return name(i) + " " + round;
    }
}
