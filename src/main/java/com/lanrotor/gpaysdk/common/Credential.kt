package com.lanrotor.gpaysdk.common

/**
 * 支付凭证信息
 */
data class Credential(

        val env: Int? = 0,

        val payData: String?,

        /**
         * 小程序子AppID
         */

        val weixinSubAppid: String? = ""
)
