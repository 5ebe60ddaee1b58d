package com.lanrotor.gpaysdk.common

/**
 * 下单后服务端返回的支付数据，交给 PayFactory 选择支付方式
 */
data class GPayData(
    val credential: Credential?,
    val payChannelId: String? = null,
    val payMethodCode: String? = null,
    val payTransactionNo: String? = null,
    val payId: String? = null,
    val token: String? = null
)
