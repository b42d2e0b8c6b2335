package my.fensaren.util;

import android.content.Context;

public class PrefsHelper {

    public static String getPref(final Context context, final String key) {
        // A missing key returns "", so callers cannot tell absent from empty without hasPref.
        return context.getSharedPreferences("ZHLPREFS", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(final Context context, final String key, final String value) {
        // apply() writes asynchronously; the in-memory value is visible to the next getPref at
        // once.
        context.getSharedPreferences("ZHLPREFS", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean hasPref(final Context context, final String key) {
        return context.getSharedPreferences("ZHLPREFS", Context.MODE_PRIVATE).contains(key);
    }

}
