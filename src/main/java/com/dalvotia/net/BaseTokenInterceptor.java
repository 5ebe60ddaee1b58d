/*
 * On HTTP 401 tries one token refresh through CommonOpenApi and repeats the request; when that
 * fails the stored token is cleared and the adapter's logout is called.
 */
package com.dalvotia.net;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.listener.TokenRefreshCallbackAdapter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BaseTokenInterceptor implements Interceptor {
    private final TokenRefreshCallbackAdapter adapter;

    public BaseTokenInterceptor(TokenRefreshCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() != 401) {
            return response;
        }
        if (CommonOpenApi.getInstance().refreshTokenSync()) {
            response.close();
            return chain.proceed(chain.request());
        }
        CommonOpenApi.getInstance().setToken("");
        if (adapter != null) {
            adapter.logout();
        }
        return response;
    }
}
