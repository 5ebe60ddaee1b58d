package com.lanrotor.gpaysdk.service.models

/**
 * 预授权冻结单：orderInfo 为支付宝授权串，status 见 GPaySdkConstants.FreezeStatus
 */
data class PreAuthFreezeRes(val orderInfo: Any? = null, val status: String? = null)
