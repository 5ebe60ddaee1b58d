/*
 * Builds one shared Retrofit client for the cashier API, created lazily under double-checked
 * locking. init picks the base URL for an environment from system properties and drops the cached
 * instance, so the next getRetrofit call rebuilds against the new URL. Calls made before init use
 * the gpay.baseUrl property or the local default.
 */
package com.lanrotor.gpaysdk.service.repository

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 收银台 Retrofit 单例。服务地址取系统属性 gpay.baseUrl（按环境可用 gpay.baseUrl.env_sit 等覆盖）。
 */
object RetrofitManager {
    private var baseUrl: String = System.getProperty("gpay.baseUrl", "http://localhost:8090/")!!

    @Volatile
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun init(env: String) {
        // An environment-specific property wins, then the generic property, then the URL already
        // held. Example: env "sit" reads gpay.baseUrl.sit first.
        baseUrl = System.getProperty("gpay.baseUrl.$env") ?: System.getProperty("gpay.baseUrl", baseUrl)!!
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended.
        if (!baseUrl.endsWith("/")) baseUrl += "/"
        // Clearing the cached instance makes the next getRetrofit build with the new URL.
        retrofit = null
    }

    fun getRetrofit(): Retrofit {
        // The second null check inside the lock stops two threads from each building an instance.
        // @Volatile makes the published instance visible to other threads.
        return retrofit ?: synchronized(this) {
            retrofit ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(
                    OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .build().also { retrofit = it }
        }
    }
}
