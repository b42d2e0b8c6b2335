package my.fensaren.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import my.fensaren.R;

public class ProgressHelper {

    public static ProgressDialog progressDialog;
    static String appName = "fleetapp";
    public static AlertDialog.Builder dialogBuilder = null;
    public static AlertDialog alertDialog = null;


    /**
     * Exceptions are swallowed, so calling before show() or after the window is gone does nothing.
     */
    public static void dismiss() {

        try {
            progressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    public static void show(Context context) {
        // Each call replaces the shared reference, so an earlier dialog still showing is dismissed
        // first.
        dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyle);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFE600,
                PorterDuff.Mode.SRC_IN);
        try {
            // A BadTokenException is printed and execution continues, so the styling below still
            // runs on an unshown dialog.
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        // setContentView comes after show(), replacing the default progress layout with the custom
        // one.
        progressDialog.setContentView(R.layout.progressdialog);


    }

    public static boolean isShowing() {
        if (progressDialog != null)
            return progressDialog.isShowing();
        else
            return false;
    }

}
