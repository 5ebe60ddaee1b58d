/*
 * Runs one block when a value is non-null and another when it is null. withData runs its block on
 * the value and returns WithData, and otherwise fires only for Otherwise.
 */
package com.lanrotor.gpaysdk.utils

/**
 * 有值 / 无值 分支：x.withData { }.otherwise { }
 */
sealed class BooleanExt<out T>

object Otherwise : BooleanExt<Nothing>()

class WithData<T>(val data: T) : BooleanExt<T>()

inline fun <T> T?.withData(block: T.() -> Unit): BooleanExt<T> =
    if (this != null) WithData(this.apply(block)) else Otherwise

inline fun <T> BooleanExt<T>.otherwise(block: () -> Unit) {
    if (this is Otherwise) block()
}
