/*
 * Order display data with double amounts. getOrderAmoutF gives the two-decimal text the multi-pay
 * binding shows, and biztypeName is a public field read through getBizTypeName.
 */
package com.lanrotor.gpaysdk.service.models;

import java.util.Locale;

/**
 * 收银台展示的订单信息（金额单位：元）
 */
public class GPayOrderInfo {
    public String biztypeName;
    private double orderAmount;
    private double limitAmount;
    private double oneMaxAmount;

    public String getBizTypeName() {
        return biztypeName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderAmoutF() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale; 12.5 becomes
        // 12.50 and 100 becomes 100.00.
        return String.format(Locale.US, "%.2f", orderAmount);
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public double getOneMaxAmount() {
        return oneMaxAmount;
    }

    public void setOneMaxAmount(double oneMaxAmount) {
        this.oneMaxAmount = oneMaxAmount;
    }
}
