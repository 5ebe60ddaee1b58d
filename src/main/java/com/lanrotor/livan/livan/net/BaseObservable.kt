/*
 * Runs a BaseResult observable's upstream work on the RxJava io scheduler and delivers its events
 * to the given observer on the Android main thread.
 */
package com.lanrotor.livan.livan.net

import com.jallatec.open.http.response.BaseResult

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BaseObservable {
    fun <T>subscribe(observable: Observable<BaseResult<T>>, observer: Observer<BaseResult<T>>){
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
