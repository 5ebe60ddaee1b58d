/*
 * Bridges a Flutter JSON message channel to the digital key BLE API for remote parking (RPA)
 * requests. initRPAMessageChannel must run first, because it assigns the lateinit channel that the
 * handler and every callback use. For each incoming message, the handler parses the byte
 * arguments, reads the phone battery percentage, registers a callback object and then sends the
 * RPA request. Status, vehicle data and error callbacks serialize their results to JSON and push
 * them back over the same channel. State reports go to DKMethods, and the other events are only
 * logged.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.lanrotor.livan.livan.App
import com.lanrotor.livan.livan.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import glble.facade.bean.rpa.RPAStatusInfo
import glble.facade.bean.rpa.RPAVehicleDataInfo
import glble.facade.callback.DigitalKeyCallBack
import glble.facade.open.DigitalkeyBleApi
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.JSONMessageCodec

object RPAMessageChannelMethods {

    /**
     * Assigned only in initRPAMessageChannel. If a callback fires before that call, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var basicMessageChannel: BasicMessageChannel<Any>

    const val RPA_TAG = "RPA_TAG"
    private val gson = Gson()

    /*******************************供Flutter侧调用的方法区*****************************/


    /**
     * 注册RPA功能BasicMessageChannel
     */
    fun initRPAMessageChannel(binaryMessenger: BinaryMessenger) {
        // The channel name must match the one used on the Flutter side, or messages are never
        // delivered. The handler turns the decoded message back into text with toString() before
        // Gson parses it.
        basicMessageChannel = BasicMessageChannel(
                binaryMessenger,
                "com.lanrotor.livan.digital_key/RPA_channel",
                JSONMessageCodec.INSTANCE
        )
        basicMessageChannel.setMessageHandler { message, reply ->
            val messageMap = gson.fromJson<Map<String, Byte>>(message.toString(), object : TypeToken<Map<String, Byte>>() {}.type)
            // Gson reads every value as a Byte, and a missing key gives null. For example,
            // {"rpaControl":9,"rpaOutMode":2,"phoneStatus":1} yields the bytes 9, 2 and 1.
            val rpaControlFlutter = messageMap["rpaControl"]
            val rpaOutModeFlutter = messageMap["rpaOutMode"]
            val phoneStatus = messageMap["phoneStatus"]

            // rpaOutMode is required only when rpaControl is 9. Any of these failures replies with
            // an error JSON and sends nothing over BLE.
            if (rpaControlFlutter == null || phoneStatus == null || (rpaControlFlutter == 9.toByte() && rpaOutModeFlutter == null)) {
                reply.reply(gson.toJson(mapOf("error" to "args error")))
            } else {
                // Read at request time and sent as its own one-byte array after the phone status
                // byte.
                val selfBattery = getPhoneBattery()
                val rpaControlBytes: ByteArray
                // Control 9 builds the two-byte payload [0x09, outMode]. Any other control value
                // is sent as a single byte, so 3 becomes [0x03]. The check above guarantees that
                // rpaOutModeFlutter is non-null in the first branch.
                rpaControlBytes = if (rpaControlFlutter == 9.toByte()){
                    byteArrayOf(0x09, rpaOutModeFlutter!!)
                }else{
                    byteArrayOf(rpaControlFlutter)
                }

                // This runs on every message, so registerDKCallback receives a new callback object
                // for each request.
                setRPACallback()    //先注册回调再发送RPA请求
                val phoneStatusBytes = byteArrayOf(phoneStatus)
                val phoneBatteryBytes = byteArrayOf(selfBattery)
                DigitalkeyBleApi.getDkInstance().run {
                    sendRpaReq(rpaControlBytes, true, phoneStatusBytes, phoneBatteryBytes,"RPA_QUEST")
                }
                // The empty reply only acknowledges the request. Results arrive later through
                // basicMessageChannel.send in the callbacks.
                reply.reply("")
            }
        }
    }



    /********************************RPA相关回调区*******************************/
    private fun setRPACallback() {
        // Each result pushed to Flutter is a JSON object with one key, rpaControlResult,
        // rpaControlSync or errorMsg, so the Flutter side can tell the message kinds apart.
        DigitalkeyBleApi.getDkInstance().registerDKCallback(object : DigitalKeyCallBack() {
            override fun rpaStatus(bytes: ByteArray?) {
                LogUtil.e(RPA_TAG, "rpaStatus")
                // A null or empty payload is dropped without notifying Flutter.
                if (bytes != null && bytes.isNotEmpty()) {
                    val rpaStatusInfo = RPAStatusInfo(bytes)
                    // The value is itself a JSON string, so this message is encoded twice and must
                    // be decoded twice on the Flutter side.
                    val dataListMap = mapOf(
                            "rpaControlResult" to gson.toJson(rpaStatusInfo)
                    )
                    basicMessageChannel.send(gson.toJson(dataListMap))
                }
            }

            override fun rpaVehicleData(bytes: ByteArray?) {
                LogUtil.e(RPA_TAG, "rpaVehicleData")
                if (bytes != null && bytes.isNotEmpty()) {
                    val rpaVehicleDataInfo = RPAVehicleDataInfo(bytes)
                    // The obstacle distances are copied into a map with camelCase keys before the
                    // object is cleared below.
                    val obstacleColorMap = if (rpaVehicleDataInfo.obstacleColor != null) {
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
                                "pasPdcDistanceRSR" to rpaVehicleDataInfo.obstacleColor.pas_pdc_distance_rsr
                        )
                    } else {
                        null
                    }
                    // Clearing the nested object before serialization leaves fields that can all
                    // be read back into HashMap<String, Int>. The nested object itself could not
                    // be parsed as an Int.
                    rpaVehicleDataInfo.obstacleColor = null
                    val vehicleDataFields = gson.fromJson<HashMap<String, Int>>(gson.toJson(rpaVehicleDataInfo), object : TypeToken<HashMap<String, Int>>() {}.type)
                    val dataListMap = HashMap<String, Any?>().apply {
                        putAll(vehicleDataFields)
                        // The camelCase distance map, or null, is put back under the original key.
                        put("obstacleColor", obstacleColorMap)
                    }
                    basicMessageChannel.send(gson.toJson(mapOf("rpaControlSync" to dataListMap)))
                }
            }

            // Both error callbacks send a single errorMsg string. A null code appears in it as the
            // text "null".
            override fun onTboxError(cmdId: String?, errorCode: String?) {
                super.onTboxError(cmdId, errorCode)
                LogUtil.e(RPA_TAG, "onTboxError")
                basicMessageChannel.send(gson.toJson(mapOf("errorMsg" to "onTboxError: cmdId: $cmdId, errorCode: $errorCode")))
            }

            override fun onError(errorCode: String?) {
                super.onError(errorCode)
                LogUtil.e(RPA_TAG, "onError")
                basicMessageChannel.send(gson.toJson(mapOf("errorMsg" to "onError: errorCode: $errorCode")))
            }

            override fun onAuthComplete() {
                super.onAuthComplete()
                LogUtil.e(RPA_TAG, "onAuthComplete")
                //不需要传给flutter
            }

            override fun sendData(cmd: ByteArray?, cmdType: Int) {
                super.sendData(cmd, cmdType)
                LogUtil.e(RPA_TAG, "sendData")
                //不需要传给flutter
            }

            override fun reSendData(cmd: ByteArray?) {
                super.reSendData(cmd)
                LogUtil.e(RPA_TAG, "reSendData")
                //不需要传给flutter
            }

            override fun onControlResult(result: ByteArray?) {
                super.onControlResult(result)
                LogUtil.e(RPA_TAG, "onControlResult")
                //不需要传给flutter
            }

            override fun reportState(status: ByteArray?) {
                super.reportState(status)
                LogUtil.e(RPA_TAG, "reportState")
                // Status reports are handed to DKMethods.dealBleStatusReport instead of being sent
                // on this channel.
                DKMethods.dealBleStatusReport(status)   //不用传给flutter
            }

            // This and the remaining overrides only call the base implementation and log.
            override fun onWriteSuccess(justWrite: ByteArray?) {
                super.onWriteSuccess(justWrite)
                LogUtil.e(RPA_TAG, "onWriteSuccess")
            }

            override fun onWriteFailure(error: String?) {
                super.onWriteFailure(error)
                LogUtil.e(RPA_TAG, "onWriteFailure")
            }

            override fun onPeSwitchResult(type: Int, status: Int, result: ByteArray?) {
                super.onPeSwitchResult(type, status, result)
                LogUtil.e(RPA_TAG, "onPeSwitchResult")
            }

            override fun controlCalibResult(status: ByteArray?, result: ByteArray?) {
                super.controlCalibResult(status, result)
                LogUtil.e(RPA_TAG, "controlCalibResult")
            }

            override fun controlScalabilityResult(result: ByteArray?) {
                super.controlScalabilityResult(result)
                LogUtil.e(RPA_TAG, "controlScalabilityResult")
            }

            override fun onTboxResponseACK(cmdId: ByteArray?, seq: String?, mark: String?, data: ByteArray?) {
                super.onTboxResponseACK(cmdId, seq, mark, data)
                LogUtil.e(RPA_TAG, "onTboxResponseACK")
            }
        })
    }


    /**********************************与供flutter侧调用无关的内部数据处理方法********************/

    /**
     * 获取当前手机电量
     * @return byte 电量百分比数据
     */
    private fun getPhoneBattery(): Byte {
        // Calling registerReceiver with a null receiver and the sticky ACTION_BATTERY_CHANGED
        // filter returns the last battery broadcast without registering anything. Nothing needs to
        // be unregistered.
        val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
            App.instance.registerReceiver(null, ifilter)
        }

        val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) ?: 0
        val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100

        // The percentage is level * 100 / scale, so level 45 with scale 50 gives 90. A zero scale
        // falls back to 100. A missing intent gives 0.
        val batteryLevel: Int = level * 100 / (if (scale == 0) 100 else scale)
        return batteryLevel.toByte()
    }
}
