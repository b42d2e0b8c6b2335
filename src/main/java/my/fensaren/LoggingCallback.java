/*
 * OkHttp callback that prints the stack trace on failure and, for a successful response, prints
 * every header to standard output and logs the body text.
 */
package my.fensaren;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

class LoggingCallback implements Callback {
    final SplashScreen splashScreen;

    LoggingCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx response is raised as an IOException before any header or body is read.
        if (!response.isSuccessful())
            throw new IOException("Unexpected code " + response);

        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            System.out.println(headers.name(i) + ": " + headers.value(i));
        }

        // string() reads the whole body into memory, and the body can be consumed only once.
        Log.e("test", response.body().string());
    }
}
