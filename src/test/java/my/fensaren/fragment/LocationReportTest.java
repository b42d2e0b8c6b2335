/*
 * Tests the location report flow of LocationFragment against a MockWebServer bound to the api.url
 * port. The RxJava IO scheduler is swapped for the immediate one, so network calls run
 * synchronously. The computation scheduler becomes a TestScheduler, so the monitor's timed ticks
 * run only when clock advances, while the main looper is driven separately through advance and
 * idle. Each test queues server answers, opens the screen with or without a last known GPS fix,
 * and reads the posted reports back with received.
 */
package my.fensaren.fragment;

import static my.fensaren.TestApp.advance;
import static my.fensaren.TestApp.app;
import static my.fensaren.TestApp.clickInDialog;
import static my.fensaren.TestApp.dialog;
import static my.fensaren.TestApp.dialogText;
import static my.fensaren.TestApp.idle;
import static my.fensaren.TestApp.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import my.fensaren.MainActivity;
import my.fensaren.R;
import my.fensaren.TestApp;
import my.fensaren.crypto.PhoneNumberFormatter;
import my.fensaren.util.PrefsHelper;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** Jobs 6, 7 and 8: the location report, the countdown and the periodic monitor. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Drives only the Rx timers; delays on the looper need advance.
     */
    private final TestScheduler clock = new TestScheduler();
    private MainActivity activity;
    private LocationFragment fragment;

    @Before
    public void setUp() throws Exception {
        server.start(HttpUrl.get(System.getProperty("api.url")).port());
        // The immediate scheduler runs subscribed work on the calling thread, so a request is sent
        // before the click returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // Seeds a user with a number, e-mail, name, state 1 and all permissions.
        TestApp.registered();
    }

    @After
    public void tearDown() throws Exception {
        // Resetting the hooks keeps the swapped schedulers out of other test classes.
        RxJavaHooks.reset();
        server.shutdown();
    }

    private void open(boolean withLocation) {
        if (withLocation) {
            // The fix is set before start so the fragment finds it when it reads the last known
            // location.
            shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(12.5, 80.25));
        }
        activity = TestApp.start();
        fragment = (LocationFragment) TestApp.screen(activity);
        advance(Duration.ofSeconds(5)); // a device has been up longer than the confirm throttle
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private void answer(int isSuccess, String message) {
        // The message is pasted into the JSON unescaped, so it must not contain quotes or
        // backslashes.
        server.enqueue(new MockResponse().setBody("{\"isSuccess\":" + isSuccess + ",\"message\":\"" + message + "\"}"));
    }

    private JsonObject received() throws InterruptedException {
        // The report travels in the data query parameter; if no request arrives within five
        // seconds, takeRequest gives null and this line throws NullPointerException.
        String data = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("data");
        return new JsonParser().parse(data).getAsJsonObject();
    }

    private void confirm() {
        // Submit opens the confirmation dialog, and Yes sends the report.
        activity.findViewById(R.id.buttonSubmit).performClick();
        clickInDialog(R.id.ButtonYes);
    }

    @Test
    public void reportPostsLocationAndStartsCountdown() throws Exception {
        answer(1, "Received");
        open(true);
        activity.findViewById(R.id.taphere).performClick();
        // The confirmation text includes the saved number.
        assertEquals("Send your location for help to the number 919876543210?", dialogText());
        clickInDialog(R.id.ButtonYes);
        JsonObject data = received();
        assertEquals("manage_location", data.get("action").getAsString());
        assertEquals("12.5", data.get("lat").getAsString());
        assertEquals("80.25", data.get("lng").getAsString());
        // The phone field is sent encrypted and must match the formatter's own output for the
        // saved number.
        assertEquals(new PhoneNumberFormatter().encrypt("919876543210"), data.get("phone").getAsString());
        assertEquals("user@example.com", data.get("uemail").getAsString());
        assertEquals("Asha", data.get("uname").getAsString());
        // Idling lets the response handling posted to the main thread show the success dialog.
        idle();
        assertTrue(dialog().isShowing());
        // The success dialog is identified by the text beside its Yes button.
        ViewGroup success = (ViewGroup) dialog().findViewById(R.id.ButtonYes).getParent();
        assertEquals(app().getString(R.string.success), ((TextView) success.getChildAt(0)).getText().toString());
        assertFalse(PrefsHelper.getPref(activity, "COUNTER_START_TIME").isEmpty());
        // The countdown runs from ten minutes, so its first shown value is 9 min, 59 sec.
        assertTrue(fragment.counterView.getText().toString().startsWith("9 min, 59 sec"));
    }

    @Test
    public void confirmTapsWithinFiveSecondsAreIgnored() throws Exception {
        answer(1, "Received");
        answer(1, "Received");
        open(true);
        confirm();
        confirm();
        // A second confirmation within five seconds of the first sends nothing and leaves its
        // dialog open.
        assertEquals(1, server.getRequestCount());
        assertTrue(dialog().isShowing());
        // After five more seconds, Yes on the same open dialog is accepted.
        advance(Duration.ofSeconds(5));
        clickInDialog(R.id.ButtonYes);
        received();
        // Takes both recorded requests in order; the count then confirms there were exactly two.
        received();
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void refusalAndNetworkErrorShowTheirMessages() throws Exception {
        answer(0, "Number not registered");
        open(true);
        confirm();
        idle();
        assertEquals("Number not registered", dialogText());
        // isSuccess 0 shows the server's message and starts no countdown.
        assertNull(fragment.countdown);
        assertTrue(PrefsHelper.getPref(activity, "COUNTER_START_TIME").isEmpty());
        // Once the server is stopped, the call fails and the dialog shows the connection error
        // text.
        server.shutdown();
        // Clears the five-second throttle left by the first confirmation.
        advance(Duration.ofSeconds(5));
        confirm();
        idle();
        assertTrue(dialogText().startsWith("Failed to connect"));
    }

    @Test
    public void noLocationNoNetworkAndNoSendNothing() {
        open(false);
        // Keeps the current client so the test can show that a missing fix replaces it.
        Object client = fragment.apiClient;
        confirm();
        assertEquals(app().getString(R.string.frg_location_error), dialogText());
        assertNotSame(client, fragment.apiClient);
        activity.findViewById(R.id.buttonSubmit).performClick();
        clickInDialog(R.id.ButtonNo);
        assertFalse(dialog().isShowing());
        // With no active network, submit shows the no-network message before any confirmation.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(app().getString(R.string.frg_lan_err_nonetwork), dialogText());
        // None of these paths reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void confirmWithoutLocationPermissionSendsNothing() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open(true);
        confirm();
        // Without location permissions, confirming asks for them with request code 100 and sends
        // nothing.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void overlappingReportsLeaveNoProgressShowing() {
        answer(1, "Received");
        answer(1, "Received");
        open(false);
        // Starts two reports back to back, each of which can show its own progress dialog.
        fragment.reportLocation(fragment, 12.5, 80.25);
        fragment.reportLocation(fragment, 12.5, 80.25);
        idle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Every progress dialog must be dismissed, not only the latest one.
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void countdownTicksAndEndsWithCallMessage() {
        open(false);
        // Starts the countdown directly, without a report.
        fragment.startCountdown();
        advance(Duration.ofSeconds(1));
        assertEquals("9 min, 59 sec", fragment.counterView.getText().toString());
        // COUNTER holds the remaining milliseconds: 600000 minus 1000 after one second.
        assertEquals("599000", PrefsHelper.getPref(activity, "COUNTER"));
        // Ten more minutes runs past the end: the counter hides, its preference clears and the
        // call popup appears.
        advance(Duration.ofMinutes(10));
        assertEquals(View.GONE, fragment.counterView.getVisibility());
        assertEquals("", PrefsHelper.getPref(activity, "COUNTER"));
        assertEquals(app().getString(R.string.call_popup), dialogText());
    }

    @Test
    public void returningResumesCountdownOnlyAfterTenMinutes() {
        // The start time is saved in this pattern, which the fragment is expected to parse.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // 300000 ms remain but the start was only three minutes ago, so the screen hides the
        // counter and clears both values.
        prefs("COUNTER", "300000", "COUNTER_START_TIME", format.format(new Date(System.currentTimeMillis() - 3 * 60000)));
        open(false);
        assertEquals(View.GONE, fragment.counterView.getVisibility());
        assertEquals("", PrefsHelper.getPref(activity, "COUNTER"));
        assertEquals("", PrefsHelper.getPref(activity, "COUNTER_START_TIME"));
        // The same remaining time with a start 65 minutes ago resumes the count; open advances
        // five seconds, so 300 s minus 5 s leaves 295 s, shown as 4 min, 55 sec.
        prefs("COUNTER", "300000", "COUNTER_START_TIME", format.format(new Date(System.currentTimeMillis() - 65 * 60000)));
        open(false);
        assertTrue(fragment.counterView.getText().toString().startsWith("4 min, 5"));
    }

    @Test
    public void monitorPostsUpdatedLocationOnEachTick() throws Exception {
        answer(1, "Received");
        open(false);
        // Starts the monitor schedule directly.
        fragment.scheduleRetry();
        // The simulated fix replaces the last known one and is what the next tick reports.
        shadowOf(locationManager()).simulateLocation(location(20.3, 85.8));
        idle();
        // Three minutes on the test clock trigger one monitor tick, which posts a report.
        clock.advanceTimeBy(3, TimeUnit.MINUTES);
        JsonObject data = received();
        assertEquals("monitor_location", data.get("action").getAsString());
        assertEquals("20.3", data.get("lat").getAsString());
        assertEquals("85.8", data.get("lng").getAsString());
        assertEquals(new PhoneNumberFormatter().encrypt("919876543210"), data.get("phone").getAsString());
        // The monitor report carries a non-empty submit date.
        assertFalse(data.get("submit_date").getAsString().isEmpty());
    }
}
