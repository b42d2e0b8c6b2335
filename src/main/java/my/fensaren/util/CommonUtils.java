/*
 * Two stateless static helpers: a timestamp of the current moment and a check for a connected
 * network.
 */
package my.fensaren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    public static String getCurrentDate() {
        // Builds a new formatter on each call, so no formatter state is shared; the result uses
        // the device's default time zone and a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null, which counts as offline instead of throwing.
        return info != null && info.isConnected();
    }
}
