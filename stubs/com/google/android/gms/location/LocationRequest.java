// Stand-in for Google Play services' location request; the provider stand-in uses its interval.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The GPS provider has no fastest rate. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** The GPS provider is always the most accurate. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
