package com.lanrotor.gpaysdk.service.models

/**
 * 收银台接口统一返回体
 */
data class ApiResponse<T>(
    val succ: Boolean = false,
    val message: String? = null,
    val result: T? = null
)
