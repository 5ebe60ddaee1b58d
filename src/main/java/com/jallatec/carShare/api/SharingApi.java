/*
 * Static facade for the car-sharing backend: each public method passes its arguments to the
 * matching SharingService call and returns the RxJava Observable as is, so no request is sent
 * until a caller subscribes. getService builds the Retrofit proxy lazily and caches it with its
 * client in static fields. It rebuilds both when no proxy exists yet or when
 * CustomOkHttpClientUtil reports that the held client needs refreshing. The base URL comes from
 * the carshare.baseUrl system property or else CommonOpenApi's host for the current area type and
 * is read only on a rebuild, so an area change takes effect at the next rebuild.
 */
package com.jallatec.carShare.api;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.entity.CustomOkHttpClient;
import com.dalvotia.net.CustomOkHttpClientUtil;
import com.jallatec.carShare.entity.BindVehicleList;
import com.jallatec.carShare.entity.CarShareResult;
import com.jallatec.carShare.entity.CarSharingBase64;
import com.jallatec.carShare.entity.CreateSharingRequestBody;
import com.jallatec.carShare.entity.ReturnCarStatus;
import com.jallatec.carShare.entity.SharingDetail;
import com.jallatec.carShare.entity.SharingInfo;
import com.jallatec.carShare.entity.SharingList;
import com.jallatec.carShare.entity.SharingPlatform;
import com.jallatec.carShare.entity.SharingProgressList;
import com.jallatec.carShare.entity.SharingReference;
import com.jallatec.carShare.entity.SharingUrl;
import com.jallatec.carShare.entity.SubCreateSharingRequestBody;
import com.jallatec.carShare.entity.UpdateSharingRequestBody;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SharingApi {

    /**
     * Client whose OkHttpClient backs the cached service; it is kept so the refresh check inspects
     * the same instance the service was built with.
     */
    private static CustomOkHttpClient httpClient;
    /**
     * Cached Retrofit proxy; null until the first getService call.
     */
    private static SharingService service;
    /**
     * 45 * 1000 = 45000 ms, handed to CustomOkHttpClientUtil.getClient each time the client is
     * rebuilt.
     */
    private final static long TIMEOUT_MS = 45 * 1000L;

    /**
     * Uses the carshare.baseUrl system property when set, else looks up the host for
     * CommonOpenApi's current area type on every call; getService uses it only when building a
     * new Retrofit instance.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("carshare.baseUrl");
        return url != null ? url : CommonOpenApi.getInstance().getHostUrl(CommonOpenApi.getInstance().getAreaType());
    }

    public static Observable<CarShareResult<SharingReference>> querySharingReference(Map<String, String> body) {
        return getService().querySharingReference(body);
    }

    /**
     * A prebuilt okhttp3 RequestBody is sent as given, with no Gson conversion, so the caller
     * picks its content type and encoding; the same holds for every other RequestBody method here.
     */
    public static Observable<CarShareResult> cancelSharing(RequestBody body) {
        return getService().cancelSharing(body);
    }

    private static SharingService getService() {
        // Rebuild on first use or when the util flags the held client for refresh; otherwise every
        // call reuses the same proxy.
        if (service == null || CustomOkHttpClientUtil.isNeedRefreshHttpClient(httpClient)) {
            httpClient = CustomOkHttpClientUtil.getClient(TIMEOUT_MS);
            // Gson writes typed and Map bodies as JSON and parses CarShareResult replies; the
            // RxJava2 adapter is what lets the service methods return Observable.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(httpClient.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Builds a proxy that implements SharingService from its annotations and replaces the
            // cached one.
            service = retrofit.create(SharingService.class);
        }
        return service;
    }

    public static Observable<CarShareResult> extendSharingTime(RequestBody body){
        return getService().extendSharingTime(body);
    }

    public static Observable<CarShareResult<ReturnCarStatus>> finishSharing(RequestBody body) {
        return getService().finishSharing(body);
    }

    public static Observable<CarShareResult> forceFinishSharing(RequestBody body) {
        return getService().forceFinishSharing(body);
    }

    public static Observable<CarShareResult> rejectSharing(RequestBody body) {
        return getService().rejectSharing(body);
    }

    /**
     * shareId and userType travel as query parameters; getVehicleStatus sends the same pair plus
     * uid.
     */
    public static Observable<CarShareResult<SharingDetail>> getSharingDetail(String shareId, int userType) {
        return getService().getSharingDetail(shareId,userType);
    }

    public static Observable<CarShareResult<SharingProgressList>> getSharingInProgressList(int index, int size) {
        return getService().getSharingInProgressList(index, size);
    }

    /**
     * The string map is written as a flat JSON object; closeSharing and querySharingReference send
     * their maps the same way.
     */
    public static Observable<CarShareResult<CarSharingBase64>> uploadBase64File(Map<String, String> body) {
        return getService().uploadBase64File(body);
    }

    public static Observable<CarShareResult<ReturnCarStatus>> getVehicleStatus(String shareId,int userType, String uid) {
        return getService().getVehicleStatus(shareId,userType, uid);
    }

    public static Observable<CarShareResult> authSharingDk(RequestBody body) {
        return getService().authSharingDk(body);
    }

    public static Observable<CarShareResult<SharingPlatform>> getSharingPlatform(String vin) {
        return getService().getSharingPlatform(vin);
    }

    public static Observable<CarShareResult<SharingInfo>> getSharingInfo(String vin) {
        return getService().getSharingInfo(vin);
    }

    public static Observable<CarShareResult<BindVehicleList>> getBindVehicleList() {
        return getService().getBindVehicleList();
    }

    public static Observable<CarShareResult<SharingList>> getSharingList() {
        return getService().getSharingList();
    }

    public static Observable<CarShareResult> createSubSharing(SubCreateSharingRequestBody body) {
        return getService().createSubSharing(body);
    }

    public static Observable<CarShareResult<SharingUrl>> getSocialSharingInfo(String shareId) {
        return getService().getSocialSharingInfo(shareId);
    }

    /**
     * index and size go unchanged into the pageIndex and pageSize query parameters; no range check
     * is done here.
     */
    public static Observable<CarShareResult<SharingProgressList>> getSharingHistories(int index, int size) {
        return getService().getSharingHistories(index, size);
    }

    public static Observable<CarShareResult> acceptSharing(RequestBody body) {
        return getService().acceptSharing(body);
    }

    public static Observable<CarShareResult<SharingProgressList>> getAcceptSharingHistories(int index, int size) {
        return getService().getAcceptSharingHistories(index, size);
    }

    public static Observable<CarShareResult> updateSharing(UpdateSharingRequestBody body) {
        return getService().updateSharing(body);
    }

    public static Observable<CarShareResult> closeSharing(Map<String, String> body) {
        return getService().closeSharing(body);
    }

    public static Observable<CarShareResult> createSharing(CreateSharingRequestBody body) {
        return getService().createSharing(body);
    }

    /**
     * accountId is sent as the toUserMail query parameter.
     */
    public static Observable<CarShareResult> verifyAcceptor(String vin, String phone, String accountId) {
        return getService().verifyAcceptor(vin, phone, accountId);
    }

    public static Observable<CarShareResult> deleteSharingHistories(RequestBody body) {
        return getService().deleteSharingHistories(body);
    }

    public static Observable<CarShareResult<SharingProgressList>> getAcceptSharingInProgressList(int index, int size) {
        return getService().getAcceptSharingInProgressList(index, size);
    }
}
