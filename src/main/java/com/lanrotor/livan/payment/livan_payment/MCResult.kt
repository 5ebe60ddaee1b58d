package com.lanrotor.livan.payment.livan_payment

import io.flutter.plugin.common.MethodChannel

/**
 * Forwards only the first success or error to the Flutter result; clearing r makes later calls
 * no-ops.
 */
class MCResult(r: MethodChannel.Result?) {

    private var r: MethodChannel.Result? = r

    fun success(result: Any?) {
        r?.success(result)
        r = null
    }

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        r?.error(errorCode, errorMessage, errorDetails)
        r = null
    }
}
