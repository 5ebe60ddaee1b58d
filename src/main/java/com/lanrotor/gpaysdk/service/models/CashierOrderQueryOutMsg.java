/*
 * Parcelable holder for a cashier order query result, read through getters. Only nonPayAmount,
 * orderRemitInfo and accountInfo can be replaced afterwards. hasPayFinish derives completion from
 * the unpaid amount string. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.lanrotor.gpaysdk.service.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收银台订单查询结果（金额单位：分）
 */
public class CashierOrderQueryOutMsg implements Parcelable {
    private String payId;
    private String merOrderId;
    private String payInfo;
    private String carOwnerName;
    private String bizTypeName;
    /**
     * Kept as a string and parsed only in hasPayFinish.
     */
    private String nonPayAmount;
    private String morePay;
    private String payStatus;
    private String status;
    private List<Installment> installments;
    private List<PayMethod> payMethods;
    private List<PayMethod> otherPayMethods;
    private CashierDeskConfig cashierDeskConfig;
    private OrderRemitInfo orderRemitInfo;
    private RemittanceRes accountInfo;

    public String getPayId() { return payId; }
    public String getMerOrderId() { return merOrderId; }
    public String getPayInfo() { return payInfo; }
    public String getCarOwnerName() { return carOwnerName; }
    public String getBizTypeName() { return bizTypeName; }
    public String getNonPayAmount() { return nonPayAmount; }
    public void setNonPayAmount(String nonPayAmount) { this.nonPayAmount = nonPayAmount; }
    public String getMorePay() { return morePay; }
    public String getPayStatus() { return payStatus; }
    public String getStatus() { return status; }
    public List<Installment> getInstallments() { return installments; }
    public List<PayMethod> getPayMethods() { return payMethods; }
    public List<PayMethod> getOtherPayMethods() { return otherPayMethods; }
    public CashierDeskConfig getCashierDeskConfig() { return cashierDeskConfig; }
    public OrderRemitInfo getOrderRemitInfo() { return orderRemitInfo; }
    public void setOrderRemitInfo(OrderRemitInfo orderRemitInfo) { this.orderRemitInfo = orderRemitInfo; }
    public RemittanceRes getAccountInfo() { return accountInfo; }
    public void setAccountInfo(RemittanceRes accountInfo) { this.accountInfo = accountInfo; }

    /**
     * 待支付金额为0即已支付完成
     */
    public boolean hasPayFinish() {
        try {
            // Compares the parsed value with zero: "0" and "0.00" give true and "12" gives false.
            // Null, or text that fails to parse, also gives false.
            return nonPayAmount != null && Double.parseDouble(nonPayAmount) == 0.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads nine strings, three typed lists and three nested parcelables in the same order
     * writeToParcel writes them. Adding a field means changing both methods in step.
     */
    protected CashierOrderQueryOutMsg(Parcel in) {
        payId = in.readString();
        merOrderId = in.readString();
        payInfo = in.readString();
        carOwnerName = in.readString();
        bizTypeName = in.readString();
        nonPayAmount = in.readString();
        morePay = in.readString();
        payStatus = in.readString();
        status = in.readString();
        // A list written as null comes back as null, so callers of getInstallments and of the two
        // method lists must handle null.
        installments = in.createTypedArrayList(Installment.CREATOR);
        payMethods = in.createTypedArrayList(PayMethod.CREATOR);
        otherPayMethods = in.createTypedArrayList(PayMethod.CREATOR);
        // Each nested type's class loader is used to find its CREATOR. A null field written by
        // writeParcelable reads back as null.
        cashierDeskConfig = in.readParcelable(CashierDeskConfig.class.getClassLoader());
        orderRemitInfo = in.readParcelable(OrderRemitInfo.class.getClassLoader());
        accountInfo = in.readParcelable(RemittanceRes.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payId);
        dest.writeString(merOrderId);
        dest.writeString(payInfo);
        dest.writeString(carOwnerName);
        dest.writeString(bizTypeName);
        dest.writeString(nonPayAmount);
        dest.writeString(morePay);
        dest.writeString(payStatus);
        dest.writeString(status);
        // writeTypedList records a null list, so the matching createTypedArrayList call can
        // restore null.
        dest.writeTypedList(installments);
        dest.writeTypedList(payMethods);
        dest.writeTypedList(otherPayMethods);
        dest.writeParcelable(cashierDeskConfig, flags);
        dest.writeParcelable(orderRemitInfo, flags);
        dest.writeParcelable(accountInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the contents.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, for example when one is passed
     * in an Intent or Bundle.
     */
    public static final Creator<CashierOrderQueryOutMsg> CREATOR = new Creator<CashierOrderQueryOutMsg>() {
        @Override
        public CashierOrderQueryOutMsg createFromParcel(Parcel in) {
            return new CashierOrderQueryOutMsg(in);
        }

        @Override
        public CashierOrderQueryOutMsg[] newArray(int size) {
            return new CashierOrderQueryOutMsg[size];
        }
    };
}
