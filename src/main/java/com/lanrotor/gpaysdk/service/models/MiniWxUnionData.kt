package com.lanrotor.gpaysdk.service.models

/**
 * 银联微信小程序支付参数
 */
data class MiniWxUnionData(val miniAppid: String? = null, val path: String? = null)
