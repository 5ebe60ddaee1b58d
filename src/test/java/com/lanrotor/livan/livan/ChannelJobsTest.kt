/*
 * Robolectric tests that drive the app's method channels as the Dart side would, through DartSide:
 * each call names a channel and a method, may pass arguments, and gets back a Reply that is either
 * Success with a value or Error with a message. Some tests call com.init.dev initEveryOne first,
 * because the digital key and car share channels answer according to what that setup created. The
 * last test calls PhoneStateReceiver.onReceive directly and checks the status and number it keeps.
 */
package com.lanrotor.livan.livan

import android.content.Intent
import android.telephony.TelephonyManager
import it.ixriro.phone_state.receiver.PhoneStateReceiver
import it.ixriro.phone_state.utils.PhoneStateStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own DartSide.
     */
    private val dart = DartSide.start()

    @Test
    fun digitalKeyAnswersAfterInitEveryOne() {
        dart.call("com.init.dev", "initEveryOne", null, 200)
        val id = dart.call("com.channel.digital_key", "getLocalMobileId") as DartSide.Reply.Success
        // After setup the local mobile id must be a string longer than two characters.
        assertTrue((id.value as String).length > 2)
        // With no key connected, getConnectState answers Success(false).
        assertEquals(DartSide.Reply.Success(false), dart.call("com.channel.digital_key", "getConnectState"))
    }

    @Test
    fun tspCallsBeforeTheSdkIsSetUpAreRefused() {
        // userLogin sent before initEveryOne has run must come back as an Error reply.
        val reply = dart.call("com.car.livan", "userLogin", mapOf("username" to "u", "password" to "p"))
        assertTrue(reply is DartSide.Reply.Error)
    }

    @Test
    fun carShareIsNotSetUpWhileTheAppIdCheckRefuses() {
        // initEveryOne stops at the vehicle cloud's app-id check, before car sharing is created.
        dart.call("com.init.dev", "initEveryOne", null, 200)
        val reply = dart.call("com.channel.car_share", "getVehicleSharingPlatform") as DartSide.Reply.Error
        // The error names getCarShareNetApi, the step that never ran.
        assertTrue(reply.message!!.contains("getCarShareNetApi"))
    }

    @Test
    fun paymentPluginTakesTheContext() {
        // initContext answers Success with a null value.
        assertEquals(DartSide.Reply.Success(null), dart.call("com.lanrotor.livan.livan_payment.method_channel", "initContext"))
    }

    @Test
    fun phoneStateReceiverMapsTheCallState() {
        val receiver = PhoneStateReceiver()
        // A ringing state with an incoming number must give CALL_INCOMING and keep the number.
        receiver.onReceive(App.get(), Intent().putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "123"))
        assertEquals(PhoneStateStatus.CALL_INCOMING, receiver.status)
        assertEquals("123", receiver.phoneNumber)
        // A null intent puts the status back to NOTHING.
        receiver.onReceive(App.get(), null)
        assertEquals(PhoneStateStatus.NOTHING, receiver.status)
    }
}
