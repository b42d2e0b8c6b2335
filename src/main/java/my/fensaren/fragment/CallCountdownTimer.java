package my.fensaren.fragment;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

import my.fensaren.R;
import my.fensaren.util.PrefsHelper;

/**
 * Counts down toward a call prompt, showing minutes and seconds left and saving the remaining time
 * under "COUNTER" on each tick.
 */
public class CallCountdownTimer extends CountDownTimer {
    final LocationFragment fragment;

    public CallCountdownTimer(LocationFragment locationFragment, long startTime,
                              long interval) {
        super(startTime, interval);
        fragment = locationFragment;
    }

    @Override
    public void onFinish() {
        fragment.counterView.setVisibility(View.GONE);
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mediaPlayer = MediaPlayer.create(fragment.activity.getApplicationContext(), notification);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty "COUNTER" value marks the countdown as finished, so a stored value is only
        // non-empty while it runs.
        PrefsHelper.setPref(fragment.activity, "COUNTER", "");
        fragment.dismissDialog();
        // The message lookup is guarded separately, so a failure here never undoes the cleared
        // counter or the dismissed dialog.
        try {
            fragment.showMessageDialog(fragment.getResources().getString(R.string.call_popup));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.counterView.setVisibility(View.VISIBLE);
        // Seconds are the remainder after whole minutes, e.g. 125000 ms gives "2 min, 5 sec".
        fragment.counterView.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
        PrefsHelper.setPref(fragment.activity, "COUNTER", millisUntilFinished + "");
    }
}
