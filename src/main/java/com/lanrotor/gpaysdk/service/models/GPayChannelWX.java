/*
 * Credential holder with private fields and getters only, and no setters or constructor, so its
 * values come from Gson filling the fields by reflection.
 */
package com.lanrotor.gpaysdk.service.models;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付凭证（直连 / 招行小程序）
 */
public class GPayChannelWX {
    private String appId;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a Java keyword, so the field uses another name and maps back
     * through SerializedName. The other fields match their keys by name.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String cmbMiniAppId;
    private String cmbOrderId;
    private String orderId;
    private String encryptedTradeInfo;
    private String merId;
    private String encryptedCmbOrderId;

    public String getAppId() { return appId; }
    /**
     * Gson maps JSON keys to field names, not getters, so renaming a field such as partnerid
     * changes the key it reads.
     */
    public String getpartnerId() { return partnerid; }
    public String getprepayId() { return prepayid; }
    public String getPackageValue() { return packageValue; }
    public String getnoncestr() { return noncestr; }
    public String gettimestamp() { return timestamp; }
    public String getSign() { return sign; }
    public String getCmbMiniAppId() { return cmbMiniAppId; }
    public String getCmbOrderId() { return cmbOrderId; }
    public String getOrderId() { return orderId; }
    public String getEncryptedTradeInfo() { return encryptedTradeInfo; }
    public String getMerId() { return merId; }
    public String getEncryptedCmbOrderId() { return encryptedCmbOrderId; }
}
