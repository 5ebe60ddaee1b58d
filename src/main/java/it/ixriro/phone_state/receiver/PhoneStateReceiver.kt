/*
 * Turns telephony state broadcasts into a PhoneStateStatus and the caller's number. Both are kept
 * in public mutable fields, and each onReceive call overwrites them.
 */
package it.ixriro.phone_state.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import it.ixriro.phone_state.utils.PhoneStateStatus

class PhoneStateReceiver : BroadcastReceiver() {

    var phoneNumber: String? = null
    var status: PhoneStateStatus = PhoneStateStatus.NOTHING


    /**
     * The suppression covers EXTRA_INCOMING_NUMBER, which is deprecated in the platform.
     */
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

        try {
            // A null intent, a missing extra or any unknown state string all map to NOTHING.
            status = when (intent?.getStringExtra(TelephonyManager.EXTRA_STATE)) {
                TelephonyManager.EXTRA_STATE_RINGING -> PhoneStateStatus.CALL_INCOMING
                TelephonyManager.EXTRA_STATE_OFFHOOK -> PhoneStateStatus.CALL_STARTED
                TelephonyManager.EXTRA_STATE_IDLE -> PhoneStateStatus.CALL_ENDED
                else -> PhoneStateStatus.NOTHING
            }

            // This is null when the broadcast carries no number.
            phoneNumber = intent?.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)

        } catch (e: Exception) {
            // Errors are printed and swallowed, so the fields keep whatever was assigned before
            // the throw.
            e.printStackTrace()
        }
    }

}
