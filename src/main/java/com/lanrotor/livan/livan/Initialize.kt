/*
 * Sets up the vehicle platform SDKs in a fixed order: the common open API with app id and license
 * comes first, then the digital key, the TSP edge IOV SDK, and car sharing. Every credential and
 * switch comes from Config. MainActivity runs initSDK on the UI thread when Flutter sends
 * initEveryOne, right after App.createDkAPI.
 */
package com.lanrotor.livan.livan

import android.content.Context

import com.dalvotia.CommonOpenApi
import com.dalvotia.enums.AREAType
import com.jallatec.open.http.base.NetworkConfig
import com.jallatec.open.http.enums.LanguageType
import com.jallatec.open.unify.iov.TspEdgeIOVSDK
import com.lanrotor.livan.livan.config.Config
import com.lanrotor.livan.livan.digitalKey.DKMethods
import com.lanrotor.livan.livan.digitalKey.DSMethods

object Initialize {

    /**
     * 初始化通用的开放平台、数字钥匙、TSP边缘、车机共享等sdk
     */
    fun initSDK(context: Context) {
        CommonOpenApi.initComOpenAPI(
            context, Config.APP_ID,
            Config.APP_LICENSE
        )
        initDigitalKeySDK(context)
        initTspEdgeIOVSDK(context)
        initCarShareSDK(context)
    }


    /**
     * 初始化数字钥匙sdk
     */
    private fun initDigitalKeySDK(context: Context) {
        DKMethods.initSDK(context)
    }


    /**
     * 初始化车机共享sdk
     */
    private fun initCarShareSDK(context: Context) {
        DSMethods.initShareSDK(context, Config.APP_LICENSE)
    }


    /**
     * 初始化TSP边缘SDK
     * */
    private fun initTspEdgeIOVSDK(context: Context) {
        // The edge SDK is created first because getInstance below reads it. The network config
        // then repeats the same app id and secret, turns request signing on, sets China for
        // language and area, and takes logging, environment and operator from Config.
        TspEdgeIOVSDK.createEdgeIOVSDK(
            context, Config.APP_ID, Config.APP_SECRET,
            Config.APP_LICENSE
        )
        val netWorkConfig = NetworkConfig.Builder()
            .setAppId(Config.APP_ID)
            .setLogSwitch(Config.tspLogEnable)
            .setEnvType(Config.ENV_TYPE)
            .setOperator(Config.APP_SUPPLIER)
            .setOpenSign(true)
            .setAppSecret(Config.APP_SECRET)
            .setLanguageType(LanguageType.CHINA)
            .setAreaType(AREAType.CN).build()
        TspEdgeIOVSDK.getInstance().initConfig(netWorkConfig)
    }
}
