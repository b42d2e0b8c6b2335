// Stand-in for Google Play services' availability check (a device service, not served here): it
// asks the platform whether the Play services package is installed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class b_2 {
    public static final int SERVICE_MISSING = 1;
    private static final b_2 INSTANCE = new b_2();

    /** The shared instance. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** 0 when Play services is installed, else SERVICE_MISSING. */
    public int a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** Whether the user can resolve the error: this stand-in cannot install Play services. */
    public boolean a(int errorCode) {
        return false;
    }

    /** The error dialog. */
    public Dialog a(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
    }
}
