/*
 * Hex helper for the digital-key bridge: upper-case, two characters per byte, "" for null.
 */
package com.lanrotor.livan.livan.utils

object DKUtils {

    fun BytesToHex(bytes: ByteArray?): String {
        return bytes?.joinToString("") { "%02X".format(it.toInt() and 0xFF) } ?: ""
    }
}
