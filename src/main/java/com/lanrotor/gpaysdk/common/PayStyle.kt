/*
 * Defines the selectable payment styles and passes them through a Parcel as their constant name.
 */
package com.lanrotor.gpaysdk.common

import android.os.Parcel
import android.os.Parcelable

enum class PayStyle : Parcelable {
    NORMAL,
    YELLOW,
    DARK,
    LIGHT,
    BLUE,
    THFLEASH_LIGHT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<PayStyle> {
        override fun createFromParcel(source: Parcel): PayStyle {
            // valueOf throws if the string matches no constant, and the !! throws if the Parcel
            // held null.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PayStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayStyle> = Creator()
    }
}
