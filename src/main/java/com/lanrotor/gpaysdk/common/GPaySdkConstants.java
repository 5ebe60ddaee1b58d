/*
 * Collects the payment SDK's shared keys, codes and channel factories in one static holder. String
 * constants name environments, pay channels and result or bundle keys, while the enums pair server
 * ids or codes with display text. The static factory methods each build a new GPayChannel on every
 * call from a drawable, the caller's text, a server id taken from GpayChannelServerId or 0, and a
 * PayMethodCons code. Several fields are static but not final, so any code can reassign them at
 * runtime.
 */
package com.lanrotor.gpaysdk.common;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.service.models.GPayChannel;
import com.lanrotor.gpaysdk.service.models.Installment;

import java.util.List;

public class GPaySdkConstants {

//  env_dev	外部整车厂开发环境
//    env_sit	整车厂测环境
//    env_uat	整车厂UAT环境
//    env_prod	整车厂线上环境
    public static final String ENV_DEV = "env_dev";
    /**
     * Environment keys; each value is the lower-case form of its own constant name.
     */
    public static final String ENV_SIT = "env_sit";
    public static final String ENV_UAT = "env_uat";
    public static final String ENV_PROD = "env_prod";

    /**
     * Version of the SDK kept as plain text; nothing here parses it into numbers.
     */
    public static final String SDK_VERSION = "0.0.8";
    /**
     * Log tag; not final, so it can be reassigned at runtime.
     */
    public static String TAG = "Lanrotor-Pay-SDK";


    // 花呗分期
    public final static String CHANNEL_ALIPAY_INSTALLMENT = "ALIPAY_INSTALLMENT";
    // 支付宝
    public final static String CHANNEL_ALIPAY = "ALIPAY";
    // 微信
    public final static String CHANNEL_WECHAT = "WECHAT";
    // 信用卡
    public final static String CHANNEL_CREDIT_CARD = "CREDIT_CARD";
    //业务订单号
    public static final String MER_ORDER_ID = "mer_order_id";
    //付款渠道
    public static final String PAY_ID = "pay_id";

    //支付渠道相关
    public enum GpayChannelServerId{
        /**
         * Each constant carries a numeric server id and a display name; the ids are not
         * contiguous, running 5, 6, 7, 8 and then 11.
         */
        CMB_WX_MINPROM_PAY(5,"微信招行小程序"),
        CMB_ALIPAY_NATIVE(6,"招行聚合-支付宝native"),
        CMB_ALIPAY_INSTALLMENT(7,"花呗分期"),
        ALIPAY_PREAUTH(8,"支付宝预授权"),
        /**
         * The trailing comma before the semicolon is legal Java and adds no constant.
         */
        DCEP(11,"数字化人民币"),;

        private String name;
        private int id;

        /**
         * Arguments come as id then name, the reverse of the field order above.
         */
        GpayChannelServerId(int id,String name) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

    }

    /**
     * Freeze states as plain strings, each equal to its field name; the fields are static but not
     * final, so they are shared mutable values.
     */
    public static class FreezeStatus {
        //初始化
        public static String INIT = "INIT";
        //冻结成功
        public static String FREEZED = "FREEZED";
        //解冻
        public static String  UN_FREEZED= "UN_FREEZED";
        //取消订单
        public static String CANCELED = "CANCELED";
        //失败
        public static String  FAILED= "FAILED";
    }

    //单笔/多笔支付
    public enum MorePayStatus{

        /**
         * Codes are the strings "0" and "1", not ints, so they must be compared with equals.
         */
        SINGLE_PAY("0","单笔支付"),
        MULTI_PAY("1","多笔支付");

        private String  name;
        private String code;

        /**
         * As in GpayChannelServerId, the code comes first and the name second.
         */
        MorePayStatus(String code , String name) {
            this.name = name;
            this.code = code;
        }
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * The constructor at the end stores neither argument, so these constants keep no code or text
     * at runtime; only name() and ordinal() are available, and the ordinal matches each suffix,
     * for example SUCCESS_2.ordinal() is 2, only while the declaration order stays the same.
     */
    public enum PayStatus {
        /**
         * 支付状态
         *
         *   未支付
         *   UNPAY_0,
         *   支付失败
         *   FAIL_1,
         *   支付成功
         *   SUCCESS_2,
         *   转入退款
         *   REFUND_3,
         *   已关闭
         *   CLOSE_4,
         *   部分支付
         *   PARTIAL_SUCCESS_5,
         */
        UNPAY_0(0,"未支付"),
        FAIL_1(1,"支付失败"),
        SUCCESS_2(2,"支付成功"),
        REFUND_3(3,"转入退款"),
        CLOSE_4(4,"已关闭"),
        PARTIAL_SUCCESS_5(5,"部分支付"),
        ;
        PayStatus(int code,String desc){
        }
    }

    public static class Bundle {
        /**
         * Key for pre-authorization parameters; not final, like the other plain static strings.
         */
        public static String PRE_AUTH_PARAMS = "pre_auth_params";
    }

    // 支付渠道
    public static final String PAY_INFO = "pay_info";

    // 招商系
    // 招行直连微信
    public static final String GAPY_DIRECT_WX = "8";
    // 招行直连支付宝
    public static final String GAPY_DIRECT_ALI = "7";
    // 中国银联
    public static final String GAPY_UNION_PAY = "22";
    // 招行聚合支付
    public static final String GAPY_ZHAOHANG = "6";


    /**
     * Each factory from here on returns a new GPayChannel on every call, passing the caller's text
     * as the label and false as the third argument; only the drawable, server id and PayMethodCons
     * code differ.
     */
    public static GPayChannel getAliChanel(String msg){
        return new GPayChannel(R.drawable.gpay_ic_alipay,
                msg,
                false,
                GpayChannelServerId.CMB_ALIPAY_NATIVE.getId(),
                PayMethodCons.ALIPAY.getCode());
    }

    public static GPayChannel getWxChanel(String msg){
        return new GPayChannel(R.drawable.gpay_ic_wxpay,
                msg,
                false,
                GpayChannelServerId.CMB_WX_MINPROM_PAY.getId(),
                PayMethodCons.WXPAY.getCode());
    }

    //电汇
    public static GPayChannel getRemittanceChannel(String msg){
        // Uses CMB_WX_MINPROM_PAY's id 5, the same id as the WeChat and POS channels, so among
        // these three only the PayMethodCons code tells them apart.
        return new GPayChannel(R.drawable.ic_gpay_ic_telegraph,
                msg,
                false,
                GpayChannelServerId.CMB_WX_MINPROM_PAY.getId(),
                PayMethodCons.REMITTANCE.getCode());
    }
    //数字人民币
    public static GPayChannel getDcepChannel(String msg){
        return new GPayChannel(R.drawable.gpay_dcep,
                msg,
                false,
                GpayChannelServerId.DCEP.getId(),
                PayMethodCons.DCEP.getCode());
    }



    //POS扫码支付
    public static GPayChannel getPosChannel(String msg){
        return new GPayChannel(R.drawable.gpay_ic_pos,
                msg,
                false,
                GpayChannelServerId.CMB_WX_MINPROM_PAY.getId(),
                PayMethodCons.POS.getCode());
    }

    //交通银行
    public static GPayChannel getBcmChannel(String msg){
        // The bank channels from here through getCIB pass 0 as the server id instead of a
        // GpayChannelServerId value.
        return new GPayChannel(R.drawable.gpay_ic_bcm,
                msg,
                false,
                0,
                PayMethodCons.BCM.getCode());
    }

    //浦发
    public static GPayChannel getSpdbChannel(String msg){
        return new GPayChannel(R.drawable.gpay_ic_spdb,
                msg,
                false,
                0,
                PayMethodCons.SPDBCIB.getCode());
    }

    //招行
    public static GPayChannel getCMBChannel(String msg){
        return new GPayChannel(R.drawable.gpay_cmb,
                msg,
                false,
                0,
                PayMethodCons.CMB.getCode());
    }

    //中国民生
    public static GPayChannel getCMBCChannel(String msg){
        return new GPayChannel(R.drawable.gpay_cmbc,
                msg,
                false,
                0,
                PayMethodCons.CMBC.getCode());
    }

    //兴业
    public static GPayChannel getCIB(String msg){
        return new GPayChannel(R.drawable.gpay_ic_cib,
                msg,
                false,
                0,
                PayMethodCons.CIB.getCode());
    }



    /**
     * Unlike the others, the label is fixed and the caller's installment list goes to a
     * GPayChannel constructor that takes it before the method code.
     */
    public static GPayChannel getALiInstallmentsChanel(List<Installment> installments){
        return new GPayChannel(R.drawable.gpay_ic_hb,
                "花呗分期",
                false,
                GpayChannelServerId.CMB_ALIPAY_INSTALLMENT.getId(),
                installments,
                PayMethodCons.ALIPAY_INSTALLMENT.getCode());
    }



    //请求码
    public static  int REQEUST_CODE = 1;
    /**
     * Request codes are static and non-final; REQEUST_CODE is 1 and this one is 2, so they stay
     * distinct unless reassigned.
     */
    public static  int REQUEST_TELEGRAPH_CODE = 2;

    /**
     * Static and non-final, so code can set the WeChat app id at runtime.
     */
    public static  String WX_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Result keys all share the gpay_result prefix and use snake_case.
     */
    public static String RESULT_GPAY_STAUTS = "gpay_result";
    public static String RESULT_GPAY_STAUTS_DESC = "gpay_result_desc";
    public static String RESULT_GPAY_STAUTS_OBJECT = "gpay_result_object";
    public static String RESULT_GPAY_REMITTANCE = "gpay_result_remittance";

    /**
     * These key strings use camelCase, unlike the snake_case result keys above.
     */
    public static String PAY_CAR_VIN = "carVin";
    public static String PAY_CAR_OWNER_NAME = "carOwnerName";

}
