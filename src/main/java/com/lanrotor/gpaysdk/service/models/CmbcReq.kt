package com.lanrotor.gpaysdk.service.models

/**
 * 民生银行表单参数
 */
data class CmbcReq(val context: String? = null)
