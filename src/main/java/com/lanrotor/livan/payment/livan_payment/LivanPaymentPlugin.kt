/*
 * Exposes the payment SDK wrapper Methods to Flutter over the method channel
 * "com.lanrotor.livan.livan_payment.method_channel". The engine attach step registers this class as
 * the call handler, and activity attachment supplies the Activity that every call relies on. Calls
 * arriving before onAttachedToActivity fail, because the lateinit activity is then unset.
 */
package com.lanrotor.livan.payment.livan_payment

import android.app.Activity
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class LivanPaymentPlugin: FlutterPlugin, ActivityAware, MethodCallHandler {
  // The MethodChannel that handles the communication between Flutter and native Android
  //
  // This local reference serves to register the plugin with the Flutter Engine and unregister it
  // when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set only in onAttachedToActivity; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var activity: Activity

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.lanrotor.livan.livan_payment.method_channel")
    channel.setMethodCallHandler(this)

  }

  /**
   * Builds an error map with keys message, code (the exception's simple class name) and details
   * (cause plus full stack trace).
   */
  private fun wrapError(exception : Throwable) : Map<String, Any> {
      val err = mutableMapOf<String, Any>()
      err["message"] = exception.toString()
      err["code"] = exception.javaClass.simpleName
      err["details"] = "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
      return err
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when(call.method) {
      "initContext" -> {
        // Passes the Application, not the Activity, to the SDK.
        Methods.initContext(activity.application)
        result.success(null)
      }
      "initSDK" -> {
          Log.e("acme init ------- ", "init context --- ")
          Methods.initContext(activity.application)
          Log.e("acme init -------", " init sdk")
          // A missing "env" argument makes !! throw, so initSDK requires it.
          val env = call.argument<String>("env")!!
          Methods.initSDK(env)
          Log.e("ACME SDK env:", env)
          result.success(null)
      }
      "startPay" -> {
        // Missing payId or cashierToken arguments become empty strings rather than errors.
        val payId = call.argument<String>("payId") ?: ""
        val cashierToken = call.argument<String>("cashierToken") ?: ""
          Log.e("acme start pay ", payId)
        // The reply is not sent here. MCResult answers once, when the SDK reports success, cancel
        // or failure.
        Methods.startPay(activity, payId, cashierToken, MCResult(result))
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // After this the channel no longer dispatches calls to this plugin.
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
      activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
  }
}
