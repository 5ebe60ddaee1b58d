/*
 * Helpers for lowercase MD5 hex digests of UTF-8 text and for short toasts.
 */
package com.lanrotor.livan.livan.utils

import android.content.Context
import android.widget.Toast

import java.security.MessageDigest

import kotlin.text.Charsets

object Utils {

    fun md5(content: String): String {
        val bytes = MessageDigest
            .getInstance("MD5")
            .digest(content.toByteArray(Charsets.UTF_8))
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val value = it

            // A byte of -102 gives "ffffff9a" and keeps "9a"; a byte of 10 gives "a", padded to
            // "0a". Negative bytes also get a "0" prefix, which the last-two-character cut drops.
            var str = Integer.toHexString(value.toInt())

            if (value < 0x10) {
                str = "0$str"
            }

            result.append(str.substring(str.length - 2))

        }

        return result.toString()
    }

    fun toastShow(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
