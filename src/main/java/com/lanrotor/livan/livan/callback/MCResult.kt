/*
 * Wraps a Flutter method result so that only the first success or error is passed on, and later
 * calls do nothing.
 */
package com.lanrotor.livan.livan.callback

import io.flutter.plugin.common.MethodChannel

class MCResult(var r: MethodChannel.Result?) {
    fun success(result: Any?) {
        r?.success(result)
        r = null
    }

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        r?.error(errorCode, errorMessage, errorDetails)
        r = null
    }
}
