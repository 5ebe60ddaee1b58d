/*
 * Wraps a Retrofit service for a vehicle and account backend in static methods that shape
 * arguments into bodies, query maps and header maps before delegating, usually to one service
 * call. A single service instance is built lazily by getApiService and rebuilt when the shared
 * client library reports that its HTTP client must be refreshed, or after resetApiService clears
 * it. Login, logout and vehicle-list calls go through CommonOpenApi instead, and their results are
 * copied into this package's BaseResult types by a Gson round trip. A successful login is also
 * recorded as the current user. The two token refresh methods return a Call; the rest return
 * Observables.
 */
package com.jallatec.open.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvotia.CommonOpenApi;
import com.dalvotia.entity.CustomOkHttpClient;
import com.dalvotia.enums.ExchangeTokenType;
import com.dalvotia.enums.IdentityType;
import com.dalvotia.listener.TokenRefreshCallbackAdapter;
import com.dalvotia.net.CustomOkHttpClientUtil;
import com.dalvotia.utils.ComUtils;
import com.jallatec.open.http.base.HttpConfig;
import com.jallatec.open.http.control.IControlRequest;
import com.jallatec.open.http.entity.AuthorizationStatus;
import com.jallatec.open.http.entity.ChargingBodyUtils;
import com.jallatec.open.http.entity.ChargingRecordBean;
import com.jallatec.open.http.entity.ChargingResultBean;
import com.jallatec.open.http.entity.ChargingSetBean;
import com.jallatec.open.http.entity.ChargingStateBean;
import com.jallatec.open.http.entity.Dealer;
import com.jallatec.open.http.entity.DrivingBehavior;
import com.jallatec.open.http.entity.FOtaBaseResult;
import com.jallatec.open.http.entity.FOtaUpdateStatus;
import com.jallatec.open.http.entity.FlowInfo;
import com.jallatec.open.http.entity.GeoFenceData;
import com.jallatec.open.http.entity.JouLogBean;
import com.jallatec.open.http.entity.LastSetChargeBean;
import com.jallatec.open.http.entity.ModifyDealerInfo;
import com.jallatec.open.http.entity.NextTravelTimeBean;
import com.jallatec.open.http.entity.PayechoData;
import com.jallatec.open.http.entity.PickUpEntity;
import com.jallatec.open.http.entity.ProfileEntity;
import com.jallatec.open.http.entity.ProtocolListEntity;
import com.jallatec.open.http.entity.QRDataEntity;
import com.jallatec.open.http.entity.QrParserEntity;
import com.jallatec.open.http.entity.SyncInfo;
import com.jallatec.open.http.entity.TokenEntity;
import com.jallatec.open.http.entity.TscVehicleCapability;
import com.jallatec.open.http.entity.UserEntity;
import com.jallatec.open.http.entity.UserInfo;
import com.jallatec.open.http.entity.VehicleState;
import com.jallatec.open.http.entity.csp.TSPUserInfo;
import com.jallatec.open.http.entity.nfc.CreateDigitaKeyBody;
import com.jallatec.open.http.entity.nfc.DigitalKeyList;
import com.jallatec.open.http.entity.nfc.DigitalKeyStatus;
import com.jallatec.open.http.entity.nfc.DigitalkeyInfo;
import com.jallatec.open.http.entity.nfc.GetPassDataRequestbody;
import com.jallatec.open.http.entity.nfc.NFCAppletEntity;
import com.jallatec.open.http.entity.nfc.NFCAppletResponse;
import com.jallatec.open.http.entity.nfc.NFCPassEntity;
import com.jallatec.open.http.entity.nfc.NFCPersonalizeEntity;
import com.jallatec.open.http.entity.nfc.NFCPersonalizeResponse;
import com.jallatec.open.http.entity.request.IovChargingSetRequest;
import com.jallatec.open.http.entity.request.TempControlSetRequest;
import com.jallatec.open.http.entity.response.ExAuthGetCodeContentResponse;
import com.jallatec.open.http.entity.response.ExAuthGetUserOpenIdResponse;
import com.jallatec.open.http.entity.response.ExAuthGetUserRelationResponse;
import com.jallatec.open.http.entity.response.TempControlGetResponse;
import com.jallatec.open.http.entity.response.TempControlSetResponse;
import com.jallatec.open.http.interceptor.RequestInterceptor;
import com.jallatec.open.http.login.LoginNotifier;
import com.jallatec.open.http.request.BlueSwitchRequest;
import com.jallatec.open.http.request.CMASendToCarGDPRRequest;
import com.jallatec.open.http.request.CMASendToCarRequest;
import com.jallatec.open.http.request.DelIHUJouLogRequest;
import com.jallatec.open.http.request.DeleteFaceRequest;
import com.jallatec.open.http.request.FaceEntryRequest;
import com.jallatec.open.http.request.FaceInfoRequest;
import com.jallatec.open.http.request.GetAuthorizationStatusRequest;
import com.jallatec.open.http.request.GetIHULogRequest;
import com.jallatec.open.http.request.IHUJouSwitchRequest;
import com.jallatec.open.http.request.InvitationCreateRequest;
import com.jallatec.open.http.request.IovNotificationSwitchSetRequest;
import com.jallatec.open.http.request.JouLogMarkRequest;
import com.jallatec.open.http.request.JourneyLogRequest;
import com.jallatec.open.http.request.OperationScheduling;
import com.jallatec.open.http.request.OtaNotifyRequest;
import com.jallatec.open.http.request.PlantNoRequest;
import com.jallatec.open.http.request.QrLoginRequest;
import com.jallatec.open.http.request.RemoteControlRequest;
import com.jallatec.open.http.request.SendToCarRequest;
import com.jallatec.open.http.request.ServiceParameter;
import com.jallatec.open.http.request.VinRequest;
import com.jallatec.open.http.response.ACTimerInfo;
import com.jallatec.open.http.response.ActiveResponse;
import com.jallatec.open.http.response.AffectionAccountInfo;
import com.jallatec.open.http.response.AuthorizationResult;
import com.jallatec.open.http.response.BDGeoResponse;
import com.jallatec.open.http.response.BasePageResult;
import com.jallatec.open.http.response.BaseResult;
import com.jallatec.open.http.response.BlueSwitchResult;
import com.jallatec.open.http.response.CarConfigRespone;
import com.jallatec.open.http.response.CertificateResponse;
import com.jallatec.open.http.response.CollectionQueryResponse;
import com.jallatec.open.http.response.DeviceConfigResponse;
import com.jallatec.open.http.response.DiagnosticsResponse;
import com.jallatec.open.http.response.DtcResponse;
import com.jallatec.open.http.response.FaceInfoRespone;
import com.jallatec.open.http.response.FenceListResponse;
import com.jallatec.open.http.response.FragranceResponse;
import com.jallatec.open.http.response.FridgeStatus;
import com.jallatec.open.http.response.GDPRRecordInfo;
import com.jallatec.open.http.response.IHUJouLogResponse;
import com.jallatec.open.http.response.JouLogResponse;
import com.jallatec.open.http.response.JourneyLogResponse;
import com.jallatec.open.http.response.JourneyLogTrackResponse;
import com.jallatec.open.http.response.LoginResponse;
import com.jallatec.open.http.response.NFCCardResponse;
import com.jallatec.open.http.response.NopResultResponse;
import com.jallatec.open.http.response.NotificationSwitchResponse;
import com.jallatec.open.http.response.Oauth2Data;
import com.jallatec.open.http.response.PayechoResponse;
import com.jallatec.open.http.response.PurchaseHistoryResponse;
import com.jallatec.open.http.response.RankingResponse;
import com.jallatec.open.http.response.RemoteControlResponse;
import com.jallatec.open.http.response.ServiceInfoResponse;
import com.jallatec.open.http.response.ServiceResult;
import com.jallatec.open.http.response.SlideCodeApplyResponse;
import com.jallatec.open.http.response.SocSetResponse;
import com.jallatec.open.http.response.TSPUserVehicle;
import com.jallatec.open.http.response.TcDictionaryResponse;
import com.jallatec.open.http.response.TcRemoteControlResponse;
import com.jallatec.open.http.response.TcVehicleProfileResponse;
import com.jallatec.open.http.response.TotalDistanceResponse;
import com.jallatec.open.http.response.TotalMileageResponse;
import com.jallatec.open.http.response.TscRecIhuHistoryResponse;
import com.jallatec.open.http.response.TspCollection;
import com.jallatec.open.http.response.TspMessageResponse;
import com.jallatec.open.http.response.UploadResourceRespone;
import com.jallatec.open.http.response.UseKeyHistoryResponse;
import com.jallatec.open.http.response.UserLanguageInfo;
import com.jallatec.open.http.response.VehicleStatusResponse;
import com.jallatec.open.http.response.VerifyPinResponse;
import com.jallatec.open.http.response.ViolationEntity;
import com.jallatec.open.http.utils.AccountUtil;
import com.jallatec.open.http.utils.FormatUtil;
import com.jallatec.open.http.utils.JsonUtil;
import com.jallatec.open.http.utils.RxUtils;
import com.jallatec.open.http.utils.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhiwei.customgsonadapter.CustomGsonAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

/**
 * Every member is static, so the cached service, its client wrapper and the token callback are
 * shared by all callers in the process.
 */
public class IovHttpApi {

    /**
     * Cached Retrofit proxy. It is null until the first request and again after resetApiService,
     * which makes the next getApiService call rebuild it.
     */
    private static IovApiService apiService;
    private static OkHttpClient okHttpClient;
    /**
     * Client wrapper from the shared library, kept so getApiService can ask whether it has gone
     * stale. It is replaced together with apiService on each rebuild, so it is never null while
     * apiService is set.
     */
    private static CustomOkHttpClient customClient;
    /**
     * Handed to the library when the HTTP client is built. Only logout is overridden: when the
     * library invokes it, the app-level account is logged out through AccountUtil.
     */
    private static TokenRefreshCallbackAdapter tokenCallback = new TokenRefreshCallbackAdapter() {
        @Override
        public void logout() {
            AccountUtil.logout();
        }
    };

    /**
     * Returns the cached service, building it first when needed. The build makes a fresh
     * interceptor list holding a RequestInterceptor and obtains a client from
     * CustomOkHttpClientUtil with the token callback. Every public request method goes through
     * here before delegating, so a stale client is noticed at the next request.
     */
    private static IovApiService getApiService() {
        // The null test comes first and short-circuits, so the staleness check only ever sees a
        // client that was built alongside the current service.
        if (null == apiService || CustomOkHttpClientUtil.isNeedRefreshHttpClient(customClient)) {
            List<Interceptor> interceptors = new ArrayList<>();
            interceptors.add(new RequestInterceptor());
            // Stored before Retrofit is created, so the next staleness check inspects the client
            // this service actually uses.
            customClient = CustomOkHttpClientUtil.getClient(tokenCallback, interceptors);
            // Responses are parsed with the Gson from CustomGsonAdapter.buildGson. The RxJava2
            // adapter lets service methods return Observable, while Call-typed methods stay plain
            // Retrofit Calls.
            apiService = new Retrofit.Builder()
                    .addConverterFactory(
                            GsonConverterFactory.create(
                                    CustomGsonAdapter.buildGson()
                            )
                    )
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(customClient.getOkHttpClient())
                    .baseUrl("https://api.example")
                    .build().
                    create(IovApiService.class);
        }
        return apiService;
    }

    /**
     * Drops only the service; customClient stays until the rebuild replaces it. Observables
     * already obtained keep using the old service.
     */
    public static void resetApiService() {
        apiService = null;
    }

    /**
     * Exchanges client credentials for a backend token through the shared library, then hands the
     * result to loginResult, which records userAccount as the logged-in account on success.
     */
    public static Observable<BaseResult<LoginResponse>> loginWithTspToken(String clientId, String clientSecret,String userAccount) {
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable = CommonOpenApi.getInstance().exchangeTspToken(clientId, clientSecret,userAccount);
        return loginResult(userAccount,observable);
    }

    /**
     * Same flow as loginWithTspToken, but through the library's alternate exchange call.
     */
    public static Observable<BaseResult<LoginResponse>> loginWithOnecloud(String clientId, String clientSecret,String userAccount) {
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable = CommonOpenApi.getInstance().exchangeTspTokenOnecloud(clientId, clientSecret,userAccount);
        return loginResult(userAccount, observable);
    }

    /**
     * Passes b3Headers to the library unchanged, unlike loginWithTsp, which prefixes each key
     * through buildB3Headers first.
     */
    public static Observable<BaseResult<LoginResponse>> loginWithExchangeToken(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, IdentityType identityType, ExchangeTokenType exchangeTokenType,String userAccount) {
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable = CommonOpenApi.getInstance().exchangeTspToken(clientId, clientSecret, grantType, scope, b3Headers, identityType, exchangeTokenType,userAccount);
        return loginResult(userAccount,observable);
    }

    /**
     * Password login through the library. The username doubles as the account stored on the
     * current user when login succeeds.
     */
    public static Observable<BaseResult<LoginResponse>> loginByPassword(String username, String password) {
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable = CommonOpenApi.getInstance().loginTsp(username, password);
        return loginResult(username, observable);
    }

    public static Observable<BaseResult<LoginResponse>> loginWithTsp(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String username, String password) {
        // Header keys are prefixed before the call; for example, a map {k=v} reaches the library
        // as {X-B3-biz-k=v}.
        Map<String, String> headers = buildB3Headers(b3Headers);
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable = CommonOpenApi.getInstance().loginTsp(clientId, clientSecret,grantType,scope,headers, username, password);
        return loginResult(username, observable);
    }

    /**
     * Adapts a library login Observable into this package's result type. For each emitted result
     * it first marks a successful login as current, then copies the result by serializing it to
     * JSON and parsing it back as BaseResult of LoginResponse, and finally may fire the login
     * notifier. Only fields whose JSON names match the target types carry over; Gson ignores the
     * rest.
     */
    private static Observable<BaseResult<LoginResponse>> loginResult(String username,Observable<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>> observable) {
        return observable.flatMap(new Function<com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse>, ObservableSource<BaseResult<LoginResponse>>>() {
            // The lock is this function object, which is created anew on every loginResult call.
            // It therefore serializes emissions of one chain only, not logins started separately.
            @Override
            public synchronized ObservableSource<BaseResult<LoginResponse>> apply(com.dalvotia.BaseResult<com.dalvotia.entity.LoginResponse> baseResult) throws Exception {
                // The user is recorded before conversion, so it stays set even if the copy below
                // fails and the chain errors. The account name is stamped onto the data object so
                // the current user carries the name the caller logged in with.
                if (null != baseResult && baseResult.isSuccess() && baseResult.getData() != null) {
                    baseResult.getData().setUserAccount(username);
                    CommonOpenApi.getInstance().setCurrentUser(baseResult.getData());
                }
                BaseResult<LoginResponse> tcLoginResult = null;
                try {
                    // HTML escaping is disabled so characters such as < or & pass through the
                    // intermediate JSON literally instead of as unicode escapes.
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // The anonymous TypeToken subclass keeps the full generic type at runtime, so
                    // Gson builds a LoginResponse for the data instead of a generic map.
                    tcLoginResult = gson.fromJson(gson.toJson(baseResult), new TypeToken<BaseResult<LoginResponse>>() {
                    }.getType());
                } catch (Exception e) {
                    // A copy failure surfaces as onError of the returned Observable instead of
                    // being thrown to the caller.
                    return Observable.error(e);
                }
                // Checks the copied result, not the original. The notifier fires only when the
                // success flag and the data survived conversion and the HttpConfig flag is on.
                if (HttpConfig.loginNotifyEnabled && tcLoginResult != null && tcLoginResult.isSuccess() && tcLoginResult.getData() != null) {
                    LoginNotifier.notifyLogin();
                }
                // A server-side failure is emitted as an ordinary item carrying its failure state.
                // The chain only errors when conversion throws.
                return Observable.just(tcLoginResult);
            }
        });
    }

    /**
     * Logs out through the shared library and copies its result into this package's BaseResult the
     * same way loginResult does. Nothing here changes the current user.
     */
    public static Observable<BaseResult> logoutTsp() {
        return CommonOpenApi.getInstance().loginOutTsp().flatMap(new Function<com.dalvotia.BaseResult, ObservableSource<BaseResult>>() {
            @Override
            public ObservableSource<BaseResult> apply(com.dalvotia.BaseResult baseResult) throws Exception {
                BaseResult result;
                try {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    result = gson.fromJson(gson.toJson(baseResult), new TypeToken<BaseResult>() {
                    }.getType());
                } catch (Exception e) {
                    return Observable.error(e);
                }
                return Observable.just(result);
            }
        });
    }

    /**
     * Fetches vehicles through the library and converts the result by the same Gson round trip.
     * There is no try block here, but RxJava still delivers an exception thrown inside the mapping
     * function as onError.
     */
    public static Observable<BaseResult<TcVehicleProfileResponse>> getVehicleList(String userId, String locale) {
        Observable<com.dalvotia.BaseResult<com.dalvotia.entity.TcVehicleProfileResponse>> observable = CommonOpenApi.getInstance().getVehicleList(userId, locale);
        return observable.flatMap(new Function<com.dalvotia.BaseResult<com.dalvotia.entity.TcVehicleProfileResponse>, ObservableSource<BaseResult<TcVehicleProfileResponse>>>() {

            @Override
            public ObservableSource<BaseResult<TcVehicleProfileResponse>> apply(com.dalvotia.BaseResult<com.dalvotia.entity.TcVehicleProfileResponse> baseResult) throws Exception {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                BaseResult<TcVehicleProfileResponse> result = gson.fromJson(gson.toJson(baseResult), new TypeToken<BaseResult<TcVehicleProfileResponse>>() {
                }.getType());
                return Observable.just(result);
            }

        });
    }

    public static Observable<BaseResult<ServiceResult>> getServiceByCode(String code) {
        return getApiService().queryServiceById(code);
    }

    public static Observable<BaseResult<FenceListResponse>> getFenceList(String vin) {
        return getApiService().getLatestFence(vin);
    }

    /**
     * Fixes the remaining query values to "all", "ANDROID" and "1", so callers vary only the VIN
     * and app version.
     */
    public static Observable<DeviceConfigResponse> getDeviceConfig(String vin, String appVersion) {
        return getApiService().getDeviceConfig(vin, "all", "ANDROID", "1", appVersion);
    }

    public static Observable<BaseResult<VerifyPinResponse>> requestVerifyPin() {
        return getApiService().getPinStatus();
    }

    public static Observable<BaseResult<VehicleState>> getVehicleState(String vin, String locale) {
        return getApiService().getVehicleState(vin, locale);
    }

    public static Observable<BaseResult> validateVin(String code, String vin) {
        return getApiService().validateVin(code, vin);
    }

    public static Observable<BaseResult<NextTravelTimeBean>> getNextTravelTime(String vin) {
        return getApiService().getNextTravelTime(vin);
    }

    public static Observable<BaseResult<ServiceResult>> getServiceResult(String code) {
        return getApiService().queryServiceById(code);
    }

    public static Observable<FenceListResponse> queryFenceList(String vin) {
        return getApiService().getTcFences(vin);
    }

    public static Observable<BaseResult<TcVehicleProfileResponse>> getVehicleProfile(String vin) {
        return getApiService().getGidVehicles(vin);
    }

    public static Observable<BaseResult<NFCPassEntity>> queryDigitalKey(String digitalkeyId) {
        return getApiService().getPass(digitalkeyId);
    }

    public static Observable<BaseResult> deleteDigitalKey(String digitalkeyId) {
        return getApiService().deleteDigitalKey(digitalkeyId);
    }

    /**
     * The comparison is made on the config value, so a null type is simply unequal and an empty
     * device id is sent. The UUID comes from SystemUtil.
     */
    public static Observable<BaseResult> sendVerificationCode(String account, String type, String scene) {
        // A device id is only sent for the sixth configured account type
        String deviceId = HttpConfig.accountTypes[5].equals(type) ? SystemUtil.getUUID() : "";
        return getApiService().sendVerificationCode(type, account, scene, deviceId);
    }

    /**
     * Builds a JSON body holding the refresh token and the client-type flag as a boolean. It
     * returns an unexecuted Call, so the caller chooses synchronous execute or asynchronous
     * enqueue.
     */
    public static Call<BaseResult<TokenEntity>> refreshToken(String refreshToken, String extra, boolean clientType) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("refreshToken", refreshToken);
        jsonStr.put("clientType", clientType);
        // Every hand-built JSON body in this class uses this same UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().refreshSession(requestBody);
    }

    public static Observable<BaseResult<ServiceResult>> queryService(String code, String vin) {
        return getApiService().queryService(code, vin);
    }

    /**
     * Builds an RMM diagnosis request marked latest that always carries an operation parameter.
     * Operation "15" also sends the volume: ("15","3") gives operation=15 and rmm.vol=3 with no
     * schedule. Operation "1" instead attaches a schedule with duration 60 and ignores the volume.
     * Any other operation sends only the operation parameter.
     */
    public static Observable<BaseResult<DiagnosticsResponse>> startRmmSwitch(String vin, String userId, String operation, String volume) {
        RemoteControlRequest request = new RemoteControlRequest("RMM");
        request.setUserId(userId);
        request.setLatest(Boolean.TRUE);
        List<ServiceParameter> list = new ArrayList<>();
        list.add(new ServiceParameter("operation", operation));
        if ("15".equals(operation)) {
            list.add(new ServiceParameter("rmm.vol", volume));
        }
        if ("1".equals(operation)) {
            OperationScheduling scheduling = new OperationScheduling();
            scheduling.setDuration(60);
            request.setOperationScheduling(scheduling);
        }
        request.setServiceParameters(list);
        return getApiService().sendTcDiagnostics(vin, request);
    }

    public static Observable<BaseResult> validatePinCode(String recoveryCode, String pin) {
        return getApiService().validatePinCode(recoveryCode, pin);
    }

    public static Observable<BaseResult> verifyAccount(String verifyType, String verifyCode) {
        Map params = new HashMap<>();
        params.put("verifiyType", verifyType);
        params.put("verifyCode", verifyCode);
        return getApiService().verifyPin(params);
    }

    /**
     * Sends startTime and endTime as raw longs, with userId last. getJourneyLogList is the variant
     * that formats the times and fixes the sort order.
     */
    public static Observable<BaseResult<JourneyLogResponse>> getJourneyLog(String vin, String userId, long startTime, long endTime, int pageIndex, int pageSize) {
        return getApiService().getJourneyLogV4(vin, startTime, endTime, pageSize, pageIndex, userId);
    }

    public static Observable<BaseResult> commitPin(String pin){
        Map params = new HashMap<>();
        params.put("pin", pin);
        return getApiService().createPin(params);
    }

    public static Observable<BaseResult<ServiceResult>> getServiceByKey(String key) {
        return getApiService().queryServiceById(key);
    }

    public static Observable<BaseResult> cancelService(String code) {
        return getApiService().cancelService(code);
    }

    public static Observable<BaseResult<PickUpEntity>> getPickUpInfo(String id) {
        return getApiService().getInvitation(id);
    }

    /**
     * The body is built by hand with fastjson and handed to Retrofit as a RequestBody, so the Gson
     * converter is bypassed and the JSON keys are exactly the literals written here.
     */
    public static Observable<BaseResult> changePassword(String oldPwd, String newPwd) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("password", oldPwd);
        jsonStr.put("newPassword", newPwd);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().changePassword(requestBody);
    }

    public static Observable<BaseResult<ServiceResult>> submitCode(String code) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().bindDeviceCode(requestBody);
    }

    /**
     * The app key travels in a map of extra options next to the code.
     */
    public static Observable<BaseResult<ServiceResult>> getServiceByAppKey(String code, String appKey) {
        HashMap options = new HashMap<>();
        options.put("appkey", appKey);
        return getApiService().getServiceByAppKey(code, options);
    }

    public static Observable<BaseResult<QrParserEntity>> getQRParser(String qrCodeString) {
        return getApiService().parseQrCode(qrCodeString);
    }

    /**
     * Like refreshToken, but the body holds only the refresh token and it goes to its own service
     * method. It also returns an unexecuted Call.
     */
    public static Call<BaseResult<TokenEntity>> refreshAccessToken(String refreshToken, String extra) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("refreshToken", refreshToken);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().getAccountSessionToken(requestBody);
    }

    public static Observable<BaseResult<ActiveResponse>> getActiveInfo(String id) {
        return getApiService().getTelematicsActivation(id);
    }

    public static Observable<BaseResult<ServiceInfoResponse>> getServiceInfo(String code, String vin, String userId) {
        return getApiService().getInUseServices(vin, userId, code);
    }

    /**
     * Mobile, new password and verification code go into one hand-built JSON body.
     * resetCspPassword sends the same three keys as a map, adding the routing header.
     */
    public static Observable<BaseResult> resetPassword(String mobile, String password, String code) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("mobile", mobile);
        jsonStr.put("newPassword", password);
        jsonStr.put("verificationcode", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().resetPassword(requestBody);
    }

    /**
     * The ProfileEntity is serialized to a JSON string by JsonUtil first, and the request object
     * is constructed from that string rather than from the entity.
     */
    public static Observable<BaseResult> setNotificationSwitch(String deviceId, String userId) {
        String entity = JsonUtil.toJson(new ProfileEntity(deviceId, userId));
        return getApiService().setNotificationSwitch(new IovNotificationSwitchSetRequest(entity));
    }

    public static Observable<BaseResult<Oauth2Data>> getExAuthOauth2Data() {
        return getApiService().getOauth2Token();
    }

    /**
     * A DIA diagnosis request with no service parameters, marked latest. It is sent through the
     * same diagnosis method as the RMM, PAF and RTB switches.
     */
    public static Observable<BaseResult<DiagnosticsResponse>> getDiagnostics(String vin, String userId) {
        RemoteControlRequest request = new RemoteControlRequest("DIA");
        request.setLatest(Boolean.TRUE);
        request.setUserId(userId);
        return getApiService().sendTcDiagnostics(vin, request);
    }

    /**
     * The VIN is sent twice, inside the body map and as its own argument, together with the
     * session token.
     */
    public static Observable<BaseResult> setLanguage(String language, String vin, String sessionToken) {
        Map params = new HashMap<>();
        params.put("language", language);
        params.put("vin", vin);
        params.put("sessionToken", sessionToken);
        return getApiService().updateDeviceSession(params, vin);
    }

    public static Observable<BaseResult<Dealer>> getAffectionDealerInfo() {
        return getApiService().getPreferredDealer();
    }

    public static Observable<BaseResult<LastSetChargeBean>> getLatestControlCharging(String vin) {
        return getApiService().getLastChargeSetting(vin);
    }

    public static Observable<BaseResult> bindUserVehicle(String userId, String vin, String platform) {
        // Carries the routing header from buildHeaders(1), whose value depends on the operator
        // configured in CommonOpenApi.
        return getApiService().bindVehicle(userId, platform, vin, buildHeaders(1));
    }

    public static Observable<BaseResult> bindVin(String vin, String userId) {
        VinRequest vinRequest = new VinRequest();
        vinRequest.setVin(vin);
        vinRequest.setUserId(userId);
        // userId appears both in the VinRequest body and as its own argument.
        return getApiService().bindVin(userId, vinRequest, buildHeaders(1));
    }

    public static Observable<BaseResult<QRDataEntity>> getCodeData(String code) {
        return getApiService().getQrText(code);
    }

    public static Observable<BaseResult<IHUJouLogResponse>> queryJouLog(String vin) {
        Map params = new HashMap<>();
        params.put("vin", vin);
        return getApiService().setIhuJourneySwitch(params);
    }

    public static Observable<BaseResult<FaceInfoRespone>> getFaceInfos() {
        return getApiService().getFaceInfo();
    }

    public static Observable<BaseResult<ServiceResult>> getServiceResultById(String code) {
        return getApiService().queryServiceById(code);
    }

    public static Observable<BaseResult<Boolean>> isVehicleBound(String vin, String userId) {
        return getApiService().isVehicleBound(vin, userId);
    }

    /**
     * PAF request marked latest, carrying the caller's operation plus a fixed paf=1 parameter.
     * Unlike the RMM and RTB switches, it never adds a schedule or a conditional field.
     */
    public static Observable<BaseResult<DiagnosticsResponse>> startPafSwitch(String vin, String userId, String operation) {
        RemoteControlRequest request = new RemoteControlRequest("PAF");
        request.setUserId(userId);
        request.setLatest(Boolean.TRUE);
        List<ServiceParameter> list = new ArrayList<>();
        list.add(new ServiceParameter("operation", operation));
        list.add(new ServiceParameter("paf", "1"));
        request.setServiceParameters(list);
        return getApiService().sendTcDiagnostics(vin, request);
    }

    public static Observable<BaseResult<NotificationSwitchResponse>> getNotificationSwitch() {
        return getApiService().getNotificationSwitch();
    }

    public static Observable<BaseResult<FragranceResponse>> getFragranceStatus(String vin) {
        return getApiService().getFragrance(vin);
    }

    public static Observable<BaseResult<ServiceResult>> queryServiceByName(String name) {
        return getApiService().queryServiceByName(name);
    }

    public static Observable<FenceListResponse> getExAuthOpenId(String appKey, String userId) {
        return getApiService().getExAuthUserRelation(userId, appKey);
    }

    /**
     * protocolId is optional and left out of the map when null or empty. Name and version are
     * always put, even when null, since HashMap accepts null values.
     */
    public static Observable<BaseResult> setRegisterProtocol(String protocolId, String protocolName, String protocolVersion) {
        Map params = new HashMap<>();
        if (protocolId != null && protocolId.length() > 0 && !protocolId.equals("")) {
            params.put("protocolId", protocolId);
        }
        params.put("protocolName", protocolName);
        params.put("protocolVersion", protocolVersion);
        return getApiService().submitProtocol(params);
    }

    public static Observable<BaseResult<CertificateResponse>> getCertification(String vin, String locale) {
        return getApiService().getCarCertificate(vin, locale);
    }

    public static Observable<BaseResult<ServiceResult>> queryServiceStatus(String code, String vin, String userId) {
        return getApiService().queryServiceStatus(vin, userId, code, buildHeaders(1));
    }

    /**
     * Only the plate number goes in the body; VIN and userId travel as separate arguments.
     */
    public static Observable<BaseResult> setPlateNo(String vin, String userId, String plateNo) {
        PlantNoRequest request = new PlantNoRequest();
        request.setPlateNo(plateNo);
        return getApiService().updatePlantNo(vin, userId, request);
    }

    public static Observable<BaseResult> loginWithMobile(String mobile, String password) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("mobilePhone", mobile);
        jsonStr.put("password", password);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().login(requestBody).map(result -> (BaseResult) result);
    }

    public static Observable<BaseResult<DigitalKeyStatus>> getDigitalKeyStatus(String digitalkeyId) {
        return getApiService().getDigitalKeyStatus(digitalkeyId);
    }

    public static Observable<BaseResult<List<ChargingRecordBean>>> getChargingRecords(String vin, String startTime, String endTime) {
        return getApiService().getChargingRecords(vin, startTime, endTime);
    }

    public static Observable<BaseResult<ServiceResult>> queryServiceById(String id) {
        return getApiService().queryServiceById(id);
    }

    /**
     * The card lookup, lock and unlock calls all send the same three-key map of vin, temId and
     * digitalkeyId.
     */
    public static Observable<BaseResult<NFCCardResponse>> getCardInfo(String vin, String temId, String digitalKeyId) {
        HashMap options = new HashMap<>();
        options.put("vin", vin);
        options.put("temId", temId);
        options.put("digitalkeyId", digitalKeyId);
        return getApiService().writeNfcCard(options);
    }

    public static Observable<BaseResult> submitResult(String openId, String tel, String result) {
        HashMap params = new HashMap<>();
        params.put("openId", openId);
        params.put("tel", tel);
        params.put("result", result);

        return getApiService().submitExamResult(params);
    }

    /**
     * An input that FormatUtil recognises as an email is sent under "email". Anything else,
     * including a malformed address, is sent under "mobile".
     */
    public static Observable<BaseResult<AffectionAccountInfo.UserInfoListBean>> getAffectionUserInfo(String affectionCode) {
        HashMap<String, String> params = new HashMap<>();

        if (FormatUtil.isEmail(affectionCode)) {
            params.put("email", affectionCode);
        } else {
            params.put("mobile", affectionCode);
        }

        return getApiService().getAffectionUserInfo(params);
    }

    public static Observable<BaseResult> setQrLogin(String errorCode,String qrCode,String userId) {
        QrLoginRequest loginRequest = new QrLoginRequest(errorCode, qrCode, userId);
        return getApiService().qrLogin(loginRequest);
    }

    public static Observable<BaseResult<ServiceResult>> addGeoFence(GeoFenceData data) {
        return getApiService().createVehicleGeofence(data);
    }

    public static Observable<BaseResult<UserEntity>> getUserEntity(String userId) {
        return getApiService().getMemberUser(userId);
    }

    /**
     * The map name is sent under the key "platform", together with the routing header.
     */
    public static Observable<BaseResult> getLatestVinInfo(String vin, String mapName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vin", vin);
        params.put("platform", mapName);
        return getApiService().createCspRelation(params, buildHeaders(1));
    }

    public static Observable<BaseResult<TcVehicleProfileResponse>> getTcVehicleProfile(String vin) {
        return getApiService().getVehiclesByMobile(vin, buildHeaders(1));
    }

    /**
     * Fixes the two extra query values to "7" and "1"; callers choose only the VIN.
     */
    public static Observable<BaseResult<List<TempControlGetResponse>>> getTempControlList(String vin){
        return getApiService().getTempControlSettings(vin,"7","1");
    }

    public static Observable<BaseResult> resetPin(String action, String recoveryCode, String smsCode, String pin) {
        return getApiService().resetPin(action, recoveryCode, smsCode, pin);
    }

    public static Observable<BaseResult<NFCCardResponse>> lockCard(String vin, String temId, String digitalKeyId) {
        HashMap options = new HashMap<>();
        options.put("vin", vin);
        options.put("temId", temId);
        options.put("digitalkeyId", digitalKeyId);
        return getApiService().lockNfcCard(options);
    }

    public static Observable<BaseResult<UserInfo>> getUserInfo(String userId) {
        return getApiService().getPlatformUserInfo(userId, buildHeaders(1));
    }

    public static Observable<BaseResult> updateUserMobile(String userId, String mobile) {
        JSONObject jsonStr = new JSONObject();
        jsonStr.put("userId", userId);
        jsonStr.put("mobilePhone", mobile);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr.toString());
        return getApiService().resetUser(requestBody);
    }

    /**
     * linkType is set only when ComUtils.checkString accepts it. Otherwise this method leaves that
     * field untouched, while share type, VIN and alias are always set.
     */
    public static Observable<BaseResult<PickUpEntity>> createInvitation(String vin, String alias, String shareType, String linkType) {
        InvitationCreateRequest loginRequest = new InvitationCreateRequest();
        loginRequest.setShareType(shareType);
        loginRequest.setVin(vin);
        loginRequest.setAlias(alias);
        if (ComUtils.checkString(linkType)) {
            loginRequest.setLinkType(linkType);
        }
        return getApiService().createInvitation(loginRequest);
    }

    public static Observable<BaseResult<TspMessageResponse>> getTspMessage(String userId, String locale_message) {
        return getApiService().getCachedMessages(userId, locale_message);
    }

    public static Observable<BaseResult> unbindVehicle(String userId, String vin) {
        VinRequest vinRequest = new VinRequest();
        vinRequest.setVin(vin);
        vinRequest.setUserId(userId);
        return getApiService().unbindVehicle(userId, vinRequest, buildHeaders(1));
    }

    public static Observable<BaseResult> signOffStatus(String userId, String code, String status) {
        return getApiService().signOffStatus(userId, code, status);
    }

    public static Observable<BaseResult<NFCCardResponse>> unlockCard(String vin, String temId, String digitalKeyId) {
        HashMap options = new HashMap<>();
        options.put("vin", vin);
        options.put("temId", temId);
        options.put("digitalkeyId", digitalKeyId);
        return getApiService().unlockNfcCard(options);
    }

    public static Observable<BDGeoResponse> getBDGeo(String location){
        return getApiService().reverseGeocode(location);
    }

    public static Observable<BaseResult<ChargingStateBean>> getChargingDetailQuery(String vin){
        return getApiService().getChargingState(vin);
    }

    public static Observable<BaseResult<UserLanguageInfo>> getUserLanguage() {
        return getApiService().getUserLanguage();
    }

    public static Observable<BaseResult<ArrayList<ACTimerInfo>>> queryAcTimerInfo(String vin) {
        return getApiService().getAcSchedules(vin);
    }

    /**
     * The first argument is the fixed key name "iccid", so the lookup is always by ICCID.
     */
    public static Observable<BaseResult<FlowInfo>> getFlowInfo(String iccid) {
        return getApiService().getFlowInfo("iccid", iccid);
    }

    public static Observable<ViolationEntity> getViolation(String vin, String longitude, String latitude, String locale) {
        return getApiService().getTrafficViolations(vin, longitude, latitude, locale);
    }

    public static Observable<BaseResult<ServiceResult>> deleteGeoFence(GeoFenceData data) {
        return getApiService().deleteVehicleGeofence(data.getId());
    }

    public static Observable<BaseResult<TcDictionaryResponse>> getTcdictionary() {
        return getApiService().getDataDictionary();
    }

    public static Observable<BasePageResult<List<Dealer>>> getDealerInfo(String type, int pageIndex, int pageSize){
        return getApiService().searchDealers(type, pageSize, pageIndex);
    }

    public static Observable<BaseResult<SocSetResponse>> querySocSetInfo(String vin, String userId) {
        return getApiService().getSocSetting(vin, userId);
    }

    public static Observable<BaseResult<JourneyLogResponse>> getJourneyLogList(String vin, String userId, long startTime, long endTime, int pageIndex, int pageSize) {
        // Converts the times with FormatUtil.formatStartTime and formatEndTime and asks for
        // results sorted by startTime in descending order. getCspJourneyLog uses the same
        // formatting and sort.
        return getApiService().getJourneyLogs(vin, FormatUtil.formatStartTime(startTime), FormatUtil.formatEndTime(endTime), pageSize, pageIndex, "desc", "startTime", userId);
    }

    public static Observable<BaseResult<SlideCodeApplyResponse>> getSlideCodeApply(String vin) {
        return getApiService().applySlideCode(vin);
    }

    public static Observable<BaseResult<ChargingResultBean>> getChargingResult(String vin, String traceId) {
        return getApiService().getChargingResult(vin, traceId);
    }

    public static Observable<BaseResult<ExAuthGetCodeContentResponse>> getExAuthInfo(String appKey) {
        return getApiService().getCodeContent(appKey);
    }

    /**
     * The VIN is the only map entry, and the result uses the separate FOtaBaseResult wrapper
     * instead of BaseResult.
     */
    public static Observable<FOtaBaseResult<FOtaUpdateStatus>> getFotaUpdateStatus(String vin){
        Map params = new HashMap<>();
        params.put("vin", vin);
        return getApiService().getFotaUpdateStatus(params);
    }

    public static Observable<BaseResult<JourneyLogResponse>> getIhuJourneyLog(String vin, String userId, long startTime, long endTime, int pageIndex, int pageSize) {
        return getApiService().getBothJourneyLog(vin, startTime, endTime, pageSize, pageIndex, userId);
    }

    /**
     * The brand flag comes from HttpConfig: "1" when the configured brand equals one fixed brand
     * name, "0" otherwise. It then calls the same ranking method as getRanking, so any other brand
     * with count 10 sends brandFlag "0" and count 10 unchanged. getBrand must return non-null,
     * since equals is called on it.
     */
    public static Observable<BaseResult<RankingResponse>> getRankingByBrand(String vin, double longitude, double latitude, int count, String type) {
        String brandFlag = HttpConfig.getBrand().equals("LYNKCO") ? "1" : "0";
        return getApiService().getFuelConsumptionRanking(vin, latitude, longitude, count, type, brandFlag);
    }

    public static Observable<BaseResult<RankingResponse>> getNearbyRanking(String vin, double longitude, double latitude, int count, String type) {
        return getApiService().getEnergyConsumptionRanking(vin, latitude, longitude, count, type);
    }

    public static Observable<BaseResult> getSettings() {
        return getApiService().getSettings();
    }

    public static Observable<BaseResult<JourneyLogTrackResponse>> getJourneyLogTrack(String vin, long startTime, long endTime, int pageIndex, int pageSize) {
        return getApiService().getJourneyTrackV2(vin, startTime, endTime, pageSize, pageIndex);
    }

    /**
     * Pin and status go into one map body; the status is boxed as an Integer in the map.
     */
    public static Observable<BaseResult> updatePinStatus(String pin,int pinstatus){
        Map params = new HashMap<>();
        params.put("pin",pin);
        params.put("pinstatus",pinstatus);
        return getApiService().setPinStatus(params);
    }

    public static Observable<BaseResult<ServiceResult>> updateGeoFence(GeoFenceData data) {
        return getApiService().updateVehicleGeofence(data);
    }

    public static Observable<BaseResult<ServiceResult>> queryGeoFence(GeoFenceData data) {
        return getApiService().queryGeoFence(data);
    }

    public static Observable<BaseResult<CarConfigRespone>> getCarConfig(String vin) {
        return getApiService().getCarConfig(vin);
    }

    public static Observable<BaseResult> modifyPin(String traceId,String oldPin,String newPin){
        return getApiService().modifyPin(traceId, oldPin, newPin);
    }

    public static Observable<BaseResult<DigitalKeyList>> getDigitalKeyList(Map<String, Object> params) {
        return getApiService().getDigitalKeyList(params);
    }

    /**
     * Journey switch with a single JOU parameter valued "enable" or "disable", sent through
     * updateJourneyLog. setIhuJourneySwitch and setCspJourneySwitch build the identical request
     * but send it through other service methods.
     */
    public static Observable<BaseResult<RemoteControlResponse>> setJourneySwitch(String userId, String vin, boolean enable) {
        ServiceParameter parameter = new ServiceParameter(ServiceParameter.PARAMETER_KEY.JOU, enable ? "enable" : "disable");
        RemoteControlRequest request = new RemoteControlRequest("JOU");
        // Duration and interval are zeroed on the scheduling object the request already holds, so
        // RemoteControlRequest must supply one from its constructor or these calls throw.
        request.getOperationScheduling().setDuration(0);
        request.getOperationScheduling().setInterval(0);
        request.setUserId(userId);
        request.setServiceParameters(parameter);
        return getApiService().updateJourneyLog(vin, request);
    }

    public static Observable<FenceListResponse> getExAuthUserRelation(String userId, String userOpenId) {
        return getApiService().getExAuthUserRelation(userId, userOpenId);
    }

    /**
     * Username and password go as a map body with the routing header. Unlike loginByPassword, this
     * path does not set the current user.
     */
    public static Observable<BaseResult> loginByAccount(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return getApiService().createCspPlatformUser(params, buildHeaders(1));
    }

    public static Observable<BaseResult<SyncInfo>> getSyncInfo(GetPassDataRequestbody body){
        return getApiService().syncDigitalKeys(body);
    }

    public static Observable<BaseResult> bindCspUser(String userId, String vin, String type) {
        return getApiService().bindVehicle(userId, type, vin, buildHeaders(1));
    }

    public static Observable<CollectionQueryResponse> queryCollection(int pageIndex, int pageSize) {
        // The service Observable passes through RxUtils.convert, which yields one emitting
        // CollectionQueryResponse instead of the raw service result.
        return RxUtils.convert(getApiService().getPoiCollections(pageSize, pageIndex));
    }

    public static Observable<BaseResult> updateTspUser(TSPUserInfo tspUserInfo){
        return getApiService().updateCspUser(tspUserInfo, buildHeaders(1));
    }

    public static Observable<BaseResult> deleteCollection(long pid) {
        return getApiService().deletePoiCollection(String.valueOf(pid));
    }

    public static Observable<BaseResult> addCollection(@Body TspCollection collection) {
        return getApiService().addPoiCollection(collection);
    }

    /**
     * Wraps the VIN and the entries to delete in one request object.
     */
    public static Observable<BaseResult> deleteJouLogs(String vin, List<JouLogBean> list) {
        DelIHUJouLogRequest delIHUJouLogRequest = new DelIHUJouLogRequest();
        delIHUJouLogRequest.setVin(vin);
        delIHUJouLogRequest.setJournalLogList(list);
        return getApiService().deleteIhuJourneyLog(delIHUJouLogRequest);
    }

    /**
     * The VIN and the requested service codes go into one request, and the server returns one
     * status entry per code in a list.
     */
    public static Observable<BaseResult<List<AuthorizationStatus>>> fetchAuthorizationStatus(String vin, List<String> serviceCodeList){
        GetAuthorizationStatusRequest request = new GetAuthorizationStatusRequest();
        request.setVin(vin);
        request.setServiceCodeList(serviceCodeList);
        return getApiService().getAuthorizationStatus(request);
    }

    public static Observable<PayechoResponse> payecho(PayechoData payechoData) {
        return getApiService().walletSign(payechoData, buildHeaders(1));
    }

    // Type 1 selects the url name header, type 2 the client id header
    private static Map<String, String> buildHeaders(int type) {
        // Starts empty, so any type other than 1 or 2 yields no headers at all.
        Map<String, String> params = new HashMap<>();
        if (type != 1) {
            if (type == 2) {
                params.put("X-CLIENT-ID", "YOUR_CLIENT_ID");
            }
        } else {
            // equals is called on the literal, so a null operator falls through to "user-api".
            // Only one fixed operator name selects "csp-api".
            String headLabel = "GEELY".equals(CommonOpenApi.getInstance().getOperator()) ? "csp-api" : "user-api";
            params.put("urlname", headLabel);
        }
        return params;
    }

    /**
     * Only the "vin" entry is read from the map. Other entries are ignored, and a missing key
     * sends a null VIN; the map itself must not be null.
     */
    public static Observable<BaseResult<FridgeStatus>> getFridgeStatus(Map<String, String> params) {
        String vin = params.get("vin");
        return getApiService().getFridgeStatus(vin);
    }

    /**
     * Same JOU request as setJourneySwitch, sent through updateAuthorizedJourneyLog.
     */
    public static Observable<BaseResult<RemoteControlResponse>> setIhuJourneySwitch(String userId, String vin, boolean enable) {
        ServiceParameter parameter = new ServiceParameter(ServiceParameter.PARAMETER_KEY.JOU, enable ? "enable" : "disable");
        RemoteControlRequest request = new RemoteControlRequest("JOU");
        request.getOperationScheduling().setDuration(0);
        request.getOperationScheduling().setInterval(0);
        request.setUserId(userId);
        request.setServiceParameters(parameter);
        return getApiService().updateAuthorizedJourneyLog(vin, request);
    }

    /**
     * The list is serialized with fastjson and parsed back into a JSONArray, so the service
     * receives fastjson's JSON view of the beans rather than the objects themselves. uploadJouLogs
     * does the same.
     */
    public static Observable<BaseResult> markJouLogs(String vin, List<JouLogMarkRequest> list) {
        return getApiService().markJourneyLogs(vin, JSONArray.parseArray(JSON.toJSONString(list)));
    }

    public static Observable<BaseResult<ServiceResult>> syncGeoFence(GeoFenceData geoFenceData){
        return getApiService().updateVehicleGeofence(geoFenceData);
    }

    public static Observable<BaseResult> addRelationAccount(String relationAccount) {
        HashMap params = new HashMap<>();
        params.put("relationAccount", relationAccount);
        return getApiService().bindAffection(params);
    }

    public static Observable<BaseResult> clearJourneyByObuIccid(String vin) {
        return getApiService().clearJourneyByObuIccid(vin);
    }

    public static Observable<BaseResult> setNotificationStatus(String userId, String deviceId, String appSwitch) {
        return getApiService().setNotificationStatus(userId, deviceId, appSwitch);
    }

    public static Observable<BaseResult> bindDeviceApp(String userId,String deviceId){
        // userId fills two parameters of the service call, alongside the device id and the routing
        // header.
        return getApiService().bindDeviceApp(userId, userId, deviceId, buildHeaders(1));
    }

    /**
     * vin and serviceCode are left out when TextUtils.isEmpty reports them null or empty. Times
     * and paging are always sent, boxed as Long and Integer. For example, vin "" with serviceCode
     * "X" sends serviceCode, startTime, endTime, pageSize and pageIndex only.
     */
    public static Observable<BaseResult<GDPRRecordInfo>> getGDPRRecord(String vin, String serviceCode, long startTime, long endTime, int pageSize, int pageIndex) {
        Map params = new HashMap<>();
        if(!TextUtils.isEmpty(vin)){
            params.put("vin", vin);
        }
        if(!TextUtils.isEmpty(serviceCode)){
            params.put("serviceCode", serviceCode);
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageIndex);
        return getApiService().getGdprRecordList(params);
    }

    public static Observable<BaseResult> modifyDealerInfo(ModifyDealerInfo modifyDealerInfo){
        return getApiService().modifyDealer(modifyDealerInfo);
    }

    public static Observable<BaseResult> submitUserEntity(String userId, UserEntity userEntity){
        return getApiService().updateMemberUser(userId, userEntity);
    }

    /** Sends a captcha to the receiver (a phone number) for the given purpose. */
    public static Observable<BaseResult> captchaQuery(String receiverId, String purpose) {
        return getApiService().getCaptcha(receiverId, purpose);
    }

    /** Runtime status of the vehicle; the data types travel comma-joined as the target query. */
    public static Observable<BaseResult<VehicleStatusResponse>> vehicleStatusQuery(String vin, String userId, String latest, String... dataTypes) {
        return getApiService().getVehicleStatus(vin, userId, latest, dataTypes != null ? TextUtils.join(",", dataTypes) : "");
    }

    /** As vehicleStatusQuery, through the user-authorization path. */
    public static Observable<BaseResult<VehicleStatusResponse>> vehicleStatusQueryGDPR(String vin, String userId, String latest, String... dataTypes) {
        return getApiService().getAuthorizedVehicleStatus(vin, userId, latest, dataTypes != null ? TextUtils.join(",", dataTypes) : "");
    }

    public static Observable<BaseResult<VehicleStatusResponse>> fetchVehicleStatus(String traceId, String userId, String vin, String... signalIds) {
        // The signal ids are joined with commas, so ("a","b") becomes "a,b". Calling with no ids
        // or with a null array sends an empty string.
        String signIds = signalIds != null ? TextUtils.join(",", signalIds) : "";
        return getApiService().queryVehicleStatus(traceId, userId, vin, signIds);
    }

    public static Observable<BaseResult<RemoteControlResponse>> sendRemoteControl(String vin, RemoteControlRequest request) {
        // The trace id is read from the request and passed as its own argument next to the VIN and
        // the request itself.
        return getApiService().sendRemoteControl(request.getTraceId(), vin, request);
    }

    /**
     * RTB request marked latest that always carries operation and rtb.type. The duration is added
     * only for operation "1", so ("1","t","30") sends three parameters, while ("0","t","30") sends
     * two and drops the duration.
     */
    public static Observable<BaseResult<DiagnosticsResponse>> startRtbSwitch(String vin, String userId, String operation, String type, String duration) {
        RemoteControlRequest request = new RemoteControlRequest("RTB");
        request.setUserId(userId);
        request.setLatest(Boolean.TRUE);
        List<ServiceParameter> list = new ArrayList<>();
        list.add(new ServiceParameter("operation", operation));
        list.add(new ServiceParameter("rtb.type", type));
        if ("1".equals(operation)) {
            list.add(new ServiceParameter("duration", duration));
        }
        request.setServiceParameters(list);
        return getApiService().sendTcDiagnostics(vin, request);
    }

    public static Observable<BaseResult<AuthorizationResult>> getAuthorizationResult() {
        return getApiService().getAuthorizationResult();
    }

    public static Observable<BaseResult> setBlueTooth(BlueSwitchRequest request) {
        return getApiService().setBlueSwitch(request);
    }

    public static Observable<BaseResult> checkProfile(String userId){
        return getApiService().checkProfile(userId);
    }

    public static Observable<BaseResult<AffectionAccountInfo>> getUserAffectionAccount() {
        return getApiService().getAffectionAccount();
    }

    /**
     * Validates the control request before anything else. A validation exception becomes an error
     * Observable, so no request is built or sent. On success, the service id, parameters and
     * schedule are copied into a RemoteControlRequest marked latest.
     */
    @Deprecated
    public static Observable<BaseResult<TcRemoteControlResponse>> sendControlRequest(String vin, String userId, IControlRequest controlRequest) {
        try {
            controlRequest.checkParameters();
        } catch (Exception e) {
            return Observable.error(e);
        }
        RemoteControlRequest request = new RemoteControlRequest(controlRequest.getServiceId());
        request.setUserId(userId);
        request.setLatest(Boolean.TRUE);
        request.setServiceParameters(controlRequest.getServiceParameters());
        request.setOperationScheduling(controlRequest.getOperationScheduling());

        return getApiService().sendTcRemoteControl(vin, request);
    }

    /**
     * Same comma join as fetchVehicleStatus, sent through queryVehicleStatus.
     */
    public static Observable<BaseResult<VehicleStatusResponse>> queryVehicleStatus(String traceId, String userId, String vin,String... signalIds) {
        String signIds = signalIds != null ? TextUtils.join(",", signalIds) : "";
        return getApiService().queryVehicleStatus(traceId, userId, vin, signIds);
    }

    public static Observable<BaseResult<ServiceResult>> queryQuickControlFlag(String serviceId, String traceId, String userId, boolean flag) {
        return getApiService().queryQuickControlFlag(serviceId, traceId, userId, flag);
    }

    public static Observable<BaseResult> sendCmaToCar(String vin, CMASendToCarRequest request){
        return getApiService().sendToCarFromIhu(vin, request);
    }

    public static Observable<BaseResult> sendToCar(SendToCarRequest request) {
        return getApiService().sendToCar(request);
    }

    public static Observable<BaseResult<DtcResponse>> queryDtcList(String vin, String userId, long startTime, long endTime, int page, int pageSize) {
        // The two trailing query values are fixed to an empty string and "TC".
        return getApiService().getDiagnosticHistory(vin, userId, startTime, endTime, pageSize, page, "", "TC");
    }

    /**
     * Same fastjson list conversion as markJouLogs, posted with the VIN through uploadJouLogs.
     */
    public static Observable<BaseResult> uploadJouLogs(String vin, List<JourneyLogRequest> list) {
        return getApiService().uploadJouLogs(vin, JSONArray.parseArray(JSON.toJSONString(list)));
    }

    public static Observable<BaseResult<JouLogResponse>> getJouLog(String vin, long startTime, long endTime, int pageIndex, int pageSize, String userId) {
        return getApiService().getJouLog(vin, startTime, endTime, pageIndex, pageSize, userId);
    }

    public static Observable<BaseResult<TotalMileageResponse>> getTotalMileage(String vin, long startTime, long endTime, String locale){
        return getApiService().getTotalMileageByLabel(vin, startTime, endTime, locale);
    }

    public static Observable<BaseResult<TotalDistanceResponse>> getTotalDistance(String vin, long startTime, long endTime) {
        return getApiService().getTotalDistance(vin, startTime, endTime);
    }

    /**
     * Sends brandFlag exactly as given; getRankingByBrand derives it from the configured brand
     * instead.
     */
    public static Observable<BaseResult<RankingResponse>> getRanking(String vin, double longitude, double latitude, int count, String type, String brandFlag) {
        return getApiService().getFuelConsumptionRanking(vin, latitude, longitude, count, brandFlag, type);
    }

    public static Observable<BaseResult<RankingResponse>> getRankingList(String vin, double longitude, double latitude, int count, String type) {
        return getApiService().getEnergyConsumptionRanking(vin, latitude, longitude, count, type);
    }

    public static Observable<BaseResult<TscVehicleCapability>> getVehicleCapability(String traceId, int width, int height, int type, String terminalCode, String terminalVersion){
        return getApiService().getVehicleCapability(traceId, width, height, type, terminalCode, terminalVersion);
    }

    public static Observable<BaseResult<PurchaseHistoryResponse>> getPurchaseHistory(String vin, String userId, int pageIndex, int pageSize) {
        return getApiService().getPurchaseHistory(vin, userId, pageIndex, pageSize);
    }

    public static Observable<BaseResult<JourneyLogTrackResponse>> getJourneyPositionTrack(String vin, long startTime, long endTime, int pageIndex, int pageSize) {
        // Uses the typed track method with the fixed type "positionRes". getCspJourneyLogTrack
        // passes the same type.
        return getApiService().getJourneyTrack(vin, startTime, endTime, pageSize, pageIndex, "positionRes");
    }

    public static Observable<BaseResult<TscRecIhuHistoryResponse>> getRecIhuHistory(String vin, int pageIndex, int pageSize, String userId, String type) {
        return getApiService().getChargingReservations(vin, pageSize, pageIndex, userId, type);
    }

    public static Observable<BaseResult> notifyOta(OtaNotifyRequest otaNotifyRequest) {
        return getApiService().notifyOtaAssignment(otaNotifyRequest);
    }

    public static Observable<BaseResult<UploadResourceRespone>> uploadFile(MultipartBody multipartBody) {
        return getApiService().uploadSignedResource(multipartBody);
    }

    public static Observable<BaseResult> submitFaceInfo(FaceInfoRequest request) {
        return getApiService().uploadFaceInfo(request);
    }

    public static Observable<BaseResult<ChargingSetBean>> setCharging(String vin, IovChargingSetRequest request) {
        // Each charging call reads the trace id from its body and passes it separately, next to
        // the VIN and the body. The charging body variants below and setTempControl follow the
        // same pattern.
        return getApiService().setCharging(request.getTraceId(), vin, request);
    }

    public static Observable<BaseResult<ChargingSetBean>> chargeNow(String vin, ChargingBodyUtils.ChargingNowBody body) {
        return getApiService().setChargingNow(body.getTraceId(), vin, body);
    }

    public static Observable<BaseResult<ChargingSetBean>> chargeNowOnce(String vin, ChargingBodyUtils.ChargingNowOnceBody body) {
        return getApiService().setChargingNowOnce(body.getTraceId(), vin, body);
    }

    public static Observable<BaseResult<ChargingSetBean>> setPreferentialCharging(String vin, ChargingBodyUtils.PreferentialChargingBody body) {
        return getApiService().setPreferentialCharging(body.getTraceId(), vin, body);
    }

    public static Observable<BaseResult<ChargingSetBean>> setReservationCharging(String vin, ChargingBodyUtils.ReservationChargingBody body) {
        return getApiService().setReservationCharging(body.getTraceId(), vin, body);
    }

    public static Observable<BaseResult<ChargingSetBean>> setTravelPlan(String vin, ChargingBodyUtils.TravelPlanBody body) {
        return getApiService().setTravelPlan(body.getTraceId(), vin, body);
    }

    public static Observable<BaseResult<DigitalkeyInfo>> createDigitalKey(CreateDigitaKeyBody body) {
        return getApiService().createDigitalKey(body);
    }

    public static Observable<BaseResult<NFCPassEntity>> getPassData(GetPassDataRequestbody body) {
        return getApiService().createPass(body);
    }

    public static Observable<BaseResult<NFCAppletResponse>> nfcAppletInit(NFCAppletEntity nfcAppletEntity) {
        return getApiService().authApplet(nfcAppletEntity);
    }

    public static Observable<BaseResult<NFCPersonalizeResponse>> nfcPersonalize(NFCPersonalizeEntity nfcPersonalizeEntity) {
        return getApiService().personalizeApplet(nfcPersonalizeEntity);
    }

    public static Observable<BaseResult<DrivingBehavior>> getDrivingBehavior(long startTime, long endTime) {
        return getApiService().getPowerConsumption(startTime, endTime);
    }

    /**
     * Client id, secret, grant type and scope travel as separate arguments, and the business
     * headers are first prefixed by buildB3Headers.
     */
    public static Observable<BaseResult<RemoteControlResponse>> sendCspRemoteControl(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String vin, RemoteControlRequest request) {
        Map<String, String> headers = buildB3Headers(b3Headers);
        return getApiService().sendRemoteControlTraced(clientId, clientSecret, grantType, scope, headers, vin, request);
    }

    /**
     * Same DIA request as getDiagnostics, sent through getCspDiagnostics with the credential
     * arguments and prefixed headers.
     */
    public static Observable<BaseResult<DiagnosticsResponse>> getCspDiagnostics(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String vin, String userId) {
        RemoteControlRequest request = new RemoteControlRequest("DIA");
        request.setLatest(Boolean.TRUE);
        request.setUserId(userId);
        Map<String, String> headers = buildB3Headers(b3Headers);
        return getApiService().sendTcDiagnosticsTraced(clientId, clientSecret, grantType, scope, headers, vin, request);
    }

    /**
     * Same JOU request as setJourneySwitch, sent through updateJourneyLogTraced with the credential
     * arguments and prefixed headers.
     */
    public static Observable<BaseResult<RemoteControlResponse>> setCspJourneySwitch(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String userId, String vin, boolean enable) {
        ServiceParameter parameter = new ServiceParameter(ServiceParameter.PARAMETER_KEY.JOU, enable ? "enable" : "disable");
        RemoteControlRequest request = new RemoteControlRequest("JOU");
        request.getOperationScheduling().setDuration(0);
        request.getOperationScheduling().setInterval(0);
        request.setUserId(userId);
        request.setServiceParameters(parameter);
        Map<String, String> headers = buildB3Headers(b3Headers);
        return getApiService().updateJourneyLogTraced(clientId, clientSecret, grantType, scope, headers, vin, request);
    }

    /**
     * Formats times and sorts like getJourneyLogList, adding the credential arguments and prefixed
     * headers.
     */
    public static Observable<BaseResult<JourneyLogResponse>> getCspJourneyLog(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String vin, String userId, long startTime, long endTime, int pageIndex, int pageSize) {
        Map<String, String> headers = buildB3Headers(b3Headers);
        return getApiService().getJourneyLogsTraced(clientId, clientSecret, grantType, scope, headers, vin, FormatUtil.formatStartTime(startTime), FormatUtil.formatEndTime(endTime), pageSize, pageIndex, "desc", "startTime", userId);
    }

    public static Observable<BaseResult<JourneyLogTrackResponse>> getCspJourneyLogTrack(String clientId, String clientSecret, String grantType, String scope, Map<String, String> b3Headers, String vin, long startTime, long endTime, int pageIndex, int pageSize) {
        Map<String, String> headers = buildB3Headers(b3Headers);
        return getApiService().getJourneyTrackTraced(clientId, clientSecret, grantType, scope, headers, vin, startTime, endTime, pageSize, pageIndex, "positionRes");
    }

    public static Observable<BaseResult> updateUserInfo(String userId, UserInfo userInfo){
        return getApiService().modifyPlatformUser(userId, userInfo, buildHeaders(1));
    }

    /**
     * userId fills two parameters, and the name, value and type describe the change.
     */
    public static Observable<BaseResult> updateCspUser(String userId, String name, String value, String type) {
        return getApiService().updateCspUserAttribute(userId, userId, name, value, type, buildHeaders(1));
    }

    /**
     * Same three values as resetPassword, but sent as a string map together with the routing
     * header.
     */
    public static Observable<BaseResult> resetCspPassword(String mobile, String password, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("newPassword", password);
        params.put("verificationcode", code);
        return getApiService().resetCspPassword(params, buildHeaders(1));
    }

    public static Observable<BaseResult> insertUpdateTSPUserInfo(TSPUserInfo tspUserInfo) {
        return getApiService().createCspUser(tspUserInfo,buildHeaders(1));
    }

    public static Observable<BaseResult> insertUpdateTSPUserVehicle(TSPUserVehicle tspUserVehicle) {
        return getApiService().createCspUserVehicle(tspUserVehicle,buildHeaders(1));
    }

    // Prefixes every business header key for the request
    private static Map<String, String> buildB3Headers(Map<String, String> b3Headers) {
        // A new map is built on every call, so the caller's map is never modified. A null or empty
        // input yields an empty map.
        Map<String, String> headers = new HashMap<>();
        if(null!=b3Headers&&b3Headers.size()>0){
            for (Map.Entry<String, String> entry : b3Headers.entrySet()) {
                // For example, {source=app} becomes {X-B3-biz-source=app}. Input keys are unique,
                // so prefixed keys cannot collide.
                headers.put("X-B3-biz-"+entry.getKey(), entry.getValue());
            }
        }
        return headers;
    }

    /**
     * signStatus is optional and left out when null or empty; page index and size are always sent.
     */
    public static Observable<BaseResult<ProtocolListEntity>> getProtocolList(String signStatus, int pageIndex, int pageSize) {
        Map params = new HashMap<>();
        if (signStatus != null && signStatus.length() > 0 && !signStatus.equals("")) {
            params.put("signStatus", signStatus);
        }
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return getApiService().getProtocolList(params);
    }

    public static Observable<BaseResult<ExAuthGetUserOpenIdResponse>> getExAuthUserOpenId(String appId, String phone) {
        return getApiService().getBaiduOpenId(appId, phone);
    }

    public static Observable<BaseResult<ExAuthGetUserRelationResponse>> getUserRelation() {
        return getApiService().getBaiduRelation();
    }

    /**
     * Joins the VINs with commas, writing the separator after every element except the last. So
     * ["A","B","C"] becomes "A,B,C", and an empty array sends "". The array itself must not be
     * null, since the loop reads its length.
     */
    public static Observable<BaseResult<UseKeyHistoryResponse>> getUseKeyHistory(String key, long startTime, long endTime, String[] vins, int pageSize, int currentPage) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < vins.length; i++) {
            if (i != vins.length - 1) {
                buffer.append(vins[i] + ",");
            } else {
                buffer.append(vins[i]);
            }
        }
        String vinList = buffer.toString();
        return getApiService().getKeyUseRecords(vinList, key, startTime, endTime, currentPage, pageSize);
    }

    /**
     * vin and serviceCode are dropped when null or empty, while authStatus is always sent as an
     * Integer.
     */
    public static Observable<BaseResult<AuthorizationResult>> queryAuthorizationResult(String vin, String serviceCode, int authStatus) {
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        if (!TextUtils.isEmpty(serviceCode)) {
            params.put("serviceCode", serviceCode);
        }
        params.put("authStatus", authStatus);
        return getApiService().queryAuthorizationResult(params);
    }

    public static Observable<BaseResult> setIhuJouSwitch(String userId, String vin, boolean enable) {
        IHUJouSwitchRequest request = new IHUJouSwitchRequest();
        request.vin = vin;
        request.userId = userId;
        // The switch is sent as an integer, 1 for enable and 0 for disable, on a request whose
        // fields are assigned directly.
        request.jou = enable ? 1 : 0;
        return getApiService().sendIhuJourneySwitchCommand(request);
    }

    public static Observable<BaseResult<JourneyLogResponse>> getIhuLog(String vin, GetIHULogRequest request) {
        // Unboxes the start and end times, so both must be set on the request or the call throws a
        // NullPointerException before any request is made. userId is passed in its String.valueOf
        // form.
        return getApiService().getBothJourneyLog(vin, request.getStartTime().longValue(), request.getEndTime().longValue(), request.getPageSize(), request.getPageIndex(), String.valueOf(request.getUserId()));
    }

    public static Observable<BaseResult<JourneyLogTrackResponse>> getJourneyTrackPage(String vin, long startTime, long endTime, int pageIndex, int pageSize, int type) {
        return getApiService().getJourneyTrackBySource(vin, startTime, endTime, pageSize, pageIndex, type);
    }

    public static Observable<BaseResult<ServiceResult>> setGeoFence(GeoFenceData geoFenceData){
        return getApiService().createVehicleGeofence(geoFenceData);
    }

    public static Observable<BaseResult> sendGdprToCar(CMASendToCarGDPRRequest sendToCarGDPRRequest) {
        return getApiService().sendToCarGdpr(sendToCarGDPRRequest);
    }

    public static Observable<BaseResult> addFaceEntry(FaceEntryRequest faceEntryRequest) {
        return getApiService().insertFace(faceEntryRequest);
    }

    public static Observable<BaseResult> deleteFace(DeleteFaceRequest deleteFaceRequest) {
        return getApiService().deleteFace(deleteFaceRequest);
    }

    public static Observable<BaseResult<BlueSwitchResult>> getBlueTooth(BlueSwitchRequest request) {
        return getApiService().getBlueSwitchStatus(request);
    }

    public static Observable<BaseResult<TempControlSetResponse>> setTempControl(String vin, TempControlSetRequest setRequest){
        // The trace id is taken from the request and passed separately, as with the charging
        // calls.
        return getApiService().setTempControl(setRequest.getTraceId(), vin, setRequest);
    }

    public static Observable<BaseResult> deleteRelationAccount(String relationAccount) {
        HashMap params = new HashMap<>();
        params.put("relationAccount", relationAccount);
        return getApiService().unbindAffection(params);
    }

    /**
     * The id is put into the map under "euid", boxed as a Long.
     */
    public static Observable<BaseResult<NopResultResponse>> searchExamResult(long euid) {
        HashMap params = new HashMap<>();
        params.put("euid", euid);
        return getApiService().searchExamResult(params);
    }

    /**
     * NFC card lock, unlock and write for TspEdgeNfcSDK: each sends a map body of instanceId,
     * commandId and signature.
     */
    public static Observable<BaseResult<NFCCardResponse>> lockNfcCard(String instanceId, String commandId, String signature) {
        return getApiService().lockNfcCard(nfcCardBody(instanceId, commandId, signature));
    }

    public static Observable<BaseResult<NFCCardResponse>> unlockNfcCard(String instanceId, String commandId, String signature) {
        return getApiService().unlockNfcCard(nfcCardBody(instanceId, commandId, signature));
    }

    public static Observable<BaseResult<NFCCardResponse>> writeNfcCard(String instanceId, String commandId, String signature) {
        return getApiService().writeNfcCard(nfcCardBody(instanceId, commandId, signature));
    }

    private static Map<String, String> nfcCardBody(String instanceId, String commandId, String signature) {
        Map<String, String> body = new HashMap<>();
        body.put("instanceId", instanceId);
        body.put("commandId", commandId);
        body.put("signature", signature);
        return body;
    }


    /**
     * Uploads an avatar image; the image data or link is sent as the single imgData form field.
     */
    public static Observable<BaseResult> uploadImage(String imgData) {
        return getApiService().uploadImage(imgData);
    }


    /**
     * Verifies a captcha received by receiverId for the given purpose.
     */
    public static Observable<BaseResult> verifyCaptcha(String receiverId, String purpose, String captcha) {
        return getApiService().verifyCaptcha(receiverId, purpose, captcha);
    }


    /**
     * Asks whether the code sent to receiverId for the given type and purpose is still valid.
     */
    public static Observable<BaseResult> checkCodeValidity(String receiverId, String type, String purpose) {
        return getApiService().checkCodeValidity(receiverId, type, purpose);
    }


    /**
     * Removes the face information stored on the profile; the request carries no arguments.
     */
    public static Observable<BaseResult> deleteFaceInfo() {
        return getApiService().deleteFaceInfo();
    }


    /**
     * Relieves (revokes) the signed protocol with the given id.
     */
    public static Observable<BaseResult> relieveProtocol(long id) {
        return getApiService().relieveProtocol(id);
    }


    /**
     * Creates an electric fence on the relative lbs path.
     */
    public static Observable<BaseResult<ServiceResult>> createElectricFence(GeoFenceData geoFenceData) {
        return getApiService().createElectricFence(geoFenceData);
    }


    /**
     * Updates an electric fence on the relative lbs path.
     */
    public static Observable<BaseResult<ServiceResult>> updateElectricFence(GeoFenceData geoFenceData) {
        return getApiService().updateElectricFence(geoFenceData);
    }


    /**
     * Lists the vehicle's fences on the authorization geofence path; a null fenceVersion is left
     * out of the query.
     */
    public static Observable<FenceListResponse> queryAuthorizedFenceList(String vin, String fenceVersion) {
        return getApiService().getAuthorizedFences(vin, fenceVersion);
    }
}
