/*
 * Carries out the reset confirmed in showTwoButtonDialog. It cancels the countdown and sets the
 * language, state, phone number, LOCATION and counter preferences to empty strings. It then
 * finishes the activity and starts SplashScreen with a slide-up animation.
 */
package my.fensaren.fragment;

import android.content.Intent;
import android.view.View;

import my.fensaren.R;
import my.fensaren.SplashScreen;
import my.fensaren.util.PrefsHelper;

class ResetClickListener implements View.OnClickListener {
    final LocationFragment fragment;

    ResetClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.cancelTimers();
        PrefsHelper.setPref(fragment.activity, "ZHL_SELECTED_APP_LANG", "");
        PrefsHelper.setPref(fragment.activity, "current_state", "");
        PrefsHelper.setPref(fragment.activity, "ZHL_DEVICE_LANG", "");
        PrefsHelper.setPref(fragment.activity, "PHONENUMBER", "");
        PrefsHelper.setPref(fragment.activity, "LOCATION", "");
        PrefsHelper.setPref(fragment.activity, "COUNTER", "");
        // With COUNTER_START_TIME empty, onStart skips restoring a countdown, and an empty
        // language code makes selectSavedLanguage pick index 0.
        PrefsHelper.setPref(fragment.activity, "COUNTER_START_TIME", "");
        fragment.activity.finish();
        Intent intent = new Intent(fragment.activity, SplashScreen.class);
        fragment.startActivity(intent);
        // This follows startActivity so the slide animation applies to this switch.
        fragment.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

    }
}
