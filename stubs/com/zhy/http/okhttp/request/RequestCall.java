/*
 * Stand-in for okhttputils' RequestCall (library not on Maven Central): per-call timeouts, then
 * an asynchronous execute reporting to a Callback.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private long readTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) { this.connTimeOut = ms; return this; }
    public RequestCall readTimeOut(long ms) { this.readTimeOut = ms; return this; }

    /**
     * A null callback is not replaced by a default one as okhttputils does, so it fails once the
     * reply arrives.
     */
    public void execute(final Callback callback) {
        OkHttpClient.Builder b = OkHttpUtils.getOkHttpClient().newBuilder();
        if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        final Handler main = new Handler(Looper.getMainLooper());
        b.build().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // The id is always 0 here, whereas okhttputils passes the id set on the request
                // builder.
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + r.code());
                    }
                    final Object o = callback.parseNetworkResponse(r, 0);
                    main.post(() -> callback.onResponse(o, 0));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
