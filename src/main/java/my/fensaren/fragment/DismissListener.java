/*
 * Closes the given dialog. showConfirmDialog uses it for the No button, so declining sends nothing
 * and leaves lastClickTime unchanged.
 */
package my.fensaren.fragment;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
    final LocationFragment fragment;
    final Dialog dialog;

    DismissListener(LocationFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
