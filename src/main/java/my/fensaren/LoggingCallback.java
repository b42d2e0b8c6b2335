package my.fensaren;

import a.af;
import a.bh;
import a.h;
import a.j;

import android.util.Log;

import java.io.IOException;

class LoggingCallback implements j {
    final SplashScreen splashScreen;

    LoggingCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onFailure(h call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(h call, bh response) throws IOException {
        if (!response.c())
            throw new IOException("Unexpected code " + response);

        af headers = response.f();
        for (int i = 0; i < headers.a(); i++) {
            System.out.println(headers.a(i) + ": " + headers.b(i));
        }

        Log.e("test", response.g().string());
    }
}
