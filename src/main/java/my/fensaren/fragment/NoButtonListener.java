/*
 * Closes the reset dialog from showTwoButtonDialog when No is clicked, leaving timers and saved
 * preferences unchanged.
 */
package my.fensaren.fragment;

import android.app.Dialog;
import android.view.View;

class NoButtonListener implements View.OnClickListener {
    final LocationFragment fragment;
    final Dialog dialog;

    NoButtonListener(LocationFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
