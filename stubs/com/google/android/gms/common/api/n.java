// Stand-in for Google Play services' API client: connecting needs no service here, so it reports
// the connection on the main thread; disconnecting stops the location updates it started.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class n {
    public final Context context;
    public final List<LocationListener> listeners = new ArrayList<>();
    private final q callbacks;
    private boolean connected;

    n(Context context, q callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** connect */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            if (callbacks != null) {
                callbacks.a(null);
            }
        });
    }

    /** disconnect */
    public void c() {
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : listeners) {
            manager.removeUpdates(listener);
        }
        listeners.clear();
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }
}
