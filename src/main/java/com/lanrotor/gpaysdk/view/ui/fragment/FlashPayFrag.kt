package com.lanrotor.gpaysdk.view.ui.fragment

/**
 * 闪付样式收银台：与单笔支付相同的流程，样式由 PayStyle.THFLEASH_LIGHT 决定
 */
class FlashPayFrag : CommonPayFrag()
