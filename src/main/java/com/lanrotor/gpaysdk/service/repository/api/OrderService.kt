/*
 * Declares the cashier HTTP endpoints as Retrofit calls that each return LiveData of ApiResponse.
 * This return type depends on the LiveDataCallAdapterFactory registered in RetrofitManager. Every
 * call sends the session token in a token header. Retrofit leaves a null header or query value out
 * of the request.
 */
package com.lanrotor.gpaysdk.service.repository.api

import androidx.lifecycle.LiveData
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPayPreAuthReq
import com.lanrotor.gpaysdk.common.GPayPreAuthResultCheck
import com.lanrotor.gpaysdk.service.models.ApiResponse
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg
import com.lanrotor.gpaysdk.service.models.PreAuthFreezeRes
import com.lanrotor.gpaysdk.service.models.RemittanceRes
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 收银台订单接口
 */
interface OrderService {

    /**
     * Looks up an order by payId. terminalType and sdkVersion are sent as query parameters
     * alongside it.
     */
    @GET("cashier/order/query")
    fun queryOrderStatusLiveData(
        @Header("token") token: String?,
        @Query("payId") payId: String?,
        @Query("terminalType") terminalType: String,
        @Query("sdkVersion") sdkVersion: String
    ): LiveData<ApiResponse<CashierOrderQueryOutMsg>>

    /**
     * Requests payment data for the chosen channel and also sends a User-Agent header. The body is
     * a prebuilt RequestBody, so the caller sets its content and media type.
     */
    @POST("cashier/order/pay")
    fun getOrderPayChannelPayInfoLiveData(
        @Header("token") token: String?,
        @Header("User-Agent") userAgent: String?,
        @Body body: RequestBody
    ): LiveData<ApiResponse<GPayData>>

    /**
     * Looks up an order by payTransactionNo rather than by payId.
     */
    @GET("cashier/order/payStatus")
    fun queryOrderPayStatusLiveData(
        @Header("token") token: String?,
        @Query("payTransactionNo") payTransactionNo: String?
    ): LiveData<ApiResponse<CashierOrderQueryOutMsg>>

    /**
     * Takes payId like the order query but calls the amount path, returning the same result model.
     */
    @GET("cashier/order/amount")
    fun queryOrderPayAmount(
        @Header("token") token: String?,
        @Query("payId") payId: String?
    ): LiveData<ApiResponse<CashierOrderQueryOutMsg>>

    /**
     * Submits the remittance with a prebuilt body and returns RemittanceRes.
     */
    @POST("cashier/order/remit")
    fun remit(@Header("token") token: String?, @Body body: RequestBody): LiveData<ApiResponse<RemittanceRes>>

    /**
     * The two pre-auth calls take typed request objects, which the registered Gson converter
     * serializes to JSON.
     */
    @POST("cashier/preAuth/freeze")
    fun preAuthFreeze(@Header("token") token: String?, @Body req: GPayPreAuthReq): LiveData<ApiResponse<PreAuthFreezeRes>>

    @POST("cashier/preAuth/query")
    fun preAuthQuery(
        @Header("token") token: String?,
        @Body req: GPayPreAuthResultCheck
    ): LiveData<ApiResponse<PreAuthFreezeRes>>
}
