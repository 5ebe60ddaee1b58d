/*
 * Declares the Retrofit service contract through which the app reaches its remote vehicle,
 * account, charging, digital-key, geofence, journey-log and verification endpoints. Retrofit
 * generates the implementation at runtime. For each method, the verb annotation and its @Path,
 * @Query, @Field, @Header and @Body parameters become one HTTP request, and the reply is converted
 * into the declared response type. Most methods return an RxJava Observable, which sends nothing
 * until subscribed and sends again on every new subscription; two session-token methods return a
 * Call instead. Many methods carry a static urlname header naming an endpoint group, and the
 * Traced variants add B3 trace-propagation headers on the same paths as their plain counterparts.
 */
package com.jallatec.open.http;

import com.alibaba.fastjson.JSONArray;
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
import com.jallatec.open.http.entity.LastSetChargeBean;
import com.jallatec.open.http.entity.ModifyDealerInfo;
import com.jallatec.open.http.entity.NextTravelTimeBean;
import com.jallatec.open.http.entity.PayechoData;
import com.jallatec.open.http.entity.PickUpEntity;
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
import com.jallatec.open.http.request.BlueSwitchRequest;
import com.jallatec.open.http.request.CMASendToCarGDPRRequest;
import com.jallatec.open.http.request.CMASendToCarRequest;
import com.jallatec.open.http.request.DelIHUJouLogRequest;
import com.jallatec.open.http.request.DeleteFaceRequest;
import com.jallatec.open.http.request.FaceEntryRequest;
import com.jallatec.open.http.request.FaceInfoRequest;
import com.jallatec.open.http.request.GetAuthorizationStatusRequest;
import com.jallatec.open.http.request.IHUJouSwitchRequest;
import com.jallatec.open.http.request.InvitationCreateRequest;
import com.jallatec.open.http.request.IovNotificationSwitchSetRequest;
import com.jallatec.open.http.request.OtaNotifyRequest;
import com.jallatec.open.http.request.PlantNoRequest;
import com.jallatec.open.http.request.QrLoginRequest;
import com.jallatec.open.http.request.RemoteControlRequest;
import com.jallatec.open.http.request.SendToCarRequest;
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
import com.jallatec.open.http.response.TspCollectionList;
import com.jallatec.open.http.response.TspMessageResponse;
import com.jallatec.open.http.response.UploadResourceRespone;
import com.jallatec.open.http.response.UseKeyHistoryResponse;
import com.jallatec.open.http.response.UserLanguageInfo;
import com.jallatec.open.http.response.VehicleStatusResponse;
import com.jallatec.open.http.response.VerifyPinResponse;
import com.jallatec.open.http.response.ViolationEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IovApiService {

    /**
     * 多媒体修改
     */
    @PUT("/platform/user/operation/{userId}?operation=mod")
    Observable<BaseResult> modifyPlatformUser(@Path("userId") String bizId, @Body UserInfo userInfo,@HeaderMap Map<String, String> lhMap);

    /**
     * 获取多媒体的用户信息
     */
    @GET("/platform/user/info/{userId}")
    public Observable<BaseResult<UserInfo>> getPlatformUserInfo(@Path("userId") String bizId,@HeaderMap Map<String, String> lhMap);

    /**
     * 解绑车VIN
     */
    @PUT("/platform/user/operation/{userId}?operation=unbind")
    Observable<BaseResult> unbindVehicle(@Path("userId") String bizId, @Body VinRequest vinRequest,@HeaderMap Map<String, String> lhMap);

    /**
     * Unlike the other verification calls, this one passes no header map. Null query arguments are
     * left out, so verifyMobileCode("m1", null, "p", null) sends GET
     * /api/v1/verification/m1?purpose=p.
     */
    @GET("/api/v1/verification/{mobile}")
    Observable<BaseResult> verifyMobileCode(@Path("mobile") String phoneNumber, @Query("verificationcode") String verificationcode, @Query("purpose") String purpose, @Query("deviceId") String deviceId);

    /**
     * 绑定车VIN
     */
    @FormUrlEncoded
    @PUT("/platform/user/operation/{userId}?operation=bind")
    Observable<BaseResult> bindVehicle(@Path("userId") String bizId, @Field("customerPhone") String customerPhone, @Field("vin") String vin,@HeaderMap Map<String, String> lhMap);


    @FormUrlEncoded
    @PUT("/platform/user/operation/{userId}?operation=confirm")
    Observable<BaseResult<ServiceResult>> confirmVehicle(@Path("userId") String bizId, @Field("clientId") String clientId, @Field("vin") String vin,@HeaderMap Map<String, String> lhMap);

    @GET("/csp-center/csp/verification/mobilePhone")
    Observable<BaseResult> sendCspVerificationCode(@Query("username") String phoneNumber, @Query("purpose") String purpose,@HeaderMap Map<String, String> lhMap);

    /**
     * Adding the verificationcode query turns the send request into a check. For example, ("m1",
     * "p", "123", map) gives ?username=m1&purpose=p&verificationcode=123, because queries are
     * appended in parameter order.
     */
    @GET("/csp-center/csp/verification/mobilePhone")
    Observable<BaseResult> verifyCspVerificationCode(@Query("username") String phoneNumber, @Query("purpose") String purpose, @Query("verificationcode") String verificationcode,@HeaderMap Map<String, String> lhMap);

    /**
     * The mobile number is placed in the path, so it is percent-encoded as a path segment rather
     * than sent as a query.
     */
    @GET("/platform/user/vehicle/mobilePhone/{mobile}")
    Observable<BaseResult<TcVehicleProfileResponse>> getVehiclesByMobile(@Path("mobile") String mobile,@HeaderMap Map<String, String> lhMap);

    /**
     * Takes no arguments: the URL is fixed and no per-call headers are attached.
     */
    @GET("/geelyTCAccess/tcservices/data/dictionary")
    Observable<BaseResult<TcDictionaryResponse>> getDataDictionary();

    /**
     * 同步多媒体
     */
    @POST("/csp-center/csp/user")
    Observable<BaseResult> createCspUser(@Body TSPUserInfo tspUserInfo,@HeaderMap Map<String, String> lhMap);

    /**
     * 同步多媒体
     */
    @PUT("/csp-center/csp/user")
    Observable<BaseResult> updateCspUser(@Body TSPUserInfo tspUserInfo,@HeaderMap Map<String, String> lhMap);

    /**
     * 同步多媒体绑车
     */
    @POST("/csp-center/csp/user/vehicle")
    Observable<BaseResult> createCspUserVehicle(@Body TSPUserVehicle tspUserVehicle,@HeaderMap Map<String, String> lhMap);

    @PUT("/csp-center/platform/csp/resetPassword")
    @FormUrlEncoded
    Observable<BaseResult> resetCspPassword(@FieldMap Map<String, String> ecallChangePasswordReq,@HeaderMap Map<String, String> lhMap);

    /**
     * The three int queries are primitives, so they are always sent, even as 0; only field and
     * direction can be dropped by passing null. For example, (v, 20, 1, 0, "time", "desc") yields
     * ?pageSize=20&pageIndex=1&vehicleType=0&sortField=time&direction=desc.
     */
    @GET("/geelyTCAccess/tcservices/capability/{vin}")
    Observable<BaseResult<TscVehicleCapability>> getVehicleCapability(
            @Path("vin") String vin,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("vehicleType") int vehicleType,
            @Query("sortField") String field ,
            @Query("direction") String direction
    );
    /** 获取服务汇总信息 */
    @GET("/geelyTCAccess/tcservices/internal/services/purchase-history")
    Observable<BaseResult<PurchaseHistoryResponse>> getPurchaseHistory(
            @Query("vin") String vin,
            @Query("userId") String userId,
            @Query("startNum") int startNum,
            @Query("pageSize") int pageSize
    );

    /**
     * Carries the urlname: vlog-api header like the other journey-log calls. The VIN goes in the
     * query rather than the path, and the long bounds are written as plain decimals, e.g.
     * startTime=1000&endTime=2000.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/getTotalDistance")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<TotalDistanceResponse>> getTotalDistance(
            @Query("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime
    );

    /**
     * Differs from getJourneyTrack by its path and by having no target query. Both parse into
     * JourneyLogTrackResponse, so switching between them does not change how results are read.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/historyV2/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogTrackResponse>> getJourneyTrackV2(
            @Path("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex
    );

    /**
     * 旅程轨迹
     */
    @GET("/vehicle-history-service/journal-service/vehicle/status/history/{vin}?source=tc")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogTrackResponse>> getJourneyTrack(
            @Path("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("target") String target
    );

    @GET("/vehicle-history-service/journal-service/vehicle/status/history/{vin}?source=tc")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogTrackResponse>> getJourneyTrackTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @HeaderMap Map<String, String> lhMap,
            @Path("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("target") String target
    );

    /**
     * 旅程足迹
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/getBothJournalLog/{vin}")
    Observable<BaseResult<JourneyLogResponse>> getBothJourneyLog(
            @Path("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("userId") String userId
    );

    /** 旅程足迹 */
    @GET("/vehicle-history-service/journal-service/vehicle/status/journalLog/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogResponse>> getJourneyLogsTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @HeaderMap Map<String, String> lhMap,
            @Path("vin") String vin ,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("direction") String direction,
            @Query("sortField") String sort,
            @Query("userId") String userId
    );

    /** 故障码（DTC） */
    @GET("/remote-control/vehicle/status/history/diagnostic/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<DtcResponse>> getDiagnosticHistory(
            @Path("vin") String vin
            , @Query("userId") String userId
            , @Query("startTime") long startTime
            , @Query("endTime") long endTime
            , @Query("pageSize") int pageSize
            , @Query("pageIndex") int pageIndex
            , @Query("target") String target
            , @Query("source") String source
    );

    /**
     * 远控指令码查询
     */
    @PUT("/geelyTCAccess/tcservices/vehicle/telematics/{vin}")
    Observable<BaseResult<DiagnosticsResponse>> sendTcDiagnostics(@Path("vin") String vin, @Body RemoteControlRequest requestBody);

    /**
     * 远控指令码查询
     */
    @Headers("urlname:device-api")
    @PUT("/remote-control/vehicle/telematics/{vin}")
    Observable<BaseResult<RemoteControlResponse>> sendRemoteControl(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin, @Body RemoteControlRequest requestBody);

    /**
     * Traced twin of sendRemoteControl on the same PUT path; it adds SpanId, Flags, Sampled and
     * the header map. The RemoteControlRequest body goes through the configured converter. Each
     * new subscription sends the command again.
     */
    @Headers("urlname:device-api")
    @PUT("/remote-control/vehicle/telematics/{vin}")
    Observable<BaseResult<RemoteControlResponse>> sendRemoteControlTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @HeaderMap Map<String, String> lhMap,
            @Path("vin") String vin, @Body RemoteControlRequest requestBody
    );

    /**
     * Same PUT target as sendTcDiagnostics and sendTcRemoteControl, and unlike
     * sendRemoteControlTraced it carries no urlname header. The three methods send the same body
     * type and differ only in the type the reply is parsed into.
     */
    @PUT("/geelyTCAccess/tcservices/vehicle/telematics/{vin}")
    Observable<BaseResult<DiagnosticsResponse>> sendTcDiagnosticsTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @HeaderMap Map<String, String> lhMap,
            @Path("vin") String vin, @Body RemoteControlRequest requestBody
    );

    /** 获取车辆状态 */
    @GET("/remote-control/vehicle/status/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<VehicleStatusResponse>> getVehicleStatus(
            @Path("vin") String vin,
            @Query("userId") String userId,
            @Query("latest") String latest,
            @Query("target") String target
    );

    /** 获取车辆状态 */
    @GET("/remote-control/user/authorization/vehicle/status/{vin}")
    Observable<BaseResult<VehicleStatusResponse>> getAuthorizedVehicleStatus(
            @Path("vin") String vin,
            @Query("userId") String userId,
            @Query("latest") String latest,
            @Query("target") String target
    );

    /** 获取车辆能力 */
    @GET("/geelyTCAccess/tcservices/carConfig/{vin}")
    Observable<BaseResult<CarConfigRespone>> getCarConfig(@Path("vin") String vin);

    /** 获取服务信息 */
    @GET("/geelyTCAccess/tcservices/internal/services/service/in-use-tservice/")
    Observable<BaseResult<ServiceInfoResponse>> getInUseServices(@Query("vin") String vin, @Query("userId") String userId, @Query("langCode") String langCode);

    /**
     * Read side of the activation path; activateTelematics sends a PUT to this same URL with
     * userId, clientIdentity and activate queries.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/telematics/activate/{vin}")
    Observable<BaseResult<ActiveResponse>> getTelematicsActivation(@Path("vin") String vin);

    /**
     * 获取jwt
     */
    @Headers({"urlname:user-api"})
    @PUT("/auth-center/account/session")
    Call<BaseResult<TokenEntity>> getAccountSessionToken(@Body RequestBody body);

    /**
     * Posts the personalization entity as a converted body; this method and authApplet are the two
     * applet calls under /tsp-dk-nfc.
     */
    @POST("/tsp-dk-nfc/api/v2/hw/applet/personalize")
    Observable<BaseResult<NFCPersonalizeResponse>> personalizeApplet(@Body NFCPersonalizeEntity entity);

    /**
     * 创建卡密
     */
    @POST("/digitalkey-service-20/api/v1/digitalkeys")
    Observable<BaseResult<DigitalkeyInfo>> createDigitalKey(@Body CreateDigitaKeyBody body);

    /**
     * 获取pass数据
     */
    @POST("/tsp-dk-nfc/api/v2/hw/pass/create")
    Observable<BaseResult<NFCPassEntity>> createPass(@Body GetPassDataRequestbody body);

    /**
     * 查询卡密状态
     */
    @GET("/digitalkey-service-20/api/v1/getDkStatus")
    Observable<BaseResult<DigitalKeyStatus>> getDigitalKeyStatus(@Query("digitalkeyId") String digitalkeyId);

    /**
     * 获取卡密列表
     */
    @GET("/digitalkey-service-20/api/v1/digitalkeys")
    Observable<BaseResult<DigitalKeyList>> getDigitalKeyList(@QueryMap Map<String, Object> params);

    /**
     * 应用上报
     */
    @POST("/digitalkey-service-20/api/v1/digitalkeys/sync")
    Observable<BaseResult<SyncInfo>> syncDigitalKeys(@Body GetPassDataRequestbody body);

    /**
     * 获取pass数据
     */
    @GET("/tsp-dk-nfc/api/v2/hw/pass/{digitalkeyId}")
    Observable<BaseResult<NFCPassEntity>> getPass(@Path("digitalkeyId") String digitalkeyId);

    /**
     * Takes a raw Map body, so keys and values are serialized exactly as the caller puts them.
     * lockNfcCard and writeNfcCard take the same shape and share the NFCCardResponse result.
     */
    @POST("/digitalkey-service-20/api/v1/nfc/card/unlock")
    Observable<BaseResult<NFCCardResponse>> unlockNfcCard(@Body Map body);

    /**
     * 删除卡密
     */
    @DELETE("/digitalkey-service-20/api/v1/digitalkeys/{digitalkeyId}")
    Observable<BaseResult> deleteDigitalKey(@Path("digitalkeyId") String digitalkeyId);

    /**
     * 用户验证
     */
    @GET("/api/v1/user/verify")
    Observable<BaseResult<ServiceResult>> verifyUserByMobile(@Query("mobilePhone") String mobilePhone);

    /**
     * A RequestBody argument bypasses the converter: its bytes and its own content type are sent
     * unchanged.
     */
    @Headers({"urlname:user-api"})
    @POST("/auth/customer")
    Observable<BaseResult> reportCustomer(@Body RequestBody body);

    /**
     * 设备绑定
     */
    @Headers({"urlname:user-api", "signVersin:2"})
    @POST("/user-service/device/code")
    Observable<BaseResult<ServiceResult>> bindDeviceCode(@Body RequestBody body);

    /**
     * 验证码输入
     */
    @POST("/identify/verification")
    Observable<BaseResult<Boolean>> verifySlider(@Query("identityId") String identityId, @Query("abscissa") String abscissa);

    /**
     * Requests a captcha for the receiver. getCaptcha, verifyCode, verifyCaptcha,
     * checkCodeValidity and sendVerificationCode all work under /identify with receiverId and
     * purpose queries.
     */
    @GET("/identify/captcha")
    Observable<BaseResult> getCaptcha(@Query("receiverId") String receiverId, @Query("purpose") String purpose);

    /**
     * Same GET /identify/verification as verifyCaptcha, which omits the type query; verifySlider
     * uses POST on this path with identityId and abscissa instead.
     */
    @GET("/identify/verification")
    Observable<BaseResult> verifyCode(@Query("receiverId") String receiverId, @Query("type") String type, @Query("captcha") String captcha, @Query("purpose") String purpose);

    /**
     * Locking counterpart of unlockNfcCard; the body map is sent exactly as the caller builds it.
     */
    @POST("/digitalkey-service-20/api/v1/nfc/card/lock")
    Observable<BaseResult<NFCCardResponse>> lockNfcCard(@Body Map body);

    /**
     * Writes card data through the same Map-body pattern, and the response type matches lock and
     * unlock.
     */
    @POST("/digitalkey-service-20/api/v1/nfc/card/write")
    Observable<BaseResult<NFCCardResponse>> writeNfcCard(@Body Map body);

    /**
     * Sends a prebuilt RequestBody, so the caller chooses the encoding and content type.
     */
    @Headers({"urlname:user-api"})
    @PUT("/gid/changePassword")
    Observable<BaseResult> changePassword(@Body RequestBody body);

    /**
     * Same shape as changePassword on the /gid/resetPassword path; the user-api header is the only
     * per-call header.
     */
    @Headers({"urlname:user-api"})
    @PUT("/gid/resetPassword")
    Observable<BaseResult> resetPassword(@Body RequestBody body);

    /**
     * One of three methods on GET /api/v1/user/verify: verifyUserByMobile sends mobilePhone, this
     * one sends userId, and verifyUser sends both. A null argument drops its query.
     */
    @GET("/api/v1/user/verify")
    Observable<BaseResult<ServiceResult>> verifyUserById(@Query("userId") String userId);

    /**
     * Sends the caller's RequestBody unchanged to the secure reset endpoint.
     */
    @Headers({"urlname:user-api"})
    @PUT("/auth/account/resetuser/secure")
    Observable<BaseResult> resetUser(@Body RequestBody requestBody);

    /**
     * POST on the session path logs in; refreshSession uses PUT and logout uses DELETE on this
     * same URL, so only the verb separates the three operations.
     */
    @Headers({"urlname:user-api"})
    @POST("/auth/account/session/secure")
    Observable<BaseResult<LoginResponse>> login(@Body RequestBody body);

    /**
     * Form-encoded with a single field; if imgData is null, Retrofit omits it and the form body is
     * empty.
     */
    @FormUrlEncoded
    @POST("/api/v1/image")
    Observable<BaseResult>  uploadImage(@Field("imgData") String imgData);

    @POST("/upload/sign/resource")
    Observable<BaseResult<UploadResourceRespone>> uploadSignedResource(@Body MultipartBody multipartBody);

    /**
     * Binds using a raw Map body; unbindAffection posts the same kind of map to a different path.
     */
    @Headers({"urlname:user-api"})
    @POST("/account-center/account/affection")
    Observable<BaseResult> bindAffection(@Body Map params);

    /**
     * The reply is read only as the untyped BaseResult envelope, with no data type.
     */
    @Headers({"urlname:user-api"})
    @POST("/account-center/affection/unbind")
    Observable<BaseResult> unbindAffection(@Body Map params);

    /**
     * Returns Call rather than Observable, so the caller can run it with execute() on the current
     * thread and read the TokenEntity directly. A Call may be executed only once, so a second
     * attempt needs clone().
     */
    @Headers("urlname:user-api")
    @PUT("/auth/account/session/secure")
    Call<BaseResult<TokenEntity>> refreshSession(@Body RequestBody requestBody);

    /**退出登录*/
    @Headers({"urlname:user-api"})
    @DELETE("/auth/account/session/secure")
    Observable<BaseResult> logout();

    /**退出登录*/
    @Headers({"urlname:user-api"})
    @DELETE("/auth/account/session/secure")
    Observable<BaseResult>logoutTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled
    );

    /**
     * Resolves a short code through the eas-api group; the code goes in the query, e.g. ?code=abc.
     */
    @GET("/shortcode-service/code/plantext")
    @Headers("urlname:eas-api")
    Observable<BaseResult<ExAuthGetCodeContentResponse>> getCodeContent(@Query("code") String code);

    /**
     * 唤醒TCAM
     */
    @POST("/remote-control/vehicle/familyNumber/AppWakeUpTcam/{vin}")
    Observable<BaseResult> wakeUpTcam(@Path("vin") String vin);

    /**
     * The template begins with two slashes, so standard URL resolution reads g as a host name
     * under the base URL's scheme rather than as a path. The data argument travels as the k query.
     */
    @GET("//g?")
    Observable<BaseResult<QrParserEntity>> parseQrCode(@Query("k") String data);

    /**
     * 用户验证码
     */
    @GET("/api/v1/verification/mobilePhone/{mobile}")
    Observable<BaseResult> sendMobileVerification(@Path("mobile") String mobile, @Query("purpose") String purpose);

    /**
     * 用户验证码
     */
    @GET("/csp-center/csp/platform/csp/verification/mobilePhone/{mobilePhone}")
    Observable<BaseResult> sendCspPlatformVerificationCode(@Path("mobilePhone") String mobile, @Query("receiverId") String receiverId, @Query("purpose") String purpose,@HeaderMap Map<String, String> lhMap);

    /**
     * Takes no arguments; the user-api header is the only per-call input.
     */
    @Headers({"urlname:user-api"})
    @GET("/account-center/account/affection")
    Observable<BaseResult<AffectionAccountInfo>> getAffectionAccount();

    /**
     * Each map entry becomes one query parameter; a null map, or a null key or value, makes
     * Retrofit throw IllegalArgumentException.
     */
    @Headers({"urlname:user-api"})
    @GET("/account-center/account/affectionInfo")
    Observable<BaseResult<AffectionAccountInfo.UserInfoListBean>> getAffectionUserInfo(@QueryMap Map<String, String> params);

    //------------Fence----------------

    /**
     * 删除围栏
     */
    @DELETE("/remote-control/user/authorization/vehicle/geofence/{id}")
    Observable<BaseResult<ServiceResult>> deleteVehicleGeofence(@Path("id") String id);

    /**
     * 更新围栏
     */
    @PUT("/remote-control/user/authorization/vehicle/geofence")
    Observable<BaseResult<ServiceResult>> updateVehicleGeofence(@Body GeoFenceData geoFenceData);
    /**
     * 创建一个围栏
     */
    @POST("/remote-control/user/authorization/vehicle/geofence")
    Observable<BaseResult<ServiceResult>> createVehicleGeofence(@Body GeoFenceData geoFenceData);
    /**
     * 获取当前用户最新版本围栏信息
     */
    @GET("/geelyTCAccess/tcservices/vehicle/geofence/latest/{vin}")
    Observable<BaseResult<FenceListResponse>> getLatestFence(@Path("vin") String vin);

    /**
     * Takes the same query set as getJourneyLogV4 and getBothJourneyLog. The int page values are
     * always sent, while a null userId is left out.
     */
    @Headers("urlname:vlog-api")
    @GET("/geelyTCAccess/tcservices/vehicle/status/journalLogWithoutState/{vin}")
    Observable<BaseResult<JourneyLogResponse>> getJourneyLogWithoutState(
            @Path("vin") String vin,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex,
            @Query("userId") String userId
    );


    /**
     * Has no leading slash, so this path is appended to the base URL's path instead of replacing
     * it. The reply is read straight into FenceListResponse with no BaseResult envelope, as are
     * getAuthorizedFences and getTcFences.
     */
    @GET("lbs/jallatec_electric_fences/all/{vin}")
    Observable<FenceListResponse> getAllFence(@Path("vin") String vin, @Query("fenceVersion") String fenceVersion);

    /**
     * Creates an invitation; getInvitation addresses it later by path, and deleteInvitation by
     * query.
     */
    @POST("/member/invitationrequest")
    Observable<BaseResult<PickUpEntity>> createInvitation(@Body InvitationCreateRequest invitationCreateRequest);


    /**
     * Posts a raw Map body under the user-api group; searchExamResult posts a similar map to the
     * /search sub-path and gets a typed result.
     */
    @Headers("urlname:user-api")
    @POST("/profile/examResult")
    Observable<BaseResult>submitExamResult(
            @Body Map body
    );

    /**
     * 邀请id查询
     */
    @GET("/member/invitationrequest/{invatationId}")
    Observable<BaseResult<PickUpEntity>> getInvitation(@Path("invatationId") String invatationId);

    /**
     * 邀请删除记录
     */
    @DELETE("/member/invitationrequest")
    Observable<BaseResult<ServiceResult>> deleteInvitation(@Query("invatationId") String invatationId);

    /*------------------CMA-----------------*/
    @POST("/geelyTCAccess/tcservices/sent2car/sent")
    Observable<BaseResult> sendToCar(@Body SendToCarRequest sendToCarRequest);

    /**
     * Carries a grLogin header instead of urlname; the QrLoginRequest body is converted like any
     * other object body.
     */
    @Headers({"grLogin:lotusQrLogin"})
    @POST("/lotus-service/auth/code")
    Observable<BaseResult> qrLogin(@Body QrLoginRequest qrLoginRequest);

    /**
     * Reads the PIN status; createPin, setPinStatus and verifyPin work on the same /member/pin
     * family with Map bodies.
     */
    @GET("/member/pin/status")
    Observable<BaseResult<VerifyPinResponse>> getPinStatus();

    /**
     * PUT sends the UserEntity for userId; getMemberUser reads it back from the same path.
     */
    @PUT("/member/user/{userId}")
    Observable<BaseResult> updateMemberUser(@Path("userId") String userId, @Body UserEntity userEntity);

    /**
     * Posts the caller's map as-is to create the PIN.
     */
    @POST("/member/pin")
    Observable<BaseResult> createPin(@Body Map params);

    /**
     * PUT on the status path that getPinStatus reads with GET.
     */
    @PUT("/member/pin/status")
    Observable<BaseResult> setPinStatus(@Body Map params);

    /**
     * The reply is read only as the untyped BaseResult envelope.
     */
    @POST("/member/pin/verify")
    Observable<BaseResult> verifyPin(@Body Map params);

    /**
     * GET counterpart of updateMemberUser on the same path.
     */
    @GET("/member/user/{userId}")
    Observable<BaseResult<UserEntity>> getMemberUser(@Path("userId") String userId);

    /**
     * Both queries are optional as far as Retrofit is concerned: a null type or iccid is left out
     * of the URL.
     */
    @GET("/member/other/flowinfo")
    Observable<BaseResult<FlowInfo>> getFlowInfo(@Query("type") String type, @Query("iccid") String iccid);

    /**
     * 获取百度用户XID
     */
    @GET("/auth/account/baidu/openid")
    Observable<BaseResult<ExAuthGetUserOpenIdResponse>> getBaiduOpenId(@Query("type") String type, @Query("clientid") String clientId);

    /**
     * Takes no arguments, so the request URL is fixed.
     */
    @GET("/auth/account/baidu/relation")
    Observable<BaseResult<ExAuthGetUserRelationResponse>> getBaiduRelation();

    /**
     * Reads the language setting with a fixed URL and no per-call headers.
     */
    @GET("/profile/setting/language")
    Observable<BaseResult<UserLanguageInfo>> getUserLanguage();

    /**
     * Paged reservation history under device-api. The int page values are always sent, while a
     * null sort or direction is dropped.
     */
    @GET("/remote-control/charging/reservation/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<TscRecIhuHistoryResponse>> getChargingReservations(@Path("vin") String vin, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("sortField") String sort, @Query("direction") String direction);

    /**
     * Deletes in-car journey logs by POST rather than DELETE, with the selection carried in the
     * request body.
     */
    @POST("/remote-control/ihu/jou/delete")
    Observable<BaseResult> deleteIhuJourneyLog(@Body DelIHUJouLogRequest requestBody);

    /**
     * Sends a switch command; setIhuJourneySwitch posts a Map to the parent path and gets a typed
     * IHUJouLogResponse.
     */
    @POST("/remote-control/ihu/jou/switch/sendCommand")
    Observable<BaseResult> sendIhuJourneySwitchCommand(@Body IHUJouSwitchRequest requestBody);

    /**
     * Combines a path VIN, a vehicleType query and an object body in one PUT; a null vehicleType
     * leaves only the path.
     */
    @PUT("/geelyTCAccess/tcservices/customer/vehicle/plantNo/{vin}")
    Observable<BaseResult> updatePlantNo(@Path("vin") String vin, @Query("vehicleType") String vehicleType, @Body PlantNoRequest plantNoRequest);

    /**
     * Status is read with POST because the request object travels in the body; setBlueSwitch posts
     * the same request type to the parent path.
     */
    @POST("/profile/concurrently/switch/status")
    Observable<BaseResult<BlueSwitchResult>> getBlueSwitchStatus(@Body BlueSwitchRequest requstBody);

    /**
     * Writes the switch using the same BlueSwitchRequest shape that the status call sends.
     */
    @POST("/profile/concurrently/switch")
    Observable<BaseResult> setBlueSwitch(@Body BlueSwitchRequest requstBody);

    /**
     * The Java parameter named type is sent as the setting query, e.g. getSocSetting(v, "x") gives
     * ?setting=x.
     */
    @GET("/remote-control/vehicle/status/soc/{vin}")
    Observable<BaseResult<SocSetResponse>> getSocSetting(@Path("vin") String vin, @Query("setting") String type);

    /**
     * Reads the charge status for the VIN and parses it into ChargingStateBean.
     */
    @GET("/charge-server/charge_status/{vin}")
    Observable<BaseResult<ChargingStateBean>> getChargingState(@Path("vin") String vin);

    /**
     * Uses a relative path and returns an unwrapped PayechoResponse. The header map must be
     * non-null, with no null keys or values.
     */
    @POST("api/v1/wallet/sign")
    Observable<PayechoResponse> walletSign(@Body PayechoData payechoData, @HeaderMap Map<String, String> lhMap);

    /**
     * 通用反地址解析
     */
    @GET("/v1/geocoding/geocoder")
    Observable<BDGeoResponse> reverseGeocode(@Query("location") String geo);

    /**
     * The parameter is named userId but is a whole Map sent as the body, so its keys decide what
     * is posted.
     */
    @POST("/remote-control/user/authorization/selectRecordList")
    Observable<BaseResult<GDPRRecordInfo>> getGdprRecordList(@Body Map userId);

    /**
     * The envelope's data is parsed directly into a List of AuthorizationStatus.
     */
    @POST("/remote-control/user/authorization/selectStatus")
    Observable<BaseResult<List<AuthorizationStatus>>> getAuthorizationStatus(@Body GetAuthorizationStatusRequest status);

    /**
     * DELETE without arguments; uploadFaceInfo and getFaceInfo use POST and GET on the same
     * /profile/faceinfo path.
     */
    @DELETE("/profile/faceinfo")
    Observable<BaseResult> deleteFaceInfo();

    /**
     * POST on the path that deleteFaceInfo and getFaceInfo also use.
     */
    @POST("/profile/faceinfo")
    Observable<BaseResult> uploadFaceInfo(@Body FaceInfoRequest faceInfoRequest);

    /**
     * GET side of /profile/faceinfo, parsed into FaceInfoRespone.
     */
    @GET("/profile/faceinfo")
    Observable<BaseResult<FaceInfoRespone>> getFaceInfo();

    /**
     * Mixes a Map body with a vin query under device-api; a null vin drops the query but the body
     * is still posted.
     */
    @Headers({"urlname:device-api"})
    @POST("/device-platform/user/session/update")
    Observable<BaseResult> updateDeviceSession(@Body Map ppmac,
                                 @Query("vin") String vin);

    /**
     * Posts the GDPR send-to-car request under the authorization path, whereas sendToCar goes to
     * the tcservices path.
     */
    @POST("/remote-control/user/authorization/send/to/car")
    Observable<BaseResult> sendToCarGdpr(@Body CMASendToCarGDPRRequest cmaSendToCarGDPR);

    /**
     * Removes a face through the remote-control app path, distinct from deleteFaceInfo on
     * /profile.
     */
    @POST("/remote-control/app/faceInfo/delete")
    Observable<BaseResult> deleteFace(@Body DeleteFaceRequest deleteFaceRequest);

    /**
     * Insertion counterpart of deleteFace.
     */
    @POST("/remote-control/app/faceInfo/insert")
    Observable<BaseResult> insertFace(@Body FaceEntryRequest request);

    /**
     * POST under authorization for journal-log status, whereas updateJourneyLog uses PUT on the
     * vehicle-status path with the same body and response types.
     */
    @POST("/remote-control/user/authorization/status/journalLog/{vin}")
    Observable<BaseResult<RemoteControlResponse>> updateAuthorizedJourneyLog(@Path("vin") String vin, @Body RemoteControlRequest requestBody);


    /**
     * The template is a full URL, so Retrofit ignores the configured base URL for this call only.
     * The argument named channelId is sent as qrKey.
     */
    @GET("http://qr.example/api/qr/text/")
    Observable<BaseResult<QRDataEntity>> getQrText(@Query("qrKey") String channelId);

    /**
     * Map body, with the reply parsed into IHUJouLogResponse.
     */
    @POST("/remote-control/ihu/jou/switch")
    Observable<BaseResult<IHUJouLogResponse>> setIhuJourneySwitch(@Body Map params);

    /**
     * Third method on PUT /geelyTCAccess/tcservices/vehicle/telematics/{vin}; it parses the reply
     * as TcRemoteControlResponse instead of DiagnosticsResponse.
     */
    @PUT("/geelyTCAccess/tcservices/vehicle/telematics/{vin}")
    Observable<BaseResult<TcRemoteControlResponse>> sendTcRemoteControl(@Path("vin") String vin,
                                                        @Body RemoteControlRequest body);

    /**
     * Inserts an authorization from a raw map; deleteAuthorizedAccount shares the
     * AuthorizationResult type.
     */
    @POST("/remote-control/user/authorization/insert")
    Observable<BaseResult<AuthorizationResult>> insertAuthorization(@Body Map params);

    /**
     * POST with no body parameter, for which Retrofit sends an empty request body.
     */
    @POST("/remote-control/user/authorization/userDeleteAccount")
    Observable<BaseResult<AuthorizationResult>> deleteAuthorizedAccount();

    /**
     * Lists protocols by POST, so the filter map travels in the body.
     */
    @POST("/profile/protocols")
    Observable<BaseResult<ProtocolListEntity>> getProtocolList(@Body Map params);

    /**
     * Submits a protocol map; relieveProtocol addresses a single protocol by its numeric id.
     */
    @POST("/profile/protocol")
    Observable<BaseResult> submitProtocol(@Body Map params);

    /**
     * Together with setNotificationSwitch, forms a GET/POST pair on /profile/notification: this
     * method reads the switches and that one writes them.
     */
    @GET("/profile/notification")
    Observable<BaseResult<NotificationSwitchResponse>> getNotificationSwitch();

    /**
     * Writes the settings that getNotificationSwitch reads.
     */
    @POST("/profile/notification")
    Observable<BaseResult> setNotificationSwitch(@Body IovNotificationSwitchSetRequest settingBean);

    /**
     * Reads the fragrance state for the VIN in the path.
     */
    @GET("/remote-control/vehicle/fragrance/{vin}")
    Observable<BaseResult<FragranceResponse>> getFragrance(@Path("vin") String vin);

    /**
     * Two string queries under device-api. needSharedCar is a String, so the caller supplies its
     * text form, and null leaves it out.
     */
    @GET("/device-platform/user/vehicle/secure")
    @Headers("urlname:device-api")
    Observable<BaseResult<TcVehicleProfileResponse>> getUserVehicles(@Query("userId") String userId,
            @Query("needSharedCar") String needSharedCar);

    /**
     * The type=preferred filter is fixed in the template; modifyDealer posts to the same path
     * without that query.
     */
    @GET("/device-platform/user/dealer?type=preferred")
    Observable<BaseResult<Dealer>> getPreferredDealer();

    /**
     * Deletes a geofence through the tcservices path; deleteVehicleGeofence and
     * deleteElectricFence address other services.
     */
    @DELETE("/geelyTCAccess/tcservices/vehicle/geofence/{id}")
    Observable<BaseResult<ServiceResult>> deleteTcGeofence(@Path("id") String id);

    /**
     * The fridge status is keyed by a vin query rather than a path segment.
     */
    @GET("/remote-control/levc/getFridge/status")
    Observable<BaseResult<FridgeStatus>> getFridgeStatus(@Query("vin") String vin);

    /**
     * Like getAllFence, returns an unwrapped FenceListResponse; a null fenceVersion is left out of
     * the URL.
     */
    @GET("/remote-control/user/authorization/vehicle/geofence/all/{vin}")
    Observable<FenceListResponse> getAuthorizedFences(@Path("vin") String vin, @Query("fenceVersion") String fenceVersion);

    /**
     * The VIN is sent as a query, and the reply is parsed into NextTravelTimeBean.
     */
    @GET("/charge-server/charge_config/nextTravelTime")
    Observable<BaseResult<NextTravelTimeBean>> getNextTravelTime(@Query("vin") String vin);

    /**
     * Paged POI collections; both page values are ints and are always sent.
     */
    @GET("/api/v1/datasync/poistars")
    Observable<BaseResult<TspCollectionList>> getPoiCollections(@Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * A long path value is written in decimal, e.g. 42 gives /profile/protocol/relieve/42.
     */
    @GET("/profile/protocol/relieve/{id}")
    Observable<BaseResult> relieveProtocol(@Path("id") long id);

    /**
     * Has no leading slash, so it resolves under the base URL's path; the two long bounds are sent
     * as decimal queries.
     */
    @GET("vehicleowner/drivingbehavior/powerConsumption")
    Observable<BaseResult<DrivingBehavior>> getPowerConsumption(@Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * POST on the dealer path that getPreferredDealer reads.
     */
    @POST("/device-platform/user/dealer")
    Observable<BaseResult> modifyDealer(@Body ModifyDealerInfo modifyDealerInfo);

    /**
     * Applet authorization under /tsp-dk-nfc, alongside personalizeApplet.
     */
    @POST("/tsp-dk-nfc/api/v2/hw/applet/auth")
    Observable<BaseResult<NFCAppletResponse>> authApplet(@Body NFCAppletEntity entity);

    /**
     * Posts the OtaNotifyRequest as a converted body, and the reply is read only as the BaseResult
     * envelope.
     */
    @POST("/fota/geea/assignment/notification")
    Observable<BaseResult> notifyOtaAssignment(@Body OtaNotifyRequest request);

    /**
     * Adds one POI collection; deletePoiCollection removes one by id on the same singular poistar
     * path.
     */
    @POST("/api/v1/datasync/poistar")
    Observable<BaseResult> addPoiCollection(@Body TspCollection collection);

    /**
     * topn=100 is fixed in the template and the other queries are appended after it. Doubles are
     * written with Java's String.valueOf, e.g. 30.25 becomes latitude=30.25.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/ranking/aveEnergyConsumption/vehicleModel/{vin}?topn=100")
    Observable<BaseResult<RankingResponse>> getEnergyConsumptionRanking(@Path("vin") String vin, @Query("latitude") double latitude,
            @Query("longitude") double longitude, @Query("radius") int radius, @Query("modelCode") String modelCode);

    /**
     * Same shape as the energy ranking plus a type query. A null modelCode or type is omitted,
     * while latitude, longitude and radius are always sent.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/ranking/aveFuelConsumption/vehicleModel/{vin}?topn=100")
    Observable<BaseResult<RankingResponse>> getFuelConsumptionRanking(@Path("vin") String vin, @Query("latitude") double latitude,
            @Query("longitude") double longitude, @Query("radius") int radius, @Query("modelCode") String modelCode,
            @Query("type") String type);

    /**
     * The only method returning BasePageResult, with a List of Dealer as its data.
     */
    @GET("/device-platform/dealers")
    Observable<BasePageResult<List<Dealer>>> searchDealers(@Query("search") String search, @Query("pageSize") int pageSize,
            @Query("pageIndex") int pageIndex);

    /**
     * dataSource is an int, so it is always present in the query, even as 0.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/historyBySource/{vin}")
    Observable<BaseResult<JourneyLogTrackResponse>> getJourneyTrackBySource(@Path("vin") String vin, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex,
            @Query("dataSource") int dataSource);

    /**
     * Paged journey logs under vlog-api. getJourneyLogs and getJourneyLogsTraced use a different
     * path and take String time bounds.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/journalLogV4/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogResponse>> getJourneyLogV4(@Path("vin") String vin, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex,
            @Query("userId") String userId);

    /**
     * Mileage for a label over a time range; a null label is dropped.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/getTotalDistanceByLabel/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<TotalMileageResponse>> getTotalMileageByLabel(@Path("vin") String vin, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("label") String label);

    /**
     * Posts a fastjson JSONArray as the body, so the configured converter has to serialize that
     * type. deleteJourneyLogs sends the same kind of array to the delete path.
     */
    @Headers("urlname:vlog-api")
    @POST("/geelyTCAccess/tcservices/vehicle/status/journalLog/mark/{vin}")
    Observable<BaseResult> markJourneyLogs(@Path("vin") String vin, @Body JSONArray logs);

    /**
     * vin travels as a query rather than a path segment, alongside the CMASendToCarRequest body.
     */
    @POST("/geelyTCAccess/tcservices/ihu/send/to/car")
    Observable<BaseResult> sendToCarFromIhu(@Query("vin") String vin, @Body CMASendToCarRequest request);

    /**
     * PUT with a RemoteControlRequest body; updateJourneyLogTraced targets the same URL with trace
     * headers.
     */
    @Headers("urlname:device-api")
    @PUT("/remote-control/vehicle/status/journalLog/{vin}")
    Observable<BaseResult<RemoteControlResponse>> updateJourneyLog(@Path("vin") String vin, @Body RemoteControlRequest requestBody);

    /**
     * Has no leading slash, so it resolves under the base URL's path. The long and int queries are
     * always sent; only vin and source can be dropped.
     */
    @GET("digitalkey-service-20/api/v1/getKeyUseRecords")
    Observable<BaseResult<UseKeyHistoryResponse>> getKeyUseRecords(@Query("vin") String vin, @Query("source") String source,
            @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * Seven methods post to /charge-server/jallatec_charge_set/{vin}, differing only in body class
     * and response type. A null traceId omits the X-B3-TraceId header.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setChargingNow(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body ChargingBodyUtils.ChargingNowBody body);

    /**
     * Same endpoint as setChargingNow, with the once variant of the body.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setChargingNowOnce(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body ChargingBodyUtils.ChargingNowOnceBody body);

    /**
     * Same endpoint again, with the preferential-charging body.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setPreferentialCharging(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body ChargingBodyUtils.PreferentialChargingBody body);

    /**
     * Same endpoint, with the reservation body.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setReservationCharging(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body ChargingBodyUtils.ReservationChargingBody body);

    /**
     * Same endpoint, with the travel-plan body.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setTravelPlan(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body ChargingBodyUtils.TravelPlanBody body);

    /**
     * Same endpoint, taking the IovChargingSetRequest body.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingSetBean>> setCharging(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body IovChargingSetRequest request);

    /**
     * Posts temperature settings to the charging-set endpoint and parses the reply as
     * TempControlSetResponse.
     */
    @POST("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<TempControlSetResponse>> setTempControl(@Header("X-B3-TraceId") String traceId, @Path("vin") String vin,
            @Body TempControlSetRequest request);

    /**
     * Same GET /identify/verification as verifyCode, but without a type query and with captcha
     * last, since query order follows parameter order.
     */
    @GET("/identify/verification")
    Observable<BaseResult> verifyCaptcha(@Query("receiverId") String receiverId, @Query("purpose") String purpose,
            @Query("captcha") String captcha);

    /**
     * Untraced version of getJourneyLogsTraced with the same path and queries. The times are
     * Strings, so a null bound is omitted.
     */
    @GET("/vehicle-history-service/journal-service/vehicle/status/journalLog/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JourneyLogResponse>> getJourneyLogs(@Path("vin") String vin, @Query("startTime") String startTime,
            @Query("endTime") String endTime, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex,
            @Query("direction") String direction, @Query("sortField") String sortField, @Query("userId") String userId);

    /**
     * Returns an unwrapped DeviceConfigResponse; each of the four query strings is dropped when
     * null.
     */
    @GET("/device-platform/jallatec_device/device/{deviceId}/config/secure")
    @Headers("urlname:device-api")
    Observable<DeviceConfigResponse> getDeviceConfig(@Path("deviceId") String deviceId, @Query("type") String type,
            @Query("appType") String appType, @Query("deviceClass") String deviceClass, @Query("aliasName") String aliasName);

    /**
     * Adds verificationcode and deviceId to what sendCspPlatformVerificationCode sends on the same
     * path.
     */
    @GET("/csp-center/csp/platform/csp/verification/mobilePhone/{mobilePhone}")
    Observable<BaseResult> verifyCspPlatformMobileCode(@Path("mobilePhone") String mobile, @Query("receiverId") String receiverId,
            @Query("purpose") String purpose, @Query("verificationcode") String verificationcode, @Query("deviceId") String deviceId,
            @HeaderMap Map<String, String> lhMap);

    /**
     * Traced twin of updateJourneyLog; lhMap must be non-null.
     */
    @Headers("urlname:device-api")
    @PUT("/remote-control/vehicle/status/journalLog/{vin}")
    Observable<BaseResult<RemoteControlResponse>> updateJourneyLogTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @HeaderMap Map<String, String> lhMap,
            @Path("vin") String vin, @Body RemoteControlRequest requestBody
    );

    /**
     * Traced variant of login on the same POST, taking the body last.
     */
    @Headers("urlname:user-api")
    @POST("/auth/account/session/secure")
    Observable<BaseResult<LoginResponse>> loginTraced(
            @Header("X-B3-TraceId") String traceId,
            @Header("X-B3-SpanId")  String spanId,
            @Header("X-B3-Flags") String flags,
            @Header("X-B3-Sampled") String sampled,
            @Body RequestBody body
    );

    /**
     * activate is a boolean, written as true or false in the query.
     */
    @PUT("/geelyTCAccess/tcservices/vehicle/telematics/activate/{vin}")
    Observable<BaseResult<ServiceResult>> activateTelematics(@Path("vin") String vin, @Query("userId") String userId,
            @Query("clientIdentity") String clientIdentity, @Query("activate") boolean activate);

    /**
     * Relative lbs path; createElectricFence and updateElectricFence use the matching singular
     * path with POST and PUT.
     */
    @DELETE("lbs/jallatec_electric_fence/{id}")
    Observable<BaseResult<ServiceResult>> deleteElectricFence(@Path("id") String id);

    /**
     * Creates a geofence through tcservices; updateTcGeofence uses PUT on the same path.
     */
    @POST("/geelyTCAccess/tcservices/vehicle/geofence")
    Observable<BaseResult<ServiceResult>> createTcGeofence(@Body GeoFenceData geoFenceData);

    /**
     * Long-term log variant returning JouLogResponse; a null label is dropped.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/journalLogLongTerm/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JouLogResponse>> getLongTermJourneyLog(@Path("vin") String vin, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("label") String label);

    /**
     * GET on the charging-set path with a bizType query. getTempControlSettings adds mode and
     * getLastChargeSetting sends no query, each parsing into its own type.
     */
    @GET("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<ChargingResultBean>> getChargingResult(@Path("vin") String vin, @Query("bizType") String bizType);

    /**
     * The data is parsed as a List, unlike getChargingResult on the same URL.
     */
    @GET("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<List<TempControlGetResponse>>> getTempControlSettings(@Path("vin") String vin, @Query("bizType") String bizType,
            @Query("mode") String mode);

    /**
     * Form-encoded POST built from a field map plus a header map; a null map or null entry in
     * either makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("/csp-center/platform/relation")
    Observable<BaseResult> createCspRelation(@FieldMap Map<String, String> fields, @HeaderMap Map<String, String> lhMap);

    /**
     * Parses the data as an ArrayList of ACTimerInfo.
     */
    @GET("/remote-control/schedule/{vin}")
    Observable<BaseResult<ArrayList<ACTimerInfo>>> getAcSchedules(@Path("vin") String vin);

    /**
     * Both queries are Strings; a null ecuType is dropped.
     */
    @GET("/dk-pki/api/v1/cert/car")
    Observable<BaseResult<CertificateResponse>> getCarCertificate(@Query("vin") String vin, @Query("ecuType") String ecuType);

    /**
     * Relative lbs path with PUT, parallel to updateTcGeofence and updateVehicleGeofence.
     */
    @PUT("lbs/jallatec_electric_fence")
    Observable<BaseResult<ServiceResult>> updateElectricFence(@Body GeoFenceData geoFenceData);

    /**
     * Same query shape as the energy ranking, with topn=100 fixed.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/ranking/odometer/vehicleModel/{vin}?topn=100")
    Observable<BaseResult<RankingResponse>> getOdometerRanking(@Path("vin") String vin, @Query("latitude") double latitude,
            @Query("longitude") double longitude, @Query("radius") int radius, @Query("modelCode") String modelCode);

    /**
     * Posts a JSONArray like markJourneyLogs does, but to the delete path.
     */
    @POST("/geelyTCAccess/tcservices/vehicle/status/journalLog/delete/{vin}")
    Observable<BaseResult> deleteJourneyLogs(@Path("vin") String vin, @Body JSONArray logs);

    /**
     * Sends both userId and mobilePhone; a null one drops its query.
     */
    @GET("/api/v1/user/verify")
    Observable<BaseResult<ServiceResult>> verifyUser(@Query("userId") String userId, @Query("mobilePhone") String mobilePhone);

    /**
     * targetClient fills the path segment, and the Map becomes the body.
     */
    @POST("/api/v1/device/{targetClient}/session")
    Observable<BaseResult<ServiceResult>> createDeviceSession(@Path("targetClient") String targetClient, @Body Map body);

    /**
     * Form-encoded like createCspRelation, on the csp user path.
     */
    @FormUrlEncoded
    @POST("/csp-center/platform/csp/user")
    Observable<BaseResult> createCspPlatformUser(@FieldMap Map<String, String> fields, @HeaderMap Map<String, String> lhMap);

    /**
     * Relative lbs path with POST.
     */
    @POST("lbs/jallatec_electric_fence")
    Observable<BaseResult<ServiceResult>> createElectricFence(@Body GeoFenceData geoFenceData);

    /**
     * Returns an unwrapped FenceListResponse for the VIN.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/geofence/all/{vin}")
    Observable<FenceListResponse> getTcFences(@Path("vin") String vin);

    /**
     * Page values are Strings here, so unlike the int pages elsewhere a null pageIndex or pageSize
     * is left out.
     */
    @GET("/charge-server/jallatec_charge_record/{vin}")
    Observable<BaseResult<List<ChargingRecordBean>>> getChargingRecords(@Path("vin") String vin, @Query("pageIndex") String pageIndex,
            @Query("pageSize") String pageSize);

    /**
     * The only ota-api call; its result uses FOtaBaseResult rather than BaseResult.
     */
    @Headers("urlname:ota-api")
    @POST("/app/jallatec_ecu_ota/detail")
    Observable<FOtaBaseResult<FOtaUpdateStatus>> getFotaUpdateStatus(@Body Map body);

    /**
     * Reads the vehicle state under device-api, with userId as a query.
     */
    @GET("/remote-control/vehicle/status/state/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<VehicleState>> getVehicleState(@Path("vin") String vin, @Query("userId") String userId);

    /**
     * Takes the same receiverId, type and purpose queries as sendVerificationCode, on the
     * /identify/validity path.
     */
    @GET("/identify/validity")
    Observable<BaseResult> checkCodeValidity(@Query("receiverId") String receiverId, @Query("type") String type, @Query("purpose") String purpose);

    /**
     * Returns an unwrapped ViolationEntity; each query is a String and is omitted when null.
     */
    @GET("/traffic/violation")
    Observable<ViolationEntity> getTrafficViolations(@Query("carNumber") String carNumber, @Query("carCode") String carCode,
            @Query("carDrive") String carDrive, @Query("tel") String tel);

    /**
     * Parses into the same TcVehicleProfileResponse as getUserVehicles and getVehiclesByMobile.
     */
    @GET("/gid/vehicle/{userId}")
    @Headers("urlname:user-api")
    Observable<BaseResult<TcVehicleProfileResponse>> getGidVehicles(@Path("userId") String userId);

    /**
     * Removes one POI collection by id.
     */
    @DELETE("/api/v1/datasync/poistar/{collectionId}")
    Observable<BaseResult> deletePoiCollection(@Path("collectionId") String collectionId);

    /**
     * sessionIds is a single String query under device-api.
     */
    @GET("/push-platform/cache/message/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<TspMessageResponse>> getCachedMessages(@Path("vin") String vin, @Query("sessionIds") String sessionIds);

    /**
     * Takes no arguments, so the path is fixed and the POST goes out with an empty body.
     */
    @POST("/auth/oauth2/auth_token/YOUR_CLIENT_ID")
    Observable<BaseResult<Oauth2Data>> getOauth2Token();

    /**
     * PUT counterpart of createTcGeofence on the same path.
     */
    @PUT("/geelyTCAccess/tcservices/vehicle/geofence")
    Observable<BaseResult<ServiceResult>> updateTcGeofence(@Body GeoFenceData geoFenceData);

    /**
     * Third GET on the charging-set URL, sending no query and parsing into LastSetChargeBean.
     */
    @GET("/charge-server/jallatec_charge_set/{vin}")
    Observable<BaseResult<LastSetChargeBean>> getLastChargeSetting(@Path("vin") String vin);

    /**
     * Three String queries, each dropped when null.
     */
    @GET("/identify/verificationCode")
    Observable<BaseResult> sendVerificationCode(@Query("type") String type, @Query("receiverId") String receiverId, @Query("purpose") String purpose, @Query("deviceId") String deviceId);

    /**
     * POST with only a receiverId query and no body parameter; the reply is parsed into
     * SlideCodeApplyResponse.
     */
    @POST("/identify/slider")
    Observable<BaseResult<SlideCodeApplyResponse>> applySlideCode(@Query("receiverId") String receiverId);

    /**
     * Posts a raw Map under user-api and parses the reply into NopResultResponse.
     */
    @Headers("urlname:user-api")
    @POST("/profile/examResult/search")
    Observable<BaseResult<NopResultResponse>> searchExamResult(@Body Map body);


    /**
     * Reads one service record by its id.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/service/{id}")
    Observable<BaseResult<ServiceResult>> queryServiceById(@Path("id") String id);

    /**
     * Queries the geofence described by the body, on the authorization geofence path.
     */
    @POST("/remote-control/user/authorization/vehicle/geofence/query")
    Observable<BaseResult<ServiceResult>> queryGeoFence(@Body GeoFenceData geoFenceData);

    /**
     * Resets the PIN with a recovery code and an SMS code, next to the other /member/pin calls.
     */
    @FormUrlEncoded
    @PUT("/member/pin/reset")
    Observable<BaseResult> resetPin(@Field("action") String action, @Field("recoveryCode") String recoveryCode,
            @Field("smsCode") String smsCode, @Field("pin") String pin);

    /**
     * Changes the PIN from oldPin to newPin; a null traceId omits the X-B3-TraceId header.
     */
    @FormUrlEncoded
    @PUT("/member/pin")
    Observable<BaseResult> modifyPin(@Header("X-B3-TraceId") String traceId, @Field("oldPin") String oldPin,
            @Field("newPin") String newPin);

    /**
     * Reports the sign-off (account cancellation) status of the user.
     */
    @PUT("/member/user/signOffStatus/{userId}")
    Observable<BaseResult> signOffStatus(@Path("userId") String userId, @Query("code") String code, @Query("status") String status);

    /**
     * Reads the user's settings; getUserLanguage reads the language entry below this path.
     */
    @GET("/profile/setting")
    Observable<BaseResult> getSettings();

    /**
     * Reads the external-authorization relation between the user and an open id; the reply is
     * unwrapped, as the wrapper expects.
     */
    @GET("/auth/account/exauth/relation")
    Observable<FenceListResponse> getExAuthUserRelation(@Query("userId") String userId, @Query("userOpenId") String userOpenId);

    /**
     * Clears the journey data of the vehicle identified by the VIN (OBU/ICCID based).
     */
    @DELETE("/geelyTCAccess/tcservices/vehicle/status/journalLog/obuIccid/{vin}")
    Observable<BaseResult> clearJourneyByObuIccid(@Path("vin") String vin);

    /**
     * Sets the app notification switch for one device of the user.
     */
    @FormUrlEncoded
    @POST("/profile/notification/status")
    Observable<BaseResult> setNotificationStatus(@Field("userId") String userId, @Field("deviceId") String deviceId, @Field("appSwitch") String appSwitch);

    /**
     * Binds the app device to the user.
     */
    @FormUrlEncoded
    @PUT("/platform/user/operation/{userId}?operation=bindDevice")
    Observable<BaseResult> bindDeviceApp(@Path("userId") String bizId, @Field("userId") String userId, @Field("deviceId") String deviceId, @HeaderMap Map<String, String> lhMap);

    /**
     * Vehicle status with a trace id; the signal ids travel comma-joined in the target query.
     */
    @GET("/remote-control/vehicle/status/{vin}")
    @Headers("urlname:device-api")
    Observable<BaseResult<VehicleStatusResponse>> queryVehicleStatus(@Header("X-B3-TraceId") String traceId, @Query("userId") String userId,
            @Path("vin") String vin, @Query("target") String target);

    /**
     * Reads the authorization result of the current user.
     */
    @GET("/remote-control/user/authorization/result")
    Observable<BaseResult<AuthorizationResult>> getAuthorizationResult();

    /**
     * Checks the profile of the user.
     */
    @GET("/profile/check/{userId}")
    Observable<BaseResult> checkProfile(@Path("userId") String userId);

    /**
     * Queries the quick-control flag of a service for the user.
     */
    @GET("/remote-control/vehicle/quickControl/{serviceId}")
    Observable<BaseResult<ServiceResult>> queryQuickControlFlag(@Path("serviceId") String serviceId, @Header("X-B3-TraceId") String traceId,
            @Query("userId") String userId, @Query("flag") boolean flag);

    /**
     * Uploads journey logs as a JSONArray, like markJourneyLogs and deleteJourneyLogs.
     */
    @Headers("urlname:vlog-api")
    @POST("/geelyTCAccess/tcservices/vehicle/status/journalLog/upload/{vin}")
    Observable<BaseResult> uploadJouLogs(@Path("vin") String vin, @Body JSONArray logs);

    /**
     * Journey logs of the user, parsed into JouLogResponse.
     */
    @GET("/geelyTCAccess/tcservices/vehicle/status/journalLog/{vin}")
    @Headers("urlname:vlog-api")
    Observable<BaseResult<JouLogResponse>> getJouLog(@Path("vin") String vin, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Updates one attribute (name, value, type) of the csp user.
     */
    @FormUrlEncoded
    @PUT("/csp-center/platform/csp/user/{userId}")
    Observable<BaseResult> updateCspUserAttribute(@Path("userId") String bizId, @Field("userId") String userId, @Field("name") String name,
            @Field("value") String value, @Field("type") String type, @HeaderMap Map<String, String> lhMap);

    /**
     * Queries authorization results; the filter map travels in the body.
     */
    @POST("/remote-control/user/authorization/selectResult")
    Observable<BaseResult<AuthorizationResult>> queryAuthorizationResult(@Body Map params);

    /**
     * Validates a VIN against a service code before binding.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/vin/validate")
    Observable<BaseResult> validateVin(@Query("code") String code, @Query("vin") String vin);

    /**
     * Queries a service by its code for the VIN.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/service")
    Observable<BaseResult<ServiceResult>> queryService(@Query("code") String code, @Query("vin") String vin);

    /**
     * Validates a PIN together with its recovery code.
     */
    @FormUrlEncoded
    @POST("/member/pin/validate")
    Observable<BaseResult> validatePinCode(@Field("recoveryCode") String recoveryCode, @Field("pin") String pin);

    /**
     * Cancels the service identified by its code.
     */
    @DELETE("/geelyTCAccess/tcservices/internal/services/service/{code}")
    Observable<BaseResult> cancelService(@Path("code") String code);

    /**
     * Looks a service up by code, with extra options such as appkey sent as queries.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/service/appkey/{code}")
    Observable<BaseResult<ServiceResult>> getServiceByAppKey(@Path("code") String code, @QueryMap Map<String, String> options);

    /**
     * Binds a VIN to the user on the platform-user operation path.
     */
    @PUT("/platform/user/operation/{userId}?operation=bindVin")
    Observable<BaseResult> bindVin(@Path("userId") String bizId, @Body VinRequest vinRequest, @HeaderMap Map<String, String> lhMap);

    /**
     * Tells whether the VIN is bound to the user.
     */
    @GET("/device-platform/user/vehicle/bound")
    Observable<BaseResult<Boolean>> isVehicleBound(@Query("vin") String vin, @Query("userId") String userId);

    /**
     * Queries a service by its name.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/service/name/{name}")
    Observable<BaseResult<ServiceResult>> queryServiceByName(@Path("name") String name);

    /**
     * Queries the status of a service for the VIN and user, with the routing header map.
     */
    @GET("/geelyTCAccess/tcservices/internal/services/service/status")
    Observable<BaseResult<ServiceResult>> queryServiceStatus(@Query("vin") String vin, @Query("userId") String userId, @Query("code") String code, @HeaderMap Map<String, String> lhMap);
}
