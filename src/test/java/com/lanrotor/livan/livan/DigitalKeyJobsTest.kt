/*
 * Drives the digital-key method channel through a DartSide made for each test, after initEveryOne
 * has run, and checks the answers given with Bluetooth LE present and switched on but no key
 * loaded. The receiver test starts listening on the key and remote-parking event channels first,
 * then sends system broadcasts and idles the main looper, so that the events the receivers send
 * land in the per-channel lists DartSide keeps. Replies are matched by their Reply kind, and by
 * code or value where one is fixed.
 */
package com.lanrotor.livan.livan

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import com.lanrotor.livan.livan.config.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Channel com.channel.digital_key, its event channels and the receivers MainActivity registers. */
@RunWith(RobolectricTestRunner::class)
class DigitalKeyJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own App and MainActivity.
     * The 200 ms only bounds the wait for initEveryOne's reply, and that reply is not checked.
     */
    private val dart = DartSide.start().also { it.call("com.init.dev", "initEveryOne", null, 200) }

    /**
     * Uses DartSide's default 5000 ms wait. A reply that never comes becomes Reply.None, which
     * fails the type checks and casts below.
     */
    private fun call(method: String, args: Map<String, Any?>? = null) = dart.call("com.channel.digital_key", method, args)

    @Test
    fun bluetoothLinkWithoutAKey() {
        assertTrue(call("checkBluetoothSupportAndEnable") is DartSide.Reply.Success)
        // True because DartSide.start switched the shadow Bluetooth adapter on before the activity
        // was built.
        assertEquals(DartSide.Reply.Success(true), call("isBlueEnable"))
        // Without a loaded key the scan finds no car and reports its code.
        assertEquals("-1234", (call("connectTBox") as DartSide.Reply.Error).code)
        // After the failed connect the status reads 0, and carControl without a link is answered
        // with an error, not a success.
        assertEquals(DartSide.Reply.Success(0), call("getCurrentStatus"))
        assertTrue(call("carControl", mapOf("controlId" to 1)) is DartSide.Reply.Error)
        assertEquals(DartSide.Reply.Success(null), call("getCurrentDKId"))
    }

    @Test
    fun keyServiceStaysBehindTheAppIdCheck() {
        // The app id and licence are hidden constants of the native library, empty here.
        val reply = call("createOwnerDigitalkey", mapOf("vin" to "VIN0001", "temId" to "T1")) as DartSide.Reply.Error
        // The refusal comes back as code 401. The later lookup then finds no local key for the vin
        // and answers an empty string, and deleting that key is answered with an error.
        assertEquals("401", reply.code)
        assertEquals(DartSide.Reply.Success(""), call("getLocalKeyIdByVin", mapOf("vin" to "VIN0001")))
        assertTrue(call("deleteDigitalKey", mapOf("vin" to "VIN0001")) is DartSide.Reply.Error)
    }

    @Test
    fun clearingTheKeyAndLogoutAreAnswered() {
        assertEquals(DartSide.Reply.Success(null), call("cleanAuthKey"))
        assertEquals(DartSide.Reply.Success(null), call("logout"))
    }

    @Test
    fun receiversAndRemoteParkingReachTheEventChannels() {
        // Both listeners must be set before the broadcasts are sent, or the handler that fills
        // dart.events would not yet be in place for their events.
        dart.listen(Config.DK_Event_Channel)
        dart.listen(Config.RPA_EVENT_Channel)
        val app = App.get()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        // The broadcasts reach the receivers only while the main looper runs, so this idle is what
        // makes them send their events.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Each broadcast arrives once.
        val dkEvents = dart.events[Config.DK_Event_Channel].orEmpty().map { it.toString() }
        for (kind in listOf("BLE_ACTION_STATE_CHANGED", "LOCATION_ACTION_STATE_CHANGED")) {
            // The count is checked, not just a match, so a receiver that is registered twice would
            // give 2 and fail.
            assertEquals(dkEvents.toString(), 1, dkEvents.count { it.contains(kind) })
        }
        assertEquals(DartSide.Reply.Success(true), call("initRPAMessageChannel"))
        // Without an authenticated link the request is answered with an error. Its reason is then
        // looked for in the text of the events collected on the RPA channel.
        assertTrue(call("sendRpaReq", mapOf("rpaControl" to 1, "rpaOutMode" to 1, "phoneStatus" to 1)) is DartSide.Reply.Error)
        assertTrue(dart.events[Config.RPA_EVENT_Channel].toString().contains("not authenticated"))
    }
}
