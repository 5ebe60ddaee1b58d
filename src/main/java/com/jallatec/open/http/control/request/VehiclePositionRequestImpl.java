/*
 * Builds a PAI request whose parameters are the caller's operation plus a constant pai flag, with
 * no validation, command or scheduling.
 */
package com.jallatec.open.http.control.request;

import com.jallatec.open.http.control.IControlRequest;
import com.jallatec.open.http.request.OperationScheduling;
import com.jallatec.open.http.request.ServiceParameter;

import java.util.ArrayList;
import java.util.List;

public class VehiclePositionRequestImpl implements IControlRequest {
    private String operation;

    public VehiclePositionRequestImpl() {
    }

    public void checkParameters() {
        IControlRequest.super.checkParameters();
    }

    /**
     * Always returns two entries. If setOperation was never called, the operation entry is still
     * added, carrying null as its value, unlike the null-skipping in ChargingDisChargeRequestImpl.
     */
    public List<ServiceParameter> getServiceParameters() {
        List<ServiceParameter> list = new ArrayList();
        list.add(new ServiceParameter("operation", this.operation));
        list.add(new ServiceParameter("pai", "1"));
        return list;
    }

    public Boolean isLast() {
        return IControlRequest.super.isLast();
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public OperationScheduling getOperationScheduling() {
        return null;
    }

    public String getServiceId() {
        return "PAI";
    }
}
