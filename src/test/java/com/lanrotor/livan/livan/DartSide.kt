/*
 * Test helper: plays the Dart side of the Flutter channels. start() lets Robolectric create App
 * and MainActivity, whose configureFlutterEngine registers the channels and plugins; call() sends
 * a method call and waits for its reply while the main looper runs; listen() starts an event
 * channel and collects its events; screens the app starts are opened with openStarted().
 */
package com.lanrotor.livan.livan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.JSONMessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodCodec
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class DartSide(val executor: DartExecutor, val activity: Activity? = null) {
    sealed class Reply {
        data class Success(val value: Any?) : Reply()
        data class Error(val code: String, val message: String?, val details: Any?) : Reply()
        object NotImplemented : Reply()
        object None : Reply()
    }

    /** Events received per event channel, in order; an error event is kept as a Reply.Error. */
    val events = mutableMapOf<String, MutableList<Any?>>()

    companion object {
        fun start(): DartSide {
            // The host is a phone with Bluetooth LE, switched on.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
            return DartSide(controller.get().flutterEngine!!.dartExecutor, controller.get())
        }

        /** Runs the main looper until [done] holds or [timeoutMs] has passed. */
        fun idleUntil(timeoutMs: Long, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return true
                if (System.currentTimeMillis() >= end) return false
                Thread.sleep(10)
            }
        }
    }

    fun call(channel: String, method: String, args: Any? = null, timeoutMs: Long = 5000): Reply {
        var reply: Reply? = null
        executor.sendFromDart(channel, MethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, args))) { bytes ->
            reply = if (bytes == null) Reply.NotImplemented else try {
                Reply.Success(MethodCodec.INSTANCE.decodeEnvelope(bytes))
            } catch (e: MethodCodec.FlutterException) {
                Reply.Error(e.code, e.message, e.details)
            }
        }
        idleUntil(timeoutMs) { reply != null }
        return reply ?: Reply.None
    }

    fun listen(channel: String, args: Any? = null): Reply {
        val received = events.getOrPut(channel) { mutableListOf() }
        executor.setDartMessageHandler(channel) { bytes, _ ->
            if (bytes == null) return@setDartMessageHandler
            received.add(try {
                MethodCodec.INSTANCE.decodeEnvelope(bytes)
            } catch (e: MethodCodec.FlutterException) {
                Reply.Error(e.code, e.message, e.details)
            })
        }
        return call(channel, "listen", args)
    }

    /** Sends a JSON message on a BasicMessageChannel and gives the decoded answer. */
    fun message(channel: String, json: String, timeoutMs: Long = 5000): Any? {
        var answer: Any? = null
        var answered = false
        val codec = JSONMessageCodec.INSTANCE
        executor.sendFromDart(channel, codec.encodeMessage(org.json.JSONTokener(json).nextValue())) { bytes ->
            answer = codec.decodeMessage(bytes)
            answered = true
        }
        idleUntil(timeoutMs) { answered }
        return answer
    }

    /** Opens each screen the app started since the last look, and gives their intents. */
    fun openStarted(): List<Pair<Intent, Activity?>> {
        val opened = mutableListOf<Pair<Intent, Activity?>>()
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (true) {
            val intent = (activity?.let { shadowOf(it).nextStartedActivity } ?: app.nextStartedActivity) ?: break
            val className = intent.component?.className
            @Suppress("UNCHECKED_CAST")
            val screen = if (className != null && className.startsWith("com.")) {
                Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
            } else null
            opened.add(intent to screen)
        }
        return opened
    }
}
