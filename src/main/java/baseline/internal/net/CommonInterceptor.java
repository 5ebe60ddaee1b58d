/* Adds the request id and timestamp headers every open-platform request carries. */
package baseline.internal.net;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("X-REQUEST-ID", UUID.randomUUID().toString())
                .header("X-TIMESTAMP", String.valueOf(System.currentTimeMillis()))
                .build());
    }
}
