/*
 * Removes the saved fragment state for both the support and framework fragment managers, so no
 * fragment is restored from the bundle. To take effect, it has to run before super.onCreate reads
 * that bundle.
 */
package com.lanrotor.gpaysdk.utils

import android.app.Activity
import android.os.Bundle

/**
 * 进程被回收后重建时不恢复旧的支付 Fragment，避免其引用已失效的数据
 */
object PayFragmentStateFix {
    fun fixState(activity: Activity, savedInstanceState: Bundle?) {
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
    }
}
