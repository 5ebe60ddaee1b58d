package com.lanrotor.gpaysdk.service.models

/**
 * 民生银行下单地址
 */
data class CmbcData(val url: String? = null)
