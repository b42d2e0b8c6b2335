package my.fensaren.fragment;

import android.util.Log;

import c.h_2;

class LocationRetryFunc implements c.c.d_2 {
    final LocationFragment fragment;

    LocationRetryFunc(LocationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs one monitor send for each timer tick. It returns null because the result is never used.
     */
    public h_2<?> sendLocationOnTick(Long aLong) {
        Log.e("Long", "Long" + aLong);
        fragment.sendLocationMonitor();
        return null;
    }

    @Override
    public Object call(Object o) {
        return sendLocationOnTick((Long) o);
    }
}
