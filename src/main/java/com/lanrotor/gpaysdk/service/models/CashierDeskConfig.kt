/*
 * Carries an optional LimitConfig through an Android Parcel. It writes a presence flag and then
 * the nested config, and CREATOR reads them back in that same order.
 */
package com.lanrotor.gpaysdk.service.models

import android.os.Parcel
import android.os.Parcelable

@Suppress("PropertyName")
data class CashierDeskConfig(var limitConfig: LimitConfig? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether a limit config follows
        if (limitConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limitConfig!!.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CashierDeskConfig> {
        override fun createFromParcel(parcel: Parcel): CashierDeskConfig {
            // The flag is read first to match the write order. A zero gives a null limitConfig and
            // reads nothing more. Otherwise LimitConfig.CREATOR must consume exactly what its
            // writeToParcel wrote.
            val limitConfig =if(parcel.readInt()!=0)  LimitConfig.CREATOR.createFromParcel(parcel)  else null
            return CashierDeskConfig(limitConfig)
        }

        override fun newArray(size: Int): Array<CashierDeskConfig?> {
            return arrayOfNulls(size)
        }
    }
}
