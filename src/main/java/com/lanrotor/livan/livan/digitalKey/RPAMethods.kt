/*
 * Forwards a Flutter method call to the digital key BLE API as byte arrays, adding the phone's
 * current battery percentage. The call carries a control code, an out mode (needed only with
 * control 0x09) and a phone status. Before each send, a callback is registered that captures that
 * call's MCResult. A write success completes the call with true, and onError or onTboxError fail
 * it. Status and vehicle data bytes arriving on that callback are parsed, turned into JSON strings
 * and pushed to Flutter through eventSink. eventSink is only set while a Flutter listener is
 * attached to the event channel opened by registerEventChannel.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.lanrotor.livan.livan.App
import com.lanrotor.livan.livan.callback.MCResult
import com.lanrotor.livan.livan.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import glble.facade.bean.rpa.RPAStatusInfo
import glble.facade.bean.rpa.RPAVehicleDataInfo
import glble.facade.callback.DigitalKeyCallBack
import glble.facade.open.DigitalkeyBleApi

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall

import java.util.Arrays

import org.json.JSONObject

/**
 * Singleton, so eventSink is one shared field: every callback registered by sendRpaReq pushes to
 * whichever listener is currently attached.
 */
object RPAMethods {
    const val RPA_TAG = "RPA_TAG"

    //声明event
    var eventSink: EventChannel.EventSink? = null

    //发送RPA请求
    fun sendRpaReq(call: MethodCall, result: MCResult) {
        //控制指令
        val rpaControlInt: Int? = call.argument("rpaControl")
        // toByte keeps only the low 8 bits, so an argument of 200 becomes -56 (same bits as 0xC8)
        // and 256 becomes 0; the same applies to the two conversions below.
        val rpaControl: Byte? = rpaControlInt?.toByte()
        //控制指令为0x09时必填
        val rpaOutModeInt: Int? = call.argument("rpaOutMode")
        val rpaOutMode: Byte? = rpaOutModeInt?.toByte()
        // 手机状态
        val phoneStatusInt: Int? = call.argument("phoneStatus")
        val phoneStatus: Byte? = phoneStatusInt?.toByte()

        // rpaOutMode is required only when the control is 0x09; on missing input the call fails
        // with "-123" before any callback is registered or anything is sent.
        if (rpaControl == null || phoneStatus == null || (rpaControl == 0x09.toByte() && rpaOutMode == null)) {
            result.error("-123", "参数不全", null)
            return
        }

        //手机电量
        val phoneBattery: Byte = getPhoneBattery()

        //转换为Byte数组
        val rpaControlBytes: ByteArray = if (rpaControl == 0x09.toByte()) {
            // rpaOutMode cannot be null here, because the check above returned for control 0x09
            // without an out mode; the payload is then two bytes [0x09, outMode], otherwise one
            // byte.
            byteArrayOf(0x09, rpaOutMode!!)
        } else {
            byteArrayOf(rpaControl)
        }

        // 手机状态
        val phoneStatusBytes: ByteArray = byteArrayOf(phoneStatus)

        // 手机电量
        val phoneBatteryBytes: ByteArray = byteArrayOf(phoneBattery)

        //设置回调
        setRPACallback(result)

        // Sending does not answer the Flutter call; the answer comes later from the callback
        // registered just above, which is why registration happens before the send.
        DigitalkeyBleApi.getDkInstance().sendRpaReq(
            rpaControlBytes,
            true,
            phoneStatusBytes,
            phoneBatteryBytes,
            "RPA_QUEST"
        )
    }

    /**
     * 获取手机电量
     */
    private fun getPhoneBattery(): Byte {
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without subscribing to future updates.
        val intent = App.instance.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val level: Int
        val scale: Int

        if (intent != null) {
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        } else {
            level = 0
            scale = 100
        }
        // Percentage is level * 100 / scale, e.g. level 45 with scale 50 gives 90; a scale of 0
        // falls back to 100 to avoid division by zero, and a missing intent yields 0.
        return (level * 100 / (if (scale == 0) 100 else scale)).toByte()
    }

    /**
     * The anonymous callback closes over result, so onWriteSuccess, onError and onTboxError all
     * answer the call that registered it.
     */
    private fun setRPACallback(result: MCResult) {
        DigitalkeyBleApi.getDkInstance().registerDKCallback(object: DigitalKeyCallBack() {
            override fun rpaStatus(data: ByteArray?) {
                val dataStr = if (data != null) Arrays.toString(data) else null
                // Tracked before the null check, so empty or null status payloads are still
                // logged, with rpa_data null.
                SensorsDataAPI.sharedInstance().track("rpaLog", JSONObject(mapOf("rpa_event" to "rpaStatus", "rpa_data" to dataStr)))

                LogUtil.e(RPA_TAG, "rpaStatus")
                // Null or empty payloads produce no event for Flutter.
                if (data != null && data.isNotEmpty()) {
                    val rpaStatusInfo = RPAStatusInfo(data)
                    // The status object is serialized to a string and then wrapped again, so
                    // Flutter receives double-encoded JSON such as {"rpaControlResult":"{...}"}.
                    val map = mapOf(
                        "rpaControlResult" to Gson().toJson(rpaStatusInfo)
                    )
                    val jsonStr = Gson().toJson(map)
                    eventSink?.success(jsonStr)
                }
            }

            override fun rpaVehicleData(data: ByteArray?) {
                LogUtil.e(RPA_TAG, "rpaVehicleData")
                if (data != null && data.isNotEmpty()) {
                    val rpaVehicleDataInfo = RPAVehicleDataInfo(data)
                    // Copies the twelve obstacle distance fields under camelCase keys; null when
                    // the parsed data has no obstacleColor.
                    val colorMap: Map<String, Any>? = if (rpaVehicleDataInfo.obstacleColor != null) {
                        mapOf(
                            "pasPdcDistanceFl" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_fl,
                            "pasPdcDistanceFML" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_fml,
                            "pasPdcDistanceFMR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_fmr,
                            "pasPdcDistanceFR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_fr,
                            "pasPdcDistanceRL" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rl,
                            "pasPdcDistanceRML" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rml,
                            "pasPdcDistanceRMR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rmr,
                            "pasPdcDistanceRR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rr,
                            "pasPdcDistanceLSF" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_lsf,
                            "pasPdcDistanceRSF" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rsf,
                            "pasPdcDistanceLSR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_lsr,
                            "pasPdcDistanceRSR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rsr,
                        )
                    } else {
                        null
                    }
                    // Cleared so that the nested object is left out of the Gson round trip below
                    // (Gson omits null fields by default), whose target map expects Int values
                    // only.
                    rpaVehicleDataInfo.obstacleColor = null
                    // Round-tripping through JSON turns the remaining fields of the parsed object
                    // into a map keyed by their serialized names.
                    val vehicleDataFields: HashMap<String, Int> = Gson().fromJson(Gson().toJson(rpaVehicleDataInfo), object : TypeToken<HashMap<String?, Int?>?>() {}.type)
                    // Widened to Any? so the obstacle map can sit beside the integer fields.
                    val vehicleDataMap: MutableMap<String, Any?> = HashMap()
                    vehicleDataMap.putAll(vehicleDataFields)
                    vehicleDataMap["obstacleColor"] = colorMap
                    // Unlike the status event, the vehicle data map is nested as an object rather
                    // than as a string.
                    val map = mapOf(
                        "rpaControlSync" to vehicleDataMap
                    )
                    val jsonStr = Gson().toJson(map)
                    eventSink?.success(jsonStr)
                }
            }

            // The error is reported twice: as an errorMsg event on the stream and as a "-1111"
            // failure of the pending call.
            override fun onTboxError(cmdId: String?, errorCode: String?) {
                super.onTboxError(cmdId, errorCode)
                LogUtil.e(RPA_TAG, "onTboxError")
                eventSink?.success(
                    Gson().toJson(
                        mapOf(
                            "errorMsg" to "onTboxError: cmdId: $cmdId, errorCode: $errorCode"
                        )
                    )
                )

                result.error(
                    "-1111",
                    "onTboxError: cmdId: $cmdId, errorCode: $errorCode",
                    null
                )
            }

            // Same dual reporting as onTboxError, with code "-1234".
            override fun onError(errorCode: String?) {
                super.onError(errorCode)
                LogUtil.e(RPA_TAG, "onError")
                eventSink?.success(
                    Gson().toJson(
                        mapOf(
                            "errorMsg" to "onError: errorCode: $errorCode"
                        )
                    )
                )

                result.error(
                    "-1234",
                    "errorCode: $errorCode",
                    null
                )
            }

            // From here on, most overrides call super and log; reportState and onWriteSuccess also
            // act.
            override fun onAuthComplete() {
                super.onAuthComplete()
                LogUtil.e(RPA_TAG, "onAuthComplete")
            }

            override fun sendData(cmd: ByteArray?, cmdType: Int) {
                super.sendData(cmd, cmdType)
                LogUtil.e(RPA_TAG, "sendData")
            }

            override fun reSendData(cmd: ByteArray?) {
                super.reSendData(cmd)
                LogUtil.e(RPA_TAG, "reSendData")
            }

            override fun onControlResult(controlResult: ByteArray?) {
                super.onControlResult(controlResult)
                LogUtil.e(RPA_TAG, "onControlResult")
            }

            override fun reportState(data: ByteArray?) {
                super.reportState(data)
                LogUtil.e(RPA_TAG, "reportState")
                // Raw state bytes are handed on unchanged to the shared status handling in
                // DKMethods.
                DKMethods.dealBleStatusReport(data)
            }

            override fun onWriteSuccess(justWrite: ByteArray?) {
                super.onWriteSuccess(justWrite)
                LogUtil.e(RPA_TAG, "onWriteSuccess")
                // The call completes as soon as the write is acknowledged, before any status or
                // vehicle data event arrives.
                result.success(true)
            }

            override fun onWriteFailure(justWrite: String?) {
                super.onWriteFailure(justWrite)
                LogUtil.e(RPA_TAG, "onWriteFailure")
            }

            // Inside this method the Int parameter result hides the captured MCResult.
            override fun onPeSwitchResult(enable: Int, result: Int, errorCode: ByteArray?) {
                super.onPeSwitchResult(enable, result, errorCode)
                LogUtil.e(RPA_TAG, "onPeSwitchResult")
            }

            override fun controlCalibResult(commandWord: ByteArray?, result: ByteArray?) {
                super.controlCalibResult(commandWord, result)
                LogUtil.e(RPA_TAG, "controlCalibResult")
            }

            override fun controlScalabilityResult(data: ByteArray?) {
                super.controlScalabilityResult(data)
                LogUtil.e(RPA_TAG, "controlScalabilityResult")
            }

            override fun onTboxResponseACK(
                eventId: ByteArray?,
                responseSeq: String?,
                rpaResponseAck: String?,
                signature: ByteArray?,
            ) {
                super.onTboxResponseACK(eventId, responseSeq, rpaResponseAck, signature)
                LogUtil.e(RPA_TAG, "onTboxResponseACK")
            }
        })
    }

    //注册event回调
    fun registerEventChannel(binaryMessenger: BinaryMessenger) {
        // The channel name must match the one used on the Dart side, or onListen is never called
        // and eventSink stays null.
        EventChannel(binaryMessenger, "com.lanrotor.livan.digital_key/rpa_event_channel")
            .setStreamHandler(object: EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    // Events sent before a listener attaches are dropped, because every send goes
                    // through eventSink?.
                    eventSink = events
                }

                override fun onCancel(arguments: Any?) {
                    // Cleared on cancel so later callbacks stop sending to a closed stream.
                    eventSink = null
                }

            })
    }
}
