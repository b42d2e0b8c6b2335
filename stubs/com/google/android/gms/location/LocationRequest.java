// Stand-in for Google Play services' location request; the provider stand-in uses its interval.
package com.google.android.gms.location;

public class LocationRequest {
    long interval;

    /** setInterval */
    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }

    /** setFastestInterval: the GPS provider has no fastest rate. */
    public LocationRequest b(long millis) {
        return this;
    }

    /** setPriority: the GPS provider is always the most accurate. */
    public LocationRequest a(int priority) {
        return this;
    }
}
