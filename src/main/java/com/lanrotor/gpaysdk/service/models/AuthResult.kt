/*
 * Reads resultStatus from the map, stripping surrounding braces when asked ({9000} becomes 9000);
 * a null map or missing key gives null.
 */
package com.lanrotor.gpaysdk.service.models

/**
 * 支付宝授权结果，resultStatus 为 9000 表示授权成功
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult?.get("resultStatus")?.let { if (removeBrackets) it.trim('{', '}') else it }
}
