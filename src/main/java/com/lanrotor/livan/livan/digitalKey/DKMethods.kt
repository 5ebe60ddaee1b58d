/*
 * Bridges a Flutter app to a Bluetooth digital-key SDK for vehicles: fetching and loading keys,
 * scanning, connecting and authenticating, sending control commands, and streaming vehicle status
 * back to Dart. Most entry points take a MethodCall and reply once through an MCResult. Server
 * calls run on an RxJava io thread and reply on the Android main thread. One singleton holds the
 * shared state: the connection flag, the key loaded into the SDK, the key held for saving, and the
 * last status. Bluetooth and location changes, disconnects and parsed vehicle status reports are
 * pushed to Dart through a single event-channel sink.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.Context
import com.alibaba.fastjson.JSON
import com.dalvotia.BaseResult
import com.dalvotia.utils.CommonConfig
import com.lanrotor.livan.livan.callback.MCResult
import com.lanrotor.livan.livan.config.Config
import com.lanrotor.livan.livan.module.BLEStatusBean
import com.lanrotor.livan.livan.utils.DKUtils
import com.lanrotor.livan.livan.utils.LogUtil
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import glble.facade.bean.BleKeyBean
import glble.facade.bean.DkRequestException
import glble.facade.bean.VehicleStatusBean
import glble.facade.callback.AutoDkCallback
import glble.facade.callback.BLEScanConnectCallback
import glble.facade.callback.DigitalKeyCallBack
import glble.facade.open.DigitalkeyBleApi
import glble.facade.utils.Tools
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.ArrayList
import java.util.UUID

/**
 * Process-wide singleton, so every Flutter call and SDK callback reads and writes the same fields
 * below, with no synchronisation between them.
 */
object DKMethods {

    /**
     * Only onAuthComplete in scanOrConnectBle sets this to true. Bluetooth switching off, an SDK
     * disconnect callback or either disConnectBLE sets it back to false. setDigitalKey reads it to
     * decide whether a key switch must drop the link first.
     */
    private var isConnected = false

    /**
     * Key held in memory by saveDkInfo after createDK or getDigitalKeyLine succeeds. saveLocalKey
     * persists it through the SDK later. It stays null until one of those paths succeeds.
     */
    private var currentKey: BleKeyBean? = null

    /**
     * Set only by activeDKStatus, with an empty string when the call has no "vin". It is attached
     * to every status analytics event in dealBleStatusReport.
     */
    var currentVin: String = ""

    /**
     * Sink of the current Dart listener. Every push uses a safe call, so events sent while no one
     * listens are dropped silently.
     */
    private var eventSink: EventChannel.EventSink? = null

    /**
     * Random id regenerated on each onListen. It is echoed in pushed events and analytics so
     * reports can be matched to one subscription.
     */
    private var eventSinkTag: String? = null

    /**
     * Log tag shared by the scan, connect and auth callbacks in scanOrConnectBle.
     */
    private const val BT_SCAN_TAG = "BT_SCAN"

    /**
     * dkId of the key most recently handed to the SDK by setDigitalKeyDetail. setDigitalKey
     * compares against it, and getCurrentDKId returns it, null if no key has been loaded yet.
     */
    private var currentDKId: String? = null

    /**
     * JSON of the last parsed status from dealBleStatusReport. It stays null until the first
     * non-empty report and is not cleared by disconnects.
     */
    private var lastBleStatus: String? = null

    /**
     * The channel name must match the one the Dart side subscribes to. No events reach Dart until
     * this has been called and Dart has started listening.
     */
    fun registerEventChannel(binaryMessenger: BinaryMessenger) {
        EventChannel(
            binaryMessenger,
            "com.lanrotor.livan.digital_key/event_channel"
        ).setStreamHandler(object : EventChannel.StreamHandler {
            // A new subscription replaces any earlier sink, so only the latest listener receives
            // events.
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                // A UUID is 36 characters with 4 dashes, so the tag is the remaining 32 hex
                // characters.
                eventSinkTag = UUID.randomUUID().toString().replace("-","")
                this@DKMethods.eventSink = events
            }

            // Clearing both fields makes later pushes no-ops. The dropped sink's hash and tag are
            // reported to analytics, with the text "null" when absent.
            override fun onCancel(arguments: Any?) {
                val oldEventSink = eventSink
                val oldTag = eventSinkTag
                eventSink = null
                eventSinkTag = null
                SensorsDataAPI.sharedInstance().track(
                    "BleStatusReport",
                    JSONObject(
                        mapOf(
                            "json" to mapOf(
                                "oldEventSink" to (oldEventSink?.hashCode()?.toString()
                                    ?: "null"),
                                "oldEventSinkTag" to (oldTag ?: "null")
                            ).toString(),
                            "method" to "DKMOnCancelChannel"
                        )
                    )
                )
            }

        })
    }

    /**
     * Bluetooth turning off also clears isConnected, because no link survives it. Turning on
     * leaves the flag alone until a new auth completes.
     */
    fun sendBluetoothStatus(isOn: Boolean) {
        // The sink and tag are snapshotted so the identifiers sent in the map describe the sink
        // used for this push.
        val currentEventSink = eventSink
        val currentEventSinkTag = eventSinkTag
        if (!isOn) {
            isConnected = false
        }
        eventSink?.success(
            mapOf(
                "BLE_ACTION_STATE_CHANGED" to isOn,
                "currentSink" to (currentEventSink?.hashCode()?.toString() ?: "null"),
                "currentEventSinkTag" to (currentEventSinkTag ?: "null")
            )
        )
    }

    /**
     * Pushes only the location state. Unlike sendBluetoothStatus, it changes no connection state.
     */
    fun sendLocationStatus(isOn: Boolean) {
        val currentEventSink = eventSink
        val currentEventSinkTag = eventSinkTag
        eventSink?.success(
            mapOf(
                "LOCATION_ACTION_STATE_CHANGED" to isOn,
                "currentSink" to (currentEventSink?.hashCode()?.toString() ?: "null"),
                "currentEventSinkTag" to (currentEventSinkTag ?: "null")
            )
        )
    }


    /**
     * Installs the app id and secret as the SDK's common config, then sets its log and upload
     * flags. getConfig reads this same object back, so the mobileId used as phone id elsewhere
     * comes from here.
     */
    fun initSDK(context: Context) {
        val builder = CommonConfig()
        builder.appid = Config.APP_ID
        builder.signSecret = Config.APP_SECRET
        DigitalkeyBleApi.getDkInstance().commonConfig = builder

            DigitalkeyBleApi.getDkInstance().setLogStatus(Config.bleDebugLogEnable,  Config.bleUploadLogEnable,
                Config.APP_ID)

    }

    /**
     * Returns the SDK's config object. Callers read mobileId from it to build the hex phone id.
     */
    internal fun getConfig(): CommonConfig {
        return DigitalkeyBleApi.getDkInstance().commonConfig
    }

    /**
     * Replies with an empty string when no master keys exist. Otherwise it replies with a JSON
     * array of their VINs, for example two keys give ["VIN_A","VIN_B"], so Dart must handle both
     * shapes.
     */
    fun getMasterBleKeyAll(call: MethodCall, result: MCResult) {
        val keys = DigitalkeyBleApi.getDkInstance().masterBleKeyAll
        if (keys.isNullOrEmpty()) {
            result.success("")
        } else {
            val res = ArrayList<String>(keys.size)
            keys.forEach {
                res.add(it.vin)
            }
            result.success(JSON.toJSONString(res))
        }
    }

    /**
     * A missing "vin" is passed to the SDK as null. When a key is found, it is also loaded through
     * setDigitalKey, which can disconnect an active link to a different key, before its dkId is
     * returned.
     */
    fun getLocalKeyIdByVin(call: MethodCall, result: MCResult) {
        val vin: String? = call.argument<String>("vin")
        val bleKey = DigitalkeyBleApi.getDkInstance().getMasterBleKey(vin)
        if (bleKey == null) {
            result.success("")
        } else {
            setDigitalKey(bleKey)
            result.success(bleKey.dkId)
        }
    }

    /**
     * Thin pass-through to the SDK. It does not touch currentKey or currentDKId.
     */
    fun createAndSaveDkInfo(dk: String, communicationKey: String, identityKey: String, vin: String, phoneId: String, remark: String) {
        DigitalkeyBleApi.getDkInstance().createAndSaveDkInfo(dk, communicationKey, identityKey, vin, phoneId, remark)
    }

    /**
     * Persists whatever key was last held in memory. If neither createDK nor getDigitalKeyLine has
     * succeeded yet, it replies error "-1234" instead.
     */
    fun saveLocalKey(call: MethodCall, result: MCResult) {
        if(currentKey != null ){
            DigitalkeyBleApi.getDkInstance().saveDkInfo(currentKey)
            LogUtil.e("DKMethods", "saveLocalKey: - ${currentDKId} - ${currentKey?.dkId}" )
            result.success("saved")
        }else{
            LogUtil.e("DKMethods", "saveLocalKey: currentKey is empty" )
            result.error("-1234","key empty",null)
        }
    }

    /**
     * Only remembers the bean in currentKey. Writing it to SDK storage happens in saveLocalKey or
     * when needSave is true.
     */
    fun saveDkInfo(bleKeyBean : BleKeyBean) {
        currentKey = bleKeyBean
        LogUtil.e("DKMethods", "saveDKInfo: - ${currentDKId} - ${bleKeyBean.dkId}" )
    }

    fun getMasterBleKeyGid(gid: String) {
        DigitalkeyBleApi.getDkInstance().getMasterBleKeyGid(gid)
    }

    /**
     * Fetches key details from the server for digitalKeyId, builds a BleKeyBean with this phone's
     * id, loads it into the SDK, holds it for saveLocalKey and replies with its JSON. It is also
     * the fallback path of getDigitalKeyLine, which passes in its own call and result.
     */
    fun createDK(call: MethodCall, result: MCResult, digitalKeyId :String){
        val digitalKeyFlutterId  = call.argument<String>("digitalKeyId")
        LogUtil.e("createDK method", "params: ${digitalKeyFlutterId ?: ""} - $digitalKeyId")
        // An absent "needSave" argument counts as false, so the key is then only held in memory.
        var needSave = call.argument<Boolean>("needSave")
        if(needSave == null){
            needSave = false
        }
        // The request runs on the io scheduler and both consumers run on the main thread, so
        // result is answered from the main thread.
        DigitalkeyBleApi.getDkInstance().obtainDkDetails(digitalKeyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // A successful response needs a non-null body with isSuccess. Anything else
                    // takes the error branch using the response's code and message.
                    if (it != null && it.isSuccess) {
                        try {
                            // The phone id is the hex form of the config's mobileId, the same
                            // value getLocalMobileId returns.
                            val phoneId = Tools.BytesToHex(getConfig().mobileId)
                            val bleDetail  = DigitalkeyBleApi.getDkInstance().createDKInfo(it.data.digitalKey, it.data.communicateKey, it.data.getIdentityKey(), it.data.getVin(), phoneId, "")
                            LogUtil.e("createDK method", "params: ${call.argument<String>("digitalKeyId") ?: ""} - $digitalKeyId -- success - ${bleDetail?.dkId}")
                            // Loading into the SDK comes first, so a connected link to another key
                            // is dropped before the new key is held and optionally persisted.
                            setDigitalKey(bleDetail)
                            saveDkInfo(bleDetail)
                            // needSave was defaulted to false above, so the non-null assertion
                            // holds.
                            if (needSave!!) {
                                DigitalkeyBleApi.getDkInstance().saveDkInfo(bleDetail)
                            }
                            // Dart receives the whole bean as JSON, while analytics only gets its
                            // dkId and vin.
                            val json = JSON.toJSONString(bleDetail)
                            SensorsDataAPI.sharedInstance()
                                .track(
                                    "BleStatusReport", JSONObject(
                                        mapOf(
                                            "command" to "obtainDkDetails_main",
                                            "digitalKeyId" to digitalKeyId,
                                            "json" to JSON.toJSONString(
                                                mapOf(
                                                    "dkId" to bleDetail?.dkId,
                                                    "vin" to bleDetail?.vin
                                                )
                                            )
                                        )
                                    )
                                )
                            result.success(json)
                        } catch (e: Exception) {
                            LogUtil.e("createDK method", "params:  ${call.argument<String>("digitalKeyId") ?:""} - $digitalKeyId -- success - $e")
                            SensorsDataAPI.sharedInstance()
                                .track(
                                    "BleStatusReport", JSONObject(
                                        mapOf(
                                            "command" to "obtainDkDetails_main",
                                            "digitalKeyId" to digitalKeyId,
                                            "errorMsg" to "errorMsg: ${e.message}"
                                        )
                                    )
                                )
                            result.error("-1234", e.message, null)
                        }
                    } else {
                        // The server answered without success, so its numeric code becomes the
                        // Flutter error code.
                        LogUtil.e("createDK method", "params:  ${call.argument<String>("digitalKeyId") ?:""} - $digitalKeyId -- fail")
                        SensorsDataAPI.sharedInstance()
                            .track(
                                "BleStatusReport", JSONObject(
                                    mapOf(
                                        "command" to "obtainDkDetails_main",
                                        "digitalKeyId" to digitalKeyId,
                                        "json" to "${it.code}-${it.message}"
                                    )
                                )
                            )
                        result.error(it.code.toString(), it.message, null)
                    }
                },
                Consumer {
                    LogUtil.e("createDK method", "params:  ${call.argument<String>("digitalKeyId") ?:""} - $digitalKeyId -- -1234")
                    SensorsDataAPI.sharedInstance()
                        .track(
                            "BleStatusReport", JSONObject(
                                mapOf(
                                    "command" to "obtainDkDetails_main",
                                    "digitalKeyId" to digitalKeyId,
                                    "json" to "error: ${it.message}"
                                )
                            )
                        )
                    result.error("-1234", it.message, null)
                }
            )
    }

    /**
     * Asks the SDK for a key through its callback flow. A key delivered with the requested dkId is
     * loaded, held, optionally persisted and returned as JSON. An SDK error or a dkId mismatch
     * falls back to createDK with the same call and result, so exactly one of the two paths
     * replies. The progress callbacks only log.
     */
    private fun getDigitalKeyLine(call: MethodCall, result: MCResult) {
        // A missing "digitalKeyId" becomes an empty string, which cannot equal a delivered bean's
        // dkId unless that is empty too.
        val digitalKeyId  : String = call.argument<String>("digitalKeyId") ?: ""
        var needSave : Boolean? = call.argument<Boolean>("needSave")
        if(needSave == null){
            needSave = false
        }
        LogUtil.e("getDigitalKeyLine method", "params: $digitalKeyId")
        DigitalkeyBleApi.getDkInstance().getDigitalkeyLine(object : AutoDkCallback {
            override fun onError(e: DkRequestException?) {
                LogUtil.e("getDigitalKeyLine", "onError")


                // Same value as the outer digitalKeyId, read again from the call.
                val digitalKeyId = call.argument<String>("digitalKeyId") ?: ""
                createDK(call, result, digitalKeyId)
                SensorsDataAPI.sharedInstance()
                    .track(
                        "BleStatusReport", JSONObject(
                            mapOf(
                                "command" to "obtainDkDetails_main",
                                "digitalKeyId" to digitalKeyId,
                                "json" to "error: ${e?.code} ${e?.message}"
                            )
                        )
                    )
            }

            override fun onActiveDKStatus() {
                LogUtil.e("getDigitalKeyLine", "onActiveDKStatus")
            }

            override fun onActiveStart() {
                LogUtil.e("getDigitalKeyLine", "onActiveStart")
            }

            override fun onActiveFail() {
                LogUtil.e("getDigitalKeyLine", "onActiveFail")
            }

            override fun onActiveSuccess() {
                LogUtil.e("getDigitalKeyLine", "onActiveSuccess")
            }

            override fun onDKCreate() {
                LogUtil.e("getDigitalKeyLine", "onDKCreate")
            }

            override fun onAuthDK() {
                LogUtil.e("getDigitalKeyLine", "onAuthDK")
            }

            override fun onDKDetails() {
                LogUtil.e("getDigitalKeyLine", "onDKDetails")
            }

            override fun onRefreshDk() {
                LogUtil.e("getDigitalKeyLine", "onRefreshDk")
            }

            // Master-key delivery. Matching ids reuse the loaded key, for example requested "K1"
            // and delivered "K1". Delivered "K2" instead triggers a server fetch for "K1".
            override fun onDKMaterDetail(bleKeyBean: BleKeyBean) {
                LogUtil.e("getDigitalKeyLine", "onDKMaterDetail: - ${currentDKId} - ${digitalKeyId} - ${bleKeyBean.dkId}")
                if (digitalKeyId == bleKeyBean.dkId) {
                    setDigitalKey(bleKeyBean)
                    saveDkInfo(bleKeyBean)
                    if (needSave!!) {
                            DigitalkeyBleApi.getDkInstance().saveDkInfo(bleKeyBean)
                    }
                    val json = JSON.toJSONString(bleKeyBean)
                    result.success(json)
                } else {
                    val digitalKeyId = call.argument<String>("digitalKeyId") ?: ""
                    createDK(call, result, digitalKeyId)
                    SensorsDataAPI.sharedInstance()
                        .track(
                            "BleStatusReport", JSONObject(
                                mapOf(
                                    "command" to "obtainDkDetails_main",
                                    "digitalKeyId" to digitalKeyId,
                                    "json" to "error: -1234 inputDigitalKeyId != bleKeyBean.dkId"
                                )
                            )
                        )
                }
            }

            // Shared-key delivery is handled exactly like the master-key case above.
            override fun onDKShareDetail(bleKeyBean: BleKeyBean) {
                LogUtil.e("getDigitalKeyLine", "onDKShareDetail: - ${currentDKId} - ${digitalKeyId} - ${bleKeyBean.dkId}")
                if (digitalKeyId == bleKeyBean.dkId) {
                    setDigitalKey(bleKeyBean)
                    saveDkInfo(bleKeyBean)
                    if (needSave!!) {
                            DigitalkeyBleApi.getDkInstance().saveDkInfo(bleKeyBean)
                    }
                    val json = JSON.toJSONString(bleKeyBean)
                    result.success(json)
                } else {
                    val digitalKeyId = call.argument<String>("digitalKeyId") ?: ""
                    createDK(call, result, digitalKeyId)
                    SensorsDataAPI.sharedInstance()
                        .track(
                            "BleStatusReport", JSONObject(
                                mapOf(
                                    "command" to "obtainDkDetails_main",
                                    "digitalKeyId" to digitalKeyId,
                                    "json" to "error: -1234 inputDigitalKeyId != bleKeyBean.dkId"
                                )
                            )
                        )
                }
            }

            // Only logs and does not reply, so this delivery does not complete the Flutter call.
            override fun onDKVerifyDetail(bleKeyBean: BleKeyBean?) {
                LogUtil.e("getDigitalKeyLine", "onDKVerifyDetail")
            }

        })
    }


    /**
     * Whether the device hardware supports BLE, as reported by the SDK.
     */
    private fun isSupportBle() = DigitalkeyBleApi.getDkInstance().isSupportBle

    /**
     * Whether the Bluetooth adapter is currently switched on, as reported by the SDK.
     */
    private fun isBlueEnable() = DigitalkeyBleApi.getDkInstance().isBlueEnable

    fun isBlueEnable(call: MethodCall, result: MCResult) {
        result.success(isBlueEnable())
    }

    /**
     * Shared reply path for the SDK's server calls. It subscribes on io and observes on main. A
     * successful BaseResult replies with its data as JSON, for example data {"a":1} gives the
     * string {"a":1}. A failed one replies with its code and message, and a thrown error replies
     * "-1234".
     */
    private fun <T> request(flowable: Flowable<BaseResult<T>>, result: MCResult) {
        flowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    if (it != null && it.isSuccess) {
                        result.success(JSON.toJSONString(it.data))
                    } else {
                        result.error(it.code.toString(), it.message, null)
                    }
                },
                Consumer {
                    result.error("-1234", it.message, null)
                }
            )
    }

    /**
     * Records the requested VIN before the request so later status reports carry it, even if the
     * request fails.
     */
    fun activeDKStatus(call: MethodCall, result: MCResult) {
        val vin : String? = call.argument<String>("vin")
        val temId : String? = call.argument<String>("temId")
        currentVin = vin ?: ""
        val flowable = DigitalkeyBleApi.getDkInstance().activeDKStatus(vin, temId)
        request(flowable, result)
    }

    /**
     * Loads a key into the SDK only when needed. When not connected it always loads. When
     * connected to the same dkId it does nothing, keeping the current link. When connected with a
     * different dkId it disconnects first, which clears isConnected, and then loads, so a new
     * scanOrConnectBle is needed.
     */
    fun setDigitalKey(bleKeyBean: BleKeyBean){
        LogUtil.e(
            "setDigitalKey method",
            "params:  ${currentDKId} - ${bleKeyBean.dkId}"
        )
        if (isConnected) {
            if (currentDKId != bleKeyBean.dkId) {
                disConnectBLE()
                setDigitalKeyDetail(bleKeyBean)
            }
        } else {
            setDigitalKeyDetail(bleKeyBean)
        }
    }

    /**
     * Updates currentDKId before passing the key's data, tx key, id key and VIN to the SDK, so the
     * id reflects the key being loaded even if the SDK call throws.
     */
    private fun setDigitalKeyDetail(bleKey: BleKeyBean) {
        LogUtil.e(
            "setDigitalKeyDetail method",
            "params: ${bleKey.dkId} - currentDKId = dkId"
        )
        currentDKId = bleKey.dkId
        DigitalkeyBleApi.getDkInstance()
            .setDigitalKey(bleKey.dkData, bleKey.txKey, bleKey.idkey, bleKey.vin)
    }

    /**
     * The hex phone id is JSON-encoded, so Dart receives a quoted JSON string rather than the bare
     * hex.
     */
    fun getLocalMobileId(call: MethodCall, result: MCResult) {
        result.success(JSON.toJSONString(Tools.BytesToHex(getConfig().mobileId)))
    }

    /**
     * The phone id sent with the request is the same hex form of mobileId used in createDK.
     */
    fun createDigitalKey(call: MethodCall, result: MCResult) {
        val vin : String? = call.argument<String>("vin")
        val temId : String? = call.argument<String>("temId")
        val phoneId = Tools.BytesToHex(getConfig().mobileId)
        val flowable = DigitalkeyBleApi.getDkInstance().createDigitalkey(phoneId, vin, temId)
        request(flowable, result)
    }

    /**
     * Same argument handling as createDigitalKey, only calling the SDK's activation request.
     */
    fun activeDigitalKey(call: MethodCall, result: MCResult) {
        val vin : String? = call.argument<String>("vin")
        val temId : String? = call.argument<String>("temId")
        val phoneId = Tools.BytesToHex(getConfig().mobileId)
        val flowable = DigitalkeyBleApi.getDkInstance().activeDigitalkey(phoneId, vin, temId)
        request(flowable, result)
    }

    /**
     * Both phone ids and the key id come from Dart unchecked, and missing ones are passed as null.
     */
    fun reAuth(call: MethodCall, result: MCResult) {
        val oldPhoneId = call.argument<String>("oldPhoneId")
        val newPhoneId = call.argument<String>("newPhoneId")
        val digitalKeyId = call.argument<String>("digitalKeyId")
        val flowable = DigitalkeyBleApi.getDkInstance().reAuth(oldPhoneId, newPhoneId, digitalKeyId)
        request(flowable, result)
    }

    /**
     * Public name for getDigitalKeyLine, which may fall back to a server fetch through createDK.
     */
    fun obtainDkDetails(call: MethodCall, result: MCResult) {
        getDigitalKeyLine(call, result)
    }

    /**
     * Unsupported hardware gives error "-1234". When Bluetooth is off it asks the SDK to enable it
     * and replies false at once, without waiting for the adapter. true means it was already on.
     */
    fun checkBluetoothSupportAndEnable(call: MethodCall, result: MCResult) {
        if (!isSupportBle()){
            result.error("-1234","该设备暂不支持蓝牙功能",null)
            return
        }
        if (!isBlueEnable()){
            DigitalkeyBleApi.getDkInstance().enableBluetooth(true)
            result.success(false)
        } else {
            result.success(true)
        }
    }

    /**
     * Full connect flow. A disabled adapter is asked to turn on and the call replies false.
     * Otherwise the scan rule is set, a BLE callback and a key callback are registered, and only
     * then is the scan started so no event is missed. A found device leads to connectBle, then
     * onConnectComplete starts auth, and onAuthComplete sets isConnected and replies success.
     */
    fun scanOrConnectBle(call: MethodCall, result: MCResult) {
        if (!isBlueEnable()){
            DigitalkeyBleApi.getDkInstance().enableBluetooth(true)
            result.success(false)
            return
        }

        DigitalkeyBleApi.getDkInstance().setBleScanRule(null,null,false,0,null, 2, 1000 * 10)
        DigitalkeyBleApi.getDkInstance().registerBleCallback(object : BLEScanConnectCallback() {
            // Each reported device triggers a connect attempt through connectBle.
            override fun onScanDevice(bleMac: String?, pepsStatus: Int, lockStatus: Int) {
                super.onScanDevice(bleMac, pepsStatus, lockStatus)
                LogUtil.e(BT_SCAN_TAG, "onScanDevice $bleMac")
                connectBle()
            }

            // Only a failed scan replies, with the SDK's code as the message, and unregisters. A
            // successful finish leaves the callback in place for the connection events.
            override fun onScanFinished(scanResult: Boolean, code: Int) {
                super.onScanFinished(scanResult, code)
                LogUtil.e(BT_SCAN_TAG, "scan finish $scanResult")
                if (!scanResult){
                    result.error("-1234","$code",null)
                    DigitalkeyBleApi.getDkInstance().unregisterBleCallback(this)
                }
            }

            // Tells Dart through the event channel rather than the pending result, clears
            // isConnected and unregisters this callback, so the next connection needs a new
            // scanOrConnectBle.
            override fun onDisConnected(isActiveDisConnected: Boolean, status: Int) {
                super.onDisConnected(isActiveDisConnected, status)
                LogUtil.e(BT_SCAN_TAG, "onDisConnected $isActiveDisConnected")
                val currentEventSink = eventSink
                val currentEventSinkTag = eventSinkTag
                val data = mapOf("disConnected" to true,
                    "currentSink" to (currentEventSink?.hashCode()?.toString() ?: "null"),
                    "currentEventSinkTag" to (currentEventSinkTag ?: "null"))
                eventSink?.success(data)
                SensorsDataAPI.sharedInstance()
                    .track(
                        "BleStatusReport", JSONObject(
                            mapOf(
                                "json" to "蓝牙连接断开, isActiveDisConnected: $isActiveDisConnected, status: $status, data: $data"
                            )
                        )
                    )
                isConnected = false
                DigitalkeyBleApi.getDkInstance().unregisterBleCallback(this)
            }

            // Connection alone does not reply. The reply waits for digital-key authentication
            // started here.
            override fun onConnectComplete(bleMac: String?) {
                super.onConnectComplete(bleMac)
                LogUtil.e(BT_SCAN_TAG, "onBleConnectSuccess")
                DigitalkeyBleApi.getDkInstance().startDigitalKeyAuth()

            }

            // The numeric code is sent as both error code and message, with the SDK's description
            // as details. The callback is then unregistered.
            override fun onConnectFail(exceptionCode: Int, exceptionDescription: String?) {
                super.onConnectFail(exceptionCode, exceptionDescription)
                LogUtil.e(BT_SCAN_TAG, "onConnectFail")
                result.error(exceptionCode.toString(),exceptionCode.toString(),exceptionDescription)
                DigitalkeyBleApi.getDkInstance().unregisterBleCallback(this)
            }

        })

        // Key-level callback for authentication outcomes and vehicle status reports.
        DigitalkeyBleApi.getDkInstance().registerDKCallback(object : DigitalKeyCallBack() {

            // Makes the first of onAuthComplete, onError or onTboxError the only one that answers
            // this call. Later callbacks still log and update isConnected.
            var authFlag = true

            override fun onAuthComplete() {
                super.onAuthComplete()
                LogUtil.e(BT_SCAN_TAG, "onAuthComplete")
                isConnected = true
                LogUtil.e("registerDKCallback", "onAuthComplete")
                if (authFlag){
                    result.success(null)
                    authFlag = false
                }
            }

            // Status reports keep flowing to Dart through dealBleStatusReport after the call has
            // been answered.
            override fun reportState(status: ByteArray?) {
                super.reportState(status)
                dealBleStatusReport(status)
            }

            override fun onError(errorCode: String?) {
                super.onError(errorCode)
                LogUtil.e(BT_SCAN_TAG, "onError")
                LogUtil.e("registerDKCallback", "onError")
                if (authFlag){
                    // Auth errors use code "-1234", with the SDK's error code as message or a
                    // fixed fallback text when it is null.
                    result.error("-1234",errorCode ?: "蓝牙认证失败",null)
                    authFlag = false
                }
            }

            override fun onTboxError(cmdId: String?, errorCode: String?) {
                super.onTboxError(cmdId, errorCode)
                LogUtil.e("registerDKCallback", "onTboxError")
                if (authFlag){
                    // TBox errors during auth use code "-1111" to keep them apart from auth
                    // errors.
                    result.error("-1111",errorCode ?: "onTboxError",null)
                    authFlag = false
                }
            }


        })

        // Starts the SDK's scan, which then connects, only after both callbacks are registered.
        DigitalkeyBleApi.getDkInstance().scanOrConnectBle()
    }

    /**
     * Any exception from the SDK's connect is logged and swallowed. The caller waits for
     * onConnectFail or a later callback instead.
     */
    fun connectBle(){
        try {
            DigitalkeyBleApi.getDkInstance().connectBle()
        } catch (e: Exception) {
            LogUtil.e("connectBle error", e.message ?: "wqw")
        }
    }

    /**
     * Replies null at once, without waiting for the disconnect to finish.
     */
    fun disConnectBLE(call: MethodCall, result: MCResult) {
        disConnectBLE()
        result.success(null)
    }

    /**
     * The flag is cleared before the SDK call, so setDigitalKey treats the link as gone even if
     * the SDK reports it later.
     */
    private fun disConnectBLE() {
        isConnected = false
        DigitalkeyBleApi.getDkInstance().disConnectBLE()
    }

    /**
     * Disconnects, clears the loaded key and logs out of the SDK, in that order, leaving the
     * fields of this object untouched.
     */
    fun logout() {
        DigitalkeyBleApi.getDkInstance().disConnectBLE()
        DigitalkeyBleApi.getDkInstance().clearDigitalKey()
        DigitalkeyBleApi.getDkInstance().logout()
    }

    fun clearDigitalKey(call: MethodCall, result: MCResult) {
        DigitalkeyBleApi.getDkInstance().clearDigitalKey()
        result.success(null)
    }


    /**
     * A missing or empty "vin" replies "-10000" with a message map string and the raw arguments as
     * details. SDK exceptions reply the same code with the exception text. Success replies true.
     */
    fun deleteDigitalKey(call: MethodCall, result: MCResult) {
        try {
            val vin = call.argument<String>("vin") ?: ""
            if (vin.isEmpty()) {
                result.error(
                    "-10000",
                    mapOf(
                        "msg" to "参数缺失",
                        "params" to call.arguments.toString()
                    ).toString(),
                    call.arguments()
                )
                return
            }
            DigitalkeyBleApi.getDkInstance().deleteDigitalKeyWithVin(vin)
            result.success(true)
        } catch (e: Exception) {
            result.error(
                "-10000",
                mapOf(
                    "msg" to e.toString(),
                    "params" to call.arguments.toString()
                ).toString(),
                e.toString()
            )
        }

    }

    /**
     * Registers a fresh key callback for this command and then sends command type 1 with payload
     * [0x00, controlId byte]. The reply comes from onControlResult, onError or onTboxError.
     */
    fun sendControlCommand(call: MethodCall, result: MCResult) {
        DigitalkeyBleApi.getDkInstance().registerDKCallback(object : DigitalKeyCallBack() {

            override fun reportState(status: ByteArray?) {
                super.reportState(status)
                dealBleStatusReport(status)
            }

            override fun onControlResult(r: ByteArray?) {
                super.onControlResult(r)
                val hexResult = DKUtils.BytesToHex(r)
                LogUtil.e("onControlResult", hexResult)
                // Only a 16-character hex result is decoded. Characters 4 to 7 are the status and
                // 8 to 11 the error value. For example "0102000000050000" has status "0000" and
                // succeeds. "0102000100050000" has status "0001", so it fails with message "5"
                // from hex "0005".
                if (hexResult.length == 16) {
                    val statusCode = hexResult.substring(4, 8)
                    LogUtil.e("onControlResult", statusCode)
                    if (statusCode == "0000") {
                        result.success(hexResult)
                    } else {
                        // toInt(16) turns the four hex characters into a decimal string, for
                        // example "001A" into "26".
                        result.error("-1111", hexResult.substring(8, 12).toInt(16).toString(), null)
                    }
                } else {
                    result.error("-1111", "结果解码失败", null)
                }
            }

            override fun onError(errorCode: String?) {
                super.onError(errorCode)
                LogUtil.e("registerDKCallback", "onError")
                result.error("-1111", errorCode ?: "指令执行失败", null)
            }

            override fun onTboxError(cmdId: String?, errorCode: String?) {
                super.onTboxError(cmdId, errorCode)
                LogUtil.e("registerDKCallback", "onTboxError")
                // The TBox command id becomes the error code, and a null id turns into the text
                // "null".
                result.error(cmdId.toString(), errorCode ?: "指令执行失败", null)
            }

            override fun onTboxResponseACK(
                cmdId: ByteArray?,
                seq: String?,
                mark: String?,
                data: ByteArray?
            ) {
                super.onTboxResponseACK(cmdId, seq, mark, data)
                DKUtils.BytesToHex(data)
                LogUtil.e("registerDKCallback", "onTboxResponseACK")
            }

            override fun controlScalabilityResult(result: ByteArray?) {
                super.controlScalabilityResult(result)
                LogUtil.e("registerDKCallback", "controlScalabilityResult")
            }

            override fun controlCalibResult(status: ByteArray?, result: ByteArray?) {
                super.controlCalibResult(status, result)
                LogUtil.e("registerDKCallback", "controlCalibResult")
            }


        })

        // controlId is required. An absent value throws here, after the callback is already
        // registered. toByte keeps only the low 8 bits, for example 300 gives 44.
        val controlId = call.argument<Int>("controlId")!!
        DigitalkeyBleApi.getDkInstance()
            .sendControlCommand(1,byteArrayOf(0x0,controlId.toByte()))
    }


    /**
     * Same callback pattern as sendControlCommand, but sends command type 3 with a single
     * controlId byte and replies from onPeSwitchResult.
     */
    fun sendPECommand(call: MethodCall, result: MCResult) {
        DigitalkeyBleApi.getDkInstance().registerDKCallback(object : DigitalKeyCallBack() {

            override fun reportState(status: ByteArray?) {
                super.reportState(status)
                dealBleStatusReport(status)
            }

            override fun onError(errorCode: String?) {
                super.onError(errorCode)
                LogUtil.e("registerDKCallback", "onError")
                result.error("-1000", errorCode ?: "指令执行失败", null)
            }

            override fun onTboxError(cmdId: String?, errorCode: String?) {
                super.onTboxError(cmdId, errorCode)
                LogUtil.e("registerDKCallback", "onTboxError")
                result.error(cmdId.toString(), errorCode ?: "tbox指令执行失败", null)
            }

            override fun onPeSwitchResult(type: Int, status: Int, r: ByteArray?) {
                super.onPeSwitchResult(type, status, r)
                LogUtil.e("registerDKCallback", "onPeSwitchResult")
                val hexResult = DKUtils.BytesToHex(r)
                // Only the exact hex string "9000" counts as success, and the reply is the status
                // number as a string, for example status 1 gives "1". Any other hex string is sent
                // back as the error message.
                if (hexResult == "9000") {
                    result.success(status.toString())
                } else {
                    result.error("-1001", hexResult, null)
                }
            }

            override fun controlScalabilityResult(result: ByteArray?) {
                super.controlScalabilityResult(result)
                LogUtil.e("registerDKCallback", "controlScalabilityResult")
            }

            override fun controlCalibResult(status: ByteArray?, result: ByteArray?) {
                super.controlCalibResult(status, result)
                LogUtil.e("registerDKCallback", "controlCalibResult")
            }
        })

        // Same requirement and 8-bit truncation as in sendControlCommand.
        val controlId = call.argument<Int>("controlId")!!
        DigitalkeyBleApi.getDkInstance().sendControlCommand(3,byteArrayOf(controlId.toByte()))
    }

    /**
     * Returns the SDK's current status value directly, without the parsing done in
     * dealBleStatusReport.
     */
    fun getCurrentStatus(call: MethodCall, result: MCResult) {
        result.success(DigitalkeyBleApi.getDkInstance().getCurrentStatus())
    }

    /**
     * Turns a raw status report into the summary sent to Dart. Null or empty reports are ignored,
     * leaving lastBleStatus unchanged. Otherwise the bytes are parsed by VehicleStatusBean, doors
     * and windows are folded into one value each, the summary is stored in lastBleStatus and
     * pushed under "bleStatus", and both the raw and the summarised form go to analytics.
     */
    fun dealBleStatusReport(status: ByteArray?) {
        val currentEventSink = eventSink
        val currentEventSinkTag = eventSinkTag
        LogUtil.e("registerDKCallback", "reportState---$status")
        val hexResult = DKUtils.BytesToHex(status)
        LogUtil.e("registerDKCallback", hexResult)
        if (null != status && status.isNotEmpty()) {
            val bleResult = VehicleStatusBean(status)

            //车门锁状态(车锁状态不包含行李箱)
            //任一车门为0时为0，四门均小于2时为1，否则为3
            var doorLockStatus = if (bleResult.getDoorLockStatusDriver() < 2
                && bleResult.getDoorLockStatusPassenger() < 2
                && bleResult.getDoorLockStatusDriverRear() < 2
                && bleResult.getDoorLockStatusPassengerRear() < 2
            ) 1 else 3
            // This check runs after the default, so a 0 on any door wins. Doors 1,1,1,1 give 1,
            // doors 1,2,1,1 give 3, and doors 0,2,1,1 give 0.
            if (bleResult.getDoorLockStatusDriver() == 0
                || bleResult.getDoorLockStatusPassenger() == 0
                || bleResult.getDoorLockStatusDriverRear() == 0
                || bleResult.getDoorLockStatusPassengerRear() == 0
            ) {
                doorLockStatus = 0
            }

            //车窗状态,0关窗,1半开，2全开，3异常
            //任一车窗为1时为1，否则任一为2时为2，四窗均小于3时为0，否则为3
            var windowsStatus = if (bleResult.getWinStatusDriver() < 3
                && bleResult.getWinStatusPassenger() < 3
                && bleResult.getWinStatusDriverRear() < 3
                && bleResult.getWinStatusPassengerRear() < 3
            ) 0 else 3
            // The overrides run in order, 2 and then 1, so 1 has the highest priority. Windows
            // 0,0,0,0 give 0, windows 0,2,0,0 give 2, and windows 2,1,0,0 give 1. A 3 with no 1 or
            // 2 stays 3.
            if (bleResult.getWinStatusDriver() == 2
                || bleResult.getWinStatusPassenger() == 2
                || bleResult.getWinStatusDriverRear() == 2
                || bleResult.getWinStatusPassengerRear() == 2
            ) {
                windowsStatus = 2
            }
            if (bleResult.getWinStatusDriver() == 1
                || bleResult.getWinStatusPassenger() == 1
                || bleResult.getWinStatusDriverRear() == 1
                || bleResult.getWinStatusPassengerRear() == 1
            ) {
                windowsStatus = 1
            }

            val notiBean = BLEStatusBean()
            // The remaining fields are copied one to one from the parsed report and converted to
            // Int.
            notiBean.epbStatus = bleResult.getePBStatus().toInt()
            notiBean.doorLockStatus = doorLockStatus
            notiBean.windowsStatus = windowsStatus
            notiBean.trunkStatus = bleResult.getTrunkOpenStatus().toInt()
            notiBean.engineHoodOpenStatus = bleResult.getEngineHoodOpenStatus().toInt()
            notiBean.mirror = bleResult.getMirror().toInt()
            notiBean.warnStatus = bleResult.getWarnStatus().toInt()
            notiBean.breakLight = bleResult.getBreakLight().toInt()
            notiBean.lowBeamLight = bleResult.getLowBeamLight().toInt()
            notiBean.innerLight = bleResult.getInnerLight().toInt()

            val bleStatusJson = JSON.toJSONString(notiBean)
            // Stored before pushing, so getLastBleStatus returns it even when no sink is
            // listening.
            lastBleStatus = bleStatusJson
            // This event uses the key "currentSinkCode", whereas the Bluetooth, location and
            // disconnect events use "currentSink".
            eventSink?.success(mapOf("bleStatus" to bleStatusJson,
                "currentSinkCode" to (currentEventSink?.hashCode()?.toString() ?: "null"),
            "currentEventSinkTag" to (currentEventSinkTag ?: "null")))
            SensorsDataAPI.sharedInstance()
                .track(
                    "BleStatusReport", JSONObject(
                        mapOf(
                            "json" to Gson().toJson(bleResult),
                            "vin" to currentVin,
                            "currentSinkCode" to (currentEventSink?.hashCode()?.toString() ?: "null"),
                            "currentEventSinkTag" to (currentEventSinkTag ?: "null")
                        )
                    )
                )

            SensorsDataAPI.sharedInstance()
                .track(
                    "BleStatusReport", JSONObject(
                        mapOf(
                            "json" to  bleStatusJson,
                            "vin" to currentVin,
                            "currentSinkCode" to (currentEventSink?.hashCode()?.toString() ?: "null"),
                            "currentEventSinkTag" to (currentEventSinkTag ?: "null")
                        )
                    )
                )
        }
    }

    /**
     * Reports the cached flag, which only reflects completed auth and known disconnects, rather
     * than querying the SDK.
     */
    fun getConnectState(call: MethodCall, result: MCResult) {
        result.success(isConnected)
    }

    /**
     * May reply null when no key has been loaded through setDigitalKeyDetail.
     */
    fun getCurrentDKId(call: MethodCall, result: MCResult) {
        result.success(currentDKId)
    }

    /**
     * Replies null until the first non-empty status report has been parsed.
     */
    fun getLastBleStatus(call: MethodCall, result: MCResult) {
        result.success(lastBleStatus)
    }

}
