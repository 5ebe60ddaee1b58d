/*
 * Maps CarShareResult events to callbacks: code 1000 passes the data to success as a JSON string,
 * and any other code calls fail exactly once.
 */
package com.lanrotor.livan.livan.net

import com.alibaba.fastjson.JSON
import com.jallatec.carShare.entity.CarShareResult
import com.lanrotor.livan.livan.utils.LogUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class CarShareObserver<T>: Observer<CarShareResult<T>> {

    companion object {
        const val TAG = "CarShareObserver"
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: CarShareResult<T>) {
        if (t.code == 1000){
            val data = JSON.toJSONString(t.data)
            success(data)
            return
        }

        // A null message falls back to a fixed default text.
        fail("${t.code}", t.message ?: "失败")
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        LogUtil.e(TAG + " ->onError", "$e")
        // Errors use code "-2".
        fail("-2", "$e")
    }

    abstract fun success(data: String)

    abstract fun fail(code: String, message: String)


}
