/*
 * Describes a remittance account (name, number and bank name) with a nullable firstCreate flag,
 * and moves it through a Parcel. The three strings are written first, then the flag as up to two
 * ints. The companion CREATOR reads them in that order.
 */
package com.lanrotor.gpaysdk.service.models

import android.os.Parcel
import android.os.Parcelable

data class RemittanceRes(
    var accountName: String? = null,
    var accountNo: String? = null,
    var accountBankName: String? = null,
    var firstCreate: Boolean? = false
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(accountNo)
        parcel.writeString(accountBankName)
        // A leading 0/1 marks whether the firstCreate flag follows
        if (firstCreate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (firstCreate!!)1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemittanceRes>{
        override fun createFromParcel(parcel: Parcel): RemittanceRes {
            // The second readInt runs only when the first is non-zero. For example, the ints 1,0
            // read back as false, while a single 0 reads back as null.
            return RemittanceRes(parcel.readString(), parcel.readString(),parcel.readString(),if (parcel.readInt()==0)null else parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<RemittanceRes?> {
            return arrayOfNulls(size)
        }
    }
}
