/*
 * Runs startPay from start to end against a payment HTTP server that is started once per JVM on a
 * free port. Orders are placed through its admin endpoint before each test. startPay points the
 * payment SDK at that server through a system property, starts a DartSide, calls initSDK and then
 * startPay, and keeps opening started screens until the cashier shows up. payWith lays out the
 * channel list, picks a row, taps pay and collects the texts of any new dialog, which the tests
 * compare with the SDK's tip strings.
 */
package com.lanrotor.livan.livan

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.utils.GPaySdkUtil
import com.lanrotor.gpaysdk.view.ui.GPayPosQrCodeActivity
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity
import com.lanrotor.gpaysdk.view.widgets.BankChooseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        /**
         * Lazy and kept in the companion, so the server starts once for every test in the class.
         * The free port is found by binding port 0 and closing that socket, and the server then
         * binds the same port itself.
         */
        private val base: String by lazy {
            val port = ServerSocket(0).use { it.localPort }
            PayServer.main(arrayOf("$port"))
            "http://127.0.0.1:$port/"
        }
    }

    private val channel = "com.lanrotor.livan.livan_payment.method_channel"

    private fun order(json: String) {
        // Places an order with the given payId, token and pay methods. The 200 check stops the
        // test early if the server refuses the JSON.
        val connection = URL(base + "admin/order").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    private fun startPay(payId: String): Pair<DartSide, GPaySdkActivity?> {
        // Set before initSDK runs, since the SDK takes its base URL when it is initialised. The
        // POS test depends on this too when it calls init again.
        System.setProperty("gpay.baseUrl", base)
        val dart = DartSide.start()
        dart.call(channel, "initSDK", mapOf("env" to "test"))
        // The startPay reply is not checked. Whether it worked is judged by whether the cashier
        // screen opens.
        dart.call(channel, "startPay", mapOf("payId" to payId, "cashierToken" to "T-$payId"), 2000)
        // The first screen queries the order and only then starts the cashier.
        val screens = mutableListOf<android.app.Activity>()
        // Each round opens the screens started since the last one and keeps those that were
        // created. The cashier is started by an earlier screen, not by startPay itself, and after
        // 5000 ms without it the pair holds null.
        DartSide.idleUntil(5000) { screens += dart.openStarted().mapNotNull { it.second }; screens.any { it is GPaySdkActivity } }
        return dart to screens.filterIsInstance<GPaySdkActivity>().firstOrNull()
    }

    /** Picks the channel at [position], pays and gives the texts of the result dialog that follows, if any. */
    private fun payWith(cashier: GPaySdkActivity, position: Int): List<String> {
        // The dialog already showing before the tap, so a new result dialog can be told apart from
        // it by identity.
        val shown = ShadowDialog.getLatestDialog()
        val channels = cashier.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.gpay_channel_list)
        // Under Robolectric the list has no size until it is measured and laid out, and
        // findViewHolderForAdapterPosition gives null for rows that are not bound.
        channels.measure(1080, 1920)
        channels.layout(0, 0, 1080, 1920)
        (channels.findViewHolderForAdapterPosition(position)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        // Confirms that the click on the row's first child reached the view model and chose a
        // channel.
        assertTrue("a channel is chosen", cashier.viewModel?.currentPayChannel?.value != null)
        // The pay button ignores taps within 500 ms of the clock's last one; let the clock move on
        // (the main looper's and the wall clock, which a second payment in a test also needs).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)
        cashier.findViewById<Button>(R.id.btn_pay).performClick()
        DartSide.idleUntil(5000) {
            // Waits for either a new AlertDialog, which holds the result tip, or a screen started
            // by the cashier, as with the POS channel, for up to 5000 ms.
            ShadowDialog.getLatestDialog().let { it is android.app.AlertDialog && it !== shown } || shadowOf(cashier).peekNextStartedActivity() != null
        }
        val texts = mutableListOf<String>()
        fun collect(view: android.view.View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // Only a new dialog's view tree is walked. When the cashier started a screen instead, the
        // returned list is empty.
        if (ShadowDialog.getLatestDialog() !== shown) collect(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts
    }

    @Test
    fun alipayOrderReachesTheCashierAndStaysUnpaid() {
        order("{\"payId\":\"P1\",\"token\":\"T-P1\",\"amount\":1500,\"bizTypeName\":\"Charging\",\"payMethods\":[\"alipay_app\",\"wechat_app\"],\"morePay\":\"0\"}")
        val (_, cashier) = startPay("P1")
        assertTrue("the cashier opens", cashier != null)
        // The request carries the env initSDK was given.
        assertEquals("test", cashier!!.gPayReq?.env)
        // Two rows, one for each pay method in order P1.
        assertEquals(2, cashier.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.gpay_channel_list).adapter!!.itemCount)
        val texts = payWith(cashier, 0)
        // The wallet stand-in never pays: the cashier asks the user to confirm or says it failed.
        val tips = listOf(com.lanrotor.gpaysdk.R.string.gpay_pay_fail_tip, com.lanrotor.gpaysdk.R.string.gpay_pay_confirm_tip).map { cashier.getString(it) }
        // Either tip counts, because which one shows depends on the path the cashier takes after
        // the wallet returns without paying.
        assertTrue(texts.toString(), texts.any { it in tips })
    }

    @Test
    fun bankChannelsThatCannotStartSayThePaymentFailed() {
        order("{\"payId\":\"P2\",\"token\":\"T-P2\",\"amount\":800,\"bizTypeName\":\"Charging\",\"payMethods\":[\"cib_card\",\"cmbc_card\"],\"morePay\":\"0\"}")
        val (_, cashier) = startPay("P2")
        val failed = cashier!!.getString(com.lanrotor.gpaysdk.R.string.gpay_pay_fail_tip)
        // No bank app is installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val cib = payWith(cashier, 0)
        assertTrue("CIB without its app: $cib", failed in cib)
        // Closes the first failure dialog before paying with the second row.
        ShadowDialog.getLatestDialog().dismiss()
        // The stand-in's pay data is not the form the CMBC page takes.
        val cmbc = payWith(cashier, 1)
        assertTrue("CMBC with other pay data: $cmbc", failed in cmbc)
    }

    @Test
    fun failedAmountQueryAfterPosReleasesTheCashier() {
        order("{\"payId\":\"P3\",\"token\":\"T-P3\",\"amount\":800,\"bizTypeName\":\"Charging\",\"payMethods\":[\"union_pos\"],\"morePay\":\"0\"}")
        val (_, cashier) = startPay("P3")
        payWith(cashier!!, 0)
        // The POS channel starts GPayPosQrCodeActivity rather than showing a dialog, which is the
        // screen that ended the wait in payWith.
        val pos = shadowOf(cashier).nextStartedActivity
        assertEquals(GPayPosQrCodeActivity::class.java.name, pos.component?.className)
        // The network is gone when the user comes back from the POS screen.
        System.setProperty("gpay.baseUrl", "http://127.0.0.1:1/")
        // Calling init again makes the SDK take the new base URL, so the amount query run when the
        // user comes back cannot reach the server.
        GPaySdkUtil.init("test")
        shadowOf(cashier).receiveResult(pos, android.app.Activity.RESULT_OK, null)
        // After the failed query the test expects needRefreshAmount to turn false, the loading
        // dialog to be closed and retryQueryTimes to be 0.
        assertTrue(DartSide.idleUntil(5000) { cashier.viewModel?.needRefreshAmount?.value == false })
        assertTrue("the loading dialog closes", !ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, cashier.viewModel?.retryQueryTimes)
    }

    @Test
    fun bankListOpenWhenTheCashierIsRecreated() {
        order("{\"payId\":\"P4\",\"token\":\"T-P4\",\"amount\":800,\"bizTypeName\":\"Charging\",\"payMethods\":[\"alipay_app\"],\"morePay\":\"0\"}")
        val (_, opened) = startPay("P4")
        // A second cashier built from the first one's intent, so that its controller can recreate
        // it.
        val controller = Robolectric.buildActivity(GPaySdkActivity::class.java, opened!!.intent).setup()
        // Shown on the fragment's child fragment manager under a tag, which is what the fragment
        // manager rebuilds on recreate().
        BankChooseDialog(controller.get(), -1, PayStyle.BLUE, listOf(GPaySdkConstants.getCIB("CIB")))
            .show(controller.get().fragment!!.childFragmentManager, "bankListDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // As on a rotation: the fragment manager rebuilds the dialog.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Reaching RESUMED shows that the rebuilt activity came up with the restored dialog and
        // did not crash.
        assertTrue(controller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
    }

    @Test
    fun unknownOrderIsRefused() {
        // No order exists for this payId, so the cashier never opens within the 5000 ms wait and
        // the second value is null.
        val (_, cashier) = startPay("missing")
        assertEquals(null, cashier)
    }
}
