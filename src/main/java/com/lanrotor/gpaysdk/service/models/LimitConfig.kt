/*
 * Parcelable pair of nullable Long limits. writeValue and readValue keep null as null, which
 * writeLong could not.
 */
package com.lanrotor.gpaysdk.service.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 单笔限额（分）
 */
data class LimitConfig(var minLimit: Long? = null, var maxLimit: Long? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(minLimit)
        parcel.writeValue(maxLimit)
    }

    companion object CREATOR : Parcelable.Creator<LimitConfig> {
        override fun createFromParcel(parcel: Parcel): LimitConfig {
            // Values are read in write order, min then max. readValue returns a boxed Long or
            // null, which is cast back to Long?.
            val loader = Long::class.java.classLoader
            return LimitConfig(parcel.readValue(loader) as Long?, parcel.readValue(loader) as Long?)
        }

        override fun newArray(size: Int): Array<LimitConfig?> = arrayOfNulls(size)
    }
}
