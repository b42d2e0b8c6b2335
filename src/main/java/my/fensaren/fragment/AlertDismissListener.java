/*
 * Closes the message dialog held in LocationFragment's dialog field when that dialog's OK button
 * is clicked.
 */
package my.fensaren.fragment;

import android.view.View;

class AlertDismissListener implements View.OnClickListener {
    final LocationFragment fragment;

    AlertDismissListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
    }
}
