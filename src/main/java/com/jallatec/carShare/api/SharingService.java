/*
 * Declares the car-sharing REST endpoints that Retrofit turns into the proxy SharingApi caches;
 * every method returns an Observable of CarShareResult, typed with a payload class where the reply
 * carries data. Reads use GET with query parameters, while creating, updating, accepting,
 * finishing and other state changes use POST or PUT with a JSON or prebuilt body. Each path starts
 * with a slash, so Retrofit resolves it against the host root of the base URL and drops any path
 * the base URL carries.
 */
package com.jallatec.carShare.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface SharingService {
    /**
     * create car sharing.
     *
     * @param body request body
     * @return target observable.
     */
    @POST("/tsp-carsharing-platform/api/v1/create-car-sharing")
    Observable<CarShareResult> createSharing(@Body CreateSharingRequestBody body);

    /**
     * Update and extend-time use PUT rather than POST; UpdateSharingRequestBody is serialized by
     * Gson, while the extend body is a raw RequestBody sent unchanged.
     */
    @PUT("/tsp-carsharing-platform/api/v1/update-car-sharing")
    Observable<CarShareResult> updateSharing(@Body UpdateSharingRequestBody body);

    @PUT("/tsp-carsharing-platform/api/v1/extend-car-sharing-time")
    Observable<CarShareResult> extendSharingTime(@Body RequestBody body);

    /**
     * The third argument fills toUserMail; Retrofit leaves out a query parameter whose value is
     * null, so a null phone or accountId just drops that parameter from the URL.
     */
    @GET("/tsp-carsharing-platform/api/v1/verify-acceptor")
    Observable<CarShareResult> verifyAcceptor(@Query("vin") String vin, @Query("toUserPhone") String phone, @Query("toUserMail") String accountId);

    /**
     * The map is written by Gson as a flat JSON object of string pairs.
     */
    @POST("/tsp-carsharing-platform/api/v1/close-car-sharing")
    Observable<CarShareResult> closeSharing(@Body Map<String, String> body);

    /**
     * userType is an int, so it always appears in the query, while shareId and uid are dropped
     * when null.
     */
    @GET("/tsp-carsharing-platform/api/v1/vehicle-status")
    Observable<CarShareResult<ReturnCarStatus>> getVehicleStatus(@Query("shareId") String shareId,@Query("userType") int userType, @Query("uid") String uid);

    /**
     * Finishing returns a ReturnCarStatus payload, unlike the forced finish below, whose result
     * carries no typed data.
     */
    @POST("/tsp-carsharing-platform/api/v1/finish-car-sharing")
    Observable<CarShareResult<ReturnCarStatus>> finishSharing(@Body RequestBody body);

    @POST("/tsp-carsharing-platform/api/v1/force-finish-car-sharing")
    Observable<CarShareResult> forceFinishSharing(@Body RequestBody body);

    @POST("/tsp-carsharing-platform/api/v1/reject-car-sharing")
    Observable<CarShareResult> rejectSharing(@Body RequestBody body);

    /**
     * A detail request has no body; both values go in the query string.
     */
    @GET("/tsp-carsharing-platform/api/v1/car-sharing-detail")
    Observable<CarShareResult<SharingDetail>> getSharingDetail(@Query("shareId") String shardId,@Query("userType") int userType);

    /**
     * The four list endpoints share one paging scheme, pageIndex and pageSize, and one payload
     * type, SharingProgressList; they differ only in path: in progress or histories, with or
     * without the accept- prefix.
     */
    @GET("/tsp-carsharing-platform/api/v1/car-sharing-in-progress")
    Observable<CarShareResult<SharingProgressList>> getSharingInProgressList(@Query("pageIndex") int index, @Query("pageSize") int size);

    @GET("/tsp-carsharing-platform/api/v1/car-sharing-histories")
    Observable<CarShareResult<SharingProgressList>> getSharingHistories(@Query("pageIndex") int index, @Query("pageSize") int size);

    @GET("/tsp-carsharing-platform/api/v1/accept-car-sharing-in-progress")
    Observable<CarShareResult<SharingProgressList>> getAcceptSharingInProgressList(@Query("pageIndex") int index, @Query("pageSize") int size);

    @GET("/tsp-carsharing-platform/api/v1/accept-car-sharing-histories")
    Observable<CarShareResult<SharingProgressList>> getAcceptSharingHistories(@Query("pageIndex") int index, @Query("pageSize") int size);

    /**
     * Deletion takes a raw RequestBody, so the caller builds and encodes the body itself.
     */
    @POST("/tsp-carsharing-platform/api/v1/delete-car-sharing-histories")
    Observable<CarShareResult> deleteSharingHistories(@Body RequestBody body);

    @POST("/tsp-carsharing-platform/api/v1/accept-car-sharing")
    Observable<CarShareResult> acceptSharing(@Body RequestBody body);

    /**
     * Cancel, like accept above, POSTs a caller-built body and expects a result with no typed
     * payload.
     */
    @POST("/tsp-carsharing-platform/api/v1/cancel-car-sharing")
    Observable<CarShareResult> cancelSharing(@Body RequestBody body);

    /**
     * The reply's CarSharingBase64 payload is the server's answer to the upload.
     */
    @POST("/tsp-carsharing-platform/api/v1/upload-base64-file")
    Observable<CarShareResult<CarSharingBase64>> uploadBase64File(@Body Map<String, String> body);

    /**
     * get car sharing reference
     */
    @POST("/tsp-carsharing-platform/api/v1/sub-car-sharing-reference")
    Observable<CarShareResult<SharingReference>> querySharingReference(@Body Map<String, String> body);

    /**
     * get bind vehicle list
     */
    @GET("/tsp-carsharing-platform/api/v1/vehicle-bind-list")
    Observable<CarShareResult<BindVehicleList>> getBindVehicleList();

    /**
     * get car sharing platform
     */
    @GET("/tsp-carsharing-platform/api/v1/vehicle-sharing-platform")
    Observable<CarShareResult<SharingPlatform>> getSharingPlatform(@Query("vin") String VIN);

    /**
     * get car sharing info
     */
    @GET("/tsp-carsharing-platform/api/v1/car-sharing-info")
    Observable<CarShareResult<SharingInfo>> getSharingInfo(@Query("vin") String VIN);

    /**
     * get car sharing list
     */
    @GET("/tsp-carsharing-platform/api/v1/vehicle-sharing-list")
    Observable<CarShareResult<SharingList>> getSharingList();

    /**
     * create sub sharing
     */
    @POST("/tsp-carsharing-platform/api/v1/sub-create-car-sharing")
    Observable<CarShareResult> createSubSharing(@Body SubCreateSharingRequestBody body);

    /**
     * get social sharing info
     */
    @GET("/tsp-carsharing-platform/api/v1/social-sharing-info")
    Observable<CarShareResult<SharingUrl>> getSocialSharingInfo(@Query("shareId") String shareId);

    /**
     * Like the other state changes, this POSTs a caller-built RequestBody and expects a
     * CarShareResult without a typed payload.
     */
    @POST("/tsp-carsharing-platform/api/v1/auth-car-sharing-dk")
    Observable<CarShareResult> authSharingDk(@Body RequestBody body);
}
