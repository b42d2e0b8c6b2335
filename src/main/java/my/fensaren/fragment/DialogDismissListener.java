/*
 * Closes the dialog it was given. showSuccessDialog attaches it to the OK button of its local
 * success dialog, which the fragment's dialog field does not hold.
 */
package my.fensaren.fragment;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final LocationFragment fragment;
    final Dialog dialog;

    DialogDismissListener(LocationFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
