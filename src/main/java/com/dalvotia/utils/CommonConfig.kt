/*
 * Holds nullable string settings and a byte-array id, and passes them between Android components
 * as a Parcelable. writeToParcel writes eight fields in a fixed order, and the parcel constructor,
 * reached through CREATOR, reads them back in that same order. baseurl and token are not part of
 * that sequence.
 */
package com.dalvotia.utils

import android.os.Parcel
import android.os.Parcelable

class CommonConfig() : Parcelable {
    var baseurl: String? = null
    var token: String? = null
    var refreshtoken: String? = null
    var vin: String? = null
    var gid: String? = null
    var termid: String? = null
    var mobileId: ByteArray? = null
    var env: String? = null
    var language: String? = null
    var xappid: String? = null
    var appid: String? = null
    var signSecret: String? = null
    var operator: String? = null
    var deviceType: String? = null

    /**
     * The reads must follow writeToParcel's order exactly. Moving one shifts every later value
     * into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        refreshtoken = parcel.readString()
        vin = parcel.readString()
        gid = parcel.readString()
        termid = parcel.readString()
        // createByteArray pairs with writeByteArray, which stores the length first, so a null
        // array comes back as null.
        mobileId = parcel.createByteArray()
        env = parcel.readString()
        language = parcel.readString()
        xappid = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refreshtoken)
        parcel.writeString(vin)
        parcel.writeString(gid)
        parcel.writeString(termid)
        parcel.writeByteArray(mobileId)
        parcel.writeString(env)
        parcel.writeString(language)
        parcel.writeString(xappid)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    /**
     * Android finds a Parcelable's creator through this static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<CommonConfig> {
        override fun createFromParcel(parcel: Parcel): CommonConfig {
            return CommonConfig(parcel)
        }

        override fun newArray(size: Int): Array<CommonConfig?> {
            return arrayOfNulls(size)
        }
    }
}
