/*
 * Serves as the single entry point of a vehicle-network SDK. Most public methods pass their
 * arguments to IovHttpApi, LbsApi, ChargingHelper or CommonOpenApi and hand back the resulting
 * RxJava Observable or Retrofit Call unchanged. Some methods do extra work. Argument checks return
 * Observable.error instead of sending a request, and flatMap steps act on a successful response by
 * clearing the account, caching the vehicle list under "vehicle_list" or switching the current
 * vehicle. State is shared through the static field instance, which holds the Context and the
 * current TcVehicleProfile, and through static HttpConfig settings. The Context constructor must
 * run before initConfig, which reads that Context and throws when it is missing.
 */
package com.jallatec.open.unify.iov;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.enums.AREAType;
import com.dalvotia.listener.ICheckCodeListener;
import com.dalvotia.listener.OGetCertListener;
import com.dalvotia.log.CommonLogApi;
import com.dalvotia.utils.ComUtils;
import com.dalvotia.utils.HexUtil;
import com.jallatec.iwallsdk.entity.CertType;
import com.jallatec.open.http.IovHttpApi;
import com.jallatec.open.http.base.BroadcastAction;
import com.jallatec.open.http.base.ChargingHelper;
import com.jallatec.open.http.base.HttpConfig;
import com.jallatec.open.http.base.NetworkConfig;
import com.jallatec.open.http.control.IControlRequest;
import com.jallatec.open.http.entity.AirIndexData;
import com.jallatec.open.http.entity.AuthorizationStatus;
import com.jallatec.open.http.entity.ChargingRecordBean;
import com.jallatec.open.http.entity.ChargingResultBean;
import com.jallatec.open.http.entity.ChargingSetBean;
import com.jallatec.open.http.entity.ChargingStateBean;
import com.jallatec.open.http.entity.Dealer;
import com.jallatec.open.http.entity.DrivingBehavior;
import com.jallatec.open.http.entity.FOtaBaseResult;
import com.jallatec.open.http.entity.FOtaUpdateStatus;
import com.jallatec.open.http.entity.FlowInfo;
import com.jallatec.open.http.entity.GeoData;
import com.jallatec.open.http.entity.GeoFenceData;
import com.jallatec.open.http.entity.JouLogBean;
import com.jallatec.open.http.entity.LastSetChargeBean;
import com.jallatec.open.http.entity.ModifyDealerInfo;
import com.jallatec.open.http.entity.NextTravelTimeBean;
import com.jallatec.open.http.entity.ObserveData;
import com.jallatec.open.http.entity.PickUpEntity;
import com.jallatec.open.http.entity.ProtocolListEntity;
import com.jallatec.open.http.entity.QrParserEntity;
import com.jallatec.open.http.entity.TcVehicleProfile;
import com.jallatec.open.http.entity.TokenEntity;
import com.jallatec.open.http.entity.TscVehicleCapability;
import com.jallatec.open.http.entity.UserEntity;
import com.jallatec.open.http.entity.UserInfo;
import com.jallatec.open.http.entity.VehicleState;
import com.jallatec.open.http.entity.request.IovChargingSetRequest;
import com.jallatec.open.http.entity.request.TempControlSetRequest;
import com.jallatec.open.http.entity.response.ExAuthGetCodeContentResponse;
import com.jallatec.open.http.entity.response.ExAuthGetUserOpenIdResponse;
import com.jallatec.open.http.entity.response.ExAuthGetUserRelationResponse;
import com.jallatec.open.http.entity.response.TempControlGetResponse;
import com.jallatec.open.http.entity.response.TempControlSetResponse;
import com.jallatec.open.http.enums.ENVType;
import com.jallatec.open.http.enums.InterfaceVer;
import com.jallatec.open.http.enums.LanguageType;
import com.jallatec.open.http.enums.LogoutType;
import com.jallatec.open.http.lbs.LbsApi;
import com.jallatec.open.http.push.PushManager;
import com.jallatec.open.http.request.BlueSwitchRequest;
import com.jallatec.open.http.request.CMASendToCarGDPRRequest;
import com.jallatec.open.http.request.CMASendToCarRequest;
import com.jallatec.open.http.request.DeleteFaceRequest;
import com.jallatec.open.http.request.FaceEntryRequest;
import com.jallatec.open.http.request.FaceInfoRequest;
import com.jallatec.open.http.request.GetIHULogRequest;
import com.jallatec.open.http.request.JouLogMarkRequest;
import com.jallatec.open.http.request.JourneyLogRequest;
import com.jallatec.open.http.request.OtaNotifyRequest;
import com.jallatec.open.http.request.RemoteControlRequest;
import com.jallatec.open.http.request.SendToCar;
import com.jallatec.open.http.request.SendToCarRequest;
import com.jallatec.open.http.request.UploadResourceRequest;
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
import com.jallatec.open.http.response.NopResultResponse;
import com.jallatec.open.http.response.NotificationSwitchResponse;
import com.jallatec.open.http.response.RankingResponse;
import com.jallatec.open.http.response.RemoteControlResponse;
import com.jallatec.open.http.response.ServiceInfoResponse;
import com.jallatec.open.http.response.ServiceResult;
import com.jallatec.open.http.response.SlideCodeApplyResponse;
import com.jallatec.open.http.response.SocSetResponse;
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
import com.jallatec.open.http.utils.CheckUtil;
import com.jallatec.open.http.utils.LogUtil;
import com.jallatec.open.http.utils.PreferenceUtil;
import com.jallatec.open.http.utils.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hf.log.base.LogConfig;
import com.hf.log.base.LogTemplateEnum;
import com.hf.log.base.OtherConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * vehicle network service api
 */
public class IovSdkImpl extends TspEdgeIOVSDK {

    /**
     * Shared instance returned by getInstance. Instance methods read mContext and tcVehicleProfile
     * through it rather than through this, so state written via any object of this class is seen
     * by all of them.
     */
    private static IovSdkImpl instance;
    /**
     * Set only by the Context constructor. getContext and the PushManager.init call in initConfig
     * read it from instance.
     */
    private Context mContext;
    /**
     * Current vehicle. setVehicle writes it, and getVehicle writes it on a cache miss. getVehicle
     * returns it while its vin equals the vin code held by CommonOpenApi.
     */
    private TcVehicleProfile tcVehicleProfile;
    private boolean enabled = false;
    private static final String ACCOUNTCANCELLATION = "accountCancellationDataCode";

    public IovSdkImpl() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * Context constructor also calls this, so the instance it fills may be one created earlier by
     * a plain getInstance call.
     */
    public static IovSdkImpl getInstance() {
        if (instance == null) {
            instance = new IovSdkImpl();
        }
        return instance;
    }

    /**
     * Get the device's mobile id
     *
     * @return mobile id as a hex string
     */
    public String getAppUUID() {
        // Formats the mobile id from CommonOpenApi with HexUtil.toHexString. Nothing is cached, so
        // each call asks CommonOpenApi again.
        return HexUtil.toHexString(CommonOpenApi.getInstance().getMobileId());
    }

    @Override
    public Observable<BaseResult> uploadProtocolInfo2Tsp(String iccid, String imei, String imsi) {
        return IovHttpApi.setRegisterProtocol(iccid, imei, imsi);
    }

    /**
     * Get context content
     *
     * @return Context
     */
    public Context getContext() {
        // Reads the shared instance, not this, so a context given to the Context constructor is
        // visible from any instance. Until that constructor has run, every call throws, and so
        // does initConfig, which calls this.
        if (instance.mContext == null) {
            throw new RuntimeException("Context is null! Please call the init() method");
        }

        return instance.mContext;
    }

    @Override
    public void setCommonLanguage(LanguageType type) {
        // A null type is ignored and the language already in HttpConfig stays. initConfig throws
        // before reaching here when its language type is null.
        if (type != null) {
            HttpConfig.setLanguage(type);
        }
    }

    /**
     * Set the device category
     *
     * @param deviceType Equipment models
     */
    public void setDeviceType(String deviceType) {
        // Only null is ignored; an empty string is still passed on to HttpConfig.
        if (deviceType != null) {
            HttpConfig.setDeviceType(deviceType);
        }
    }

    @Override
    public Observable<BaseResult> userModifyPwd(String oldPwd, String newPwd) {
        return IovHttpApi.changePassword(oldPwd, newPwd);
    }

    @Override
    public Observable<BaseResult> userModifyPhone(String mobile, String captcha) {
        return IovHttpApi.updateUserMobile(mobile, captcha);
    }

    @Override
    public Observable<BaseResult> userModifyProfile(UserInfo info) {
        // The user id sent with the request is read from info itself, so info must not be null.
        // The same holds for userEntity in userHealthyInfoModify.
        return IovHttpApi.updateUserInfo(info.getUserId(), info);
    }

    @Override
    public Observable<BaseResult> userHealthyInfoModify(UserEntity userEntity) {
        return IovHttpApi.submitUserEntity(userEntity.getUserId(), userEntity);
    }

    @Override
    public Observable<BaseResult<UserEntity>> userHealthyInfoQuery(String userId) {
        return IovHttpApi.getUserEntity(userId);
    }

    @Override
    public Observable<BaseResult<LoginResponse>> userLogin(String username, String password) {
        return IovHttpApi.loginByPassword(username, password);
    }

    @Override
    public Observable<BaseResult> userLogout() {
        // The server result is passed through unchanged. Only a result that reports success
        // triggers the ACTION_RELOGIN broadcast with LogoutType.LOGOUT and clears the stored
        // account, so a failed logout keeps the local session.
        return IovHttpApi
                .logoutTsp()
                .flatMap(
                        new Function<BaseResult, ObservableSource<BaseResult>>() {
                            @Override
                            public ObservableSource<BaseResult> apply(BaseResult result)
                                    throws Exception {
                                if (result.isSuccess()) {
                                    SystemUtil.sendReceiver(
                                            instance.mContext, BroadcastAction.ACTION_RELOGIN,
                                            LogoutType.LOGOUT);
                                    AccountUtil.clearAccount();
                                }
                                return Observable.just(result);
                            }
                        });
    }

    @Override
    public Observable<BaseResult> userModifyAvatar(String imgLink) {
        return IovHttpApi.uploadImage(imgLink);
    }

    @Override
    public Observable<BaseResult<UserInfo>> userQueryProfile(String userId) {
        return IovHttpApi.getUserInfo(userId);
    }

    @Override
    public Observable<BaseResult> userSignup(String username, String captcha) {
        return IovHttpApi.loginByAccount(username, captcha);
    }

    @Override
    public Observable<BaseResult> cancelUser() {
        // As in userLogout, only a result that reports success broadcasts the logout and clears the
        // account. A request that fails with an error skips the step, because flatMap only sees
        // emitted items.
        return IovHttpApi.getAuthorizationResult()
                .flatMap(
                        new Function<BaseResult<AuthorizationResult>, ObservableSource<BaseResult<AuthorizationResult>>>() {
                            @Override
                            public ObservableSource<BaseResult<AuthorizationResult>> apply(
                                    BaseResult<AuthorizationResult> result) throws Exception {

                                if (result != null && result.isSuccess()) {
                                    SystemUtil.sendReceiver(
                                            instance.mContext, BroadcastAction.ACTION_RELOGIN,
                                            LogoutType.LOGOUT);
                                    AccountUtil.clearAccount();
                                }

                                return Observable.just(result);
                            }
                        });
    }

    @Override
    public Observable<BaseResult> userResetPwd(String username, String captcha, String newPwd) {
        return IovHttpApi.resetPassword(username, captcha, newPwd);
    }

    @Override
    public Observable<BasePageResult<List<Dealer>>> dealerSearch(String parentId, int pageNum,
            int pageSize) {
        return IovHttpApi.getDealerInfo(parentId, pageNum, pageSize);
    }

    @Override
    public Observable<BaseResult<Dealer>> dealerQuery() {
        return IovHttpApi.getAffectionDealerInfo();
    }

    @Override
    public Observable<BaseResult> dealerSet(ModifyDealerInfo modifyDealerInfo) {
        return IovHttpApi.modifyDealerInfo(modifyDealerInfo);
    }

    @Override
    public Observable<BaseResult> captchaGetSms(String module, String userId, String captcha) {
        // Replaces the module with "mobileNew" whenever ComUtils.checkString rejects it. userId
        // and captcha go through untouched.
        module = (ComUtils.checkString(module)) ? module : "mobileNew";
        return IovHttpApi.sendVerificationCode(userId, captcha, module);
    }

    @Override
    public Observable<BaseResult> captchaQuery(String msgId, String smscode) {
        return IovHttpApi.captchaQuery(msgId, smscode);
    }

    @Override
    public Observable<BaseResult> captchaVerify(String module, String userId,
            String captchaCode) {
        return IovHttpApi.verifyCaptcha(userId, module, captchaCode);
    }

    @Override
    public Observable<BaseResult> captchaVerifySms(String mobile, String smsCode, String vin,
            String userId) {
        // Backed by IovHttpApi.resetPin rather than a captcha call. mobile, smsCode, vin
        // and userId are passed in the same order.
        return IovHttpApi.resetPin(mobile, smsCode, vin, userId);
    }

    @Override
    public Observable<BaseResult> captchaRemainTimeQuery(String module, String id, String phoneNo) {
        return IovHttpApi.checkCodeValidity(phoneNo, id, module);
    }

    @Override
    public Observable<BaseResult<SlideCodeApplyResponse>> captchaSliderQuery(String phoneNo) {
        return IovHttpApi.getSlideCodeApply(phoneNo);
    }

    @Override
    public Observable<BaseResult<Boolean>> captchaSliderVerify(String captchaId, String moveX) {
        return IovHttpApi.isVehicleBound(captchaId, moveX);
    }

    @Override
    public Observable<ViolationEntity> vehiclePeccancyQuery(String username, String carId,
            String engineId, String from) {
        return IovHttpApi.getViolation(username, carId, engineId, from);
    }

    @Override
    public Observable<BaseResult<ArrayList<ACTimerInfo>>> iovTimerListQuery(String vin) {
        return IovHttpApi.queryAcTimerInfo(vin);
    }

    @Override
    public Observable<BaseResult<NextTravelTimeBean>> iovChargingNextTimeQuery(String vinCode) {
        return IovHttpApi.getNextTravelTime(vinCode);
    }

    @Override
    public Observable<BaseResult<IHUJouLogResponse>> iovGetIHUJouAwitch(String paramsJson) {
        return IovHttpApi.queryJouLog(paramsJson);
    }

    @Override
    public Observable<BaseResult<ChargingStateBean>> iovChargingStateQuery(String paramsJson) {
        return IovHttpApi.getChargingDetailQuery(paramsJson);
    }

    @Override
    public Observable<BaseResult> iovSetIHUJouAwitch(String paramsJson,
            String vinCode, boolean changeStatus) {
        return IovHttpApi.setIhuJouSwitch(paramsJson, vinCode, changeStatus);
    }

    @Override
    public Observable<BaseResult<JourneyLogResponse>> iovGetIHUJouLog(String vin,
            GetIHULogRequest getIHUJouLogRequest) {
        return IovHttpApi.getIhuLog(vin, getIHUJouLogRequest);
    }

    @Override
    public Observable<BaseResult<RemoteControlResponse>> iovChargingControl(String endTime,
            boolean charging,
            Long policyId, Integer timerType) {
        // Charging control goes through ChargingHelper.control instead of IovHttpApi. endTime, the
        // charging flag, policyId and timerType are forwarded as given.
        return ChargingHelper.control(endTime, charging, policyId,
                timerType);
    }

    /**
     * Takes the same arguments as iovJouTrackQuery; the two differ only in which IovHttpApi method
     * they call.
     */
    @Override
    public Observable<BaseResult<JourneyLogTrackResponse>> iovJouTrackQueryV2(String vinCode,
            long beginTime, long endTime, int sampleRate,
            int samplePoint) {
        return IovHttpApi.getJourneyPositionTrack(vinCode, beginTime, endTime, sampleRate,
                samplePoint);
    }

    @Override
    public Observable<BaseResult<JourneyLogResponse>> iovGetJouLogList(String paramsJson,
            String vinCode,
            long beginTime, long endTime, int pagenum, int pagesize) {
        return IovHttpApi.getJourneyLogList(vinCode, paramsJson, beginTime, endTime,
                pagenum, pagesize);
    }

    @Override
    public Observable<BaseResult<TotalMileageResponse>> iovTotalMileageQuery(String vin,
            long beginTime, long endTime,
            String tspOrIhu) {
        return IovHttpApi.getTotalMileage(vin, beginTime, endTime, tspOrIhu);
    }

    @Override
    public Observable<BaseResult<TotalDistanceResponse>> iovTotalDistanceQuery(String vin,
            long beginTime, long endTime) {
        return IovHttpApi.getTotalDistance(vin, beginTime, endTime);
    }

    @Override
    public String pushAliasNameQuery() {
        // Returns the alias stored under PreferenceUtil.KEY_ALIAS_NAME without any network call,
        // so it reflects whatever was last written there.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
        return preferenceUtil.getString(PreferenceUtil.KEY_ALIAS_NAME);
    }

    @Override
    public Observable<BaseResult> faceInfoBind(FaceInfoRequest faceInfoRequest) {
        return IovHttpApi.submitFaceInfo(faceInfoRequest);
    }

    @Override
    public Observable<BaseResult<FaceInfoRespone>> faceInfoQuery() {
        return IovHttpApi.getFaceInfos();
    }

    @Override
    public Observable<BaseResult> faceInfoUntie() {
        return IovHttpApi.deleteFaceInfo();
    }

    /**
     * Variant of iovJouSwitchSet with identical arguments, backed by IovHttpApi.setIhuJourneySwitch.
     */
    @Override
    public Observable<BaseResult<RemoteControlResponse>> iovJouSwitchSetGDPR(String paramsJson,
            String vinCode, boolean changeStatus) {
        return IovHttpApi.setIhuJourneySwitch(paramsJson, vinCode, changeStatus);
    }

    @Override
    public Observable<BaseResult<RemoteControlResponse>> iovJouSwitchSet(String paramsJson,
            String vinCode,
            boolean changeStatus) {
        return IovHttpApi.setJourneySwitch(paramsJson, vinCode, changeStatus);
    }

    @Override
    public Observable<BaseResult<GDPRRecordInfo>> iovGetOperateRecords(String vin, String type,
            long startTime, long endTime,
            int pageNum, int pageSize) {
        return IovHttpApi.getGDPRRecord(vin, type, startTime, endTime, pageSize, pageNum);
    }

    @Override
    public Observable<BaseResult<JourneyLogTrackResponse>> iovJouTrackQuery(String vinCode,
            long beginTime, long endTime, int sampleRate,
            int samplePoint) {
        // CallBackHandler hands in the page size as sampleRate and the page index as samplePoint.
        return IovHttpApi.getJourneyLogTrack(vinCode, beginTime, endTime, samplePoint,
                sampleRate);
    }

    @Override
    public Observable<BaseResult<JourneyLogResponse>> iovJouLogQuery(String paramsJson,
            String vinCode,
            long beginTime, long endTime, int pagenum, int pagesize) {
        // CallBackHandler hands in the page size before the page index.
        return IovHttpApi.getJourneyLog(paramsJson, vinCode, beginTime, endTime, pagesize,
                pagenum);
    }

    @Override
    public Observable<BaseResult<JourneyLogResponse>> iovGetJouLogListWithoutState(
            String paramsJson, String vinCode,
            long beginTime, long endTime, int pagenum, int pagesize) {
        return IovHttpApi.getIhuJourneyLog(vinCode, paramsJson, beginTime, endTime,
                pagenum, pagesize);
    }

    @Override
    public Observable<BaseResult<JourneyLogTrackResponse>> iovGetIHUJouTrack(String paramsJson,
            long beginTime, long endTime, int pagenum, int pagesize,
            int tspOrIhu) {
        return IovHttpApi.getJourneyTrackPage(paramsJson, beginTime, endTime, pagenum, pagesize,
                tspOrIhu);
    }

    @Override
    public Observable<BaseResult> iovNotificationSwitchSet(String state, String Region) {
        return IovHttpApi.setNotificationSwitch(state, Region);
    }

    @Override
    public Observable<BaseResult<NotificationSwitchResponse>> iovNotificationSwitchQuery() {
        return IovHttpApi.getNotificationSwitch();
    }

    @Override
    public Observable<BaseResult> iovJouLogMarkSet(String vinCode,
            List<JouLogMarkRequest> jouLogMarkRequest) {
        return IovHttpApi.markJouLogs(vinCode, jouLogMarkRequest);
    }

    @Override
    public Observable<BaseResult> iovDelIHUJouLog(String paramsJson, List<JouLogBean> beans) {
        return IovHttpApi.deleteJouLogs(paramsJson, beans);
    }

    @Override
    public Observable<BaseResult<JouLogResponse>> iovJouLogTermQuery(String vinCode,
            long beginTime, long endTime, int pagenum, int pagesize, String tspOrIhu) {
        return IovHttpApi.getJouLog(vinCode, beginTime, endTime, pagenum, pagesize,
                tspOrIhu);
    }

    @Override
    public void pushAliExit() {
        // Stops the push client through PushManager.exit. HttpConfig.pushEnabled is left as it is.
        PushManager.exit();
    }

    @Override
    public Observable<BaseResult> iovSendCarCma(String vinCode, SendToCar sendToCar) {

        // A null payload is reported through the returned Observable rather than thrown, so
        // callers see it in onError and no request is sent.
        if (sendToCar == null) {
            return Observable.error(new Throwable("sendToCar is null"));
        }
        // This constructor receives latitude, longitude, title and address in that order, read
        // straight from the SendToCar fields.
        CMASendToCarRequest request = new CMASendToCarRequest(sendToCar.latitude,
                sendToCar.longitude, sendToCar.title, sendToCar.address);
        return IovHttpApi.sendCmaToCar(vinCode, request);
    }

    @Override
    public Observable<BaseResult> iovSendcarCma(String vinCode, String name, double lat,
            double lng) {
        // This CMASendToCarRequest constructor gets longitude before latitude, the reverse of this
        // method's parameter order, followed by the name.
        return IovHttpApi.sendCmaToCar(vinCode, new CMASendToCarRequest(lng, lat, name));
    }

    @Override
    public Observable<BaseResult> iovSendcarNoncma(String vinCode, String address, String name,
            double lat, double lng) {
        // The message carries longitude, latitude, address and name in that order.
        SendToCarRequest request = new SendToCarRequest();
        request.setMessage(new SendToCarRequest.MessageEntity(lng, lat, address, name));
        // The device id is set only for a non-empty vinCode; otherwise the request goes out
        // without one.
        if (CheckUtil.isNotEmpty(vinCode)) {
            request.setDeviceId(vinCode);
        }
        return IovHttpApi.sendToCar(request);
    }

    @Override
    public Observable<BaseResult> iovSendcarGDPR(String address, String name, double lat,
            double lng) {
        // The address comes first here, then longitude, latitude and name. No vin is taken by this
        // variant.
        return IovHttpApi.sendGdprToCar(new CMASendToCarGDPRRequest(address, lng, lat, name));
    }

    @Override
    public Observable<BaseResult<TspMessageResponse>> iovPushmsgCacheQuery(String vinCode,
            String userId) {
        return IovHttpApi.getTspMessage(vinCode, userId);
    }

    @Override
    public Observable<BaseResult<ChargingResultBean>> iovChargingConfigQuery(String vin,
            String strId) {
        return IovHttpApi.getChargingResult(vin, strId);
    }

    @Override
    public Observable<BaseResult<SocSetResponse>> iovChargingQuerySoc(String timerName, String soc) {
        return IovHttpApi.querySocSetInfo(timerName, soc);
    }

    @Override
    public Observable<BaseResult> lbsPoiCollectionAdd(TspCollection collection) {
        return IovHttpApi.addCollection(collection);
    }

    @Override
    public Observable<CollectionQueryResponse> lbsPoiCollectionAllQuery(int postionPageNum,
            int positionPageSize) {
        return IovHttpApi.queryCollection(postionPageNum, positionPageSize);
    }

    @Override
    public Observable<BaseResult> lbsPoiCollectionDelete(String id) {
        return IovHttpApi.deleteCollection(Long.parseLong(id));
    }

    @Override
    public void createClientCertRequest(String commonName, String vinCode,
            OGetCertListener oGetCertListener) {
        // Requests a PKI certificate of type CertType.THIRD. The outcome arrives on
        // oGetCertListener rather than as a return value.
        CommonOpenApi.getInstance().autoGetPkiCert(commonName, CertType.THIRD, vinCode,
                oGetCertListener);
    }

    @Override
    public boolean clearClientCertWithUid(String pkiCertCode) {

        // Deletes the THIRD-type certificate named by pkiCertCode and returns CommonOpenApi's
        // boolean result as is.
        return CommonOpenApi.getInstance().deletePkiCert(CertType.THIRD, pkiCertCode);
    }

    @Override
    public void checkCert(String clientId, String imei, String vin, String imsi,
            String phoneno, ICheckCodeListener iCheckCodeListener) {
        CommonOpenApi.getInstance().checkCert(clientId, imei, vin, imsi, phoneno,
                iCheckCodeListener);
    }

    @Override
    public String commonAreaTypeQuery() {
        return HttpConfig.getAreaType();
    }

    @Override
    public void commonAreaTypeSet(AREAType areaType) {
        // A null area type is ignored, keeping the current one. The env type setter below follows
        // the same rule.
        if (areaType != null) {
            HttpConfig.setAreaType(areaType);
        }
    }

    @Override
    public String commonEvntypeQuery() {
        return HttpConfig.getEnvType();
    }

    @Override
    public void commonEvntypeSet(ENVType envType) {
        if (envType != null) {
            HttpConfig.setEnvType(envType);
        }
    }

    @Override
    public String commonLanguageQuery() {
        return HttpConfig.getLanguage();
    }

    @Override
    public Observable<BaseResult<FridgeStatus>> iovGetFridgeStatus(String vin) {
        // A null or empty vin returns an IllegalArgumentException through the Observable.
        // Otherwise the vin is the only entry in the query map.
        if (vin != null && !vin.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("vin", vin);
            return IovHttpApi.getFridgeStatus(params);
        }
        return Observable.error(new IllegalArgumentException("GetFridgeStatus vin is null or empty"));
    }

    @Override
    public Observable<BaseResult> iovSetBluetoothUnlockStatus(String identityType,
            String concurrentlyType,
            String vinCode) {
        // One BlueSwitchRequest carries identity type, concurrently state and vin for the set
        // call.
        BlueSwitchRequest request = new BlueSwitchRequest();
        request.setIdentityType(identityType);
        request.setConcurrentlyState(concurrentlyType);
        request.setVin(vinCode);
        return IovHttpApi.setBlueTooth(request);
    }

    @Override
    public Observable<BaseResult<BlueSwitchResult>> iovGetBluetoothUnlockStatus(String vinCode,
            String identityType) {
        // The query variant sends only identity type and vin and leaves the concurrently state
        // unset.
        BlueSwitchRequest request = new BlueSwitchRequest();
        request.setIdentityType(identityType);
        request.setVin(vinCode);
        return IovHttpApi.getBlueTooth(request);
    }

    public boolean getOpenSign() {
        // Reads the static HttpConfig.openSign that setOpenSign writes, so the value is
        // process-wide.
        return HttpConfig.openSign;
    }

    @Override
    public Observable<BaseResult<DiagnosticsResponse>> remoteControlLight(String resetTime,
            String vin, String pinCode, String flash,
            String unique) {
        return IovHttpApi.startRtbSwitch(vin, pinCode, flash, unique, resetTime);
    }

    @Override
    public Observable<BaseResult<ExAuthGetCodeContentResponse>> deviceGetCodeContent(
            String deviceCode) {
        return IovHttpApi.getExAuthInfo(deviceCode);
    }

    @Override
    public Observable<BaseResult<ExAuthGetUserOpenIdResponse>> authGetUserOpenId(String vin,
            String type) {
        return IovHttpApi.getExAuthUserOpenId(vin, type);
    }

    @Override
    public Observable<BaseResult<ExAuthGetUserRelationResponse>> authGetUserRelation() {
        return IovHttpApi.getUserRelation();
    }

    @Override
    public Observable<BaseResult<LoginResponse>> authLogin(String clientId, String code,
            String state) {
        // Only clientId and code are checked with ComUtils.checkString, and state may be anything.
        // If either check fails, the method returns an error Observable and sends no request.
        if (ComUtils.checkString(clientId) && ComUtils.checkString(code)) {
            return IovHttpApi.loginWithTspToken(clientId, code, state);
        }
        return Observable.error(new Throwable("Parameters of the abnormal"));
    }

    @Override
    public Observable<BaseResult<LoginResponse>> authLoginOneCloud(String clientId, String code,
            String state) {
        // Unlike authLogin, no argument check is made here.
        return IovHttpApi.loginWithOnecloud(clientId, code, state);
    }

    @Override
    public Call<BaseResult<TokenEntity>> authRefreshToken(String refreshToken, String clientId) {
        return IovHttpApi.refreshAccessToken(refreshToken, clientId);
    }

    @Override
    public Call<BaseResult<TokenEntity>> authRefreshTokenOnecloud(String refreshToken,
            String clientId, boolean oneCloud) {
        return IovHttpApi.refreshToken(refreshToken, clientId, oneCloud);
    }

    @Override
    public Observable<BaseResult<ServiceInfoResponse>> tServiceQuery(String vinCode, String functionCode,
            String Element) {
        return IovHttpApi.getServiceInfo(functionCode, vinCode, Element);
    }

    @Override
    public Observable<BaseResult> iovJouLogDelete(String vinCode, List<JourneyLogRequest> list) {
        return IovHttpApi.uploadJouLogs(vinCode, list);
    }

    @Override
    @Deprecated
    public Observable<BaseResult<TcRemoteControlResponse>> tcRemoteControl(
            String carId,
            String commandID,
            IControlRequest request) {
        // Only carId is checked. commandID and request go to IovHttpApi.tcRemoteControl as given.
        if (carId != null && !carId.isEmpty()) {
            return IovHttpApi.sendControlRequest(carId, commandID, request);
        }
        return Observable.error(new IllegalArgumentException("vin is null or empty"));
    }

    /**
     * Returns the cached profile while it exists and its vin equals the current vin code.
     * Otherwise it looks that vin up in the stored "vehicle_list" JSON, and on a match saves the
     * profile as vehicle data and as the cache, then returns it.
     */
    @Override
    public TcVehicleProfile getVehicle() {
        String vin = CommonOpenApi.getInstance().getVinCode();
        if (instance.tcVehicleProfile != null && ComUtils.checkString(vin) && vin.equals(instance
                .tcVehicleProfile.getVin())) {
            return instance.tcVehicleProfile;
        } else {
            // On a miss only the vehicle data and the cache change. The vin code and tem id in
            // CommonOpenApi stay as they are, unlike in setVehicle.
            TcVehicleProfile profile = getVehicleByVin(vin);
            if (profile != null) {
                Gson gson = new Gson();
                String vehicleJson = gson.toJson(profile);
                CommonOpenApi.getInstance().setVehicleData(vehicleJson);
                instance.tcVehicleProfile = profile;
                return profile;
            }
        }
        // Reached when the vin is rejected, no list is stored or no stored profile carries this
        // vin.
        return null;
    }

    @Override
    public Observable<BaseResult> vehicleBind(String vin, String mobile, String captcha) {
        return IovHttpApi.bindCspUser(captcha, vin, mobile);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> vehicleBindConfirm(String bindcode,
            String mobile, String brand) {
        return IovHttpApi.queryServiceStatus(bindcode, mobile, brand);
    }

    @Override
    public Observable<BaseResult<FlowInfo>> vehicleFlowQuery(String vin) {
        return IovHttpApi.getFlowInfo(vin);
    }

    /**
     * Switches the session to vin. If the vin is already in the stored vehicle list, the session
     * update runs at once. Otherwise the list is first fetched with the user gid, and the update
     * runs only when that list contains the vin.
     */
    @Override
    public Observable<BaseResult> vehicleUpdate(String username, String vin, String code) {
        TcVehicleProfile tcVehicleProfile = getVehicleByVin(vin);
        if (tcVehicleProfile != null) {
            return updateSession(username, vin, code);
        } else {
            // Without a stored user gid the list cannot be fetched, so an error Observable is
            // returned.
            String userGid = CommonOpenApi.getInstance().getUserGid();
            if (CheckUtil.isNotEmpty(userGid)) {

                // vehicleListQuery receives the user gid in its first parameter, with "1" as the
                // vehicle status. Its own flatMap runs before this one, so on success the stored
                // list and the default vehicle are already rewritten here.
                return vehicleListQuery(userGid, "1")
                        .flatMap(
                                new Function<BaseResult<TcVehicleProfileResponse>, ObservableSource<BaseResult>>() {
                                    @Override
                                    public ObservableSource<BaseResult> apply(
                                            BaseResult<TcVehicleProfileResponse> response)
                                            throws Exception {
                                        if (response != null && response.isSuccess()) {
                                            Boolean result = checkTcVehicleProfileResponse(vin,
                                                    response.getData());
                                            // A fetched list without this vin ends the chain with
                                            // an error that names the vin.
                                            if (!result) {
                                                return Observable.error(new Throwable("no inquire vehicle info with vin：" + vin));
                                            }

                                            return updateSession(username, vin, code);
                                        }
                                        // A response that does not report success is passed on
                                        // unchanged, so the caller sees the server's failure
                                        // rather than an error.
                                        return Observable.just(response);
                                    }
                                });

            } else {
                return Observable.error(new Throwable("no inquire login user info"));
            }

        }
    }

    @Override
    public Observable<BaseResult<GeoData>> lbsGeoLocationQuery(String vinCode, String latitude,
            String longtitude, String geoType) {
        return LbsApi.geoLocationQuery(vinCode, latitude, longtitude,
                geoType);
    }

    @Override
    public Observable<BaseResult<GeoData>> lbsGeoLocationQuery(String vinCode, String latitude,
            String longtitude) {
        // Fixes the coordinate type to "WGS84" and otherwise matches the four-argument version.
        return LbsApi.geoLocationQuery(vinCode, latitude, longtitude, "WGS84");
    }

    @Override
    public Observable<BaseResult<AuthorizationResult>> iovAuthorizationSet(String authorizedId,
            String vinCode,
            int status) {
        return IovHttpApi.queryAuthorizationResult(vinCode, authorizedId, status);
    }

    @Override
    public Observable<BaseResult<List<AuthorizationStatus>>> iovGetAuthorizationStatus(
            String vinCode,
            List<String> authorizedIds) {
        return IovHttpApi.fetchAuthorizationStatus(vinCode, authorizedIds);
    }

    @Override
    public Observable<BaseResult> iovAffectAccountAwake(String vinCode) {
        return IovHttpApi.clearJourneyByObuIccid(vinCode);
    }

    @Override
    public Observable<BaseResult<AffectionAccountInfo>> iovGetAffectionAccountList() {
        return IovHttpApi.getUserAffectionAccount();
    }

    @Override
    public Observable<BaseResult<AffectionAccountInfo.UserInfoListBean>> iovGetAffectionAccountInfo(
            String accountId) {
        return IovHttpApi.getAffectionUserInfo(accountId);
    }

    @Override
    public Observable<BaseResult> iovAddAffectionAccount(String vinCode) {
        return IovHttpApi.addRelationAccount(vinCode);
    }

    @Override
    public Observable<BaseResult> iovDelAffectionAccount(String accountId) {
        return IovHttpApi.deleteRelationAccount(accountId);
    }

    @Override
    public Observable<BaseResult<List<TempControlGetResponse>>> iovGetTempControl(String vinCode) {
        return IovHttpApi.getTempControlList(vinCode);
    }

    @Override
    public Observable<BaseResult<RemoteControlResponse>> iovVehicleControl(
            String vinCode, RemoteControlRequest request) {
        // A throwable stored in the request is emitted as the error before any other check, so
        // such a request is never sent.
        Throwable throwable = request.getThrowable();
        if (throwable != null) {
            return Observable.error(throwable);
        }
        // The vin is required only when the request carries a request version. With no version, a
        // null or empty vin still goes to IovHttpApi.
        if (request.getRequestVersion() != null && (vinCode == null || vinCode.isEmpty())) {
            return Observable.error(new IllegalArgumentException("vin is null or empty"));
        }
        return IovHttpApi.sendRemoteControl(vinCode, request);
    }

    @Override
    public Observable<BaseResult<TempControlSetResponse>> iovSetTempControl(String vinCode,
            TempControlSetRequest request) {
        return IovHttpApi.setTempControl(vinCode, request);
    }

    @Override
    public Observable<BaseResult<ChargingSetBean>> iovChargingSet(IovChargingSetRequest request) {

        // The vin sent with the call is read from the request itself, so request must not be null.
        return IovHttpApi.setCharging(request.getVin(), request);
    }

    @Override
    public Observable<BaseResult<AirIndexData>> libAirIndexQuery(String vin, String latitude,
            String longitude) {
        return LbsApi.airIndexQuery(vin, latitude, longitude);
    }

    @Override
    public Observable<BaseResult> vehiclePlantnoModify(String username, String oldVin,
            String newVin) {
        return IovHttpApi.setPlateNo(username, oldVin, newVin);
    }

    @Override
    public Observable<BaseResult<ActiveResponse>> iovControlActivateQuery(String vin) {
        return IovHttpApi.getActiveInfo(vin);
    }

    @Override
    public Observable<BaseResult<PickUpEntity>> pickUpQuery(String vin) {
        return IovHttpApi.getPickUpInfo(vin);
    }

    @Override
    public Observable<BaseResult> iovPinSet(String pinCode) {
        return IovHttpApi.commitPin(pinCode);
    }

    @Override
    public Observable<BaseResult> iovPinpwdVerify(String verifyCode, String pinCode) {
        return IovHttpApi.validatePinCode(verifyCode, pinCode);
    }

    @Override
    public Observable<BaseResult<VerifyPinResponse>> iovPinStatusQuery() {
        return IovHttpApi.requestVerifyPin();
    }

    @Override
    public Observable<BaseResult> iovPinStatusModify(String verifyCode, int verifyStatus) {
        return IovHttpApi.updatePinStatus(verifyCode, verifyStatus);
    }

    @Override
    public Observable<BaseResult<List<ChargingRecordBean>>> iovChargingRecord(String vin, String beginSoc,
            String endTime) {
        return IovHttpApi.getChargingRecords(vin, beginSoc, endTime);
    }

    @Override
    public Observable<BaseResult<ProtocolListEntity>> getProtocolList(String pageNum,
            int pageSize,
            int type) {
        return IovHttpApi.getProtocolList(pageNum, pageSize, type);
    }

    @Override
    public Observable<BaseResult> relieveProtocol(long id) {
        return IovHttpApi.relieveProtocol(id);
    }

    @Override
    public Observable<BaseResult<DiagnosticsResponse>> iovVehicleDiagnostics(String vin,
            String diagnostic) {
        return IovHttpApi.getDiagnostics(vin, diagnostic);
    }

    @Override
    public Observable<BaseResult<DtcResponse>> iovDiagnosticsHistory(String vinCode,
            String categoryCode, long startTime,
            long endTime, int pageNum, int pageSize) {

        return IovHttpApi.queryDtcList(vinCode, categoryCode, startTime, endTime,
                pageNum, pageSize);
    }

    @Override
    public Observable<BaseResult<LastSetChargeBean>> iovChargingConfigLastQuery(String vin) {
        return IovHttpApi.getLatestControlCharging(vin);
    }

    @Override
    public Observable<FenceListResponse> lbsFenceAllQuery(String username) {
        return IovHttpApi.queryFenceList(username);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceDelete(String username) {
        // Deleting a fence by name is backed by IovHttpApi.queryServiceByName, with username as
        // the only value sent.
        return IovHttpApi.queryServiceByName(username);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceUpdate(GeoFenceData geoFenceData) {
        return IovHttpApi.updateElectricFence(geoFenceData);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceCreate(GeoFenceData geoFenceData) {
        return IovHttpApi.createElectricFence(geoFenceData);
    }

    @Override
    public Observable<BaseResult> qrLogin(String clientId, String thirdUserId, String thirdUserName) {
        return IovHttpApi.setQrLogin(clientId, thirdUserId, thirdUserName);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> qrLoginWithId(String clientId,
            String carSystem) {
        return IovHttpApi.getServiceByAppKey(clientId, carSystem);
    }

    @Override
    public Observable<BaseResult<QrParserEntity>> qrParser(String key) {
        return IovHttpApi.getQRParser(key);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> qrLoginUnify(String qrScanData) {
        // Keys of the parsed map are tried in a fixed order: clientId first, then k, then code.
        // The first non-empty one decides the login path, and the others are ignored.
        if (CheckUtil.isNotEmpty(qrScanData)) {
            LogUtil.log("QrLoginPresenter", "qrScanData: " + qrScanData);
            // A null map from CheckUtil.parseParams falls through to the error at the end of the
            // method.
            Map<String, String> dataMap = CheckUtil.parseParams(qrScanData);
            if (dataMap != null) {
                if (CheckUtil.isNotEmpty(dataMap.get("clientId"))) {
                    // A client id found directly is used at once, with an empty second argument.
                    return IovHttpApi.getServiceByAppKey(dataMap.get("clientId"), "");
                } else if (CheckUtil.isNotEmpty(dataMap.get("k"))) {
                    // resolve the short key to a client id, then log in with it
                    return IovHttpApi
                            .getQRParser(dataMap.get("k"))
                            .flatMap(
                                    new Function<BaseResult<QrParserEntity>, Observable<BaseResult<ServiceResult>>>() {
                                        @Override
                                        public Observable<BaseResult<ServiceResult>> apply(
                                                BaseResult<QrParserEntity> result) throws Exception {
                                            // The client id must be present at every level of the
                                            // parsed result; any missing link takes the else
                                            // branch.
                                            if (result != null
                                                    && result.isSuccess()
                                                    && result.getData() != null
                                                    && result.getData().getStatus() != null
                                                    && result.getData().getStatus().getClientId()
                                                    != null) {

                                                return IovHttpApi
                                                        .getServiceByAppKey(
                                                                result.getData().getStatus()
                                                                        .getClientId(),
                                                                "");
                                            } else {
                                                // The parser's code and message are wrapped in a new
                                                // BaseResult with null data. A failed lookup
                                                // therefore arrives as a normal result rather than
                                                // an error.
                                                return Observable
                                                        .just(new BaseResult(result.getCode(),
                                                                result.getMessage(),
                                                                null));
                                            }
                                        }
                                    });
                } else if (CheckUtil.isNotEmpty(dataMap.get("code"))) {
                    // A code value uses its own login call instead of going through a client id.
                    return IovHttpApi.submitCode(dataMap.get("code"));
                }
            }
        }
        // Reached for empty input, a string that parses to null, or a map without a non-empty
        // clientId, k or code.
        return Observable.error(new Throwable("Abnormal QR code dat"));
    }

    @Override
    public Observable<BaseResult<PickUpEntity>> iovPickupCreate(String vin, String pickupActiveId,
            String pickupActiveKey, String endTime) {
        return IovHttpApi.createInvitation(vin, pickupActiveId, pickupActiveKey, endTime);
    }


    @Override
    public Observable<BaseResult<ServiceResult>> iovPickupDelete(String vin) {
        return IovHttpApi.getServiceByCode(vin);
    }

    /**
     * Posts the session change. On success it makes vin the current vehicle: the vin code is
     * written when non-empty, then the stored list is searched and setVehicle is called with the
     * match or with null.
     */
    private Observable<BaseResult> updateSession(String username, String vin, String code) {
        return IovHttpApi.setLanguage(username, vin, code)
                .flatMap(
                        new Function<BaseResult, ObservableSource<BaseResult>>() {
                            @Override
                            public ObservableSource<BaseResult> apply(BaseResult response)
                                    throws Exception {
                                if (response != null && response.isSuccess()) {

                                    // An empty vin skips this write, but getVehicleByVin then
                                    // returns null and setVehicle(null) clears the vin code
                                    // anyway.
                                    if (vin != null && vin.length() > 0) {
                                        CommonOpenApi.getInstance().setVinCode(vin);
                                    }
                                    TcVehicleProfile tcVehicleProfile = getVehicleByVin(vin);
                                    if (tcVehicleProfile != null) {
                                        setVehicle(tcVehicleProfile);
                                    } else {
                                        // With no stored profile for the vin, the current vehicle
                                        // is cleared and the event is logged. This also blanks the
                                        // vin code written just above.
                                        setVehicle(null);
                                        LogUtil.log("other", "切换车辆后，通过存储的车辆列表使用vin获取车辆信息为null，api setVehicle(null)");
                                    }

                                }
                                // Every emitted response reaches the caller unchanged, whether or
                                // not it succeeded.
                                return Observable.just(response);
                            }
                        });
    }

    @Override
    public Observable<BaseResult<UseKeyHistoryResponse>> getUseKeyRecords(String keyType,
            long startTime,
            long endTime, String[] stage, int pageSize, int page) {
        return IovHttpApi.getUseKeyHistory(keyType, startTime, endTime, stage, pageSize, page);
    }

    @Override
    public Observable<BaseResult<TscVehicleCapability>> vehicleCapabilityQuery(
            String vin, int dataGroup) {
        // Besides vin and dataGroup, every call sends the fixed values 2000 and 1 and two empty
        // strings.
        return IovHttpApi.getVehicleCapability(vin, 2000, 1, dataGroup, "", "");
    }

    @Override
    public Observable<BaseResult<TcVehicleProfileResponse>> vehicleListQuery(String vin,
            String vehicleStatus) {
        // On success the returned list is cached as JSON under "vehicle_list" for getVehicleByVin,
        // and each profile flagged as default is passed to setVehicle.
        return IovHttpApi.getVehicleList(vin, vehicleStatus)
                .flatMap(
                        new Function<BaseResult<TcVehicleProfileResponse>, ObservableSource<BaseResult<TcVehicleProfileResponse>>>() {
                            @Override
                            public ObservableSource<BaseResult<TcVehicleProfileResponse>> apply(
                                    BaseResult<TcVehicleProfileResponse> response)
                                    throws Exception {

                                if (response != null && response.isSuccess() && response.getData()
                                        != null) {
                                    // An empty list is stored as an empty string, so
                                    // getVehicleByVin then finds nothing.
                                    String vehicleList = "";
                                    if (response.getData() != null && CheckUtil
                                            .isNotEmptyList(response.getData().getList())) {
                                        // HTML escaping is off, so characters such as < or = stay
                                        // literal in the stored JSON. getVehicleByVin reads it
                                        // back with the same Gson settings.
                                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                        vehicleList = gson.toJson(response.getData().getList());
                                    }
                                    CommonOpenApi.getInstance()
                                            .putString("vehicle_list", vehicleList);
                                    // setVehicle runs for every default profile in order, so with
                                    // several defaults the last one in the list becomes the
                                    // current vehicle.
                                    if (response.getData().getList() != null) {
                                        for (TcVehicleProfile profile : response.getData().getList()) {
                                            if (profile.isDefaultVehicle()) {
                                                setVehicle(profile);
                                            }
                                        }
                                    }

                                }

                                // The response itself is emitted unchanged, whatever was cached.
                                return Observable.just(response);
                            }
                        });
    }

    @Override
    public Observable<BaseResult> vehicleUnbind(String username, String vin) {
        return IovHttpApi.unbindVehicle(username, vin);
    }

    /**
     * Applies the same caching and default-vehicle steps as the two-argument vehicleListQuery, for
     * a list fetched by username.
     */
    @Override
    public Observable<BaseResult<TcVehicleProfileResponse>> vehicleListQuery(String username) {
        return IovHttpApi.getVehicleProfile(username)
                .flatMap(
                        new Function<BaseResult<TcVehicleProfileResponse>, ObservableSource<BaseResult<TcVehicleProfileResponse>>>() {
                            @Override
                            public ObservableSource<BaseResult<TcVehicleProfileResponse>> apply(
                                    BaseResult<TcVehicleProfileResponse> response)
                                    throws Exception {
                                if (response != null && response.isSuccess() && response.getData()
                                        != null) {
                                    String vehicleList = "";
                                    if (response.getData() != null && CheckUtil
                                            .isNotEmptyList(response.getData().getList())) {
                                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                        vehicleList = gson.toJson(response.getData().getList());
                                    }
                                    CommonOpenApi.getInstance()
                                            .putString("vehicle_list", vehicleList);
                                    if (response.getData().getList() != null) {
                                        for (TcVehicleProfile profile : response.getData().getList()) {
                                            if (profile.isDefaultVehicle()) {
                                                setVehicle(profile);
                                            }
                                        }
                                    }

                                }

                                return Observable.just(response);
                            }
                        });
    }

    @Override
    public Observable<BaseResult<TcVehicleProfileResponse>> vehicleQueryByMobile(String vin) {
        return IovHttpApi.getTcVehicleProfile(vin);
    }

    @Override
    public Observable<BaseResult<VehicleStatusResponse>> iovVehicleStatusQuery(String vinCode,
            String updateTime,
            String needFresh, String... dataTypes) {
        return IovHttpApi.vehicleStatusQuery(vinCode, updateTime, needFresh, dataTypes);
    }

    /**
     * Takes the same arguments as iovVehicleStatusQuery. dataTypes is passed on as the varargs
     * array, which is empty when none are given.
     */
    @Override
    public Observable<BaseResult<VehicleStatusResponse>> iovVehicleStatusQueryGDPR(String vinCode,
            String updateTime,
            String needFresh, String... dataTypes) {
        return IovHttpApi.vehicleStatusQueryGDPR(vinCode, updateTime, needFresh, dataTypes);
    }

    @Override
    public Observable<BaseResult<VehicleState>> iovVehicleStateQuery(String interfaceVer,
            String vinCode) {
        return IovHttpApi.getVehicleState(interfaceVer, vinCode);
    }

    @Override
    public Observable<BaseResult<UserLanguageInfo>> getLanguage() {
        return IovHttpApi.getUserLanguage();
    }

    @Override
    public Observable<BaseResult<DrivingBehavior>> queryDrivingBehavior(long endTime,
            long startTime) {
        return IovHttpApi.getDrivingBehavior(startTime, endTime);
    }

    @Override
    public Observable<BaseResult<TscRecIhuHistoryResponse>> iovChargingReservation(String vinCode) {
        // After vinCode, every call sends the fixed values 1 and 1 and two nulls.
        return IovHttpApi.getRecIhuHistory(vinCode, 1, 1, null, null);
    }

    @Override
    public Observable<DeviceConfigResponse> deviceConfig(String vin, String token) {
        return IovHttpApi.getDeviceConfig(vin, token);
    }

    public Observable<BaseResult<TcDictionaryResponse>> updateWaitTimeout() {
        return IovHttpApi.getTcdictionary();
    }

    @Override
    public Observable<BaseResult<NopResultResponse>> iovNopResultSearch(long time) {
        return IovHttpApi.searchExamResult(time);
    }

    @Override
    public Observable<BaseResult> iovNopResultSync(String clientId, String moduleid,
            String uniqued) {
        return IovHttpApi.submitResult(clientId, moduleid, uniqued);
    }

    @Override
    public Observable<BaseResult<FragranceResponse>> iovFragranceQuery(String vinCode) {
        return IovHttpApi.getFragranceStatus(vinCode);
    }

    @Override
    public Observable<FOtaBaseResult<FOtaUpdateStatus>> fotaStatusQuery(String vinCode) {
        return IovHttpApi.getFotaUpdateStatus(vinCode);
    }

    @Override
    public Observable<BaseResult<DiagnosticsResponse>> remoteControlMedia(String vin, String queNo,
            String touBohuaCmd, String unique) {
        return IovHttpApi.startRmmSwitch(vin, queNo, touBohuaCmd, unique);
    }

    @Override
    public Observable<BaseResult<CertificateResponse>> iovGetCarCert(String vinCode, String model) {
        return IovHttpApi.getCertification(vinCode, model);
    }

    @Override
    public Observable<BaseResult<CarConfigRespone>> iovVehicleConfigQuery(String vinCode) {
        return IovHttpApi.getCarConfig(vinCode);
    }

    @Override
    public Observable<BaseResult<UploadResourceRespone>> resourceUpload(
            UploadResourceRequest resourceUploadRequest) {
        // The request's getFile value is taken as a local path, and that file's contents become
        // the body of the single form part.
        File file = new File(resourceUploadRequest.getFile());
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file);
        String fileName = file.getAbsolutePath(); // 上传文件的名字
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part is named "file" and its filename is the absolute path, so the server receives
        // the full local path rather than only the base name.
        builder.addFormDataPart("file", fileName, requestFile);
        return IovHttpApi.uploadFile(builder.build());
    }

    /**
     * The fence methods ending in 2, and their GDPR variants, each forward to a matching
     * IovHttpApi method. lbsFenceUpdate2 is the exception and uses setGeoFence.
     */
    @Override
    public Observable<FenceListResponse> lbsFenceListQuery2(String searchBody, String from) {
        return IovHttpApi.getExAuthOpenId(searchBody, from);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceDelete2(String fenceName) {
        return IovHttpApi.getServiceByKey(fenceName);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceCreate2(GeoFenceData geoFenceData) {
        return IovHttpApi.syncGeoFence(geoFenceData);
    }

    @Override
    public Observable<FenceListResponse> lbsFenceListQuery2GDPR(String fenceName, String vinCode) {
        return IovHttpApi.queryAuthorizedFenceList(vinCode, fenceName);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceCreate2GDPR(
            GeoFenceData geoFenceData) {
        return IovHttpApi.addGeoFence(geoFenceData);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceUpdate2GDPR(
            GeoFenceData geoFenceData) {
        return IovHttpApi.updateGeoFence(geoFenceData);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceDelete2GDPR(String fenceName) {
        return IovHttpApi.getServiceResultById(fenceName);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> lbsFenceUpdate2(GeoFenceData geoFenceData) {
        // Updating a fence in this family goes through IovHttpApi.setGeoFence rather than a
        // fenceUpdate2 call.
        return IovHttpApi.setGeoFence(geoFenceData);
    }

    @Override
    public Observable<BaseResult> iovFaceInfoV2Delete(String vin, String faceId, String userId) {
        return IovHttpApi.deleteFace(new DeleteFaceRequest(vin, faceId, userId));
    }

    @Override
    public Observable<BaseResult> iovFaceInfoV2Insert(String vin, String faceId, String userId) {
        return IovHttpApi.addFaceEntry(new FaceEntryRequest(vin, faceId, userId));
    }

    @Override
    public Observable<BaseResult<RankingResponse>> iovRankingFuelQuery(String vin, double latitude,
            double longitude, int radius, String size, String levelFuel) {
        return IovHttpApi.getRanking(vin, latitude, longitude, radius, size, levelFuel);
    }

    @Override
    public Observable<BaseResult<RankingResponse>> iovRankingPowerQuery(String vin, double latitude,
            double longitude, int radius, String size) {
        return IovHttpApi.getNearbyRanking(vin, latitude, longitude, radius, size);
    }

    @Override
    public Observable<BaseResult<RankingResponse>> iovRankingOdometerQuery(String vin,
            double latitude,
            double longitude, int radius, String size) {
        return IovHttpApi.getRankingList(vin, latitude, longitude, radius, size);
    }

    @Override
    public Observable<BDGeoResponse> lbsJorneyLogLocationQuery(String paramsJson) {
        return IovHttpApi.getBDGeo(paramsJson);
    }

    @Override
    public Observable<BaseResult> fotaNotification(OtaNotifyRequest request) {
        return IovHttpApi.notifyOta(request);
    }

    @Override
    public Observable<BaseResult<ObserveData>> lbsAirObserveQuery(String geoId, String longitude,
            String latitude) {
        return LbsApi.airObserveQuery(geoId, longitude, latitude);
    }

    public void setToken(String token) {
        // The token is held by CommonOpenApi, not by HttpConfig. initConfig calls this only for a
        // non-empty token.
        CommonOpenApi.getInstance().setToken(token);
    }

    /**
     * Set up your account information
     *
     * @param accountInfo  account info
     */
    public void setAccountInfo(String accountInfo) {
        // Empty account info is ignored, so this cannot clear a saved account. Clearing happens
        // through AccountUtil.clearAccount in userLogout and cancelUser.
        if (CheckUtil.isNotEmpty(accountInfo)) {
            AccountUtil.saveAccountInfo(accountInfo);
        }
    }

    /**
     * Set application id
     *
     * @param appId App Id
     */
    public void setAppId(String appId) {
        // An empty value is dropped and the previous HttpConfig value remains. setAppSecret and
        // setOperator below follow the same rule.
        if (CheckUtil.isNotEmpty(appId)) {
            HttpConfig.setAppId(appId);
        }
    }

    /**
     * Set application secret
     *
     * @param appSecret App Secret
     */
    public void setAppSecret(String appSecret) {
        if (CheckUtil.isNotEmpty(appSecret)) {
            HttpConfig.setAppSecret(appSecret);
        }
    }

    /**
     * Set operator
     *
     * @param operator Operation number
     */
    public void setOperator(String operator) {
        if (CheckUtil.isNotEmpty(operator)) {
            HttpConfig.setOperator(operator);
        }
    }

    /**
     * Set the open-sign flag; the request services are reset first
     *
     * @param openSign open-sign flag, ignored when null
     */
    public void setOpenSign(Boolean openSign) {
        if (openSign != null) {
            // Both request services are reset whenever a non-null flag arrives, even one equal to
            // the current HttpConfig.openSign.
            LbsApi.resetService();
            IovHttpApi.resetApiService();
            HttpConfig.openSign = openSign;
        }
    }

    /**
     * Attach the user gid and vin to log records
     */
    public void setOtherLogInfo(String gUid, String vin) {
        // Replaces the log module's other-config on each call. A null gUid or vin goes into the
        // builder as is.
        CommonLogApi.setOtherConfig(new OtherConfig.Builder().setGid(gUid).setVin(vin).build());
    }

    /**
     * Makes profile current in two places: the cache field, and CommonOpenApi's vin code, tem id
     * and vehicle JSON. A null profile resets all three CommonOpenApi values to empty strings.
     */
    public void setVehicle(TcVehicleProfile profile) {
        instance.tcVehicleProfile = profile;
        CommonOpenApi.getInstance().setVinCode((profile != null) ? profile.getVin() : "");
        CommonOpenApi.getInstance().setTemId((profile != null) ? profile.getTemId() : "");
        CommonOpenApi.getInstance()
                .setVehicleData((profile != null) ? new Gson().toJson(profile) : "");
        // Log records get the vin and user gid only for a profile whose vin passes checkString.
        // Clearing the vehicle leaves the last log info in place.
        if (profile != null && ComUtils.checkString(profile.getVin())) {
            String userGid = CommonOpenApi.getInstance().getUserGid();
            setOtherLogInfo(CheckUtil.isNotEmpty(userGid) ? userGid : "",
                    profile.getVin());
        }
    }

    public String getOperator() {
        return HttpConfig.getOperator();
    }

    /**
     * Returns the caller's tags followed by "networkSdk". For example, {"app"} becomes {"app",
     * "networkSdk"}, and null or an empty array becomes {"networkSdk"}.
     */
    private String[] getLogTag(String[] tag) {
        List<String> list = new ArrayList<>();
        if (tag != null && tag.length > 0) {
            for (String item : tag) {
                list.add(item);
            }
        }
        list.add("networkSdk");

        return list.toArray(new String[list.size()]);
    }

    private void setInterfaceVer(InterfaceVer ver) {
        // Stored in a static HttpConfig field, so it applies process-wide. initConfig calls this
        // only for a non-null version.
        HttpConfig.interfaceVer = ver;
    }

    /**
     * Sets up logging first, then copies the config into HttpConfig. It throws a RuntimeException
     * when appId, envType, areaType, operator or languageType is missing, while a missing
     * appSecret is only logged.
     */
    @Override
    public void initConfig(NetworkConfig config) {
        // Each missing log setting falls back: area and env type to CommonOpenApi's, appId and
        // appSecret to HttpConfig's, the upload store to the appId, and key and secret to empty
        // strings. Logcat output is forced off when CheckUtil.isLogcatDisabled reports true. The
        // source comes from getContext, so this line already throws without the Context
        // constructor.
        CommonLogApi
                .initLogModule(
                        new LogConfig.Builder(
                        )
                                .setModule("log_common_iov")
                                .setAreaType(
                                        (config.getAreaType() != null) ? config.getAreaType()
                                                .areaType : CommonOpenApi.getInstance()
                                                .getAreaType()
                                )
                                .setEnvType(
                                        (config.getEnvType() != null) ? config.getEnvType().getKey()
                                                : CommonOpenApi.getInstance().getEnvType()
                                ).setAppid(
                                        (TextUtils.isEmpty(config.getAppId())) ? HttpConfig.getAppId()
                                                : config.getAppId()
                        )
                                .setAppSecret(
                                        (TextUtils.isEmpty(config.getAppSecret())) ? HttpConfig.getAppSecret()
                                                : config.getAppSecret()
                        ).setLogcatSwitch(
                        (CheckUtil.isLogcatDisabled()) ? false : config.isLogSwitch()
                ).setLogDiskSwitch(
                        config.isLogSwitch()
                ).setUploadSwitch(
                        config.isRemoteSwitch()
                ).setUploadStore(
                        (CheckUtil.isNotEmpty(config.getLogStore())) ? config
                                .getLogStore() : HttpConfig.getAppId()
                )
                        .setLogKey((CheckUtil.isNotEmpty(config
                                .getLogkey()) ? config.getLogkey() : ""))
                        .setLogSecret((CheckUtil.isNotEmpty(config.getLogSecret()))
                                ? config.getLogSecret() : "")
                        .setSource(CheckUtil.getSource(
                                IovSdkImpl.getInstance().getContext()))
                        .setTag(getLogTag(config.getLogTag())).build()
                )
        ;
        // Entries tagged "http" use the HTTP log template.
        CommonLogApi.setTagLogTemplate("http", LogTemplateEnum.HTTP);
        // The log store is keyed by the device type, which defaults to "mobile" when checkString
        // rejects it, together with the operator.
        CommonLogApi.setLogStore(
                (ComUtils.checkString(
                        config.getDeviceType())) ? config.getDeviceType()
                        : "mobile",
                config.getOperator()
        );

        // The checks run in this order and stop at the first missing value. When an earlier one
        // throws, later settings such as token, language and push are not applied.
        if (CheckUtil.isNotEmpty(config.getAppId())) {
            setAppId(config.getAppId());
        } else {
            throw new RuntimeException("Please set setAppId() in initConfig()");
        }
        if (CheckUtil.isNotEmpty(config.getAppSecret())) {
            setAppSecret(config.getAppSecret());
        } else {
            Log.e("tsp_sdk", "Please set setAppSecret() in initConfig()");
        }
        // Env and area types are applied through the public setters, which ignore null; the else
        // branches throw first in that case.
        if (config.getEnvType() != null) {
            commonEvntypeSet(config.getEnvType());
        } else {
            throw new RuntimeException("Please set setEnvType() in initConfig()");
        }
        if (config.getAreaType() != null) {
            commonAreaTypeSet(config.getAreaType());
        } else {
            throw new RuntimeException("Please set setAreaType() in initConfig()");
        }
        if (CheckUtil.isNotEmpty(config.getOperator())) {
            setOperator(config.getOperator());
        } else {
            throw new RuntimeException("Please set setOperator() in initConfig()");
        }
        if (CheckUtil.isNotEmpty(config.getToken())) {
            // The token is optional; when it is empty, whatever CommonOpenApi already holds is
            // kept.
            setToken(config.getToken());
        }
        if (config.getLanguageType() != null) {
            setCommonLanguage(config.getLanguageType());
        } else {
            throw new RuntimeException("Please set setLanguageType() in initConfig()");
        }

        if (config.getInterfaceVer() != null) {
            setInterfaceVer(config.getInterfaceVer());
        }
        // Push starts only when both key and secret are non-empty. Otherwise push is marked
        // disabled in HttpConfig and PushManager.init is not called.
        if (CheckUtil.isNotEmpty(config.getPushKey())
                && CheckUtil.isNotEmpty(config.getPushSecret())) {
            PushManager.init(
                    instance.mContext
                    , config.getPushKey()
                    , config.getPushSecret()
            );
        } else {
            HttpConfig.pushEnabled = false;
        }
        // Through setOpenSign, the request services are reset whenever the config yields a
        // non-null flag.
        setOpenSign(config.isOpenSign());
        // Any sdkVersion of 0 or more is stored; -1 or lower keeps the current HttpConfig value.
        if (config.getSdkVersion() > -1) {
            HttpConfig.sdkVersion = (config.getSdkVersion());
        }
        // CA chains are loaded with the stored context, and the mutual-auth flag is applied last.
        CommonOpenApi.getInstance().initCaChains(getContext());
        CommonOpenApi.getInstance().setHttpsMutualAuth(config.isHttpsMutualAuth());
    }

    /**
     * SDK init
     *
     * @param context Context
     */
    public IovSdkImpl(Context context, String appId, String appSecret, String token) {

        // Makes sure the shared instance exists, then fills it rather than this new object. The
        // log API is created before the context is stored and before CommonOpenApi is initialised.
        getInstance();
        CommonLogApi.creatLogOpenApi(context, appId, appSecret, token);
        instance.mContext = context;
        CommonOpenApi.initComOpenAPI(context, appId, token);
        // The app id and secret are also written to HttpConfig through the setters, which skip
        // empty values.
        instance.setAppId(appId);
        instance.setAppSecret(appSecret);
    }

    @Override
    public Observable<BaseResult<ServiceResult>> iovControlActivate(String userId, String userName, String vin,
                                                    boolean immediateExecution) {
        return IovHttpApi.queryQuickControlFlag(userId, userName, vin, immediateExecution);
    }

    /**
     * Searches the JSON list stored by vehicleListQuery. The string is parsed again on every call,
     * and the first profile whose vin equals the argument is returned.
     */
    private TcVehicleProfile getVehicleByVin(String vin) {
        String vehicleData = CommonOpenApi.getInstance().getString("vehicle_list", "");
        // A vin or stored list rejected by checkString returns null without parsing anything.
        if (ComUtils.checkString(vin) && ComUtils.checkString(vehicleData)) {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            List<TcVehicleProfile> list = gson.fromJson(vehicleData,
                    new TypeToken<List<TcVehicleProfile>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                for (TcVehicleProfile profile : list) {
                    if (vin.equals(profile.getVin())) {
                        return profile;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reports whether any profile in the response carries exactly this vin. A null response or an
     * empty list counts as not found.
     */
    private Boolean checkTcVehicleProfileResponse(String vin, TcVehicleProfileResponse profileResponse) {
        if (profileResponse == null) {
            return false;
        }
        List<TcVehicleProfile> list = profileResponse.getList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (TcVehicleProfile profile : list) {
            if (profile.getVin().equals(vin)) {
                return true;
            }
        }
        return false;
    }

}
