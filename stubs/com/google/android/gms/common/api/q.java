// Stand-in for Google Play services' client connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    /** onConnected */
    void a(Bundle bundle);

    /** onConnectionSuspended */
    void a_(int cause);
}
