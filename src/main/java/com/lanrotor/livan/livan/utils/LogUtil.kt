/*
 * Forwards log calls to android.util.Log with each tag prefixed by "android:". Nothing is logged
 * while Config.customLogEnable is true. Each public overload passes baseLog a short key naming the
 * Log method and argument shape to use.
 */
package com.lanrotor.livan.livan.utils

import android.util.Log

import com.lanrotor.livan.livan.config.Config

object LogUtil {

    fun v(tag: String, msg: String?) = baseLog("v", tag, msg)

    fun v(tag: String, msg: String?, tr: Throwable?) = baseLog("vt", tag, msg, tr)

    fun d(tag: String, msg: String?) = baseLog("d", tag, msg)

    fun d(tag: String, msg: String?, tr: Throwable?) = baseLog("dt", tag, msg, tr)

    fun i(tag: String, msg: String?) = baseLog("i", tag, msg)

    fun i(tag: String, msg: String?, tr: Throwable?) = baseLog("it", tag, msg, tr)

    fun w(tag: String, msg: String?) = baseLog("wm", tag, msg)

    fun w(tag: String, msg: String?, tr: Throwable?) = baseLog("wmt", tag, msg, tr)

    /**
     * Named arguments keep msg null, so only the throwable is logged.
     */
    fun w(tag: String, tr: Throwable?) = baseLog("wt", tag = tag, tr = tr)

    fun e(tag: String, msg: String?) = baseLog("e", tag, msg)

    fun e(tag: String, msg: String?, tr: Throwable?) = baseLog("et", tag, msg, tr)


    private fun baseLog(method: String, tag: String, msg: String? = null, tr: Throwable? = null): Int{
        // Stays 0 when logging is suppressed or the key matches no branch; otherwise it holds the
        // value returned by Log.
        var result = 0
        val logTag = "android:$tag"
        if (!Config.customLogEnable){
            // Keys must match a branch exactly, and a null msg is logged as an empty string.
            when(method){
                "v" -> result = Log.v(logTag, msg ?: "")
                "vt" -> result = Log.v(logTag, msg ?: "", tr)
                "d" -> result = Log.d(logTag, msg ?: "")
                "dt" -> result = Log.d(logTag, msg ?: "", tr)
                "i" -> result = Log.i(logTag, msg ?: "")
                "it" -> result = Log.i(logTag, msg ?: "", tr)
                "wm" -> result = Log.w(logTag, msg ?: "")
                "wmt" -> result = Log.w(logTag, msg ?: "", tr)
                "wt" -> result = Log.w(logTag, tr)
                "e" -> result = Log.e(logTag, msg ?: "")
                "et" -> result = Log.e(logTag, msg ?: "", tr)
            }
        }
        return result
    }
}
