/*
 * Bridges a Flutter MethodChannel to the TspEdgeIOVSDK vehicle backend: each incoming method name
 * selects a branch in onMethodCall that reads the call's arguments, turns them into SDK parameters
 * or request objects, and starts the matching SDK call. Every branch hands the returned observable
 * to BaseObservable.subscribe with an anonymous BaseObserver. Its success forwards the data string
 * to Flutter, and its fail forwards the code and message as a channel error. Some branches first
 * parse a JSON string argument with Gson into a bean, and the charging branches assemble
 * IovChargingSetRequest objects. The handler keeps no state of its own between calls and reaches
 * the backend only through the SDK singleton.
 */
package com.lanrotor.livan.livan.callback

import com.dalvotia.enums.ExchangeTokenType
import com.jallatec.open.http.entity.ChargingResultBean
import com.jallatec.open.http.entity.ChargingSetBean
import com.jallatec.open.http.entity.LastSetChargeBean
import com.jallatec.open.http.entity.ScheduleReservationBean
import com.jallatec.open.http.entity.VehicleState
import com.jallatec.open.http.entity.request.IovChargingSetRequest
import com.jallatec.open.http.entity.response.ExAuthGetCodeContentResponse
import com.jallatec.open.http.request.RemoteControlRequest
import com.jallatec.open.http.request.ServiceParameter
import com.jallatec.open.http.response.JourneyLogResponse
import com.jallatec.open.http.response.JourneyLogTrackResponse
import com.jallatec.open.http.response.LoginResponse
import com.jallatec.open.http.response.RemoteControlResponse
import com.jallatec.open.http.response.ServiceResult
import com.jallatec.open.http.response.TcVehicleProfileResponse
import com.jallatec.open.http.response.VehicleStatusResponse
import com.jallatec.open.unify.iov.TspEdgeIOVSDK
import com.lanrotor.livan.livan.config.Config
import com.lanrotor.livan.livan.digitalKey.DKMethods
import com.lanrotor.livan.livan.module.IovVehicleControlBean
import com.lanrotor.livan.livan.module.ScheduleListBean
import com.lanrotor.livan.livan.net.BaseObservable
import com.lanrotor.livan.livan.net.BaseObserver
import com.lanrotor.livan.livan.utils.LogUtil
import com.lanrotor.livan.livan.utils.Utils
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handles method calls coming from Flutter and forwards them to the IOV SDK.
 */

class CallBackHandler : MethodChannel.MethodCallHandler {

    companion object {
        const val TAG = "CallBackHandler"
    }

    /**
     * Entry point the channel invokes for each Dart call. The reply is not a return value; it is
     * given through the result wrapper from inside the observer callbacks of the chosen branch.
     */
    override fun onMethodCall(call: MethodCall, methodResult: MethodChannel.Result) {
        // The raw channel result is wrapped once per call in MCResult, and every branch replies
        // only through this wrapper from its observer.
        val result = MCResult(methodResult)
        // Dispatch is by exact method name. A name not matched here falls into the else branch,
        // which answers notImplemented.
        when (call.method) {
            "userLogin" -> {//Comment：登陆
                // call.argument returns null when Dart omits the key, and the toString calls below
                // then send the text "null" instead of failing.
                val username: String? = call.argument("username")
                val password: String? = call.argument("password")
                // The username goes over as given, while the SDK receives the Utils.md5 result of
                // the password rather than the password argument itself.
                val observable = TspEdgeIOVSDK.getInstance()
                    .userLogin(username.toString(), Utils.md5(password.toString()))
                // The type argument of BaseObserver names the SDK response type, yet both
                // callbacks receive plain strings, so Dart gets the data as a string and decodes
                // it itself.
                BaseObservable.subscribe(observable, object : BaseObserver<LoginResponse>() {

                    // success forwards the string unchanged; the same success/fail pair repeats in
                    // every branch below.
                    override fun success(data: String) {
                        result.success(data)
                    }

                    // A failure is reported as a channel error built from the SDK code and
                    // message, with null for the details argument.
                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "vehicleListQuery" -> {//Comment：获取车辆资料 列表
                // Both values are passed through as nullable strings with no conversion, so a
                // missing key reaches the SDK as null, unlike the toString style used in
                // userLogin.
                val userId: String? = call.argument("userId")
                val needSharedCar: String? = call.argument("needSharedCar")
                // The SDK call takes userId first and needSharedCar second, in the same order they
                // are read.
                val observable =
                    TspEdgeIOVSDK.getInstance().vehicleListQuery(userId, needSharedCar)
                BaseObservable.subscribe(observable, object : BaseObserver<TcVehicleProfileResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovJouLogQuery" -> {//Comment：查询行车日记
                // Here userId is read before vin, but the SDK method below expects vin first, so
                // the call site swaps them.
                val userId: String? = call.argument("userId")
                val vin: String? = call.argument("vin")
                // The numeric arguments are force-cast, so if Dart leaves out startTime, endTime,
                // pageSize or pageIndex the cast throws before any request is made.
                val startTime: Long = call.argument<Long>("startTime") as Long
                val endTime: Long = call.argument<Long>("endTime") as Long
                val pageSize: Int = call.argument<Int>("pageSize") as Int
                val pageIndex: Int = call.argument<Int>("pageIndex") as Int

                // Paging values are passed straight through. pageSize and pageIndex are neither
                // validated nor shifted here, so whatever base the SDK expects for pageIndex must
                // come from Dart.
                val observable =
                    TspEdgeIOVSDK.getInstance()
                        .iovJouLogQuery(vin, userId, startTime, endTime, pageSize, pageIndex)
                BaseObservable.subscribe(observable, object : BaseObserver<JourneyLogResponse>() {

                    override fun success(data: String) {
                        // This query logs its whole success payload under a fixed tag before
                        // replying, which the other queries do not.
                        LogUtil.i("行车日志：", data)
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovJouTrackQuery" -> { //Comment：查询行车轨迹
                // Same argument shape as iovJouLogQuery without userId, and the same force-casts
                // apply, so all four numbers must be present.
                val vin: String? = call.argument("vin")
                val startTime: Long = call.argument<Long>("startTime") as Long
                val endTime: Long = call.argument<Long>("endTime") as Long
                val pageSize: Int = call.argument<Int>("pageSize") as Int
                val pageIndex: Int = call.argument<Int>("pageIndex") as Int
                // vin is passed as a nullable string with no check.
                val observable =
                    TspEdgeIOVSDK.getInstance()
                        .iovJouTrackQuery(vin, startTime, endTime, pageSize, pageIndex)
                BaseObservable.subscribe(observable, object : BaseObserver<JourneyLogTrackResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovVehicleControl" -> {//Comment：远程控车
                // The whole control command arrives as one JSON string under "data" rather than as
                // separate channel arguments.
                val data = call.argument<String>("data")
                LogUtil.i("CallBackHandler ->远程控车", data.toString().replace(Regex("(\"(pin|userId)\"\\s*:\\s*)(\"[^\"]*\"|[^,}\\s]+)"), "\$1\"***\""))
                // Gson fills an IovVehicleControlBean from that JSON. If data is missing, toString
                // hands Gson the text "null".
                val iovVehicleControlBean =
                    Gson().fromJson(data.toString(), IovVehicleControlBean::class.java)
                // The request is created with only the service id. Every other field is copied in
                // below only when the bean supplies a value, so anything left out keeps the
                // request's own value.
                val remoteControlRequest =
                    RemoteControlRequest(iovVehicleControlBean?.serviceId)

                // isNullOrEmpty treats null and "" alike, so an empty command string in the JSON
                // is ignored rather than sent as an empty command.
                if (!iovVehicleControlBean?.command.isNullOrEmpty()) {
                    remoteControlRequest.command = iovVehicleControlBean!!.command
                }
                // sessionId, pin and userId follow the same copy-if-present rule as command.
                if (!iovVehicleControlBean.sessionId.isNullOrEmpty()) {
                    remoteControlRequest.sessionId = iovVehicleControlBean!!.sessionId
                }
                if (!iovVehicleControlBean.pin.isNullOrEmpty()) {
                    remoteControlRequest.pin = iovVehicleControlBean!!.pin
                }
                if (!iovVehicleControlBean.userId.isNullOrEmpty()) {
                    remoteControlRequest.userId = iovVehicleControlBean!!.userId
                }
                // The scheduling numbers arrive as strings and are parsed with toInt. For example,
                // "10" becomes 10, while a non-numeric value such as "10s" throws
                // NumberFormatException, so the request is never sent.
                if (!iovVehicleControlBean?.operationScheduling?.occurs.isNullOrEmpty()) {
                    remoteControlRequest.operationScheduling.occurs =
                        iovVehicleControlBean!!.operationScheduling!!.occurs.toInt()
                }
                if (!iovVehicleControlBean?.operationScheduling?.interval.isNullOrEmpty()) {
                    remoteControlRequest.operationScheduling.interval =
                        iovVehicleControlBean!!.operationScheduling!!.interval.toInt()
                }
                if (!iovVehicleControlBean?.operationScheduling?.duration.isNullOrEmpty()) {
                    remoteControlRequest.operationScheduling.duration =
                        iovVehicleControlBean!!.operationScheduling!!.duration.toInt()
                }
                // Unlike the string fields, recurrentOperation is copied whenever the
                // operationScheduling block exists at all, and it is force-unwrapped, so a
                // scheduling block in the JSON must also carry recurrentOperation.
                if (iovVehicleControlBean?.operationScheduling != null) {
                    remoteControlRequest.operationScheduling.recurrentOperation =
                        iovVehicleControlBean!!.operationScheduling!!.recurrentOperation!!
                }
                // scheduledTime is parsed with toLong, so values beyond Int range fit;
                // "12345678901" becomes that Long, where toInt would throw.
                if (!iovVehicleControlBean?.operationScheduling?.scheduledTime.isNullOrEmpty()) {
                    remoteControlRequest.operationScheduling.scheduledTime =
                        iovVehicleControlBean!!.operationScheduling!!.scheduledTime.toLong()
                }

                // Each key/value pair of the serviceParameters map becomes one ServiceParameter in
                // the map's iteration order, and the new list replaces whatever the request held.
                if (!iovVehicleControlBean?.serviceParameters.isNullOrEmpty()) {
                    remoteControlRequest.serviceParameters =
                        iovVehicleControlBean!!.serviceParameters.map {
                            ServiceParameter(it.key, it.value)
                        }

                    LogUtil.i("CallBackHandler ->远程控车", remoteControlRequest.serviceParameters.toString())
                }
                LogUtil.i("CallBackHandler ->远程控车", iovVehicleControlBean?.copy(pin = "***", userId = "***").toString())

                // The vin comes from the parsed JSON, not from a separate channel argument, and
                // goes to the SDK alongside the assembled request.
                val observable =
                    TspEdgeIOVSDK.getInstance()
                        .iovVehicleControl(iovVehicleControlBean?.vin, remoteControlRequest)
                // The response is typed as RemoteControlResponse, but Dart still receives only the
                // success string.
                BaseObservable.subscribe(observable, object : BaseObserver<RemoteControlResponse>() {


                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "iovJouSwitchSet" -> {//Comment：设置行车日记开关
                // The three values become the positional userId, vin and status parameters of
                // iovJouSwitchSet.
                val userId: String? = call.argument("userId")
                val vin: String? = call.argument("vin")
                // status must be sent as a Dart bool, because a missing key makes the cast throw
                // before the request.
                val status: Boolean = call.argument<Boolean>("status") as Boolean
                // toString turns a missing userId or vin into the text "null" rather than a null
                // reference.
                val observable =
                    TspEdgeIOVSDK.getInstance()
                        .iovJouSwitchSet(userId.toString(), vin.toString(), status)
                BaseObservable.subscribe(observable, object : BaseObserver<RemoteControlResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "iovVehicleStatusQuery" -> {//Comment：获取车辆状态(运行时状态)
                // All three arguments, including latest, are read as strings and passed on
                // unchanged.
                val vin: String? = call.argument("vin")
                val userId: String? = call.argument("userId")
                val latest: String? = call.argument("latest")
                // The inputs are logged before the request is sent, so a later failure can be
                // matched to its vin and userId.
                LogUtil.i(
                    "CallBackHandler ->获取车辆状态(运行时状态)",
                    "iovVehicleStatusQuery（vin, userId, latest） vin：" + vin + "userId：" + userId + "latest：" + latest
                )
                // Queries the runtime status. The iovVehicleStateQuery branch below calls a
                // different SDK method with only vin and userId.
                val observable =
                    TspEdgeIOVSDK.getInstance() .iovVehicleStatusQuery(vin, userId, latest)
                BaseObservable.subscribe(observable, object : BaseObserver<VehicleStatusResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovVehicleStateQuery" -> {//Comment：获取车辆状态（属性状态）
                // Same two identifiers as the status query, but without the latest flag.
                val userId: String? = call.argument("userId")
                val vin: String? = call.argument("vin")
                LogUtil.i(
                    "CallBackHandler ->获取车辆状态(属性状态)",
                    "iovVehicleStateQuery（vin，userId）+userId：" + userId + "vin：" + vin
                )
                val observable =
                    TspEdgeIOVSDK.getInstance() .iovVehicleStateQuery(vin, userId)
                BaseObservable.subscribe(observable, object : BaseObserver<VehicleState>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovPinSet" -> {
                // The pin value itself is not written to the log; only a fixed mask is logged.
                val pin: String? = call.argument("pin")
                LogUtil.i("CallBackHandler ->设置pin码", "***")
                // The pin goes to the SDK as a nullable string without any format check here.
                val observable = TspEdgeIOVSDK.getInstance().iovPinSet(pin)
                // The observer is typed Any because only the success string is forwarded.
                BaseObservable.subscribe(observable, object : BaseObserver<Any>() {
                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "vehicleUpdate" -> {
                // The token is taken from the Dart arguments, not from anything held in this
                // handler.
                val vin: String? = call.argument("vin")
                val token: String? = call.argument("token")
                // The first argument is the fixed locale tag "zh_CN", whatever the device locale
                // is.
                val observable = TspEdgeIOVSDK.getInstance()
                    .vehicleUpdate("zh_CN", vin, token)
                BaseObservable.subscribe(observable, object : BaseObserver<Any>() {
                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovChargingConfigQuery" -> {//Comment：获取立即/预约/优惠充电的设置
                // bizType selects which charging setting is queried. Its values come from Dart and
                // are passed through untouched.
                val vin: String? = call.argument("vin")
                val bizType: String? = call.argument("bizType")
                LogUtil.i(
                    "CallBackHandler ->获取立即充电/预约充电/优惠充电设置",
                    vin.toString()
                )
                // getChargingReserveRecord further down makes this same SDK call with the same two
                // arguments and differs only in its logging.
                val observable = TspEdgeIOVSDK.getInstance()
                    .iovChargingConfigQuery(vin, bizType)
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingResultBean>() {
                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "iovChargingConfigLastQuery" -> { //Comment：获取上次设置的充电模式
                // Only vin is needed to fetch the most recently set charging mode.
                val vin: String? = call.argument("vin")
                LogUtil.i("CallBackHandler ->获取上次设置的充电模式", vin.toString())
                val observable = TspEdgeIOVSDK.getInstance().iovChargingConfigLastQuery(vin)
                BaseObservable.subscribe(observable, object : BaseObserver<LastSetChargeBean>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "deviceGetCodeContent" -> { //Comment：获取扫码内容
                // The scanned code text is passed to the SDK exactly as received.
                val scanResult = call.argument<String>("scanResult")
                LogUtil.i("CallBackHandler ->扫码出来的值", scanResult.toString())
                val observable = TspEdgeIOVSDK.getInstance().deviceGetCodeContent(scanResult)
                BaseObservable.subscribe(observable, object : BaseObserver<ExAuthGetCodeContentResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "getChargingReserveRecord" -> { //Comment:获取预约充电信息
                // Makes the same query as iovChargingConfigQuery under a separate method name, and
                // adds a log line on call, on success and on fail.
                val call_vin: String? = call.argument("vin")
                val call_bizType: String? = call.argument("bizType")
                LogUtil.i(
                    "CallBackHandler ->获取预约充电信息 - call",
                    "vin = $call_vin; bizType = $call_bizType;"
                )
                val observable = TspEdgeIOVSDK.getInstance()
                    .iovChargingConfigQuery(call_vin, call_bizType)
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingResultBean>() {
                    // The success payload is logged in full before being forwarded.
                    override fun success(data: String) {
                        LogUtil.i("CallBackHandler ->获取预约充电信息 - success", data.toString())
                        result.success(data)
                    }

                    // The failure is logged as a small brace-wrapped text of code and message
                    // before the error reply.
                    override fun fail(code: String, message: String) {
                        LogUtil.i(
                            "CallBackHandler ->获取预约充电信息 - fail",
                            "{code: $code, message: $message}"
                        )
                        result.error(code, message, null)
                    }
                })
            }

            "setEverydayChargingReserve" -> {//Comment: 每日预约
                // pin, timestamp, bizType, sessionId and timerId are read only for the log map
                // below. None of them reaches IovChargingSetRequest, whose slots are filled with
                // literals instead.
                val vin: String? = call.argument("vin")
                val pin: String? = call.argument("pin") ?: ""
                val timestamp: String? = call.argument("timestamp") ?: ""
                val command: String? = call.argument("command")
                val bizType: String? = call.argument("bizType") ?: ""
                val sessionId: String? = call.argument("sessionId") ?: ""
                // timerId defaults to "5" when Dart omits it, and, like the other fallbacks, that
                // value appears only in the log.
                val timerId: String? = call.argument("timerId") ?: "5"
                val startTime: String? = call.argument("startTime")
                val endTime: String? = call.argument("endTime")
                // timerActivation is fetched as Any and converted with toString. A Dart bool true
                // becomes "true", a number 1 becomes "1", and a missing key becomes "null".
                val timerActivation = call.argument<Any>("timerActivation").toString()
                // scheduleList arrives as a list of strings, one per entry. Each entry is expanded
                // into a ScheduleReservationBean that shares the same startTime, timerActivation
                // and endTime. If the key is missing, the mapped list is null and null is passed
                // on.
                val scheduleStrings: List<String>? = call.argument("scheduleList")
                val scheduleList: List<ScheduleReservationBean>? =
                    scheduleStrings?.map { item ->
                        ScheduleReservationBean.createScheduleReservations(
                            item,
                            startTime,
                            timerActivation,
                            endTime
                        )
                    }
                // The request is built positionally: vin first, command third, and startTime,
                // endTime and the schedule list last. The other slots hold the literals "" and
                // "2", and those literals are where this branch differs from
                // setCircleChargingReserve.
                val iovChargingSetRequest = IovChargingSetRequest(
                    vin,
                    "",
                    command,
                    "",
                    "2",
                    "",
                    startTime,
                    endTime,
                    scheduleList
                )
                // the PIN is masked so it does not end up in the log
                val dict =
                    mapOf(
                        "vin" to vin,
                        "pin" to "***",
                        "timestamp" to timestamp,
                        "command" to command,
                        "bizType" to bizType,
                        "sessionId" to sessionId,
                        "timerId" to timerId,
                        "scheduleList" to (scheduleList
                            ?.map { item ->
                                mapOf(
                                    "day" to item.day,
                                    "startTime" to item.startTime,
                                    "timerActivation" to item.timerActivation,
                                    "duration" to item.duration
                                ).toString()
                            } ?: "")
                    )
                // The log map, not the request, is printed, so the logged timestamp, sessionId and
                // bizType show what Dart sent rather than what went to the SDK.
                LogUtil.i(
                    "CallBackHandler ->设置周期预约充电信息 - call",
                    dict.toString()
                )
                // The request goes through iovChargingSet, the SDK method shared by every
                // charging-set branch in this handler.
                val observable =
                    TspEdgeIOVSDK.getInstance().iovChargingSet(iovChargingSetRequest)
                // Success and fail are both logged with this branch's tag before replying, so each
                // attempt leaves a call line and one outcome line.
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置周期预约充电信息 - success",
                            data
                        )
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置周期预约充电信息 - fail",
                            "{code: $code, message: $message}"
                        )
                        result.error(code, message, null)
                    }
                })
            }

            "setCircleChargingReserve" -> {//Comment: 周期预约
                // Reads the same arguments with the same defaults as setEverydayChargingReserve.
                // Again, only vin, command, startTime, endTime, timerActivation and scheduleList
                // affect the request.
                val vin: String? = call.argument("vin")
                val pin: String? = call.argument("pin") ?: ""
                val timestamp: String? = call.argument("timestamp") ?: ""
                val command: String? = call.argument("command")
                val bizType: String? = call.argument("bizType") ?: ""
                val sessionId: String? = call.argument("sessionId") ?: ""
                val timerId: String? = call.argument("timerId") ?: "5"
                val startTime: String? = call.argument("startTime")
                val endTime: String? = call.argument("endTime")
                // Same toString conversion as the everyday branch, so a missing timerActivation
                // reaches each schedule entry as "null".
                val timerActivation = call.argument<Any>("timerActivation").toString()
                val scheduleStrings: List<String>? = call.argument("scheduleList")
                // Each schedule string becomes one bean. An empty list from Dart yields an empty
                // list, and a missing list yields null.
                val scheduleList: List<ScheduleReservationBean>? =
                    scheduleStrings?.map { item ->
                        ScheduleReservationBean.createScheduleReservations(
                            item,
                            startTime,
                            timerActivation,
                            endTime
                        )
                    }
                // Identical to the everyday request except for the fifth and sixth positional
                // literals, which are "3" and "5" here instead of "2" and "".
                val iovChargingSetRequest = IovChargingSetRequest(
                    vin,
                    "",
                    command,
                    "",
                    "3",
                    "5",
                    startTime,
                    endTime,
                    scheduleList
                )
                // the PIN is masked so it does not end up in the log
                val dict =
                    mapOf(
                        "vin" to vin,
                        "pin" to "***",
                        "timestamp" to timestamp,
                        "command" to command,
                        "bizType" to bizType,
                        "sessionId" to sessionId,
                        "timerId" to timerId,
                        "scheduleList" to (scheduleList
                            ?.map { item ->
                                mapOf(
                                    "day" to item.day,
                                    "startTime" to item.startTime,
                                    "timerActivation" to item.timerActivation,
                                    "duration" to item.duration
                                ).toString()
                            } ?: "")
                    )
                // This branch uses the same log tag as the everyday branch, so these log lines
                // alone do not show which of the two was called.
                LogUtil.i(
                    "CallBackHandler ->设置周期预约充电信息 - call",
                    dict.toString()
                )
                val observable =
                    TspEdgeIOVSDK.getInstance().iovChargingSet(iovChargingSetRequest)
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置周期预约充电信息 - success",
                            data
                        )
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置周期预约充电信息 - fail",
                            "{code: $code, message: $message}"
                        )
                        result.error(code, message, null)
                    }
                })
            }

            "setChargingNowOnce" -> { //Comment: 设置立即充电--立即充电（不是预约）
                // Takes only vin, pin and command, and leaves timing and schedule fields to the
                // factory method.
                val vin: String? = call.argument("vin")
                val pin: String? = call.argument("pin")
                val command: String? = call.argument("command")
                // createChargingNowOnceRequest receives the pin as passed plus an empty string
                // last. Unlike setChargingNow below, it gets no soc and no timestamp.
                val observable = TspEdgeIOVSDK.getInstance().iovChargingSet(
                    IovChargingSetRequest.createChargingNowOnceRequest(
                        vin,
                        pin,
                        command,
                        ""
                    )
                )
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "setChargingPreferential" -> { //Comment: 优惠充电
                // timerActivation is read here as a String, unlike the reservation branches, which
                // accept any type and call toString.
                val vin: String? = call.argument("vin")
                val pin: String? = call.argument("pin")
                val command: String? = call.argument("command")
                val startTime: String? = call.argument("startTime")
                val endTime: String? = call.argument("endTime")
                val timerActivation: String? = call.argument("timerActivation")
                // The timestamp is made on the device at the moment of the call from
                // System.currentTimeMillis, so a clock reading of 1234 ms gives "1234". Dart does
                // not supply it.
                val observable = TspEdgeIOVSDK.getInstance()
                    .iovChargingSet(
                        IovChargingSetRequest.creatChargingPreferentialRequest(
                            vin,
                            pin,
                            System.currentTimeMillis().toString(),
                            command,
                            "",
                            "3",
                            startTime,
                            endTime,
                            timerActivation
                        )
                    )
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "setSingleChargingReserve" -> {// Comment: 设置预约--单次预约充电
                // bizType falls back to "6" and timerId to "5", but both appear only in the log
                // map, because the request below does not take them.
                val vin: String? = call.argument("vin")
                val command: String? = call.argument("command")
                val bizType: String? = call.argument("bizType") ?: "6"
                val timerId: String? = call.argument("timerId") ?: "5"
                val startTime: String? = call.argument("startTime")
                val endTime: String? = call.argument("endTime")
                val timerActivation = call.argument<Any>("timerActivation").toString()
                // Uses the eight-argument constructor: vin, "", command, "", then startTime and
                // endTime, then "1" and "2". Unlike the nine-argument form in the periodic
                // branches, it carries no schedule list and no pin.
                val iovChargingSetRequest = IovChargingSetRequest(
                    vin, "",
                    command,
                    "",
                    startTime,
                    endTime,
                    "1",
                    "2"
                )
                // The logged pin, timestamp and sessionId are fixed empty strings, matching the
                // empty slots in the request.
                val dict = mapOf(
                    "vin" to vin,
                    "pin" to "",
                    "timestamp" to "",
                    "command" to command,
                    "bizType" to bizType,
                    "sessionId" to "",
                    "timerId" to timerId,
                    "startTime" to startTime,
                    "endTime" to endTime,
                    "timerActivation" to timerActivation
                )
                LogUtil.i(
                    "CallBackHandler ->设置单次预约充电信息 - call",
                    dict.toString()
                )
                // Sent through iovChargingSet like the other charging-set branches.
                val observable =
                    TspEdgeIOVSDK.getInstance().iovChargingSet(iovChargingSetRequest)
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置单次预约充电信息 - success",
                            data
                        )
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        LogUtil.i(
                            "CallBackHandler ->设置单次预约充电信息 - fail",
                            "{code: $code, message: $message}"
                        )
                        result.error(code, message, null)
                    }
                })
            }

            "setChargingReservation" -> { //Comment: 预约充电
                // The reservation arrives as one JSON string under "data", which is parsed below
                // into ScheduleListBean.
                val data = call.argument<String>("data")
                LogUtil.i("CallBackHandler ->预约充电", data.toString().replace(Regex("(\"pin\"\\s*:\\s*)(\"[^\"]*\"|[^,}\\s]+)"), "\$1\"***\""))
                val iovChargingSetBean =
                    Gson().fromJson(data.toString(), ScheduleListBean::class.java)
                // The converted entries are collected here. When the JSON has no schedule list or
                // an empty one, this list stays empty and is still sent.
                val list: MutableList<ScheduleReservationBean> = ArrayList()
                // Each parsed entry carries its own day, start time, activation flag and duration,
                // whereas in the periodic branches the start time and activation are shared by all
                // entries.
                if (iovChargingSetBean?.scheduleList != null && iovChargingSetBean.scheduleList!!.size > 0) {
                    for (item in iovChargingSetBean.scheduleList!!) {
                        list.add(
                            ScheduleReservationBean.createScheduleReservation(
                                item.day,
                                item.startTime,
                                item.timerActivation,
                                item.duration
                            )
                        )
                    }
                    LogUtil.i("CallBackHandler ->预约充电", list.toString())
                }
                // A fresh timestamp is taken from the device clock on every call.
                val timestamp = System.currentTimeMillis().toString()
                // vin, pin and command come from the parsed JSON, while the empty string and "3"
                // are fixed by this handler.
                val observable = TspEdgeIOVSDK.getInstance()
                    .iovChargingSet(
                        IovChargingSetRequest.createChargingReservationRequest(
                            iovChargingSetBean.vin,
                            iovChargingSetBean.pin,
                            timestamp,
                            iovChargingSetBean.command,
                            "",
                            "3",
                            list
                        )
                    )
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "qrLoginUnify" -> { //Comment：车机扫码登录
                // The scanned QR text is passed to qrLoginUnify unchanged.
                val scanResult = call.argument<String>("scanResult")
                LogUtil.i("CallBackHandler ->扫码登录", scanResult.toString())

                val observable = TspEdgeIOVSDK.getInstance().qrLoginUnify(scanResult)

                BaseObservable.subscribe(observable, object : BaseObserver<ServiceResult>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "qrLoginWithId" -> { //Comment：车机登录
                val ihuId: String? = call.argument("ihuId")
                LogUtil.i("CallBackHandler ->车机登录", ihuId.toString())

                // Config.APP_ID is supplied by the handler, so Dart sends only the ihuId.
                val observable = TspEdgeIOVSDK.getInstance().qrLoginWithId(ihuId, Config.APP_ID)

                BaseObservable.subscribe(observable, object : BaseObserver<ServiceResult>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            "authLogin" -> {//Comment：三方登录
                val value: String? = call.argument("value")
                LogUtil.i("CallBackHandler ->三方登录", "identityType：livanauto type:" + ExchangeTokenType.AUTHCODE.key + "  value:" + value)

                // value is sent as the token value with ExchangeTokenType.AUTHCODE.key as its
                // type, under the fixed identity type "livanauto".
                val observable = TspEdgeIOVSDK.getInstance()
                    .authLogin("livanauto", ExchangeTokenType.AUTHCODE.key, value)
                BaseObservable.subscribe(observable, object : BaseObserver<LoginResponse>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "userLogout" -> { //Comment： 退出
                LogUtil.i("CallBackHandler ->", "退出")
                // userLogout takes no arguments from Dart.
                val observable = TspEdgeIOVSDK.getInstance().userLogout()
                BaseObservable.subscribe(observable, object : BaseObserver<Any>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })

                // DKMethods.logout is called outside the observer, right after the subscribe call,
                // so it is not tied to whether the logout request succeeds or fails.
                DKMethods.logout()
            }
            "captchaQuery" -> {//Comment：发送短信验证码
                // mobile and purpose are passed through as strings and are not checked here.
                val mobile: String? = call.argument("mobile")
                val purpose: String? = call.argument("purpose")
                val observable =
                    TspEdgeIOVSDK.getInstance().captchaQuery(mobile, purpose)
                BaseObservable.subscribe(observable, object : BaseObserver<Any>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "sendToCar" -> { //Comment：发送到车
                // Coordinates arrive as strings and are parsed to Double below.
                val vin: String? = call.argument("vin")
                val title: String? = call.argument("title")
                val longitude: String? = call.argument("longitude")
                val latitude: String? = call.argument("latitude")
                LogUtil.i(
                    "CallBackHandler ->发送到车",
                    "vin：" + vin + " title:" + title + "  longitude:" + longitude + "  latitude:" + latitude
                )
                val observable = TspEdgeIOVSDK.getInstance().iovSendcarCma(
                    vin,
                    title,
                    longitude.toString().toDouble(),
                    latitude.toString().toDouble()
                )
                BaseObservable.subscribe(observable, object : BaseObserver<Any>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }

            "setChargingNow" -> { //Comment: 立即充电
                // soc is passed as a string to createChargingNowRequest. Unlike
                // setChargingNowOnce, this branch also sends a fresh device timestamp.
                val vin: String? = call.argument("vin")
                val pin: String? = call.argument("pin")
                val soc: String? = call.argument("soc")
                val command: String? = call.argument("command")
                // The factory receives, in order, vin, pin, soc, the current time in milliseconds
                // as a string, command and an empty string.
                val observable = TspEdgeIOVSDK.getInstance()
                    .iovChargingSet(
                        IovChargingSetRequest.createChargingNowRequest(
                            vin,
                            pin,
                            soc,
                            System.currentTimeMillis().toString(),
                            command,
                            ""
                        )
                    )
                BaseObservable.subscribe(observable, object : BaseObserver<ChargingSetBean>() {

                    override fun success(data: String) {
                        result.success(data)
                    }

                    override fun fail(code: String, message: String) {
                        result.error(code, message, null)
                    }
                })
            }
            else -> {
                methodResult.notImplemented()
            }
        }
    }

}
