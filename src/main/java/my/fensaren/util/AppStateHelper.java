package my.fensaren.util;

import android.content.Context;
import android.util.Log;

import my.fensaren.fragment.BaseFragment;
import my.fensaren.fragment.HomeFragment;
import my.fensaren.fragment.LocationFragment;
import my.fensaren.fragment.PhoneNumberFragment;

public class AppStateHelper {
    /**
     * Picks the start fragment from the saved state; returns null when no state is stored or its
     * value is unknown.
     */
    public static BaseFragment getAppState(Context context) {
        BaseFragment baseFragment = null;
        if (!PrefsHelper.hasPref(context, "ZHL_SELECTED_APP_LANG")) {
            String deviceLanguage = PrefsHelper.getPref(context, "ZHL_DEVICE_LANG");
            // A missing device language reads as "", so only an explicit "en" takes this early
            // return.
            if (deviceLanguage.equals("en")) {
                return new HomeFragment();
            }
            HomeFragment.setLanguage(context, deviceLanguage);
        } else {
            Log.e("TAG", "zhl app state language selected");
        }
        if (!PrefsHelper.hasPref(context, "current_state")) {
            Log.e("TAG", "zhl State not found");
        } else {
            String string_position = PrefsHelper.getPref(context, "current_state");
            Log.e("TAG", "" + string_position);
            // Values map as "3" phone number, "2" home, "1" location.
            if (string_position.equals("3")) {
                baseFragment = new PhoneNumberFragment();
            } else if (string_position.equals("2")) {
                baseFragment = new HomeFragment();
            } else if (string_position.equals("1")) {
                baseFragment = new LocationFragment();
            }

        }
        return baseFragment;

    }

    public static void setAppState(Context context, String state) {
        PrefsHelper.setPref(context, "current_state", state);
    }
}
