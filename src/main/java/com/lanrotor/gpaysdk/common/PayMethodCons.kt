/*
 * Lists payment methods, each keeping its code string in the code property; the second argument is
 * only a constructor parameter, so name still returns the constant's own identifier.
 */
package com.lanrotor.gpaysdk.common

/**
 * 支付方式
 */
enum class PayMethodCons(val code: String, name: String) {
    WXPAY("wechat_app", "微信支付"),
    ALIPAY("alipay_app", "支付宝支付"),
    ALIPAY_INSTALLMENT("alipay_flower", "支付宝支付"),
    WECHAT_APPLET("wechat_applet", "微信小程序"),
    ALIPAY_PRE_AUTH("alipay_pre_auth", "蚂蚁预授权"),
    REMITTANCE("remittance", "电汇"),
    POS("union_pos", "银联POS"),
    DCEP("digital_currency", "数字化人名币"),
    BCM("bcm_bank", "交通银行"),
    CMB("cmb_card", "招商银行储蓄卡"),
    CMBC("cmbc_card", "民生银行"),
    CIB("cib_card", "兴业银行"),
    SPDBCIB("spdb_card", "浦发银行");
}
