/*
 * Holds vehicle body and light status codes as integers, each defaulting to 3 except epbStatus,
 * which defaults to 7.
 */
package com.lanrotor.livan.livan.module

data class BLEStatusBean(
        var epbStatus: Int = 7,
        var doorLockStatus: Int = 3,
        var trunkStatus: Int = 3,
        var windowsStatus: Int = 3,
        var engineHoodOpenStatus: Int = 3,
        var mirror: Int = 3, //后视镜
        var warnStatus: Int = 3, //危险警告灯
        var breakLight: Int = 3, //刹车灯
        var lowBeamLight: Int = 3,
        var innerLight: Int = 3
)
