/*
 * Passes each broadcast to the analytics auto-track helper, then checks the action against two
 * names. Both branches are empty, so no further work is done.
 */
package com.lanrotor.livan.livan.digitalKey

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class DKReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // A null intent or action matches neither branch.
        when (intent?.getAction()) {
            "action_relogin" -> {
            }
            "update_token" -> {
            }
        }
    }
}
