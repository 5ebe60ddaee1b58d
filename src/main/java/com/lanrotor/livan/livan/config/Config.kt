/*
 * Holds the app-wide constants: method and event channel names, logging switches, the server
 * environment and app identifiers.
 */
package com.lanrotor.livan.livan.config

import com.jallatec.open.http.enums.ENVType
import com.lanrotor.livan.livan.nativelib.utils.NativeLib

class Config {
    companion object {
        const val CHANNEL_CAR_CONTROL_SDK = "com.car.livan"
        const val CHANNEL_CAR_SHARE_SDK = "com.channel.car_share"
        const val CHANNEL_YY_SDK = "com.yiyi.dev"
        const val CHANNEL_DIGITAL_KEY_SDK = "com.channel.digital_key"

        const val DK_Event_Channel = "com.lanrotor.livan.digital_key/event_channel"
        const val RPA_Channel = "com.lanrotor.livan.digital_key/RPA_channel"
        const val RPA_EVENT_Channel = "com.lanrotor.livan.digital_key/rpa_event_channel"

        /**
         * These logging switches are fixed values read at run time, not compile-time constants.
         * Only the BLE upload log starts enabled.
         */
        val tspLogEnable: Boolean = false
        val bleDebugLogEnable: Boolean = false
        val bleUploadLogEnable: Boolean = true
        val scLogEnable: Boolean = false
        val customLogEnable: Boolean = false
        val ENV_TYPE: ENVType = ENVType.PRODUCTION
        /**
         * Each of these values is read from NativeLib.getConstant by key, with a new NativeLib
         * instance, when the companion object is first initialised.
         */
        val APP_ID = NativeLib().getConstant("vTspAppId")
        val APP_SECRET = NativeLib().getConstant("vTspAppSecret")
        val APP_LICENSE = NativeLib().getConstant("vTspAppLicense")
        val APP_SUPPLIER = NativeLib().getConstant("vTspAppSupplier")

        val norroViaAppKey = NativeLib().getConstant("vJcAppKey")
        val norroViaAccessId = NativeLib().getConstant("vJcAccessId")
        val norroViaFromId = NativeLib().getConstant("vJcFromId")

        const val norroViaApiUrl = "http://imapi.1connect.cn"
        const val norroViaSocketUrl = "im.1connect.cn:7070"

        /**
         * Environment and ENVIRONMENT_TEST are compile-time constants, separate from ENV_TYPE
         * above.
         */
        const val Environment: Int = 2
        const val ENVIRONMENT_TEST = false
    }
}
