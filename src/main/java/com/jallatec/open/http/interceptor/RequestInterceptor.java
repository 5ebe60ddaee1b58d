/*
 * Interceptor of the vehicle-network client: sets the layer's headers from HttpConfig (app id,
 * operator, device type, env, language) plus the token and current vin held by CommonOpenApi, and
 * sends the request to the host ComUtils.exchangerHost picks. header() replaces any value set
 * earlier, so nothing is sent twice.
 */
package com.jallatec.open.http.interceptor;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.utils.ComUtils;
import com.jallatec.open.http.base.HttpConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        CommonOpenApi api = CommonOpenApi.getInstance();
        setIfPresent(builder, "X-APP-ID", HttpConfig.getAppId());
        setIfPresent(builder, "X-OPERATOR-CODE", HttpConfig.getOperatorCode());
        setIfPresent(builder, "X-DEVICE-TYPE", HttpConfig.getDeviceType());
        setIfPresent(builder, "X-ENV-TYPE", HttpConfig.getEnvType());
        setIfPresent(builder, "Accept-Language", HttpConfig.getLanguage());
        setIfPresent(builder, "X-VIN", api.getVinCode());
        String token = api.getToken("");
        if (request.header("Authorization") == null) {
            setIfPresent(builder, "Authorization", token);
        }
        String url = ComUtils.exchangerHost(request, builder, HttpConfig.getEnvType());
        return chain.proceed(builder.url(url).build());
    }

    private static void setIfPresent(Request.Builder builder, String name, String value) {
        if (value != null && value.length() > 0) {
            builder.header(name, value);
        }
    }
}
