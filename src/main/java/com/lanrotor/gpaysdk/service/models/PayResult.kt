/*
 * Holds a payment outcome as a parcelable value: a channel name, an optional channel code, a
 * description and a finish flag. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them in that same order, so the two must change together.
 * makeResult always marks its result as finished.
 */
package com.lanrotor.gpaysdk.service.models

import android.os.Parcel
import android.os.Parcelable

@Suppress("PropertyName")
data class PayResult(
    private var channel: String? = "",
    private var channelCode: Int? = -1,
    var desc: String? = "",
    var isFinish:Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        // A leading 0/1 marks whether a channel code follows
        if (channelCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelCode!!)
        }
        parcel.writeString(desc)
        parcel.writeInt(if(isFinish) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayResult> = Creator()

        fun makeResult(
            channel: String?,
            mChannelCode: Int?,
            desc: String?
        ): PayResult {
            return PayResult(
                channel,
                mChannelCode,
                desc,true
            )
        }
    }

    class Creator : Parcelable.Creator<PayResult> {
        override fun createFromParcel(parcel: Parcel): PayResult {
            // Kotlin evaluates arguments left to right, which keeps the reads in step with the
            // writes. A flag of 0 skips the code read, so a null channel code comes back as null
            // rather than -1.
            return PayResult(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(),parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<PayResult?> {
            return arrayOfNulls(size)
        }
    }
}
