/*
 * Checks the controls on the location screen for a registered user: the language spinner, the
 * options menu that leads back to the language and phone screens, and the reset dialog. setUp
 * seeds the user through TestApp.registered, whose state 1 makes each start open LocationFragment.
 * Tests reach the fragment's spinner and adapter fields directly.
 */
package my.fensaren.fragment;

import static my.fensaren.TestApp.clickInDialog;
import static my.fensaren.TestApp.dialog;
import static my.fensaren.TestApp.dialogText;
import static my.fensaren.TestApp.prefs;
import static my.fensaren.TestApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import my.fensaren.MainActivity;
import my.fensaren.R;
import my.fensaren.SplashScreen;
import my.fensaren.TestApp;
import my.fensaren.util.PrefsHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9, 10 and 11: language spinner, options menu and reset on the location screen. */
@RunWith(RobolectricTestRunner.class)
public class LocationControlsTest {
    /**
     * Holds the activity started in setUp; tests that need a different start replace it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.registered();
        main = TestApp.start();
    }

    @Test
    public void spinnerSwitchesLanguageAndRebuildsScreen() {
        LocationFragment fragment = (LocationFragment) screen(main);
        // The spinner offers three languages; position 1 is Hindi and position 2 is Odia.
        assertEquals(3, fragment.languageAdapter.getCount());
        fragment.languageSpinner.setSelection(1);
        TestApp.idle();
        assertEquals("hi", PrefsHelper.getPref(main, "ZHL_SELECTED_APP_LANG"));
        // A changed language replaces the fragment with a new instance built from the new
        // resources.
        assertNotSame(fragment, screen(main));
        assertEquals("रीसेट", ((TextView) main.findViewById(R.id.reset)).getText().toString());
    }

    @Test
    public void savedLanguageInSpinnerDoesNothing() {
        prefs("ZHL_SELECTED_APP_LANG", "or");
        main = TestApp.start();
        LocationFragment fragment = (LocationFragment) screen(main);
        // The saved language is preselected, and that initial selection neither rewrites the
        // preference nor rebuilds the screen.
        assertEquals(2, fragment.languageSpinner.getSelectedItemPosition());
        assertEquals("or", PrefsHelper.getPref(main, "ZHL_SELECTED_APP_LANG"));
        assertSame(fragment, screen(main));
    }

    @Test
    public void menuOpensLanguageAndPhoneScreens() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_language));
        TestApp.idle();
        assertTrue(screen(main) instanceof HomeFragment);
        // A fresh start returns to the location screen before the second menu item is tried.
        main = TestApp.start();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_phone));
        TestApp.idle();
        assertTrue(screen(main) instanceof PhoneNumberFragment);
    }

    @Test
    public void resetYesClearsDataAndRestartsFromSplash() {
        main.findViewById(R.id.reset).performClick();
        assertEquals(main.getString(R.string.reset_app), dialogText());
        clickInDialog(R.id.ButtonYes);
        // Yes clears the language, state, number, location and countdown preferences; each key
        // reads back as empty.
        for (String key : new String[]{"ZHL_SELECTED_APP_LANG", "current_state", "PHONENUMBER", "LOCATION", "COUNTER"}) {
            assertEquals(key, "", PrefsHelper.getPref(main, key));
        }
        assertTrue(main.isFinishing());
        // After clearing, the activity finishes and starts SplashScreen.
        assertEquals(SplashScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetNoKeepsEverything() {
        main.findViewById(R.id.reset).performClick();
        clickInDialog(R.id.ButtonNo);
        // No only dismisses the dialog.
        assertFalse(dialog().isShowing());
        assertEquals("919876543210", PrefsHelper.getPref(main, "PHONENUMBER"));
        assertFalse(main.isFinishing());
    }
}
