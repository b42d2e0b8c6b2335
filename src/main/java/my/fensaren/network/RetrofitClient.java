package my.fensaren.network;

import a.au;
import a.b.a_2;
import a.b.b_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;
    private static String baseUrl = "https://api.example/108locations/";
    private static au httpClient = new au();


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

        a_2 logging = new a_2();

        // BODY level logs full request and response bodies.
        logging.a(b_2.BODY);

        httpClient.a(logging);

        httpClient.b(new AcceptHeaderInterceptor());

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.a())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(Restapi.class);

    }


}
