/*
 * Four message send states; ordinals follow declaration order, DEFAULT through SENT.
 */
package com.norrovia.call.model;

public enum  MsgSendStatus {
    DEFAULT, //默认状态
    SENDING, //发送中
    FAILED, //发送失败
    SENT    //已发送
}
