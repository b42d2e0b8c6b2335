/*
 * Dialog button listener that cancels the dialog it is attached to; the stored activity is kept
 * but not used in onClick.
 */
package my.fensaren;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
