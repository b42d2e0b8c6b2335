/*
 * Drives the language and phone-number screens of a first run, with all permissions granted in
 * setUp. ProfileProvider is registered under the contacts authority, so the app's profile query
 * returns a fixed name. The tests cover several cases: choosing a language restarts MainActivity
 * on the phone screen, picking a language from state 1 keeps that state, and a valid number is
 * saved and opens the location screen. Blank, short and unconfirmed input are refused.
 */
package my.fensaren.fragment;

import static my.fensaren.TestApp.app;
import static my.fensaren.TestApp.dialog;
import static my.fensaren.TestApp.dialogText;
import static my.fensaren.TestApp.prefs;
import static my.fensaren.TestApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import my.fensaren.MainActivity;
import my.fensaren.R;
import my.fensaren.TestApp;
import my.fensaren.util.PrefsHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 and 4: language choice and phone number. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** The device owner's profile, as the contacts provider gives it. */
    public static class ProfileProvider extends ContentProvider {
        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row for whatever projection is asked; MatrixCursor.addRow throws
            // IllegalArgumentException unless the projection has exactly two columns, and the name
            // fills the first.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Asha Das", 1});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            // The provider is read-only: type lookups, inserts, deletes and updates do nothing.
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Grants every permission so the start-up permission request does not interrupt the
        // screens under test.
        shadowOf(app()).grantPermissions(TestApp.PERMISSIONS);
    }

    @Test
    public void languageChoiceRestartsOnPhoneScreenInThatLanguage() {
        // Only a language is saved, with no current_state, so start opens the language screen with
        // that language preselected.
        prefs("ZHL_SELECTED_APP_LANG", "or");
        MainActivity main = TestApp.start();
        assertTrue(((RadioButton) main.findViewById(R.id.radio_odiya)).isChecked());
        ((RadioButton) main.findViewById(R.id.radio_hindi)).setChecked(true);
        main.findViewById(R.id.button_select_lang).performClick();
        assertEquals("hi", PrefsHelper.getPref(main, "ZHL_SELECTED_APP_LANG"));
        // On a first run the choice moves the state to 3, so the restart opens the phone screen.
        assertEquals("3", PrefsHelper.getPref(main, "current_state"));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(screen(restarted) instanceof PhoneNumberFragment);
        // The restarted screen uses Hindi resources, checked through the submit label.
        assertEquals("जमा करें", ((TextView) restarted.findViewById(R.id.buttonSubmit)).getText().toString());
    }

    @Test
    public void choosingLanguageKeepsLocationState() {
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "1");
        MainActivity main = TestApp.start();
        // Passing false shows the language screen without a back stack entry.
        main.showFragment(new HomeFragment(), false);
        TestApp.idle();
        main.findViewById(R.id.button_select_lang).performClick();
        // Picking a language when the state is already 1 leaves it at 1 instead of setting 3.
        assertEquals("1", PrefsHelper.getPref(main, "current_state"));
    }

    @Test
    public void phoneNumberIsSavedAndOpensLocationScreen() {
        // A com.google account supplies the saved e-mail, and ProfileProvider supplies the name.
        shadowOf(AccountManager.get(app())).addAccount(new Account("asha@gmail.com", "com.google"));
        Robolectric.setupContentProvider(ProfileProvider.class, "com.android.contacts");
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "3");
        MainActivity main = TestApp.start();
        assertEquals("asha@gmail.com", PrefsHelper.getPref(main, "GMAIL_ADDRESS"));
        assertEquals("Asha Das", PrefsHelper.getPref(main, "NAME"));
        EditText phone = main.findViewById(R.id.editTextPhoneNum);
        assertEquals(app().getString(R.string.frg_phone_number), phone.getHint().toString());
        TextView terms = main.findViewById(R.id.textvTerms);
        assertEquals("I accept the terms and conditions", terms.getText().toString());
        // Tapping the terms text also toggles the checkbox.
        terms.performClick();
        assertTrue(((CheckBox) main.findViewById(R.id.checkboxTerms)).isChecked());
        // The surrounding spaces are trimmed, and the ten digits are saved with a 91 prefix.
        phone.setText(" 9876543210 ");
        main.findViewById(R.id.buttonSubmit).performClick();
        TestApp.idle();
        assertEquals("919876543210", PrefsHelper.getPref(main, "PHONENUMBER"));
        // Saving the number moves the state to 1 and shows the location screen.
        assertEquals("1", PrefsHelper.getPref(main, "current_state"));
        assertTrue(screen(main) instanceof LocationFragment);
    }

    @Test
    public void submitRulesForPhoneNumber() {
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "3");
        MainActivity main = TestApp.start();
        // With no Google account and no profile provider, both values read back as empty.
        assertEquals("", PrefsHelper.getPref(main, "GMAIL_ADDRESS"));
        assertEquals("", PrefsHelper.getPref(main, "NAME"));
        EditText phone = main.findViewById(R.id.editTextPhoneNum);
        CheckBox terms = main.findViewById(R.id.checkboxTerms);
        phone.setText("   ");
        terms.setChecked(true);
        // Keeps the latest dialog so the test can prove that a blank number opens no new one.
        Object before = dialog();
        main.findViewById(R.id.buttonSubmit).performClick();
        assertSame(before, dialog());
        // Nine digits are one short of the ten required and bring up the valid-number message.
        phone.setText("987654321");
        main.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app().getString(R.string.frg_phone_number_valid), dialogText());
        phone.setText("9876543210");
        // A second tap on the terms text unchecks the box ticked above, so the submission fails on
        // the terms rule.
        main.findViewById(R.id.textvTerms).performClick();
        assertFalse(terms.isChecked());
        main.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app().getString(R.string.terms_condition_error), dialogText());
        // After all three refusals nothing is saved, and the phone screen stays.
        assertEquals("", PrefsHelper.getPref(main, "PHONENUMBER"));
        assertTrue(screen(main) instanceof PhoneNumberFragment);
    }
}
