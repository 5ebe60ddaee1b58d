/*
 * Collects optional charge and discharge settings for the RCS service as strings and sends them as
 * service parameters. Only fields set to non-null values reach the request. No validation is done
 * and no command is supplied, so buildRequestWithUserId leaves the command unset.
 */
package com.jallatec.open.http.control.request;

import com.jallatec.open.http.control.IControlRequest;
import com.jallatec.open.http.request.OperationScheduling;
import com.jallatec.open.http.request.ServiceParameter;

import java.util.ArrayList;
import java.util.List;

public class ChargingDisChargeRequestImpl implements IControlRequest {
    private String altCurrent;
    private String operation;
    private String rcsRestart;
    private String rcsSetting;
    private String rcsTerminate;
    private String settingSoc;
    private String settingType;
    private String soc;
    private String switchDischarge;

    public ChargingDisChargeRequestImpl() {
    }

    public void checkParameters() {
        IControlRequest.super.checkParameters();
    }

    /**
     * Builds a fresh list on each call, in a fixed key order no matter which setter ran first. For
     * example, after setSoc("80") and then setOperation("1"), the result is [operation=1, soc=80];
     * with nothing set, the list is empty.
     */
    public List<ServiceParameter> getServiceParameters() {
        List<ServiceParameter> list = new ArrayList();
        if (this.operation != null) {
            list.add(new ServiceParameter("operation", this.operation));
        }

        if (this.rcsSetting != null) {
            list.add(new ServiceParameter("rcs.setting", this.rcsSetting));
        }

        if (this.soc != null) {
            list.add(new ServiceParameter("soc", this.soc));
        }

        if (this.altCurrent != null) {
            list.add(new ServiceParameter("altCurrent", this.altCurrent));
        }

        if (this.rcsRestart != null) {
            list.add(new ServiceParameter("rcs.restart", this.rcsRestart));
        }

        if (this.rcsTerminate != null) {
            list.add(new ServiceParameter("rcs.terminate", this.rcsTerminate));
        }

        if (this.settingType != null) {
            list.add(new ServiceParameter("setting.type", this.settingType));
        }

        if (this.settingSoc != null) {
            list.add(new ServiceParameter("setting.soc", this.settingSoc));
        }

        // The switchDischarge field is sent under the key "switch" rather than a key that follows
        // its field name.
        if (this.switchDischarge != null) {
            list.add(new ServiceParameter("switch", this.switchDischarge));
        }

        return list;
    }

    public Boolean isLast() {
        return IControlRequest.super.isLast();
    }

    /**
     * These setters return nothing, so they cannot be chained the way SwitchFusionRequestImpl's
     * can. Passing null drops that key from the next parameter list.
     */
    public void setAltCurrent(String altCurrent) {
        this.altCurrent = altCurrent;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRcsRestart(String rcsRestart) {
        this.rcsRestart = rcsRestart;
    }

    public void setRcsSetting(String rcsSetting) {
        this.rcsSetting = rcsSetting;
    }

    public void setRcsTerminate(String rcsTerminate) {
        this.rcsTerminate = rcsTerminate;
    }

    public void setSettingSoc(String settingSoc) {
        this.settingSoc = settingSoc;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public void setSwitchDischarge(String switchDischarge) {
        this.switchDischarge = switchDischarge;
    }

    /**
     * No scheduling is attached, so the built request carries a null OperationScheduling.
     */
    public OperationScheduling getOperationScheduling() {
        return null;
    }

    /**
     * This fixed service id is passed to the RemoteControlRequest constructor.
     */
    public String getServiceId() {
        return "RCS";
    }
}
