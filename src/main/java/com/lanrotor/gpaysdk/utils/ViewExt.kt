/*
 * Each call keeps its own last-click time inside its listener, so clicks within 500 ms of the last
 * accepted one are dropped per listener.
 */
package com.lanrotor.gpaysdk.utils

import android.view.View

/**
 * 防连点点击，500ms 内的重复点击忽略
 */
fun View.click(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}
