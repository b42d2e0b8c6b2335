// Stand-in for Google Play services' location services (a device service, not served here): the
// fused provider is played by the platform LocationManager's GPS provider.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.n;

public class i {
    /** The location API token. */
    public static final Api a = new Api();
    /** The fused location provider. */
    public static final i b = new i();

    private static LocationManager manager(n client) {
        return (LocationManager) client.context.getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** getLastLocation */
    public Location a(n client) {
        return manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** requestLocationUpdates */
    public void a(n client, LocationRequest request, g listener) {
        LocationListener platformListener = listener::a;
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0,
                platformListener, Looper.getMainLooper());
        client.listeners.add(platformListener);
    }
}
