/*
 * Creates a Retrofit service proxy for the given interface from the instance
 * RetrofitManager.getRetrofit() returns.
 */
package com.lanrotor.gpaysdk.service.repository

/**
 * 接口服务创建入口
 */
object ApiService {
    fun <T> create(service: Class<T>): T = RetrofitManager.getRetrofit().create(service)
}
