// Stand-in for Google Play services' location listener.
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    /** onLocationChanged */
    void a(Location location);
}
