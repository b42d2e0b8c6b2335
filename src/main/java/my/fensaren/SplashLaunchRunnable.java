/*
 * Moves from the splash screen to MainActivity with a slide-up transition, finishing the splash so
 * back does not return to it.
 */
package my.fensaren;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {

    final SplashScreen splashScreen;

    SplashLaunchRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        Intent mainActivity = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(mainActivity);
        splashScreen.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        splashScreen.finish();
    }
}
