/* Re-types a service Observable's items to the type the caller expects. */
package com.jallatec.open.http.utils;

import io.reactivex.Observable;

public class RxUtils {
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> convert(Observable<?> source) {
        return (Observable<T>) source;
    }
}
