// Stand-in for Google Play services' client builder.
package com.google.android.gms.common.api;

import android.content.Context;

public class o {
    private final Context context;
    private q callbacks;

    public o(Context context) {
        this.context = context;
    }

    /** addApi */
    public o a(Api api) {
        return this;
    }

    /** addConnectionCallbacks */
    public o a(q callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /** addOnConnectionFailedListener: this stand-in never fails to connect. */
    public o a(r listener) {
        return this;
    }

    /** build */
    public n b() {
        return new n(context, callbacks);
    }
}
