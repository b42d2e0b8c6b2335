// Stand-in for Google Play services' client connection-failure listener.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    /** onConnectionFailed */
    void a(ConnectionResult result);
}
