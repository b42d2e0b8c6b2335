/*
 * Checks, under Robolectric, how the app starts. It covers the splash request and delay, which
 * screen MainActivity opens for each saved state, taking over the device language on first run,
 * the Play services, GPS and permission prompts, and the back button. Tests seed preferences
 * through TestApp, build activities directly or through TestApp.start, and drive the main looper
 * by hand, so posted and delayed work runs only when a test idles it. The launch test binds a
 * MockWebServer to the port named by the api.url system property, so the app's base URL must point
 * there.
 */
package my.fensaren;

import static my.fensaren.TestApp.app;
import static my.fensaren.TestApp.prefs;
import static my.fensaren.TestApp.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import my.fensaren.fragment.HomeFragment;
import my.fensaren.fragment.LocationFragment;
import my.fensaren.fragment.PhoneNumberFragment;
import my.fensaren.util.AppStateHelper;
import my.fensaren.util.PrefsHelper;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/** Jobs 1, 2, 5 and 12: launch, start screen by saved state, start-up checks, back button. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launchGoesFromSplashToLanguageChoice() throws Exception {
        MockWebServer server = new MockWebServer();
        // Binds the mock server to the port of the app's base URL, because SplashScreen posts to
        // RetrofitClient.baseUrl and that target cannot be changed from the test.
        server.start(HttpUrl.get(System.getProperty("api.url")).port());
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // Waits up to five seconds; a null result means no request arrived, and the next line
            // then throws NullPointerException.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/108locations/api/manageapi.php", request.getPath());
            // The looper has not advanced yet, so the 2000 ms postDelayed in SplashScreen has not
            // run and no activity has been started.
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Two seconds is exactly the splash delay, so the delayed runnable fires and starts
            // MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertTrue(splash.isFinishing());
            // Builds MainActivity from the splash's own intent, as the launch path would.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertTrue(screen(main) instanceof HomeFragment);
            // With no saved language, English is stored as the device language and applied as the
            // default locale.
            assertEquals("en", PrefsHelper.getPref(main, "ZHL_DEVICE_LANG"));
            assertEquals("en", Locale.getDefault().getLanguage());
            Typeface font = ((TextView) main.findViewById(R.id.radio_english)).getTypeface();
            // assertSame relies on Calligraphy's TypefaceUtils returning its cached Typeface for a
            // path, so the radio button must use exactly this font file.
            assertSame(TypefaceUtils.load(main.getAssets(), "fonts/eOdissaKaanthaUni-1.1-by-Alex-Example.ttf"), font);
        } finally {
            // Shutting down in finally frees the fixed port even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void savedStateChoosesStartScreen() {
        // State "3" maps to the phone number screen; the saved language keeps start from going
        // through the language-choice restart.
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "3");
        assertTrue(screen(TestApp.start()) instanceof PhoneNumberFragment);
    }

    @Test
    public void eachStateValueMapsToItsScreen() {
        prefs("ZHL_SELECTED_APP_LANG", "en");
        // Without a current_state preference, no fragment is chosen.
        assertNull(AppStateHelper.getAppState(app()));
        String[] states = {"1", "2", "3", "9"};
        // This array is index-aligned with states; null marks a value with no screen, such as "9".
        Class<?>[] screens = {LocationFragment.class, HomeFragment.class, PhoneNumberFragment.class, null};
        for (int i = 0; i < states.length; i++) {
            prefs("current_state", states[i]);
            Object fragment = AppStateHelper.getAppState(app());
            // The state string is the failure message, so a broken mapping names its value.
            assertEquals(states[i], screens[i], fragment == null ? null : fragment.getClass());
        }
        prefs("current_state", "9");
        // An unmapped state falls back to the language screen.
        assertTrue(screen(TestApp.start()) instanceof HomeFragment);
        // With GPS off, start shows the no-GPS alert; clicking its positive button must not
        // replace the screen.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = TestApp.start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertTrue(screen(main) instanceof HomeFragment);
    }

    @Test
    @Config(qualifiers = "hi")
    public void deviceLanguageIsTakenOverOnFirstRun() {
        // Granting all five permissions keeps the permission request out of this first-run check.
        shadowOf(app()).grantPermissions(TestApp.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "hi" qualifier sets the device locale, which is copied into the selected-language
        // preference because none was saved.
        assertEquals("hi", PrefsHelper.getPref(main, "ZHL_SELECTED_APP_LANG"));
        // The activity finishes and starts a fresh MainActivity, so that the new locale applies to
        // its resources.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The restarted activity resolves its strings in Hindi, checked through the select label.
        assertEquals("चुनें", Robolectric.buildActivity(MainActivity.class, next).setup().get().getString(R.string.select));
    }

    @Test
    public void startupChecksPlayServicesGpsAndPermissions() {
        // State 3 lets the test confirm that the checks leave the phone screen in place.
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "3");
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = TestApp.start();
        // No com.google.android.gms package is installed yet, so the Play services dialog is the
        // first dialog shown, ahead of the GPS alert.
        AlertDialog playServices = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(app().getString(R.string.frag_app_suport), shadowOf(playServices).getMessage().toString());
        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.err_nogps), shadowOf(gps).getMessage().toString());
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        // The positive button of the GPS alert opens the system location settings.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(screen(main) instanceof PhoneNumberFragment);

        // Clears the recorded dialogs, so the next start can prove that none are shown.
        ShadowDialog.reset();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Installing a package under the Play services name is enough for the check to pass here.
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = TestApp.start();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // With both checks passed, start asks for the permissions; Robolectric records that
        // request as a started activity with request code 1001.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(app()).grantPermissions(TestApp.PERMISSIONS[0], TestApp.PERMISSIONS[1]);
        // Returning after only two of the five grants makes the activity ask again with the same
        // action.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        Intent askAgain = shadowOf(main).getNextStartedActivity();
        assertEquals(ask.getAction(), askAgain.getAction());
        shadowOf(app()).grantPermissions(TestApp.PERMISSIONS);
        shadowOf(main).receiveResult(askAgain, Activity.RESULT_OK, null);
        // Once all five are granted, no further request follows.
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(app()).denyPermissions(TestApp.PERMISSIONS[1]);
        main = TestApp.start();
        // Builds the result the framework returns: the names in PERMISSIONS order and one code
        // each, where -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so only the second
        // permission is refused.
        Intent denied = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", TestApp.PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, -1, 0, 0, 0});
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, denied);
        // An explicit refusal in the result ends the asking instead of repeating the request.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backReturnsToSavedScreenOrFinishes() {
        // The saved LOCATION value, together with state 3, is what lets back return to the phone
        // screen.
        prefs("ZHL_SELECTED_APP_LANG", "en", "current_state", "3", "LOCATION", "location");
        MainActivity main = TestApp.start();
        // Passing true puts HomeFragment on the back stack, so the back button pops it.
        main.showFragment(new HomeFragment(), true);
        TestApp.idle();
        main.onBackPressed();
        TestApp.idle();
        assertTrue(screen(main) instanceof PhoneNumberFragment);
        assertFalse(main.isFinishing());

        // In each of the following cases back closes the activity: the unmapped state 9, state 1,
        // and state 3 with an empty LOCATION.
        prefs("current_state", "9");
        main = TestApp.start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        prefs("current_state", "1");
        main = TestApp.start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        prefs("current_state", "3", "LOCATION", "");
        main = TestApp.start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
