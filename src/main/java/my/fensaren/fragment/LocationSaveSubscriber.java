/*
 * Handles the reply to reportLocation on the main thread. Every callback hides the progress
 * indicator that refresh showed. An error shows the exception message in MainActivity's message
 * dialog, and a reply whose isSuccess is not 1 shows the server message the same way.
 */
package my.fensaren.fragment;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import my.fensaren.MainActivity;
import my.fensaren.pojo.response.LocationResponse;
import my.fensaren.util.PrefsHelper;
import rx.Subscriber;

class LocationSaveSubscriber extends Subscriber<LocationResponse> {
    final LocationFragment fragment;

    LocationSaveSubscriber(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
        fragment.hideProgress();

    }

    @Override
    public final void onError(Throwable e) {
        Log.e("response", "" + e.getMessage());
        ((MainActivity) fragment.activity).showMessageDialog(e.getMessage());
        fragment.hideProgress();
    }

    @Override
    public void onNext(LocationResponse repos) {
        Log.e("response", repos.getMessage());
        fragment.hideProgress();
        // Only isSuccess 1 counts as success. On success it starts the periodic resend and the
        // ten-minute countdown, and it stores the start time in the same format that
        // LocationFragment.onStart() parses.
        if (repos.getIsSuccess() == 1) {
            fragment.showSuccessDialog();
            fragment.scheduleRetry();
            fragment.startCountdown();
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date date = new Date();
            // This is written after scheduleRetry and startCountdown. A later onStart measures its
            // elapsed minutes from this moment, and an empty value there means no report has
            // succeeded since the last reset.
            PrefsHelper.setPref(fragment.activity, "COUNTER_START_TIME", dateFormat.format(date));
        } else {
            ((MainActivity) fragment.activity).showMessageDialog(repos.getMessage());
        }
    }


}
