package my.fensaren;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

import my.fensaren.util.PrefsHelper;

public class ZhlApplication extends Application {
    public ZhlApplication() {
    }

    public static void applyLanguage(Context context) {
        String selectedLanguage = PrefsHelper.getPref(context, "ZHL_SELECTED_APP_LANG");

        d.a.a.a.a_2.a(new d.a.a.a.b_2().a("fonts/eOdissaKaanthaUni-1.1-by-Alex-Example.ttf").a(R.attr.fontPath).a());
        Configuration configuration = context.getResources().getConfiguration();
        if (!configuration.locale.getLanguage().isEmpty()) {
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

        PrefsHelper.setPref(this, "ZHL_DEVICE_LANG", deviceLanguage);
        applyLanguage(this);
    }
}
