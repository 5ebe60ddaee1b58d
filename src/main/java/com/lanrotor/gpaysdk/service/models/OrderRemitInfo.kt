/*
 * Parcelable remitter record of three nullable strings, written and read back in the same order:
 * name, bank number, mobile phone.
 */
package com.lanrotor.gpaysdk.service.models

import android.os.Parcel
import android.os.Parcelable

/**
 * 汇款人信息
 */
data class OrderRemitInfo(
    var remitUserName: String? = null,
    var remitBankNum: String? = null,
    var remitMobilePhone: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remitUserName)
        parcel.writeString(remitBankNum)
        parcel.writeString(remitMobilePhone)
    }

    companion object CREATOR : Parcelable.Creator<OrderRemitInfo> {
        /**
         * The constructor arguments follow the write order. Reordering either side swaps the
         * fields silently, as all three are strings.
         */
        override fun createFromParcel(parcel: Parcel): OrderRemitInfo =
            OrderRemitInfo(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<OrderRemitInfo?> = arrayOfNulls(size)
    }
}
