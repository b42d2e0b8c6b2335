/*
 * Turns each retry tick into a sendLocationMonitor call. Each phase's interval counts again from
 * 0, so the logged value does too, and the empty subscribe ignores the null result.
 */
package my.fensaren.fragment;

import android.util.Log;

import rx.Observable;
import rx.functions.Func1;

class LocationRetryFunc implements Func1 {
    final LocationFragment fragment;

    LocationRetryFunc(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public Observable<?> sendLocationOnTick(Long aLong) {
        Log.e("Long", "Long" + aLong);
        fragment.sendLocationMonitor();
        return null;
    }

    @Override
    public Object call(Object o) {
        return sendLocationOnTick((Long) o);
    }
}
