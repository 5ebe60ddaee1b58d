/*
 * Thin wrapper over GPaySdkUtil for initialization and payment. startPay builds a payment request
 * from the pay id and token and maps the SDK's three outcomes onto one MCResult. Success replies
 * with a JSON string, while cancel and failure reply with an error whose code is "-123", whose
 * message names the outcome and whose details carry the same JSON.
 */
package com.lanrotor.livan.payment.livan_payment

import android.app.Activity
import android.app.Application

import com.lanrotor.gpaysdk.common.GPayReq
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.GPaySdkUtil
import com.lanrotor.gpaysdk.utils.IGPayCallback
import com.lanrotor.gpaysdk.utils.PayLog

import org.json.JSONObject

object Methods {
        // The env given to initSDK, carried by every payment request; env_sit until initSDK runs.
        private var env = "env_sit"
        fun initContext(app: Application) {
            // The SDK context should be set before init and startPay; the plugin's initSDK calls
            // this first for that reason.
            GPaySdkUtil.initContext(app)
        }
        fun initSDK(env: String) {
            this.env = env
            GPaySdkUtil.init(env)
        }
        fun startPay(
            context: Activity,
            payIdStr: String,
            tokenStr: String,
            mcResult: MCResult
        ) {
            GPaySdkUtil.startPay(
                context,
                GPayReq.Builder()
                    .setPayId(payIdStr)
                    .setToken(tokenStr)
                    .setPayStyle(PayStyle.BLUE)
                    .setEnv(env)
                    .build(),
                object : IGPayCallback{
                    override fun onPayCanceled(result: PayResult) {
                        PayLog.d("GPaySDK_Demo", "支付取消")
                        val res = dealPayResult(result)
                        // Cancel and failure share code "-123", so Flutter distinguishes them only
                        // by the message.
                        mcResult.error("-123", "onPayCanceled", res)
                    }

                    override fun onPaySucceed(result: PayResult) {
                        PayLog.d("GPaySDK_Demo", "支付成功" + result.isFinish)
                        val res = dealPayResult(result)
                        mcResult.success(res)
                    }

                    override fun onPayFailed(result: PayResult) {
                        PayLog.d("GPaySDK_Demo", "支付失败")
                        val res = dealPayResult(result)
                        mcResult.error("-123", "onPayFailed", res)
                    }
                }
            )
        }

        // Deal Result By Success、Cancel、Failed
        fun dealPayResult(result: PayResult): String {
            // Result Map
            val resultMap: MutableMap<String, Any?> = HashMap()
            // For example, a finished payment gives a JSON string such as
            // {"isFinish":true,"desc":"..."}.
            resultMap["isFinish"] = result.isFinish
            resultMap["desc"] = result.desc

            // return JSON which mapped
            return convertMapToJson(resultMap)
        }

        /**
         * Supports only String, Int, Double, Boolean and nested maps. Other types such as Long are
         * written as JSONObject.NULL.
         */
        private fun convertMapToJson(dataMap: Map<String, Any?>): String {
            val rootObject = JSONObject()
            for (entry in dataMap.entries) {
                val value = entry.value
                if (value == null || value is String) {
                    // For null values, JSONObject.put removes the key, so a null desc is left out
                    // of the JSON.
                    rootObject.put(entry.key, value as String?)
                } else if (value is Int) {
                    rootObject.put(entry.key, value)
                } else if (value is Double) {
                    rootObject.put(entry.key, value)
                } else if (value is Boolean) {
                    rootObject.put(entry.key, value)
                } else if (value is Map<*, *>) {
                    // The recursion returns a string, so a nested map is stored as a quoted JSON
                    // string rather than a nested object.
                    rootObject.put(entry.key, convertMapToJson(value as Map<String, Any?>))
                } else {
                    rootObject.put(entry.key, JSONObject.NULL)
                }
            }
            return rootObject.toString()
        }
}
