package my.fensaren.fragment;

import android.util.Log;

import c.aa;

import my.fensaren.pojo.response.LocationResponse;

/**
 * Result of the periodic monitor ping. It only logs, because it may run off the main thread.
 */
class LocationSubscriber extends aa<LocationResponse> {
    final LocationFragment fragment;

    LocationSubscriber(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(Throwable e) {
        Log.e("GithubDemo", e.getMessage());
    }

    @Override
    public void a(LocationResponse repos) {
        Log.e("GithubDemo", repos.getMessage());
    }
}
