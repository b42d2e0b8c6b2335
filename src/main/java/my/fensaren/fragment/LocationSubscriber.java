/*
 * Handles replies to the periodic sendLocationMonitor posts. There is no observeOn, so these
 * callbacks run on a background thread, and each only logs, touching no views.
 */
package my.fensaren.fragment;

import android.util.Log;

import my.fensaren.pojo.response.LocationResponse;
import rx.Subscriber;

class LocationSubscriber extends Subscriber<LocationResponse> {
    final LocationFragment fragment;

    LocationSubscriber(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        Log.e("GithubDemo", "" + e.getMessage());
    }

    @Override
    public void onNext(LocationResponse repos) {
        Log.e("GithubDemo", repos.getMessage());
    }
}
