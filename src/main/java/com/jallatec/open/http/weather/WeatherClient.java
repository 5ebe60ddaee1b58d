/*
 * Builds one Retrofit-backed WeatherService, caches it, and exposes static wrappers that forward
 * weather, air-index and geolocation queries to it. The first wrapper call runs getService, which
 * builds an OkHttpClient and points it at the base URL for the configured environment. That
 * client's interceptors stamp every request with app, environment, vehicle and authorization
 * headers, and can add request signing. reset drops the cached service, so the next call builds a
 * fresh client and reads the environment again.
 */
package com.jallatec.open.http.weather;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.log.CommonLogApi;
import com.dalvotia.sign.SignInterceptor;
import com.jallatec.open.http.base.HttpConfig;
import com.jallatec.open.http.entity.AirIndexData;
import com.jallatec.open.http.entity.GeoData;
import com.jallatec.open.http.entity.ObserveData;
import com.jallatec.open.http.response.BaseResult;
import com.jallatec.open.http.utils.HttpUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherClient {
    /**
     * Lazily created cache; while null, the next getService call builds a new client and service.
     */
    private static WeatherService service;
    /**
     * Set together with service; nothing else in this class reads it.
     */
    private static Retrofit retrofit;

    /**
     * Connect, write and read timeouts are each 15 000 ms. Logging runs as an application
     * interceptor, outside the network interceptors added below, which run in the order they are
     * added.
     */
    private static OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read on every request, so a refreshed token is used without
                        // rebuilding the client.
                        String token = CommonOpenApi.getInstance().getToken("");
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // A default JSON Content-Type is added only when the request carries none
                        // or only whitespace.
                        if (request.header("Content-Type") == null || request.header("Content-Type").trim().length() <= 0
                                || request.header("Content-Type").equals("")) {
                            builder.addHeader("Content-Type", "application/json; charset=utf-8");
                        }
                        // These values come from HttpConfig and CommonOpenApi at request time, not
                        // when the client is built.
                        builder.addHeader("Accept", "application/json")
                                .addHeader("X-SERVICE-ID", "s1")
                                .addHeader("X-APP-ID", HttpConfig.getAppId())
                                .addHeader("X-CLIENT-TYPE", "2")
                                .addHeader("X-ENV-TYPE", HttpConfig.getEnvType())
                                .addHeader("X-OPERATOR-CODE", HttpConfig.getOperatorCode())
                                .addHeader("X-VIN-ID", CommonOpenApi.getInstance().getVinCode())
                                .addHeader("Authorization", token);
                        // The extra code header is sent only when the app id equals this exact
                        // literal.
                        if ("PARTNER_APP_ID".equals(HttpConfig.getAppId())) {
                            builder = builder.addHeader("X-P-CODE", "PARTNER_CODE_PLACEHOLDER");
                        }
                        // Each signed request gets version 1.0 and a fresh nonce; SignInterceptor
                        // runs after this interceptor, so these headers are already present when
                        // it runs.
                        if (HttpConfig.signEnabled) {
                            builder = builder.addHeader("X-api-signature-version", "1.0")
                                    .addHeader("X-api-signature-nonce", HttpUtils.createNonce());
                        }

                        return chain.proceed(builder.build());
                    }
                });
        // Added after the header interceptor and before the shared log interceptor, so it sees the
        // finished headers.
        if (HttpConfig.signEnabled) {
            client.addNetworkInterceptor(new SignInterceptor());
        }
        // A null result means no shared log interceptor is added.
        if (CommonLogApi.getLogInterceptor("log_common_iov") != null) {
            client.addNetworkInterceptor(CommonLogApi.getLogInterceptor("log_common_iov"));
        }
        return client.build();
    }

    /**
     * Only the service is cleared; the next call rebuilds the client and Retrofit and reads the
     * environment and base URL again.
     */
    public static void reset() {
        service = null;
    }

    private static WeatherService getService() {
        if (service == null) {
            // The environment is read only when the service is built, so a later environment
            // change applies only after reset.
            String environment = HttpConfig.getEnvironment();
            retrofit = new Retrofit.Builder()
                    .client(createClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(HttpUtils.getBaseUrl(environment))
                    .build();
            service = retrofit.create(WeatherService.class);
        }
        return service;
    }

    /**
     * 查询实况天气数据
     */
    public static Observable<BaseResult<ObserveData>> getWeatherObserve(String location, String language, String cp) {
        // Each wrapper returns the Observable unchanged; the caller picks the schedulers and
        // subscribes.
        return getService().getWeatherObserve(location, language, cp);
    }

    /**
     * 查询空气指数天气数据
     */
    public static Observable<BaseResult<AirIndexData>> getAirIndex(String location, String language, String cp) {
        return getService().getAirIndex(location, language, cp);
    }

    /**
     * 经纬度反查城市区县编码
     */
    public static Observable<BaseResult<GeoData>> getGeoLocation(String longitude, String latitude,
                                                                 String language,
                                                                 String coordinateSystem) {
        return getService().getGeoLocation(longitude, latitude, language, coordinateSystem);
    }

}
