/*
 * Runs a CarShareResult observable's upstream work on the RxJava io scheduler and delivers its
 * events to the given observer on the Android main thread.
 */
package com.lanrotor.livan.livan.net

import com.jallatec.carShare.entity.CarShareResult

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object CarShareObservable {

    fun <T>subscribe(observable: Observable<CarShareResult<T>>, observer: Observer<CarShareResult<T>>){
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
