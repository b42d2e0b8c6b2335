/*
 * Drives the screen that reports the device location. A Google API client connects on attach and
 * resume; once it connects, fused location updates are requested every 5 s and onLocationChanged
 * stores them in latitude and longitude. Submit or the tap-here text opens a confirmation whose
 * Yes button calls fetchLastLocation, and that sends the last known fix through reportLocation. A
 * successful reply, handled by LocationSaveSubscriber, starts scheduleRetry and the ten-minute
 * countdown, and each retry tick posts the stored coordinates through sendLocationMonitor. Both
 * network calls add to the subscriptions set created in onCreateView, so they must not run before
 * it, and onDestroy unsubscribes them.
 */
package my.fensaren.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import my.fensaren.MainActivity;
import my.fensaren.R;
import my.fensaren.exception.ApiException;
import my.fensaren.crypto.PhoneNumberFormatter;
import my.fensaren.network.RetrofitClient;
import my.fensaren.pojo.request.LocationMonitoringApi;
import my.fensaren.pojo.request.LocationRequestApi;
import my.fensaren.pojo.response.LocationResponse;
import my.fensaren.util.CommonUtils;
import my.fensaren.util.PrefsHelper;
import my.fensaren.util.ProgressHelper;
import my.fensaren.util.StateListener;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationFragment extends BaseFragment
        implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, StateListener {


    private static final int REQUEST_LOCATION = 100;
    TextView tapHereView, resetView, counterView;
    Spinner languageSpinner;
    ArrayAdapter<String> languageAdapter;
    Activity activity;
    /**
     * Only onLocationChanged writes these. They stay 0 until the first update arrives, so a
     * monitor tick before any fix posts "0.0" for both.
     */
    double latitude = 0, longitude = 0;
    /**
     * Holds the SystemClock.elapsedRealtime of the last accepted Yes tap. ThrottledYesListener
     * reads and updates it, so the 5 s throttle spans every confirmation dialog this fragment
     * opens.
     */
    long lastClickTime = 0L;
    Timer timer = null;
    GoogleApiClient apiClient = null;
    LocationRequest locationRequest;
    /**
     * Holds the running countdown, or null. Every place that starts a countdown calls cancelTimers
     * first, so at most one runs.
     */
    CallCountdownTimer countdown = null;
    /**
     * Only showMessageDialog stores a dialog here, and that is the one AlertDismissListener and
     * dismissDialog close. The other dialogs are locals, closed by their own listeners.
     */
    Dialog dialog;
    Menu menu;
    private Button submitButton;
    private CompositeSubscription subscriptions;

    /**
     * Sends a one-off last known fix, not the latitude and longitude fields, which the locals
     * below shadow. When there is no fix or no client, it rebuilds the client and shows the
     * location error, so a later tap can succeed once updates have started.
     */
    void fetchLastLocation() {
        // Added permission for receiving location updates
        if (ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
            // The answer comes later; reading the location now would throw, so the user taps again.
            return;
        }

        // Get last known location from Google Play Services
        if (apiClient != null) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Passing this as the listener makes refresh show the progress indicator before
                // the request goes out.
                reportLocation(this, latitude, longitude);
                Log.e("TAG", latitude + ", " + longitude);

            } else {
                Log.e("TAG", "else, 1");
                Log.e("TAG", "else, 1" + apiClient);
                if (apiClient.isConnected()) {
                    apiClient.disconnect();
                }
                // The fresh connection leads to onConnected and a new update request, so a later
                // tap may find a cached fix.
                rebuildLocationClient();
                ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.frg_location_error));
            }
        } else {
            Log.e("TAG", "else, 2");
            rebuildLocationClient();
            ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.frg_location_error));
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's private sHasPermanentMenuKey to false on the
     * shared instance, so the action bar shows the overflow menu. If the field does not exist,
     * getDeclaredField throws and the catch only logs.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            Log.d("TAG", ex.getLocalizedMessage());
        }
    }

    /**
     * Cancels and nulls both timers, so a second call does nothing. It runs before any new
     * countdown is created, on reset and on destroy.
     */
    void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }

    void startCountdown() {
        cancelTimers();
        // Ten minutes, in millis
        countdown = new CallCountdownTimer(this, 1000 * 60 * 10, 1000);
        countdown.start();
    }

    /**
     * Called after a successful report. Each takeUntil timer starts only when concat subscribes to
     * its phase, so the phases run back to back for about 30 min, 3 h and 1 h. interval emits on
     * RxJava's computation scheduler, so sendLocationMonitor runs off the main thread.
     */
    public void scheduleRetry() {
        try {
            Log.e("callweberror", "working");
            // Three phases are concatenated: every 3 min for 30 min, then every 10 min until 3 h,
            // then every 30 min until 1 h. Each tick calls sendLocationMonitor. The subscription
            // is not added to subscriptions, so onDestroy() does not stop it.
            Observable.interval(3, TimeUnit.MINUTES)
                    .takeUntil(Observable.timer(30, TimeUnit.MINUTES))
                    .concatWith(Observable.interval(10, TimeUnit.MINUTES).takeUntil(Observable.timer(3, TimeUnit.HOURS)))
                    .concatWith(Observable.interval(30, TimeUnit.MINUTES).takeUntil(Observable.timer(1, TimeUnit.HOURS)))
                    .map(new LocationRetryFunc(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Language spinner initiation
    public void setupLanguageSpinner() {
        // Items are added in spinner order. Indices 0 to 2 are the languages that
        // selectSavedLanguage maps to en, hi and or, and index 3 is the hint that LanguageAdapter
        // leaves out of its count.
        languageAdapter = createLanguageAdapter();
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageAdapter.add(getResources().getString(R.string.frg_select_lang_english));
        languageAdapter.add(getResources().getString(R.string.frg_select_lang_hindi));
        languageAdapter.add(getResources().getString(R.string.frg_select_lang_odia));
        languageAdapter.add(getResources().getString(R.string.action_language));
        languageSpinner.setAdapter(languageAdapter);
        // After four adds getCount returns 3, so this selects index 3, the hint. onCreateView then
        // calls selectSavedLanguage, which replaces that selection with the saved language.
        languageSpinner.setSelection(languageAdapter.getCount());
    }


    public ArrayAdapter<String> createLanguageAdapter() {
        return new LanguageAdapter(this, getActivity(), android.R.layout.simple_spinner_dropdown_item);
    }


    /**
     * Update every 5 s, with 5 s as the fastest rate, at high accuracy. Connecting at the end leads to
     * onConnected, which starts the updates.
     */
    public void initLocationClient() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000L * 5);
        locationRequest.setFastestInterval(1000L * 5);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        apiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        if (apiClient != null) {
            apiClient.connect();
        }

    }

    /**
     * Disconnects the old client so its updates stop, then builds and connects a new one with the
     * same callbacks. With no client yet, it falls back to initLocationClient, which also creates
     * the locationRequest that requestLocationUpdates needs.
     */
    public void rebuildLocationClient() {
        if (apiClient != null) {
            if (apiClient.isConnected()) {
                apiClient.disconnect();
            }
            apiClient=new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            apiClient.connect();

        } else {
            initLocationClient();
        }

    }

    /**
     * Runs from onConnected. The permission prompt answers later, so the update request below runs
     * either way. Without permission, the fused API throws SecurityException, the catch prints it,
     * and updates begin on a later connection.
     */
    protected void requestLocationUpdates() {
        try {
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("ResourceType")
    public void showSuccessDialog() {

        // This dialog is local and not stored in the dialog field; its OK button closes it through
        // DialogDismissListener. The transparent window background drops the default frame around
        // the layout.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message_succes);
        dialog.setCancelable(true);
        Button okpn = (Button) dialog.findViewById(R.id.ButtonYes);

        okpn.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();

    }

    /**
     * Every LocationSaveSubscriber callback calls this. The isShowing check means a second call,
     * as when onCompleted follows onNext, does nothing.
     */
    public void hideProgress() {
        if (ProgressHelper.isShowing()) {
            ProgressHelper.dismiss();
        }
    }

    /**
     * reportLocation calls this StateListener hook before sending, so the progress indicator
     * covers the request until LocationSaveSubscriber hides it.
     */
    @Override
    public void refresh() {
        ProgressHelper.show(activity);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Posts the stored coordinates, the current date and the phone number encrypted by
     * PhoneNumberFormatter to the same endpoint reportLocation uses, with action monitor_location.
     * There is no observeOn, so LocationSubscriber runs on a background thread; it only logs.
     */
    public void sendLocationMonitor() {
        try {
            LocationMonitoringApi locationRequestApi = new LocationMonitoringApi();
            locationRequestApi.setAction("monitor_location");
            locationRequestApi.setLat("" + latitude);
            locationRequestApi.setLng("" + longitude);
            locationRequestApi.setSubmit_date(CommonUtils.getCurrentDate());
            PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter();
            String phoneNumber = PrefsHelper.getPref(activity, "PHONENUMBER");
            String formattedString = phoneNumberFormatter.encrypt(phoneNumber);
            locationRequestApi.setPhone(formattedString);
            Gson gson = new Gson();
            String customer_location_request = gson.toJson(locationRequestApi);
            Observable<LocationResponse> call = RetrofitClient.getApi().getmManageLocation(customer_location_request);
            subscriptions.add(call.subscribeOn(Schedulers.io())
                    .subscribe(new LocationSubscriber(this)));
        } catch (ApiException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_location, null);
        tapHereView = (TextView) view.findViewById(R.id.taphere);
        resetView = (TextView) view.findViewById(R.id.reset);
        counterView = (TextView) view.findViewById(R.id.CounterTime);
        submitButton = (Button) view.findViewById(R.id.buttonSubmit);
        submitButton.setOnClickListener(this);
        tapHereView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        languageSpinner = (Spinner) view.findViewById(R.id.spinnerLang);
        setHasOptionsMenu(true);
        // Both reportLocation and sendLocationMonitor add to this set, so it must exist before
        // either runs.
        subscriptions = new CompositeSubscription();
        // Set up the language spinner
        setupLanguageSpinner();
        // Added to disable the  menu key
        disablePermanentMenuKey();
        // onAttach already built a client, and this stores another connected client in apiClient;
        // its onConnected starts updates.
        initLocationClient();
        // Stores "location" under LOCATION. ResetClickListener sets it back to an empty string.
        PrefsHelper.setPref(activity, "LOCATION", "location");

        selectSavedLanguage();
        // The listener is attached after the saved language is selected. When that selection is
        // reported, changeLanguage sees the same code and does nothing. The exception is an empty
        // saved code: index 0 sends "en", which differs, so the fragment is replaced once.
        languageSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        return view;
    }

    public void selectSavedLanguage() {
        // Codes other than en, hi and or, including an empty value, pick index 0. Index 3 is the
        // hint item.
        String code = PrefsHelper.getPref(activity, "ZHL_SELECTED_APP_LANG");
        if (code.equals("en"))
            languageSpinner.setSelection(0);
        else if (code.equals("hi"))
            languageSpinner.setSelection(1);
        else if (code.equals("or"))
            languageSpinner.setSelection(2);
        else
            languageSpinner.setSelection(0);
    }

    /**
     * Keeps the host Activity, which the rest of the fragment uses as its context, and builds the
     * first client before any view exists.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof Activity)
            this.activity = (Activity) activity;
        rebuildLocationClient();
    }

    /**
     * Only updates the fields; nothing is sent here. A null location leaves the previous values in
     * place.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();

        }
    }

    /**
     * Fires after each successful connect, including every rebuild, so updates are requested again
     * on each reconnection.
     */
    @Override
    public void onConnected(Bundle bundle) {
        requestLocationUpdates();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu_pass, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu_pass, inflater);
        menu_pass.clear();
        inflater.inflate(R.menu.menu_item, menu_pass);
        menu = menu_pass;
    }

    /**
     * Calls connect on the same client again straight away; each further failure comes back here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        apiClient.connect();
    }

    /**
     * The listener's refresh runs first to show progress. The request carries the action name from
     * resources, the encrypted phone number and the stored email and name. Results are observed on
     * the main thread because LocationSaveSubscriber shows dialogs.
     */
    public void reportLocation(StateListener listener, double latitude, double longitude) {
        listener.refresh();
        try {
            LocationRequestApi locationRequestApi = new LocationRequestApi();
            locationRequestApi.setAction(getResources().getString(R.string.method_manage_location));
            locationRequestApi.setLat("" + latitude);
            locationRequestApi.setLng("" + longitude);
            PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter();
            String phoneNumber = PrefsHelper.getPref(activity, "PHONENUMBER");
            String formattedString = phoneNumberFormatter.encrypt(phoneNumber);
            locationRequestApi.setPhone(formattedString);
            String userName = PrefsHelper.getPref(activity, "GMAIL_ADDRESS");
            locationRequestApi.setUemail(userName);
            String userNameText = PrefsHelper.getPref(activity, "NAME");
            locationRequestApi.setUname(userNameText);
            Gson gson = new Gson();
            String customer_location_request = gson.toJson(locationRequestApi);
            Observable<LocationResponse> call = RetrofitClient.getApi().getmManageLocation(customer_location_request);
            subscriptions.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LocationSaveSubscriber(this)));
        } catch (ApiException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Returns true for every item, including ids not listed. The language item shows HomeFragment
     * and the phone item shows PhoneNumberFragment through MainActivity.showFragment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_language:
                HomeFragment homeFragment = new HomeFragment();
                ((MainActivity) activity).showFragment(homeFragment, false);
                break;
            case R.id.action_phone:
                PhoneNumberFragment phoneNumberFragment = new PhoneNumberFragment();
                ((MainActivity) activity).showFragment(phoneNumberFragment, false);
                break;
        }
        return true;
    }

    @Override
    public void onConnectionSuspended(int index) {

    }




    /**
     * Acts only when lang differs from the saved code, which breaks a loop: the new fragment
     * restores the same code into its spinner, and that selection then matches. Example: with "en"
     * saved, picking the Hindi label saves "hi", switches the resource locale and shows a new
     * fragment inflated with the new strings.
     */
    public void changeLanguage(String lang) {
        if (!lang.equals(PrefsHelper.getPref(activity, "ZHL_SELECTED_APP_LANG"))) {
            PrefsHelper.setPref(activity, "ZHL_SELECTED_APP_LANG", lang);
            Locale myLocale = new Locale(lang);
            Resources res = activity.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);
            LocationFragment locationFragment = new LocationFragment();
            ((MainActivity) activity).showFragment(locationFragment, false);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // LocationSaveSubscriber writes this on success in the same MM/dd/yyyy HH:mm:ss
            // pattern. An empty value skips the whole check.
            String start_time = PrefsHelper.getPref(activity, "COUNTER_START_TIME");
            if (!start_time.isEmpty()) {
                //HH converts hour in 24 hours format (0-23)
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Date date = new Date();
                String dateTime = dateFormat.format(date);
                Date currentDate = null;
                try {
                    Date d1 = dateFormat.parse(start_time);
                    currentDate = dateFormat.parse(dateTime);

                    // Both dates went through the same format, so whole seconds remain. Example: a
                    // start at 10:00:00 and now at 10:12:30 give 750000 ms, which divides to 12
                    // minutes. A gap of 9 min 59 s truncates to 9.
                    long diff = currentDate.getTime() - d1.getTime();

                    // A gap of 10 minutes or more restarts the countdown; a smaller one clears the
                    // saved counter.
                    long diffMinutes = diff / (60 * 1000);
                    Log.e("working", diffMinutes + " minutes, ");
                    if (diffMinutes >= 10) {
                        Log.e("test", PrefsHelper.getPref(activity, "COUNTER"));
                        if (!PrefsHelper.getPref(activity, "COUNTER").isEmpty()) {

                            cancelTimers();
                            String counterTime = PrefsHelper.getPref(activity, "COUNTER");
                            // COUNTER is parsed as an int of milliseconds. A non-numeric value
                            // throws NumberFormatException, which the inner catch prints.
                            countdown = new CallCountdownTimer(this, Integer.parseInt(counterTime), 1000);
                            countdown.start();
                        } else {
                            Log.e("working", "else");
                        }


                    } else {
                        PrefsHelper.setPref(activity, "COUNTER", "");
                        PrefsHelper.setPref(activity, "COUNTER_START_TIME", "");
                        counterView.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opened by the reset text. Yes runs ResetClickListener and No only closes the dialog. The
     * message goes through Html.fromHtml so the string resource can carry markup, and both button
     * labels are set here.
     */
    @SuppressWarnings("ResourceType")
    public void showTwoButtonDialog(String message) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message_two_button);
        dialog.setCancelable(true);
        Button yesbutton = (Button) dialog.findViewById(R.id.ButtonYes);
        Button nobutton = (Button) dialog.findViewById(R.id.ButtonNo);
        TextView dialogMessageText = (TextView) dialog.findViewById(R.id.textViews);
        yesbutton.setText(getResources().getString(R.string.yes));
        nobutton.setText(getResources().getString(R.string.no));
        dialogMessageText.setText(Html.fromHtml(message));
        yesbutton.setOnClickListener(new ResetClickListener(this));
        nobutton.setOnClickListener(new NoButtonListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onStop() {
        // While disconnected, no updates arrive, so any monitor tick in the meantime sends the
        // last stored fix.
        super.onStop();
        // Disconnects while the screen is not in the foreground; onResume() builds a new client.
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }

    }


    /**
     * Yes goes to ThrottledYesListener and No goes to DismissListener. The buttons keep their
     * labels from the layout, and the message is parsed as HTML.
     */
    @SuppressWarnings("ResourceType")
    public void showConfirmDialog(String message) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message_two_button);
        dialog.setCancelable(true);
        Button yesbutton = (Button) dialog.findViewById(R.id.ButtonYes);
        Button nobutton = (Button) dialog.findViewById(R.id.ButtonNo);
        TextView dialogMessageText = (TextView) dialog.findViewById(R.id.textViews);
        dialogMessageText.setText(Html.fromHtml(message));
        yesbutton.setOnClickListener(new ThrottledYesListener(this, dialog));
        nobutton.setOnClickListener(new DismissListener(this, dialog));
        dialog.show();

    }

    /**
     * This dialog is stored in the dialog field so AlertDismissListener can close it, and a later
     * call replaces the field. The message is set as plain text.
     */
    public void showMessageDialog(String message) {

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(true);
        Button button = (Button) dialog.findViewById(R.id.ButtonYes);
        TextView dialogMessageText = (TextView) dialog.findViewById(R.id.textViews);
        dialogMessageText.setText(message);
        button.setOnClickListener(new AlertDismissListener(this));
        dialog.show();
    }


    /**
     * Pairs with onStop: the menu key flag is applied again, and the new client's onConnected
     * restarts updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        disablePermanentMenuKey();
        rebuildLocationClient();
    }

    /**
     * Submit and the tap-here text take the same path. With a network, they show a confirmation
     * with the stored phone number formatted into frag_confirmation; without one, they show the
     * no-network message through MainActivity.
     */
    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                showConfirmDialog(String.format(getResources().getString(R.string.frag_confirmation),
                        PrefsHelper.getPref(activity, "PHONENUMBER")));
            } else {
                ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.frg_lan_err_nonetwork));
            }
        } else if (view == tapHereView) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                showConfirmDialog(String.format(getResources().getString(R.string.frag_confirmation),
                        PrefsHelper.getPref(activity, "PHONENUMBER")));
            } else {
                ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.frg_lan_err_nonetwork));
            }
        } else if (view == resetView) {
            showTwoButtonDialog(getResources().getString(R.string.reset_app));

        }
    }


    /**
     * Relies on apiClient and subscriptions, which onAttach and onCreateView set, and stops the
     * countdown too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //google api
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        cancelTimers();
        subscriptions.unsubscribe();

    }
}
