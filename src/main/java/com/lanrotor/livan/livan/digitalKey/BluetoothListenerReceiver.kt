/*
 * Watches the Bluetooth adapter state and reports on/off to DKMethods. Transitional states
 * (turning on, turning off) are ignored.
 */
package com.lanrotor.livan.livan.digitalKey

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class BluetoothListenerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> DKMethods.sendBluetoothStatus(true)
                BluetoothAdapter.STATE_OFF -> DKMethods.sendBluetoothStatus(false)
            }
        }
    }
}
