package com.lanrotor.livan.livan

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import servers.pay.PayServer
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

/** startPay through the cashier screens against the cashier stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    companion object {
        private val base: String by lazy {
            val port = ServerSocket(0).use { it.localPort }
            PayServer.main(arrayOf("$port"))
            "http://127.0.0.1:$port/"
        }
    }

    private val channel = "com.lanrotor.livan.livan_payment.method_channel"

    private fun order(json: String) {
        val connection = URL(base + "admin/order").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun startPay(payId: String): Pair<DartSide, GPaySdkActivity?> {
        System.setProperty("gpay.baseUrl", base)
        val dart = DartSide.start()
        dart.call(channel, "initSDK", mapOf("env" to "test"))
        dart.call(channel, "startPay", mapOf("payId" to payId, "cashierToken" to "T-$payId"), 2000)
        // The first screen queries the order and only then starts the cashier.
        val screens = mutableListOf<android.app.Activity>()
        DartSide.idleUntil(5000) { screens += dart.openStarted().mapNotNull { it.second }; screens.any { it is GPaySdkActivity } }
        return dart to screens.filterIsInstance<GPaySdkActivity>().firstOrNull()
    }

    @Test
    fun alipayOrderReachesTheCashierAndStaysUnpaid() {
        order("{\"payId\":\"P1\",\"token\":\"T-P1\",\"amount\":1500,\"bizTypeName\":\"Charging\",\"payMethods\":[\"alipay_app\",\"wechat_app\"],\"morePay\":\"0\"}")
        val (_, cashier) = startPay("P1")
        assertTrue("the cashier opens", cashier != null)
        val channels = cashier!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.gpay_channel_list)
        channels.measure(1080, 1920)
        channels.layout(0, 0, 1080, 1920)
        assertEquals(2, channels.adapter!!.itemCount)
        (channels.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue("a channel is chosen", cashier.viewModel?.currentPayChannel?.value != null)
        // The pay button ignores taps within 500 ms of the clock's last one; let the clock move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        cashier.findViewById<Button>(R.id.btn_pay).performClick()
        DartSide.idleUntil(5000) { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        // The wallet stand-in never pays: the cashier asks the user to confirm or says it failed.
        val texts = mutableListOf<String>()
        fun collect(view: android.view.View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(ShadowDialog.getLatestDialog().window!!.decorView)
        val tips = listOf(com.lanrotor.gpaysdk.R.string.gpay_pay_fail_tip, com.lanrotor.gpaysdk.R.string.gpay_pay_confirm_tip).map { cashier.getString(it) }
        assertTrue(texts.toString(), texts.any { it in tips })
    }

    @Test
    fun unknownOrderIsRefused() {
        val (_, cashier) = startPay("missing")
        assertEquals(null, cashier)
    }
}
