/*
 * Application subclass that keeps itself in a static instance, starts the JCSDK messaging client
 * when the process starts with debug output off, and releases that client in onTerminate.
 * createDkAPI builds the digital key API from the stored instance and Config credentials. It only
 * works after onCreate has run, and MainActivity calls it when Flutter sends initEveryOne.
 */
package com.lanrotor.livan.livan

import com.lanrotor.livan.livan.config.Config
import com.lanrotor.livan.livan.utils.LogUtil
import com.norrovia.call.other.JCSDK

import glble.facade.open.DigitalkeyBleApi

import io.flutter.app.FlutterApplication

class App : FlutterApplication() {
    companion object {
        lateinit var instance: App

        fun createDkAPI() {
            DigitalkeyBleApi.createDkAPI(instance)
                .createNetAPI(
                    Config.APP_ID,
                    Config.APP_LICENSE,
                    Config.APP_SECRET
                )
        }

        fun get(): App {
            return instance;
        }
    }

    override fun onCreate() {
        LogUtil.d("隐私合规", "App.onCreate()")
        super.onCreate()
        // Must be set before initSDK, createDkAPI or get run, since reading a lateinit field
        // before assignment throws.
        instance = this
        initSDK()
    }

    fun initSDK() {
        JCSDK.getInstance()
            .init(
                this, Config.norroViaAppKey,
                Config.norroViaAccessId,
                "zh_CN",
                "im.1connect.cn:7070",
                "http://imapi.1connect.cn",
                Config.norroViaFromId
            )
        JCSDK.getInstance().setDebug(false)
    }

    override fun onTerminate() {
        JCSDK.getInstance().onTerminate()
        super.onTerminate()
    }
}
