/*
 * Request body for device initialization, holding app, device and push-id fields, several with
 * defaults. appId is read from HttpConfig when an instance is created, so a later change in
 * HttpConfig reaches an existing instance only through setAppId.
 */
package com.jallatec.open.http.request;

import com.jallatec.open.http.base.HttpConfig;

/**
 * 初始化设备参数
 */

public class DeviceInitRequest {

    /**
     * These defaults stay unless the matching setter replaces them.
     */
    private String appType = "ANDROID";
    private String manufacturerCode;
    private String modelCode;
    private String deviceClass = "1";
    /**
     * No default; stays null until setAlipushId is called.
     */
    private String alipushId;
    private String type = "all";
    private String appId = HttpConfig.getAppId();

    public String getAlipushId() {
        return alipushId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getDeviceClass() {
        return deviceClass;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getType() {
        return type;
    }

    public void setAlipushId(String alipushId) {
        this.alipushId = alipushId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
