/*
 * Routes Flutter method-channel calls about vehicle sharing to static handlers in DSMethods,
 * choosing by the method name. Unlike the digital key handler, it needs no constructor state. Each
 * handler gets an MCResult wrapper, so its reply reaches Flutter once at most.
 */
package com.lanrotor.livan.livan.callback

import com.lanrotor.livan.livan.digitalKey.DSMethods
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DSCallBackHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, r: MethodChannel.Result) {
        // The raw result is wrapped so that only the first reply from a handler is passed on.
        val result = MCResult(r)
        // Two handlers, getVehicleSharingList and getBindVehicleList, receive only the result and
        // not the call, so they read no arguments. Unknown method names are answered as not
        // implemented.
        when (call.method) {
            "getVehicleSharingPlatform" -> DSMethods.getVehicleSharingPlatform(call, result)
            "getVehicleSharingList" -> DSMethods.getVehicleSharingList(result)
            "getCarSharingInfo" -> DSMethods.getCarSharingInfo(call, result)
            "createCarSharing" -> DSMethods.createCarSharing(call, result)
            "updateCarSharing" -> DSMethods.updateCarSharing(call, result)
            "getSharingInProgress" -> DSMethods.getSharingInProgress(call, result)
            "getCarSharingDetail" -> DSMethods.getCarSharingDetail(call, result)
            "rejectCarSharing" -> DSMethods.rejectCarSharing(call, result)
            "acceptCarSharing" -> DSMethods.acceptCarSharing(call, result)
            "cancelCarSharing" -> DSMethods.cancelCarSharing(call, result)
            "finishCarSharing" -> DSMethods.finishCarSharing(call, result)
            "forceFinishCarSharing" -> DSMethods.forceFinishCarSharing(call, result)
            "extendCarSharingTime" -> DSMethods.extendCarSharingTime(call, result)
            "getAcceptSharingInProgress" -> DSMethods.getAcceptSharingInProgress(call, result)
            "getSharingHistories" -> DSMethods.getSharingHistories(call, result)
            "getAcceptSharingHistories" -> DSMethods.getAcceptSharingHistories(call, result)
            "deleteCarSharingHistories" -> DSMethods.deleteCarSharingHistories(call, result)
            "uploadBase64File" -> DSMethods.uploadBase64File(call, result)
            "getBindVehicleList" -> DSMethods.getBindVehicleList(result)
            "getVehicleStatus" -> DSMethods.getVehicleStatus(call, result)
            else -> r.notImplemented()
        }
    }
}
