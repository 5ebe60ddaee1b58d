/*
 * Watches for changes to the location providers and reports whether GPS is on to DKMethods, which
 * receives the flag.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class LocationStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        when (intent?.action) {
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                val locationManager =
                    context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Only the GPS provider is checked, so a change that affects only other providers
                // still reports the GPS state.
                val isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // The flag is sent on every provider change, even if GPS itself did not change.
                DKMethods.sendLocationStatus(isEnable)
            }
        }
    }
}
