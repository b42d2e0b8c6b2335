/*
 * Yes button of the location confirmation. A tap within 5000 ms of the last accepted one is
 * ignored and leaves the dialog open; otherwise the time is recorded, the dialog closes and
 * fetchLastLocation runs.
 */
package my.fensaren.fragment;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

class ThrottledYesListener implements View.OnClickListener {
    final LocationFragment fragment;
    final Dialog dialog;

    ThrottledYesListener(LocationFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Preventing multiple clicks, using threshold of 5 seconds
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 5000) {
            return;
        }
        // Example: an accepted tap at 12000 ms blocks a Yes at 15000 ms, since 3000 < 5000, but
        // allows one at 17000 ms.
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        dialog.dismiss();
        fragment.fetchLastLocation();

    }
}
