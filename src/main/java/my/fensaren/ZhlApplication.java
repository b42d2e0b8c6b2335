/*
 * Application entry point that records the device language, then applies the user's chosen app
 * language and sets up Calligraphy's default font. The chosen language is read from the
 * ZHL_SELECTED_APP_LANG preference, which HomeFragment.setLanguage writes. BaseActivity's context
 * wrapping relies on the font configuration set here.
 */
package my.fensaren;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import my.fensaren.util.PrefsHelper;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ZhlApplication extends Application {
    public ZhlApplication() {
    }

    /**
     * Called from onCreate, and it initializes Calligraphy again on every call. An empty language
     * preference leaves the resource configuration untouched, so the device locale stays in
     * effect.
     */
    public static void applyLanguage(Context context) {
        String selectedLanguage = PrefsHelper.getPref(context, "ZHL_SELECTED_APP_LANG");

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/eOdissaKaanthaUni-1.1-by-Alex-Example.ttf").setFontAttrId(R.attr.fontPath).build());
        Configuration configuration = context.getResources().getConfiguration();
        if (!selectedLanguage.isEmpty()) {
            Locale locale = new Locale(selectedLanguage);
            Locale.setDefault(locale);
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        } else {
            Locale.getDefault().getLanguage();
        }
        Log.e("TAG", "acme Application default Language : " + selectedLanguage);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String deviceLanguage = Locale.getDefault().getLanguage();
        Log.e("TAG", "acme Device Langage = " + deviceLanguage);

        // Recorded before applyLanguage, because its Locale.setDefault call would change what
        // Locale.getDefault reports afterwards.
        PrefsHelper.setPref(this, "ZHL_DEVICE_LANG", deviceLanguage);
        applyLanguage(this);
    }
}
