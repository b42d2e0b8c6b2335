/*
 * Gathers the steps the app's tests share: the Robolectric application, seeding preferences, a
 * ready registered user, starting MainActivity, driving the main looper, and reading the current
 * screen and the latest dialog. Tests run the looper by hand, so after any action that posts work
 * they call idle or advance before asserting. start and clickInDialog already idle.
 */
package my.fensaren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import my.fensaren.util.PrefsHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the app's tests. */
public class TestApp {
    /**
     * These are the five permissions the app asks for at start; other tests index into this order,
     * for example index 1 is READ_CONTACTS.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_CONTACTS};

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves preferences as key, value pairs. */
    public static void prefs(String... keyValues) {
        // The loop steps by two, so arguments must come in full key, value pairs; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            PrefsHelper.setPref(app(), keyValues[i], keyValues[i + 1]);
        }
    }

    /** A user who has chosen English, given a number and reached the location screen. */
    public static void registered() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // State "1" opens the location screen directly; the number is stored in the 91-prefixed
        // form that the phone screen saves.
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "1", "PHONENUMBER", "919876543210",
                "GMAIL_ADDRESS", "user@example.com", "NAME", "Asha");
    }

    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the activity posted during setup, such as fragment transactions, so that
        // screen returns the final fragment.
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only work that is already due; delayed tasks need advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static Object screen(MainActivity activity) {
        // Returns whatever fragment sits in the main holder, or null when none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mn_frlay_fragholder);
    }

    public static Dialog dialog() {
        // Returns the latest dialog of any kind, including alerts built with AlertDialog.
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog of the app's own layouts. */
    public static String dialogText() {
        // Throws NullPointerException if the latest dialog's layout lacks the textViews view.
        return ((TextView) dialog().findViewById(R.id.textViews)).getText().toString();
    }

    public static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        // Idles so that work posted by the click runs before the caller checks.
        idle();
    }
}
