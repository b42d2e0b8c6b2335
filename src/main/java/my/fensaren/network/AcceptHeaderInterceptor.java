package my.fensaren.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AcceptHeaderInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilds the request with the same method and body, adding only an Accept header for
        // JSON.
        return chain.proceed(request.newBuilder().header("Accept", "application/json")
                .method(request.method(), request.body())
                .build());
    }
}
