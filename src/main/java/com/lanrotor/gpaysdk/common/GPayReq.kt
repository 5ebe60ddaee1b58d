/*
 * Carries one payment request and moves it between Android components as a Parcelable. Callers
 * fill a Builder and call build(), which hands the builder's fields to the primary constructor.
 * The object can then be written with writeToParcel and rebuilt by CREATOR through the Parcel
 * constructor. Both directions must keep the same field order, since Parcel values are read back
 * by position.
 */
package com.lanrotor.gpaysdk.common

import android.os.Parcel
import android.os.Parcelable

class GPayReq(
    // 商户号
    private var merCode: String? = null,

    // 支付方式
    private var method: String? = null,

    private var digestKey: String? = null,

    // 支付请求参数包
    var data: String? = null,

    var payId: String? = null,

    var token: String? = null,

    // 是否测试环境
    var isTest: Boolean = false,

    var env: String? = "env_prod",

    var supportAlipayInstallment: Boolean = false,

    val preAuthNo: String? = null,

    val isPreAuth: Boolean = false,

    var payTransactionNo: String? = null,

    var style: PayStyle? = null
) : Parcelable {

    /**
     * payTransactionNo is not copied from the builder, so it stays null until assigned on the
     * built object; style uses a named argument because it comes after that skipped parameter.
     */
    constructor(builder: Builder) : this(
        builder.merCode,
        builder.method,
        builder.digestKey,
        builder.data,
        builder.payId,
        builder.token,
        builder.isTest,
        builder.env,
        builder.supportAlipayInstallment,
        builder.preAuthNo,
        builder.supportPreAuth,
        style = builder.style
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them: six strings, then isTest, env,
     * supportAlipayInstallment, preAuthNo, isPreAuth, payTransactionNo and style; Booleans travel
     * as one byte, and any non-zero byte means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable(PayStyle::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merCode)
        parcel.writeString(method)
        parcel.writeString(digestKey)
        parcel.writeString(data)
        parcel.writeString(payId)
        parcel.writeString(token)
        // true is written as 1 and false as 0, which matches the non-zero check in the Parcel
        // constructor.
        parcel.writeByte(if (isTest) 1 else 0)
        parcel.writeString(env)
        parcel.writeByte(if (supportAlipayInstallment) 1 else 0)
        parcel.writeString(preAuthNo)
        parcel.writeByte(if (isPreAuth) 1 else 0)
        parcel.writeString(payTransactionNo)
        parcel.writeParcelable(style, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GPayReq> {
        override fun createFromParcel(parcel: Parcel): GPayReq {
            return GPayReq(parcel)
        }

        override fun newArray(size: Int): Array<GPayReq?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Holds the values before build(); env defaults to env_prod with isTest false, and style
     * defaults to LIGHT, so a request built without setters carries LIGHT rather than the
     * request's own null default.
     */
    class Builder {
        internal var merCode: String? = null

        var method: String? = null

        internal var digestKey: String? = null
        internal var data: String? = null
        internal var payId: String? = null
        internal var token: String? = null
        internal var isTest = false
        internal var supportAlipayInstallment = false
        internal var isFinance = false
        internal var preAuthNo: String? = null
        internal var supportPreAuth = false
        internal var env: String = "env_prod"
        internal var style: PayStyle = PayStyle.LIGHT

        fun setPayId(payId: String?): Builder {
            this.payId = payId
            return this
        }

        fun setMerCode(merCode: String?): Builder {
            this.merCode = merCode
            return this
        }

        fun setToken(token: String?): Builder {
            this.token = token
            return this
        }

        // 非生产环境即视为测试环境
        fun setEnv(env: String): Builder {
            this.env = env
            // The comparison ignores case, so setEnv("ENV_PROD") keeps isTest false while
            // setEnv("env_test") sets it true; isTest has no setter, so this is the only way to
            // change it.
            this.isTest = !"env_prod".equals(env, ignoreCase = true)
            return this
        }

        fun setDigestKey(digestKey: String): Builder {
            this.digestKey = digestKey
            return this
        }

        fun setPreAuthNo(preAuthNo: String): Builder {
            this.preAuthNo = preAuthNo
            return this
        }

        fun supportPreAuth(supportPreAuth: Boolean): Builder {
            this.supportPreAuth = supportPreAuth
            return this
        }

        /**
         * 设置支付样式
         */
        fun setPayStyle(style: PayStyle): Builder {
            this.style = style
            return this
        }

        fun build(): GPayReq {
            return GPayReq(this)
        }

    }
}
