/*
 * Turns each BaseResult event into one of two callbacks: success gets the payload re-serialized to
 * a JSON string, and fail gets the result code as text plus a message.
 */
package com.lanrotor.livan.livan.net

import com.alibaba.fastjson.JSON
import com.jallatec.open.http.response.BaseResult
import com.lanrotor.livan.livan.utils.LogUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T>: Observer<BaseResult<T>> {

    companion object {
        const val TAG = "BaseObserver"
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResult<T>) {
        if (t.isSuccess()){
            val data = JSON.toJSONString(t.data)
            success(data)
            return
        }

        // fail runs once: with the message, else with the hint, else with an empty message.
        t.message?.let {
            if (it.isNotEmpty()){
                fail("${t.code}", it)
                return
            }
        }

        t.hint?.let {
            if (it.isNotEmpty()){
                fail("${t.code}", it)
                return
            }
        }
        fail("${t.code}", "")
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        LogUtil.e(TAG + " ->onError", "$e")
        // Stream errors use code "-2" with the throwable's string form.
        fail("-2", "$e")
    }

    abstract fun success(data: String)

    abstract fun fail(code: String, message: String)

}
