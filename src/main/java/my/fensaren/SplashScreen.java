package my.fensaren;

import android.os.Bundle;
import android.os.Handler;

import my.fensaren.network.RetrofitClient;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Launcher screen: shows the splash, sends one request to the API server and opens MainActivity
 * after a short delay.
 */
public class SplashScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Request request = new Request.Builder()
                .url(RetrofitClient.baseUrl + "api/manageapi.php")
                .post(RequestBody.create(null, new byte[0]))
                .build();
        new OkHttpClient().newCall(request).enqueue(new LoggingCallback(this));
        new Handler().postDelayed(new SplashLaunchRunnable(this), 2000);
    }
}
