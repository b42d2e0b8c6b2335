package my.fensaren.network;

import a.am;
import a.an;
import a.ba;
import a.bh;

import java.io.IOException;

final class AcceptHeaderInterceptor implements am {
    @Override public bh a(an chain) throws IOException {
        ba request = chain.a();
        // Rebuilds the request with the same method and body, adding only an Accept header for
        // JSON.
        return chain.a(request.e().a("Accept", "application/json")
                .a(request.b(), request.d())
                .a());
    }
}
