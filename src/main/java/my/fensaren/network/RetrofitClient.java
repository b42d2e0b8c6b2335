package my.fensaren.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;
    public static String baseUrl = System.getProperty("api.url", "https://api.example/108locations/");
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


    private static Restapi api;

    public static Restapi getApi() {
        return api;
    }


    static {
        init();
    }


    /**
     * Calling again appends the interceptors to the shared builder a second time before
     * rebuilding.
     */
    public static void init() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // BODY level logs full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.addInterceptor(logging);

        httpClient.addNetworkInterceptor(new AcceptHeaderInterceptor());

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(Restapi.class);

    }


}
