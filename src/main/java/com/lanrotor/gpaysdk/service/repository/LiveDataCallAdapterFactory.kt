/*
 * The factory claims only LiveData return types and wraps each Call in a LiveData that enqueues it
 * once and posts a single ApiResponse. A response whose body is not an ApiResponse, such as an
 * HTTP error without a body, becomes a failure carrying the status code.
 */
package com.lanrotor.gpaysdk.service.repository

import androidx.lifecycle.LiveData
import com.lanrotor.gpaysdk.service.models.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 把 Retrofit 调用转成 LiveData<ApiResponse<T>>：首次被观察时发起请求，网络失败时发出 succ=false 的结果
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for non-LiveData methods.
        if (getRawType(returnType) != LiveData::class.java) return null
        // For LiveData<ApiResponse<Foo>> the body type is ApiResponse<Foo>, which the converter
        // parses; a raw LiveData fails this cast.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return LiveDataCallAdapter<Any>(bodyType)
    }

    private class LiveDataCallAdapter<R>(private val bodyType: Type) : CallAdapter<R, LiveData<ApiResponse<*>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<*>> = object : LiveData<ApiResponse<*>>() {
            private val started = AtomicBoolean(false)
            override fun onActive() {
                // Only the first activation enqueues. Later reactivations, such as an observer
                // returning, keep the posted value and do not repeat the request.
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        val body = response.body()
                        // Example: a 500 response with no body posts ApiResponse(false, "HTTP
                        // 500").
                        postValue(body as? ApiResponse<*> ?: ApiResponse<Any>(false, "HTTP ${response.code()}"))
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        postValue(ApiResponse<Any>(false, t.message))
                    }
                })
            }
        }
    }
}
