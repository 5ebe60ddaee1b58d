/*
 * Wraps one native call that maps a string key to a string value.
 */
package com.lanrotor.livan.livan.nativelib.utils

class NativeLib {

    external fun getConstant(key: String): String

    companion object {
        // Loads the 'native-lib' library when the class is first used.
        init {
            System.loadLibrary("native-lib")
        }
    }
}
