/*
 * Holds the request payloads of the payment flow, one data class per call, each with its fields as
 * constructor values. GPayPreAuthReq is assembled through its nested Builder. Each setter stores a
 * value and returns the same Builder so calls can be chained, and build creates the request from
 * preAuthNo.
 */
package com.lanrotor.gpaysdk.common

/**
 * 下单取支付凭证请求
 */
data class GPayAuthV4Req(
    val payId: String,
    val payMethodCode: String?,
    val stage: String,
    val payAmount: String,
    val returnUrl: String
)

/**
 * 查询对公汇款账户请求
 */
data class GPayRemitV4Req(val payId: String)

/**
 * 提交汇款人信息请求
 */
data class GPayRemitALlReq(
    val payId: String,
    val remitUserName: String,
    val remitBankNum: String,
    val remitMobilePhone: String
)

/**
 * 预授权结果查询请求
 */
data class GPayPreAuthResultCheck(val preAuthNo: String?)

/**
 * 预授权冻结请求
 */
class GPayPreAuthReq(val preAuthNo: String?) {
    class Builder {
        var preAuthNo: String? = null
        var token: String? = null

        fun setPreAuthNo(preAuthNo: String?): Builder {
            this.preAuthNo = preAuthNo
            return this
        }

        fun setToken(token: String?): Builder {
            this.token = token
            return this
        }

        fun build(): GPayPreAuthReq = GPayPreAuthReq(preAuthNo)
    }
}
