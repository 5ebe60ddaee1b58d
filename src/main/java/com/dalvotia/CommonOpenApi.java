/*
 * Entry point of the common open API: keeps app id, token, user, vehicle and mutual-auth state in
 * the SharedPreferences file BaseConfig.getUserSpFileToken() names, and makes the TSP account,
 * vehicle-list and PKI calls over Retrofit. The base URL is ComUtils' tsp.baseUrl override, else
 * the user-api host BaseConfig builds. Paths: /work/briefs/commonopenapi-endpoints.md.
 */
package com.dalvotia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalvotia.base.BaseConfig;
import com.dalvotia.entity.LoginResponse;
import com.dalvotia.entity.TcVehicleProfileResponse;
import com.dalvotia.enums.AREAType;
import com.dalvotia.enums.ExchangeTokenType;
import com.dalvotia.enums.IdentityType;
import com.dalvotia.listener.ICheckCodeListener;
import com.dalvotia.listener.OGetCertListener;
import com.dalvotia.net.CustomOkHttpClientUtil;
import com.dalvotia.utils.ComUtils;
import com.dalvotia.utils.CommonConfig;
import com.google.gson.Gson;
import com.jallatec.iwallsdk.CipherEngine;
import com.jallatec.iwallsdk.entity.CertType;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A singleton. Its fields are filled by initComOpenAPI; before that call, getString returns
 * defaults, putString drops writes, and service() builds against the host that the default
 * settings give.
 */
public class CommonOpenApi {
    @SuppressLint("StaticFieldLeak")
    private static final CommonOpenApi INSTANCE = new CommonOpenApi();

    private Context context;
    /**
     * One CommonConfig is shared by all callers. getCommonConfig refreshes its token, operator,
     * env, language and device type from preferences on each call, while app id, sign secret and
     * mobile id are set only by initComOpenAPI and getMobileId.
     */
    private final CommonConfig commonConfig = new CommonConfig();
    private SharedPreferences sp;
    /**
     * Built lazily by service() and reset to null by initComOpenAPI, so the next request uses the
     * base URL for the new settings.
     */
    private Service service;

    /**
     * Retrofit endpoints relative to the base URL. Observable methods are subscribed on the io
     * scheduler through the call adapter; Call methods are run with execute() on the calling
     * thread.
     */
    interface Service {
        @POST("auth/account/session/secure")
        Observable<BaseResult<LoginResponse>> login(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

        @POST("auth/account/session/exchange")
        Observable<BaseResult<LoginResponse>> exchange(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);

        @POST("auth/account/session/refresh")
        retrofit2.Call<BaseResult<LoginResponse>> refresh(@Body Map<String, String> body);

        @POST("auth/account/session/logout")
        Observable<BaseResult> logout(@Body Map<String, String> body);

        @GET("vehicle/list")
        Observable<BaseResult<TcVehicleProfileResponse>> vehicles(@Query("userId") String userId, @Query("locale") String locale);

        @POST("pki/cert/apply")
        retrofit2.Call<BaseResult<Map<String, String>>> applyCert(@Body Map<String, String> body);

        @POST("pki/cert/check")
        retrofit2.Call<BaseResult<Map<String, String>>> checkCert(@Body Map<String, String> body);

        @GET("pki/ca-chains")
        retrofit2.Call<BaseResult<Map<String, String>>> caChains();
    }

    public static CommonOpenApi getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the other calls. A blank or "null" token leaves the stored token in place
     * rather than clearing it.
     */
    public static void initComOpenAPI(Context context, String appId, String token) {
        CommonOpenApi api = INSTANCE;
        api.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        api.sp = api.context.getSharedPreferences(BaseConfig.getUserSpFileToken(), Context.MODE_PRIVATE);
        api.commonConfig.setAppid(appId);
        // The sign secret is read from preferences, not passed in, so SignInterceptor signs only
        // if the secret was stored before this call.
        api.commonConfig.setSignSecret(api.getString(BaseConfig.getAppSecretKey(), ""));
        if (ComUtils.checkString(token)) {
            api.setToken(token);
        }
        api.service = null;
    }

    /**
     * Not synchronized. The tsp.baseUrl property wins; otherwise the host is built for the stored
     * area, env and operator.
     */
    private Service service() {
        if (service == null) {
            String base = ComUtils.getBaseUrlOverride();
            if (base == null) {
                base = getHostUrl(getAreaType());
            }
            service = new Retrofit.Builder().baseUrl(base)
                    .client(CustomOkHttpClientUtil.getClient().getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build().create(Service.class);
        }
        return service;
    }

    /**
     * Returns def until initComOpenAPI has opened the preferences file.
     */
    public String getString(String key, String def) {
        return sp == null ? def : sp.getString(key, def);
    }

    /**
     * apply() writes in the background; before initialization the value is dropped.
     */
    public void putString(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public Context getContext() { return context; }

    /**
     * Mutates and returns the shared instance, so every caller gets the same object. Device type
     * defaults to "mobile" and the token to empty.
     */
    public CommonConfig getCommonConfig() {
        commonConfig.setToken(getToken(""));
        commonConfig.setOperator(getOperator());
        commonConfig.setEnv(getEnvType());
        commonConfig.setLanguage(getString(BaseConfig.TSP_LANGUAGE, ""));
        commonConfig.setDeviceType(getString(BaseConfig.TSP_DEVICES_TYPE, "mobile"));
        return commonConfig;
    }

    public boolean getHttpsMutualAuth() {
        return sp != null && sp.getBoolean(BaseConfig.HTTPS_MUTUAL_AUTH, false);
    }

    public void setHttpsMutualAuth(boolean on) {
        if (sp != null) {
            sp.edit().putBoolean(BaseConfig.HTTPS_MUTUAL_AUTH, on).apply();
        }
    }

    public String getThirdUserid() { return getString(BaseConfig.THIRD_USER_ID, ""); }
    public String getOperator() { return getString(BaseConfig.TSP_OPERATOR, ""); }
    public String getEnvType() { return getString(BaseConfig.ENV_TYPE, "production"); }
    /**
     * With nothing stored, the area is CN's area type.
     */
    public String getAreaType() { return getString(BaseConfig.AREA_TYPE, AREAType.CN.getAreaType()); }

    /**
     * When the override is set, areaType is ignored. Otherwise buildHost joins the first HOST_KEY
     * label, the env part and the tail chosen by operator and area.
     */
    public String getHostUrl(String areaType) {
        String base = ComUtils.getBaseUrlOverride();
        return base != null ? base : ComUtils.buildHost(BaseConfig.HOST_KEY[0], getEnvType(), areaType, getOperator());
    }

    /** Stable per install: the cipher engine's device id as bytes. */
    public byte[] getMobileId() {
        // Computed once and cached on commonConfig. With no context yet, it returns whatever is
        // cached, possibly null.
        if (commonConfig.getMobileId() == null && context != null) {
            CipherEngine engine = CipherEngine.newInstance(2);
            engine.init(context, new com.jallatec.iwallsdk.entity.IWallConfig(
                    com.jallatec.iwallsdk.entity.EnvType.fromName(getEnvType()), commonConfig.getAppid(), CertType.HTTPS));
            // The device id text becomes bytes in the platform default charset.
            commonConfig.setMobileId(engine.getDeviceID(16).getBytes());
        }
        return commonConfig.getMobileId();
    }

    public String getToken(String def) { return getString(BaseConfig.getTspAccesstoken(), def); }
    public void setToken(String token) { putString(BaseConfig.getTspAccesstoken(), token); }
    /**
     * The VIN key is the terminal-id key plus "_vin", so the two live side by side.
     */
    public String getVinCode() { return getString(BaseConfig.VEHICLE_TEMID + "_vin", ""); }
    public void setVinCode(String vin) { putString(BaseConfig.VEHICLE_TEMID + "_vin", vin); }
    public void setTemId(String temId) { putString(BaseConfig.VEHICLE_TEMID, temId); }
    public void setVehicleData(String json) { putString(BaseConfig.VEHICLE_DATA, json); }
    public String getClientId() { return getString(BaseConfig.USER_CLIENT_ID, ""); }

    public String getUserGid() {
        // With nothing stored, "{}" parses to an empty LoginResponse and the result is a null gid,
        // not "". The null check only covers stored JSON "null".
        LoginResponse user = new Gson().fromJson(getString(BaseConfig.USER_INFO, "{}"), LoginResponse.class);
        return user == null ? "" : user.getGid();
    }

    /** Stores the user, its tokens, client id and user id. */
    public void setCurrentUser(LoginResponse user) {
        // user must not be null: its tokens are read right after its JSON is written.
        putString(BaseConfig.USER_INFO, new Gson().toJson(user));
        setToken(user.getAccessToken());
        putString(BaseConfig.getTspRefreshtoken(), user.getRefreshToken());
        putString(BaseConfig.USER_CLIENT_ID, user.getClientId());
        putString(BaseConfig.THIRD_USER_ID, user.getUserId());
    }

    /**
     * Builds a body from alternating keys and values and leaves out pairs whose value is null, so
     * optional fields never reach the JSON. A trailing key without a value is ignored. Example:
     * map("a","1","b",null) gives {a=1}.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put(kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    public Observable<BaseResult<LoginResponse>> loginTsp(String username, String password) {
        // Password grant with no client id, secret, scope or extra headers; map drops those nulls
        // from the body.
        return loginTsp(null, null, "password", null, null, username, password);
    }

    public Observable<BaseResult<LoginResponse>> loginTsp(String clientId, String clientSecret, String grantType, String scope, Map<String, String> headers, String username, String password) {
        // A null header map is replaced by an empty one.
        return service().login(headers != null ? headers : new HashMap<String, String>(), map("clientId", clientId,
                "clientSecret", clientSecret, "grantType", grantType, "scope", scope, "username", username, "password", password));
    }

    public Observable<BaseResult<LoginResponse>> exchangeTspToken(String clientId, String clientSecret, String userAccount) {
        // Sends identityType USER and tokenType "authcode"; grant type, scope and headers are left
        // out.
        return exchangeTspToken(clientId, clientSecret, null, null, null, IdentityType.USER, ExchangeTokenType.AUTHCODE, userAccount);
    }

    public Observable<BaseResult<LoginResponse>> exchangeTspTokenOnecloud(String clientId, String clientSecret, String userAccount) {
        // Same exchange endpoint, but the body carries source "onecloud" and no identity or token
        // type.
        return service().exchange(new HashMap<String, String>(), map("clientId", clientId, "clientSecret", clientSecret,
                "userAccount", userAccount, "source", "onecloud"));
    }

    public Observable<BaseResult<LoginResponse>> exchangeTspToken(String clientId, String clientSecret, String grantType, String scope, Map<String, String> headers, IdentityType identityType, ExchangeTokenType exchangeTokenType, String userAccount) {
        // identityType is sent by enum name and the token type by its key; a null enum drops its
        // field.
        return service().exchange(headers != null ? headers : new HashMap<String, String>(), map("clientId", clientId,
                "clientSecret", clientSecret, "grantType", grantType, "scope", scope, "userAccount", userAccount,
                "identityType", identityType == null ? null : identityType.name(),
                "tokenType", exchangeTokenType == null ? null : exchangeTokenType.getKey()));
    }

    public Observable<BaseResult> loginOutTsp() {
        // Sends the stored refresh token, or empty when none is stored; the local tokens are not
        // cleared here.
        return service().logout(map("refreshToken", getString(BaseConfig.getTspRefreshtoken(), "")));
    }

    /** Synchronous refresh with the stored refresh token; true when new tokens were stored. */
    public boolean refreshTokenSync() {
        // A blocking network call, so it must not run on the main thread. BaseTokenInterceptor
        // calls it from inside an OkHttp chain.
        String refresh = getString(BaseConfig.getTspRefreshtoken(), "");
        if (!ComUtils.checkString(refresh)) {
            return false;
        }
        try {
            BaseResult<LoginResponse> r = service().refresh(map("refreshToken", refresh)).execute().body();
            // Success needs code "0", data and a non-blank access token. The new refresh token is
            // then stored as returned, and any exception falls through to false.
            if (r != null && r.isSuccess() && r.getData() != null && ComUtils.checkString(r.getData().getAccessToken())) {
                setToken(r.getData().getAccessToken());
                putString(BaseConfig.getTspRefreshtoken(), r.getData().getRefreshToken());
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public Observable<BaseResult<TcVehicleProfileResponse>> getVehicleList(String userId, String locale) {
        return service().vehicles(userId, locale);
    }

    private static String certKey(CertType type, String code) {
        // For code "7" the key is "pki_cert_" plus the type's string form plus "_7".
        return "pki_cert_" + type + "_" + code;
    }

    /** Asks the TSP for a certificate and stores it under its code; async, result on listener. */
    public void autoGetPkiCert(final String commonName, final CertType certType, final String vin, final OGetCertListener listener) {
        // Each call starts a new thread. The listener runs on that thread, not the main thread,
        // and must not be null.
        new Thread(() -> {
            try {
                // certType is sent as its string form; a null vin or common name is left out of
                // the body.
                BaseResult<Map<String, String>> r = service().applyCert(map("commonName", commonName,
                        "certType", String.valueOf(certType), "vin", vin)).execute().body();
                if (r != null && r.isSuccess() && r.getData() != null && ComUtils.checkString(r.getData().get("cert"))) {
                    String code = r.getData().get("certCode");
                    putString(certKey(certType, code), r.getData().get("cert"));
                    listener.onSuccess(code);
                } else {
                    // A null body, as Retrofit gives for a non-2xx reply, reports code "-1" and
                    // "no reply".
                    listener.onFail(r == null ? "-1" : r.getCode(), r == null ? "no reply" : r.getMessage());
                }
            } catch (Exception e) {
                // Any exception, such as a network failure, reports "-1" with the exception's
                // text.
                listener.onFail("-1", String.valueOf(e));
            }
        }).start();
    }

    /** Removes a stored certificate; false when none was stored under that code. */
    public boolean deletePkiCert(CertType certType, String code) {
        String key = certKey(certType, code);
        if (sp == null || !sp.contains(key)) {
            return false;
        }
        // commit() writes synchronously and returns whether the write succeeded.
        return sp.edit().remove(key).commit();
    }

    /** Server-side check; only a successful reply with valid=true is reported as success. */
    public void checkCert(final String clientId, final String imei, final String vin, final String imsi, final String phoneno, final ICheckCodeListener listener) {
        new Thread(() -> {
            try {
                BaseResult<Map<String, String>> r = service().checkCert(map("clientId", clientId, "imei", imei,
                        "vin", vin, "imsi", imsi, "phoneno", phoneno)).execute().body();
                // A success code alone is not enough: data must hold valid equal to the string
                // "true".
                if (r != null && r.isSuccess() && r.getData() != null && "true".equals(r.getData().get("valid"))) {
                    listener.onSuccess(r.getMessage());
                } else {
                    listener.onFail(r == null ? "-1" : r.getCode(), r == null ? "no reply" : r.getMessage());
                }
            } catch (Exception e) {
                listener.onFail("-1", String.valueOf(e));
            }
        }).start();
    }

    /** Fetches the CA chain PEM in the background and keeps it under "ca_chains". */
    public void initCaChains(Context context) {
        // Nothing is fetched before initComOpenAPI, since there would be nowhere to keep the
        // result.
        if (sp == null) {
            return;
        }
        new Thread(() -> {
            try {
                BaseResult<Map<String, String>> r = service().caChains().execute().body();
                // Failures and replies without a pem are dropped silently, so any earlier chain
                // stays stored.
                if (r != null && r.isSuccess() && r.getData() != null && r.getData().get("pem") != null) {
                    putString("ca_chains", r.getData().get("pem"));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }
}
