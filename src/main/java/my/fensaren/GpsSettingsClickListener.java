/*
 * Positive-button handler for the GPS-disabled alert: it swaps the given fragment into the
 * activity, opens the system location settings screen and then closes the alert.
 */
package my.fensaren;

import android.content.DialogInterface;
import android.content.Intent;

import my.fensaren.fragment.BaseFragment;

class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final BaseFragment fragment;

    GpsSettingsClickListener(MainActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The fragment is shown before leaving, so it is already in place when the user returns
        // from settings; it is not added to the back stack.
        activity.showFragment(fragment, false);
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivity(intent);
        dialog.cancel();
    }
}
