/*
 * Bridges Flutter method-channel calls to the car-sharing network SDK. Each public handler pulls
 * its named arguments out of a MethodCall, passes them to the matching CarShareNetApi request, and
 * subscribes to the returned observable through CarShareObservable. Every handler wires the same
 * two callbacks: a success string is passed unchanged to MCResult.success, and a failure's code
 * and message go to MCResult.error with null details. initShareSDK hands the context and license
 * to the SDK factory, while handlers fetch the API object through getInstance when they run rather
 * than holding it. An argument read with !! throws NullPointerException before any request if the
 * Dart side omits it.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.Context
import com.jallatec.carShare.CarShareNetApi
import com.jallatec.carShare.entity.BindVehicleList
import com.jallatec.carShare.entity.CarSharingBase64
import com.jallatec.carShare.entity.CreateSharingRequestBody
import com.jallatec.carShare.entity.ReturnCarStatus
import com.jallatec.carShare.entity.SharingDetail
import com.jallatec.carShare.entity.SharingInfo
import com.jallatec.carShare.entity.SharingList
import com.jallatec.carShare.entity.SharingPlatform
import com.jallatec.carShare.entity.SharingProgressList
import com.jallatec.carShare.entity.UpdateSharingRequestBody
import com.lanrotor.livan.livan.callback.MCResult
import com.lanrotor.livan.livan.net.CarShareObservable
import com.lanrotor.livan.livan.net.CarShareObserver
import io.flutter.plugin.common.MethodCall

/**
 * MethodChannel的分发类
 */
object DSMethods {
    /**
     * Passes the Android context and the license string straight to
     * CarShareNetApi.createCarShareNetAPI. Nothing is stored in DSMethods itself, and the handlers
     * reach the API only through getInstance.
     */
    fun initShareSDK(context: Context, license: String) {
        CarShareNetApi.createCarShareNetAPI(context, license)
    }

    /**
     * Looks the API up through CarShareNetApi.getCarShareNetApi on each call, so every handler
     * uses whatever instance that static accessor returns at the moment of the request.
     */
    private fun getInstance(): CarShareNetApi {
        return CarShareNetApi.getCarShareNetApi()
    }

    /**
     * 删除车辆共享记录。(不再显示到分享列表，注意，只是删除记录，不是撤销分享)
     */
    fun deleteCarSharingHistories(call: MethodCall, result: MCResult){
        // A missing key yields null from MethodCall.argument, and the value is taken as
        // List<String> through an unchecked generic cast.
        val shareIds = call.argument<List<String>>("shareIds")
        // The request is built only when at least one share id is present. A null or empty list
        // is answered with error "-10000" instead.
        if (shareIds != null && shareIds.isNotEmpty()) {
            // userType is required: if the key is absent, !! throws NullPointerException here,
            // after the shareIds check has already passed. uid stays nullable and is forwarded as
            // it is.
            val userType = call.argument<Int>("userType")!!
            val uid = call.argument<String>("uid")
            val observable = getInstance().deleteCarSharingHistories(shareIds, userType, uid)
            // CarShareObserver is typed Any here, yet its success callback receives a String, and
            // that string is what goes back to Flutter. The same shape repeats in every handler in
            // this object.
            CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
                override fun success(data: String) {
                    result.success(data)
                }

                // The failure code and message become the Flutter error code and message. The
                // details argument is null in every handler of this object.
                override fun fail(code: String, message: String) {
                    result.error(code, message, null)
                }
            })
        } else {
            result.error("-10000", "参数缺失", null)
        }

    }

    fun cancelCarSharing(call: MethodCall, result: MCResult){
        val shareId = call.argument<String>("shareId")
        // userType is mandatory, while shareId and uid may be null when their keys are missing.
        // The same split holds for the finish, status and force-finish handlers.
        val userType = call.argument<Int>("userType")!!
        val uid = call.argument<String>("uid")
          val observable = getInstance().cancelCarSharing(shareId, userType, uid)
            CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
                override fun success(data: String) {
                    result.success(data)
                }

                override fun fail(code: String, message: String) {
                    result.error(code, message, null)
                }
            })
    }

    /**
     * userType: 1 owner finishes sharing for provider; 2 provider finishes sharing himself.
     */

    fun finishCarSharing(call: MethodCall, result: MCResult){
        // Reads seven arguments. Only userType is unwrapped with !!, so the address, the
        // coordinates and the remark may each be null.
        val shareId = call.argument<String>("shareId")
        val userType = call.argument<Int>("userType")!!
        val uid = call.argument<String>("uid")
        val returnAddress = call.argument<String>("returnAddress")
        val returnLongitude = call.argument<String>("returnLongitude")
        val returnLatitude = call.argument<String>("returnLatitude")
        val remark = call.argument<String>("remark")
        val observable = getInstance().finishCarSharing(shareId, userType, uid, returnAddress, returnLongitude, returnLatitude, remark)
        // The observer's type argument is ReturnCarStatus, but the value handed to result.success
        // is still the raw string delivered to success.
        CarShareObservable.subscribe(observable, object : CarShareObserver<ReturnCarStatus>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取一条共享的详细信息
     * shareId: share id
     * userType: 1 get detail for owner; 2 get detail for provider.
     */
    fun getCarSharingDetail(call: MethodCall, result: MCResult){
        // This request takes no uid, unlike the status and finish handlers that use the same
        // shareId and userType pair.
        val shareId = call.argument<String>("shareId")
        val userType = call.argument<Int>("userType")!!
        val observable = getInstance().getCarSharingDetail(shareId, userType)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingDetail>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取车辆车况信息。
     * userType: 1 get status for owner; 2 get status for provider.
     */
    fun getVehicleStatus(call: MethodCall, result: MCResult){
        val shareId = call.argument<String>("shareId")
        val userType = call.argument<Int>("userType")!!
        val uid = call.argument<String>("uid")
        val observable = getInstance().getVehicleStatus(shareId, userType, uid)
        CarShareObservable.subscribe(observable, object : CarShareObserver<ReturnCarStatus>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 上传Base64编码格式的文件。<br></br>
     * fileName: the file name.
     */
    fun uploadBase64File(call: MethodCall, result: MCResult){
        // Both the file content and its name are forwarded as nullable strings with no checks. The
        // file string is sent as given, with no encoding done here.
        val file = call.argument<String>("file")
        val fileName = call.argument<String>("fileName")
        val observable = getInstance().uploadBase64File(file, fileName)
        CarShareObservable.subscribe(observable, object : CarShareObserver<CarSharingBase64>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取车主支持的sdk版本和适配车型
     */
    fun getVehicleSharingPlatform(call: MethodCall, result: MCResult){
        // vin may be null when the key is missing, and it goes to the SDK unchanged.
        val vin = call.argument<String>("vin")
        val observable = getInstance().getVehicleSharingPlatform(vin)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingPlatform>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取已分享的车辆列表
     */
    fun getVehicleSharingList(result: MCResult){
        // Takes no MethodCall because the request has no parameters. The same holds for
        // getBindVehicleList.
        val observable = getInstance().getVehicleSharingList()
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取车辆共享信息
     */
    fun getCarSharingInfo(call: MethodCall, result: MCResult){
        val vin = call.argument<String>("vin")
        val observable = getInstance().getCarSharingInfo(vin)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingInfo>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 拒绝一条车辆共享。
     */
    fun rejectCarSharing(call: MethodCall, result: MCResult){
        // A rejection carries the recipient's phone, photo and name along with the remark. All six
        // values are optional strings here.
        val shareId = call.argument<String>("shareId")
        val uid = call.argument<String>("uid")
        val toUserPhone = call.argument<String>("toUserPhone")
        val toUserPhoto = call.argument<String>("toUserPhoto")
        val toUserName = call.argument<String>("toUserName")
        val remark = call.argument<String>("remark")
        val observable = getInstance().rejectCarSharing(shareId, uid, toUserPhone, toUserPhoto, toUserName, remark)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取受享人进行中的共享
     */
    fun getAcceptSharingInProgress(call: MethodCall, result: MCResult){
        // Paging values are required. For example, {"pageIndex": 1, "pageSize": 20} becomes
        // getAcceptSharingInProgress(1, 20), while a missing pageSize throws before any request.
        // The same paging pair is used by the three other list handlers.
        val pageIndex = call.argument<Int>("pageIndex")!!
        val pageSize = call.argument<Int>("pageSize")!!
        val observable = getInstance().getAcceptSharingInProgress(pageIndex, pageSize)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingProgressList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 受享人接受该共享。
     * # Fields
     * - `shareId`: 需要接受该共享Id。
     * - `phoneModel`: 手机型号。
     * - `osVersion`: 操作系统版本。
     */
    fun acceptCarSharing(call: MethodCall, result: MCResult){
        // Unlike the other handlers, every argument here falls back to an empty string. A missing
        // key therefore sends "" instead of null, and no absent key makes this method throw.
        val shareId = call.argument<String>("shareId")?:""
        val phoneModel = call.argument<String>("phoneModel")?:""
        val osVersion = call.argument<String>("osVersion")?:""
        val uid = call.argument<String>("uid")?:""
        val toUserPhone = call.argument<String>("toUserPhone")?:""
        val toUserPhoto = call.argument<String>("toUserPhoto")?:""
        val toUserName = call.argument<String>("toUserName")?:""
        // The seven defaulted strings are passed to acceptCarSharingDk15 in the order they are
        // declared above.
        val observable = getInstance().acceptCarSharingDk15(shareId, phoneModel, osVersion, uid, toUserPhone, toUserPhoto, toUserName)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取已经失效、取消、完成、拒绝的共享记录
     */
    fun getAcceptSharingHistories(call: MethodCall, result: MCResult){
        // Follows the same paging contract as the in-progress lists; only the SDK method differs.
        val pageIndex = call.argument<Int>("pageIndex")!!
        val pageSize = call.argument<Int>("pageSize")!!
        val observable = getInstance().getAcceptSharingHistories(pageIndex, pageSize)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingProgressList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 更新共享信息。
     */
    fun updateCarSharing(call: MethodCall, result: MCResult){
        // Only these two values reach UpdateSharingRequestBody. No other field of that body is set
        // from the call.
        val shareId = call.argument<String>("shareId")
        val userType = call.argument<Int>("userType")!!
        val carSharingRequestBody = UpdateSharingRequestBody(shareId, userType)
        val observable = getInstance().updateCarSharing(carSharingRequestBody)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取共享人正在进行中的共享
     */
    fun getSharingInProgress(call: MethodCall, result: MCResult){
        // Paging works as in getAcceptSharingInProgress: both values must be present, or !! throws
        // before the request.
        val pageIndex = call.argument<Int>("pageIndex")!!
        val pageSize = call.argument<Int>("pageSize")!!
        val observable = getInstance().getSharingInProgress(pageIndex, pageSize)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingProgressList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 创建一条车辆共享记录。<br></br>
     * 注意：toUserPhone需要为注册的手机号
     */
    fun createCarSharing(call: MethodCall, result: MCResult){
        // The six identity and contact strings are optional, while the seven numeric and boolean
        // settings below are required. Any one of those seven missing throws NullPointerException
        // before the body is built.
        val vin = call.argument<String>("vin")
        val temId = call.argument<String>("temId")
        val ownerId = call.argument<String>("ownerId")
        val ownerPhone = call.argument<String>("ownerPhone")
        val toUserPhone = call.argument<String>("toUserPhone")
        val systemType = call.argument<String>("systemType")
        val ignitionTimes = call.argument<Int>("ignitionTimes")!!
        val setIgnitionTimes = call.argument<Boolean>("setIgnitionTimes")!!
        val limitedSpeed = call.argument<Int>("limitedSpeed")!!
        val supportSubSharing = call.argument<Int>("supportSubSharing")!!
        val shareType = call.argument<Int>("shareType")!!
        val functionType = call.argument<Int>("functionType")!!
        val function = call.argument<Int>("function")!!
        // The constructor receives thirteen positional arguments, so vin through function must
        // keep this sequence to land in the matching slots.
        val carSharingRequestBody = CreateSharingRequestBody(vin, temId, ownerId, ownerPhone, toUserPhone, systemType, ignitionTimes, setIgnitionTimes, limitedSpeed, supportSubSharing, shareType, functionType, function)
        // Photo and name are assigned after construction because the constructor call above passes
        // neither. They stay null when their keys are missing.
        carSharingRequestBody.toUserPhoto = call.argument<String>("toUserPhoto")
        carSharingRequestBody.toUserName = call.argument<String>("toUserName")
        val observable = getInstance().createCarSharing(carSharingRequestBody)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 延长共享时长
     * shareId: the share id.
     * endTime: the end time of the share session.
     * userType: 1 extend time for owner; 2 extend time for provider.
     */
    fun extendCarSharingTime(call: MethodCall, result: MCResult){
        val shareId = call.argument<String>("shareId")
        // endTime is read as Long and is required, unlike the nullable shareId.
        val endTime = call.argument<Long>("endTime")!!
        val userType = call.argument<Int>("userType")!!
        val observable = getInstance().extendCarSharingTime(shareId, endTime, userType)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 强制结束一条车辆共享。<br></br>
     * 车主或者受享人可以强制结束进行中的共享。
     * userType: 1 owner finish the sharing; 2 provider finish the sharing.
     */
    fun forceFinishCarSharing(call: MethodCall, result: MCResult){
        // Takes the same shareId, userType and uid trio as cancelCarSharing but calls
        // forceFinishCarSharing. userType must be present.
        val shareId = call.argument<String>("shareId")
        val userType = call.argument<Int>("userType")!!
        val uid = call.argument<String>("uid")
        val observable = getInstance().forceFinishCarSharing(shareId, userType, uid)
        CarShareObservable.subscribe(observable, object : CarShareObserver<Any>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }
    /**
     * 获取共享人的共享历史记录
     */
    fun getSharingHistories(call: MethodCall, result: MCResult){
        // Uses the same required paging pair as the other three list handlers; a missing value
        // throws before any request.
        val pageIndex = call.argument<Int>("pageIndex")!!
        val pageSize = call.argument<Int>("pageSize")!!
        val observable = getInstance().getSharingHistories(pageIndex, pageSize)
        CarShareObservable.subscribe(observable, object : CarShareObserver<SharingProgressList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }

    /**
     * 获取绑定车辆列表
     */
    fun getBindVehicleList(result: MCResult){
        // The list observable is obtained by reading bindVehicleList as a property, not by a call
        // with arguments. The subscription that follows matches getVehicleSharingList.
        val observable = getInstance().bindVehicleList
        CarShareObservable.subscribe(observable, object : CarShareObserver<BindVehicleList>() {
            override fun success(data: String) {
                result.success(data)
            }

            override fun fail(code: String, message: String) {
                result.error(code, message, null)
            }
        })
    }

}
