/*
 * OkHttp interceptor that gives chosen requests their own timeouts: when the request URL contains
 * a key of the override map whose value is positive, it sets connect, write and read timeouts to
 * that many milliseconds for that call only, and all other requests proceed with the client's
 * defaults.
 */
package com.jallatec.carShare.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    /**
     * Private copy of the overrides, so later changes to the caller's map have no effect.
     */
    private final Map<String, Integer> timeoutOverrides = new HashMap<>();

    public TimeoutInterceptor(Map<String, Integer> timeoutOverrides) {
        // Null or empty input leaves the map empty, and every request then passes through with
        // default timeouts.
        if (timeoutOverrides != null && timeoutOverrides.size() > 0) {
            this.timeoutOverrides.putAll(timeoutOverrides);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Chain newChain = chain;
        String url = request.url().toString();
        boolean need = false;
        int timeout = 0;
        // Keys match by substring and HashMap order is unspecified, so when two keys both match a
        // URL, such as finish-car-sharing and force-finish-car-sharing, which one applies is not
        // defined.
        for (Map.Entry<String, Integer> entry : timeoutOverrides.entrySet()) {
            need = url.contains(entry.getKey()) && entry.getValue() > 0;
            timeout = entry.getValue();
            // stop at the first matching entry so later entries don't overwrite it
            if (need) {
                break;
            }
        }
        if (need) {
            // Example: an override of finish-car-sharing to 30000 on a URL ending in
            // /api/v1/finish-car-sharing sets connect, write and read to 30000 ms.
            newChain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(timeout, TimeUnit.MILLISECONDS);
            return newChain.proceed(request);
        } else {
            return chain.proceed(request);
        }
    }
}
