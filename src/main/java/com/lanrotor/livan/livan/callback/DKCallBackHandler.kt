/*
 * Routes Flutter method-channel calls for the digital key and RPA features to static handlers in
 * DKMethods, RPAMethods and RPAMessageChannelMethods, choosing by the method name. Before
 * dispatch, each call's raw result is wrapped in an MCResult, so a handler can reply to Flutter at
 * most once. The messenger given at construction is kept only to set up the RPA message channel on
 * request.
 */
package com.lanrotor.livan.livan.callback

import com.lanrotor.livan.livan.digitalKey.DKMethods
import com.lanrotor.livan.livan.digitalKey.RPAMethods
import com.lanrotor.livan.livan.digitalKey.RPAMessageChannelMethods
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DKCallBackHandler(private val binaryMessenger: BinaryMessenger) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, r: MethodChannel.Result) {
        // Handlers receive this wrapper rather than the raw result, so a second success or error
        // from the same handler is dropped instead of reaching Flutter.
        val result = MCResult(r)
        // An unknown method name is answered as not implemented. The "logout" branch replies
        // itself once DKMethods.logout returns, as that method takes no result.
        when (call.method) {
            "getLocalMobileId" -> DKMethods.getLocalMobileId(call, result)
            "getConnectState" -> DKMethods.getConnectState(call, result)
            "getLocalKeyIdByVin" -> DKMethods.getLocalKeyIdByVin(call, result)
            "checkBluetoothSupportAndEnable" -> DKMethods.checkBluetoothSupportAndEnable(call, result)
            "getActiveStatus" -> DKMethods.activeDKStatus(call, result)
            "createOwnerDigitalkey" -> DKMethods.createDigitalKey(call, result)
            "saveLocalKey" -> DKMethods.saveLocalKey(call, result)
            "getDigitalKeyDetail" -> DKMethods.obtainDkDetails(call, result)
            "deleteDigitalKey" -> DKMethods.deleteDigitalKey(call, result)
            "getCurrentDKId" -> DKMethods.getCurrentDKId(call, result)
            "logout" -> {
                DKMethods.logout()
                result.success(null)
            }
            "activeCar" -> DKMethods.activeDigitalKey(call, result)
            "carControl" -> DKMethods.sendControlCommand(call, result)
            "sendRpaReq" -> RPAMethods.sendRpaReq(call, result)
            "isBlueEnable" -> DKMethods.isBlueEnable(call, result)
            "peControl" -> DKMethods.sendPECommand(call, result)
            "cleanAuthKey" -> DKMethods.clearDigitalKey(call, result)
            "recertificationDigitalkey" -> DKMethods.reAuth(call, result)
            "connectTBox" -> DKMethods.scanOrConnectBle(call, result)
            "resetTBox" -> DKMethods.disConnectBLE(call, result)
            "getCurrentStatus" -> DKMethods.getCurrentStatus(call, result)
            "getMasterBleKeyAll" -> DKMethods.getMasterBleKeyAll(call, result)
            "getLastBleStatus" -> DKMethods.getLastBleStatus(call, result)
            "initRPAMessageChannel" -> {
                // This uses the messenger held by this handler. Once the call returns, true is
                // sent back as the reply.
                RPAMessageChannelMethods.initRPAMessageChannel(binaryMessenger)
                result.success(true)
            }
            else -> r.notImplemented()
        }
    }

}
