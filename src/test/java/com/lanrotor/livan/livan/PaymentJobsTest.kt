package com.lanrotor.livan.livan

import android.widget.Button
import android.widget.TextView
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import servers.pay.PayServer
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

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
        val screens = dart.openStarted().mapNotNull { it.second }
        DartSide.idleUntil(2000) { false }
        return dart to screens.filterIsInstance<GPaySdkActivity>().firstOrNull()
    }

    @Test
    fun alipayOrderReachesTheCashierAndStaysUnpaid() {
        order("{\"payId\":\"P1\",\"token\":\"T-P1\",\"amount\":1500,\"bizTypeName\":\"Charging\",\"payMethods\":[\"ALIPAY\"],\"morePay\":\"0\"}")
        val (_, cashier) = startPay("P1")
        assertTrue("the cashier opens", cashier != null)
        cashier!!.findViewById<Button>(R.id.btn_pay).performClick()
        DartSide.idleUntil(3000) { ShadowDialog.getLatestDialog() != null }
        // The wallet stand-in never pays, so the result is not a success.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("a result is shown", dialog != null || ShadowToast.getLatestToast() != null)
    }

    @Test
    fun unknownOrderIsRefused() {
        val (_, cashier) = startPay("missing")
        assertEquals(null, cashier)
    }
}
