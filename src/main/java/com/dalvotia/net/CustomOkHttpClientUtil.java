/*
 * Builds OkHttp clients wrapped in CustomOkHttpClient with shared timeouts and a fixed interceptor
 * stack. The getClient overloads feed the four-argument getClient, which reads CommonOpenApi's
 * mutual-auth flag and delegates to getClientHttps (mutual TLS through a CipherEngine socket
 * factory, tagged with the third-party user id) or getClientSingle (plain). Each wrapper records
 * whether mutual auth was actually applied and for which user, and isNeedRefreshHttpClient
 * compares those against CommonOpenApi's current values to tell callers when to build a new
 * client. RequestInterceptor adds app, device, token and signature headers and rewrites the host
 * before proceeding.
 */
package com.dalvotia.net;

import android.os.Build;

import baseline.internal.net.CommonInterceptor;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.entity.CustomOkHttpClient;
import com.dalvotia.listener.TokenRefreshCallbackAdapter;
import com.dalvotia.log.CommonLogApi;
import com.dalvotia.sign.SignInterceptor;
import com.dalvotia.utils.ComUtils;
import com.dalvotia.utils.CommonConfig;
import com.dalvotia.utils.CommonLogUtils;
import com.dalvotia.utils.HexUtil;
import com.dalvotia.utils.SystemUtil;
import com.digitalkey.jnilib.JniUtils;
import com.jallatec.iwallsdk.CipherEngine;
import com.jallatec.iwallsdk.entity.CertType;
import com.jallatec.iwallsdk.entity.SocketFactoryBean;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomOkHttpClientUtil {

    /**
     * No module, token callback, extra interceptors or timeout; the four-argument overload then
     * resolves the module name.
     */
    public static CustomOkHttpClient getClient(){
        return getClient(null, null, null, null);
    }

    /**
     * Always builds the plain client, bypassing the mutual-auth flag that getClient checks.
     */
    public static CustomOkHttpClient getClientSingle() {
        return getClientSingle(CommonLogApi.TAG,  null, null, null);
    }

    /**
     * True when there is no client, when its mutual-auth state differs from CommonOpenApi's
     * current setting, or when it carries a user id different from the current one; a client whose
     * stored user id is null is never rebuilt for a user change. Example: a client built without
     * mutual auth while the setting is now on returns true.
     */
    public static boolean isNeedRefreshHttpClient(CustomOkHttpClient httpClient) {
        return null == httpClient || httpClient.isHttpsMutualAuth() != CommonOpenApi.getInstance().getHttpsMutualAuth() || (null != httpClient.getThirdUserid() && !httpClient.getThirdUserid().equals(CommonOpenApi.getInstance().getThirdUserid()));
    }

    public static CustomOkHttpClient getClient(List<Interceptor> interceptorList){
        return getClient(null, null, interceptorList, null);
    }
    /**
     * Plain client. A null, zero or negative timeout falls back to 30 000 ms, applied to connect,
     * write and read alike; 5000L gives 5 s for each. Redirects are not followed, so a 3xx
     * response is returned to the caller, and OkHttp does not silently retry after a connection
     * failure.
     */
    public static CustomOkHttpClient getClientSingle(String moduleName, TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter, List<Interceptor> interceptorList, Long timeout) {
        CustomOkHttpClient httpClient = new CustomOkHttpClient();

        Long defaultTimeout = timeout != null && timeout > 0 ? timeout : 30 * 1000L;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(defaultTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(defaultTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(defaultTimeout, TimeUnit.MILLISECONDS);

        builder.followRedirects(false);
        builder.retryOnConnectionFailure(false);

        // Application interceptors run in the order added, so these three see and may change the
        // request before any caller-supplied interceptor appended below.
        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(new BaseTokenInterceptor(tokenRefreshCallbackAdapter));
        builder.addInterceptor(new RequestInterceptor());

        // Network interceptors run after all application interceptors, so signing and then logging
        // apply to the request as it goes to the network.
        builder.addNetworkInterceptor(new SignInterceptor());

        // Added only when the log module is initialized; otherwise getLogInterceptor returns null.
        if (CommonLogApi.getLogInterceptor(moduleName) != null) {
            builder.addNetworkInterceptor(CommonLogApi.getLogInterceptor(moduleName));
        }
        // Extra interceptors go after the built-in ones, in list order; a null or empty list adds
        // nothing.
        if (interceptorList != null && interceptorList.size() > 0) {
            for (int i = 0; i < interceptorList.size(); i++) {
                builder.addInterceptor(interceptorList.get(i));
            }
        }
        httpClient.setOkHttpClient(builder.build());
        // Recorded as non-mutual-auth so isNeedRefreshHttpClient reports a rebuild once mutual
        // auth is switched on.
        httpClient.setHttpsMutualAuth(false);
        return httpClient;
    }
    /**
     * Same timeouts, redirect, retry and interceptor setup as getClientSingle, plus TLS from
     * CipherEngine built with serverCert, certType and thirdUserId.
     */
    public static CustomOkHttpClient getClientHttps(String moduleName, TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter, List<Interceptor> interceptorList, String serverCert, CertType certType, String thirdUserId, Long timeout) {
        CustomOkHttpClient httpClient = new CustomOkHttpClient();

        Long defaultTimeout = timeout != null && timeout > 0 ? timeout : 30 * 1000L;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(defaultTimeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(defaultTimeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(defaultTimeout, TimeUnit.MILLISECONDS);

        builder.followRedirects(false);
        builder.retryOnConnectionFailure(false);

        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(new BaseTokenInterceptor(tokenRefreshCallbackAdapter));
        builder.addInterceptor(new RequestInterceptor());

        builder.addNetworkInterceptor(new SignInterceptor());

        if (CommonLogApi.getLogInterceptor(moduleName) != null) {
            builder.addNetworkInterceptor(CommonLogApi.getLogInterceptor(moduleName));
        }
        if (interceptorList != null && interceptorList.size() > 0) {
            for (int i = 0; i < interceptorList.size(); i++) {
                builder.addInterceptor(interceptorList.get(i));
            }
        }

        // A null result only logs an error: the client is still built with OkHttp's default TLS
        // and flagged as not mutual-auth, so isNeedRefreshHttpClient keeps asking for a new client
        // while the setting stays on.
        SocketFactoryBean socketFactoryBean = CipherEngine.newInstance(2).getSSLSocketFactory(serverCert, certType, thirdUserId);
        if (socketFactoryBean != null) {
            builder.sslSocketFactory(socketFactoryBean.getSslSocketFactory(), socketFactoryBean.getX509TrustManager());
            // Captured once; the verifier below logs each host and then defers to the platform
            // default, so hostname checking matches HttpsURLConnection.
            final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String host, SSLSession sslSession) {
                    CommonLogUtils.i("HTTPS", "https hostnameVerifier: " + host);
                    return defaultHostnameVerifier.verify(host, sslSession);
                }
            });
        } else {
            CommonLogUtils.e("HTTPS", "https SocketFactoryBean is null");
        }

        httpClient.setOkHttpClient(builder.build());
        // Stored so isNeedRefreshHttpClient can detect a user change; set even when the socket
        // factory could not be created.
        httpClient.setThirdUserid(thirdUserId);
        httpClient.setHttpsMutualAuth(socketFactoryBean != null);
        return httpClient;
    }
    public static CustomOkHttpClient getClient(TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter) {
        return getClient(null, tokenRefreshCallbackAdapter, null, null);
    }
    public static CustomOkHttpClient getClient(Long timeout){
        return getClient(null, null, null, timeout);
    }
    public static CustomOkHttpClient getClient(String moduleName) {
        return getClient(moduleName, null, null, null);
    }

    public static CustomOkHttpClient getClient(TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter, List<Interceptor> interceptorList){
        return getClient(null, tokenRefreshCallbackAdapter, interceptorList, null);
    }

    public static CustomOkHttpClient getClient(String moduleName, TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter, List<Interceptor> interceptorList){
        return getClient(moduleName, tokenRefreshCallbackAdapter, interceptorList, null);
    }

    /**
     * Central overload: a module name rejected by ComUtils.checkString is replaced by
     * CommonLogApi.TAG. With mutual auth enabled it builds the HTTPS client with no server
     * certificate, CertType.HTTPS and the current third-party user id; otherwise the plain one.
     * Example: getClient(5000L) with mutual auth off gives a plain client with 5 s timeouts.
     */
    public static CustomOkHttpClient getClient(String moduleName, TokenRefreshCallbackAdapter tokenRefreshCallbackAdapter, List<Interceptor> interceptorList, Long timeout){
        if (!ComUtils.checkString(moduleName)) {
            moduleName = CommonLogApi.TAG;
        }
        if (CommonOpenApi.getInstance().getHttpsMutualAuth()) {
            String thirdUserid = CommonOpenApi.getInstance().getThirdUserid();
            return getClientHttps(moduleName, tokenRefreshCallbackAdapter, interceptorList, null, CertType.HTTPS, thirdUserid, timeout);
        } else {
            return getClientSingle(moduleName, tokenRefreshCallbackAdapter, interceptorList, timeout);
        }
    }

    /**
     * Adds the common headers to each request it handles and sends it to the URL chosen by
     * ComUtils.exchangerHost. Values come from CommonOpenApi's CommonConfig, read on every
     * request, so config changes apply to the next call without a new client.
     */
    static class RequestInterceptor implements Interceptor {

        /**
         * Used only when no client id is available, sending raw device facts in its place.
         */
        private Request.Builder addDeviceInformationHead(Request.Builder request) {

            request.addHeader("X-DEVICE-MANUFACTURE", Build.BRAND);
            request.addHeader("X-DEVICE-BRAND", SystemUtil.getPhoneProduct());
            request.addHeader("X-DEVICE-MODEL", Build.MODEL);
            request.addHeader("X-DEVICE-RELEASE-DATE", "");

            request.addHeader("X-AGENT-VERSION", Build.VERSION.RELEASE);
            return request;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            CommonConfig commonConfig = CommonOpenApi.getInstance().getCommonConfig();
            String operatorCode = commonConfig.getOperator();

            // Captcha requests from one particular caller package override the configured operator
            // code, which changes both X-OPERATOR-CODE and X-VERSION below.
            if (request.url().toString().contains("identify/captcha") && "com.jallatec.xiaoka.voice_assistant".equals(CommonOpenApi.getInstance().getContext().getPackageName())) {
                operatorCode = "XIAOKA";
            }

            Request.Builder newRequest = request.newBuilder();

            String acceptLanguage = commonConfig.getLanguage();
            String deviceType = commonConfig.getDeviceType();
            String env = commonConfig.getEnv();

            // addHeader appends, so a header the caller already set is sent twice rather than
            // replaced. X-VERSION is the operator code lowercased with Locale.ENGLISH, so device
            // locale cannot alter it, plus "New"; "ABC" gives "abcNew", while one operator value
            // maps to a fixed prefix instead. operatorCode must be non-null here, or toLowerCase
            // throws.
            newRequest.addHeader("X-APP-ID", commonConfig.getAppid())
                    .addHeader("Accept", JniUtils.getInstance().getDefaultAccept())
                    .addHeader("Connection", "close")
                    .addHeader("X-AGENT-TYPE", "android")
                    .addHeader("X-DEVICE-TYPE", ComUtils.checkString(deviceType) ? deviceType : "mobile")
                    .addHeader("X-OPERATOR-CODE", operatorCode)
                    .addHeader("X-DEVICE-IDENTIFIER", HexUtil.toHexString(CommonOpenApi.getInstance().getMobileId()))
                    .addHeader("X-ENV-TYPE", ComUtils.checkString(env) ? env : "production")   //区分测试环境
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("X-VERSION", ("LYNKCO".equals(operatorCode) ? "lid" : operatorCode.toLowerCase(Locale.ENGLISH)) + "New");

            if (ComUtils.checkString(acceptLanguage)) {
                newRequest.addHeader("Accept-Language", acceptLanguage);
            }

            // Adds a JSON Content-Type only when the request has none or a blank one; an existing
            // value is left alone.
            if (request.header("Content-Type") == null || request.header("Content-Type").trim().length() <= 0 || request.header("Content-Type").equals("")) {
                newRequest.addHeader("Content-Type", "application/json; charset=utf-8");
            }

            // Signature version plus a nonce computed from the full URL by ComUtils.getNonce.
            newRequest.addHeader("X-api-signature-version", "1.0")
                    .addHeader("X-api-signature-nonce", ComUtils.getNonce(request.url().toString()));

            // A POST to either session path counts as a secure-session request; these and
            // customer-path requests go without Authorization and X-CLIENT-ID.
            boolean isSecureSessionRequest =
                    (request.url().toString().contains("/auth/account/session/secure") ||
                            request.url().toString().contains("/auth-center/account/session"))
                            && "POST".equals(request.method());

            boolean isCustomerRequest = request.url().toString().contains("/auth/customer");

            String token = commonConfig.getToken();
            if (ComUtils.checkString(token)) {
                // session and customer requests are sent without the token
                if (!isSecureSessionRequest && !isCustomerRequest) {
                    newRequest = newRequest.addHeader("Authorization", token);
                }
            }
            // PLATFORM follows CommonOpenApi.getOperator(), not the possibly overridden
            // operatorCode above; any other operator gets no PLATFORM header.
            if ("GEELY".equals(CommonOpenApi.getInstance().getOperator())) {
                newRequest = newRequest.addHeader("PLATFORM", "NON-CMA");
            } else if ("LYNKCO".equals(CommonOpenApi.getInstance().getOperator())) {
                newRequest = newRequest.addHeader("PLATFORM", "CMA");
            }

            // Without a client id the device headers are sent on every request, including session
            // and customer ones; with one, X-CLIENT-ID is added except on those two kinds.
            String clientId = ComUtils.getClientId();
            if (!ComUtils.checkString(clientId)) {
                newRequest = addDeviceInformationHead(newRequest);
            } else {
                if (ComUtils.checkString(clientId)) {
                    if (!isSecureSessionRequest && !isCustomerRequest) {
                        newRequest = newRequest.addHeader("X-CLIENT-ID", clientId);
                    }
                }
            }
            // exchangerHost receives the original request, the header-complete builder and the
            // configured env, and returns the URL the rebuilt request is sent to.
            String host = ComUtils.exchangerHost(request, newRequest, commonConfig.getEnv());
            request = newRequest.url(host).build();

            return chain.proceed(request);
        }
    }
}
