/*
 * Single host activity that shows one fragment at a time in the mn_frlay_fragholder container and
 * owns the app's alert and message dialogs. On creation it restores the fragment saved by
 * AppStateHelper, falling back to HomeFragment. Once a current_state preference exists, it then
 * checks Play Services, GPS and runtime permissions in that order. A disabled GPS shows a
 * non-cancelable dialog whose button, through GpsSettingsClickListener, calls showFragment and
 * opens location settings. Back presses use the saved state to decide between restoring a fragment
 * and finishing.
 */
package my.fensaren;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import my.fensaren.fragment.BaseFragment;
import my.fensaren.fragment.HomeFragment;
import my.fensaren.fragment.LocationFragment;
import my.fensaren.util.AppStateHelper;
import my.fensaren.util.PrefsHelper;

public class MainActivity extends BaseActivity {

    /**
     * Request code given to the Play Services resolution dialog.
     */
    private int playServicesRequestCode = 1000;

    /**
     * Ties the permission batch requested in onCreate to the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int REQ_PERMISSION_ALL = 1001;

    /**
     * Checks only the GPS provider, so having network-based location on still counts as disabled
     * here.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns false as soon as one listed permission is not granted, otherwise true. Below Android
     * M, or with a null context or array, the check is skipped and true is returned, because
     * runtime permissions do not apply there. An empty array also yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks that Google Play Services is available. If the error is resolvable,
     * shows the library's error dialog, otherwise an alert that the device is not supported.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // For a resolvable error, such as Play Services needing an update, the library dialog
        // guides the user through the fix; both failure paths return false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, playServicesRequestCode).show();
            } else {
                Log.i("TAG", "This device is not supported.");
                showAlert(R.string.frg_lgn_er_title, R.string.frag_app_suport);
            }
            return false;
        }
        return true;
    }

    /**
     * Title and message are string resource IDs; the OK button only cancels the dialog.
     */
    public void showAlert(int title, int message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set positive button
        alertDialogBuilder.setPositiveButton(R.string.com_alrt_ok, new CancelDialogListener(this));
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show();
    }

    /**
     * The dialog is non-cancelable, so its only way out is the button that shows the given
     * fragment and opens settings.
     */
    public void showGpsDisabledDialog(Context context, final BaseFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // This sets the background of the activity's own window, not the dialog's.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.setTitle(R.string.err_title);
        builder.setMessage(R.string.err_nogps);
        builder.setPositiveButton(R.string.err_bt_openloc, new GpsSettingsClickListener(this, fragment));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Titleless custom dialog built from dialog_message; back or an outside tap cancels it, and
     * ButtonYes dismisses it.
     */
    public void showMessageDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(true);
        Button button = (Button) dialog.findViewById(R.id.ButtonYes);
        TextView value = (TextView) dialog.findViewById(R.id.textViews);
        value.setText(message);
        button.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Replaces whatever fragment is in the holder. When addToBackStack is false, back cannot
     * return to the previous fragment, which is why onBackPressed handles navigation itself.
     */
    public void showFragment(BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            t.addToBackStack(null);
        }
        t.replace(R.id.mn_frlay_fragholder, fragment);
        // This sets the animation for the next activity transition; the fragment transaction
        // itself gets no custom animation.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        t.commit();
    }

    @Override
    public void onBackPressed() {
        // Finishes when no LOCATION preference is stored or when LocationFragment is showing;
        // otherwise it swaps in the saved-state fragment, and finishes if there is none.
        String location = PrefsHelper.getPref(this, "LOCATION");
        if (location.isEmpty()) {
            finish();
        } else if (getSupportFragmentManager().findFragmentById(R.id.mn_frlay_fragholder) instanceof LocationFragment) {
            finish();
        } else {
            BaseFragment fragment = AppStateHelper.getAppState(this);
            if (fragment != null) {
                showFragment(fragment, false);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseFragment fragment = AppStateHelper.getAppState(this);
        Log.e("workig", "" + fragment);
        // Added without back stack, so the first back press goes through onBackPressed's own
        // logic.
        showFragment(fragment != null ? fragment : new HomeFragment(), false);
        String current_state = PrefsHelper.getPref(this, "current_state");
        // Device checks run only once current_state is non-empty; while it is empty, the activity
        // just shows the fragment.
        if (!current_state.isEmpty()) {
            checkPlayServices();
            if (!isGpsEnabled(this)) {
                // The dialog's button shows the saved-state fragment if one existed at startup,
                // otherwise a fresh HomeFragment.
                showGpsDisabledDialog(this, fragment != null ? AppStateHelper.getAppState(this) : new HomeFragment());
            } else {
                // Permissions are requested only when GPS is on; with GPS off the user is sent to
                // settings first.
                String[] permissions = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CONTACTS};
                if (!hasPermissions(this, permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION_ALL);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQ_PERMISSION_ALL is handled; results for other request codes are ignored.
        switch (requestCode) {
            case REQ_PERMISSION_ALL: {
                // Must match the array requested in onCreate, so the same set is checked again.
                String[] permission = {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CONTACTS};
                // Asks again only when the request was interrupted (no results), not after the user's answer.
                if (grantResults.length == 0 && !hasPermissions(this, permission)) {
                    ActivityCompat.requestPermissions(this, permission, REQ_PERMISSION_ALL);
                }
                break;
            }
        }
    }
}
