/*
 * Builds an RSM request that starts or stops one function, identified by a function id, using
 * chainable setters.
 */
package com.jallatec.open.http.control.request;

import com.jallatec.open.http.control.IControlRequest;
import com.jallatec.open.http.request.ServiceParameter;

import java.util.ArrayList;
import java.util.List;

public class SwitchFusionRequestImpl implements IControlRequest {
    private String function;
    private String operation;

    public SwitchFusionRequestImpl() {
    }

    /**
     * An unset or empty function id throws here; buildRequestWithUserId catches the exception and
     * stores it on the request instead of failing.
     */
    public void checkParameters() {
        String function = this.function;
        if (function == null || function.isEmpty()) {
            throw new IllegalArgumentException("missing parameter functionId ");
        }
    }

    public String getCommand() {
        // Only the exact string "0" yields stop; null or any other value, such as "1", yields
        // start.
        return "0".equals(this.operation) ? "stop" : "start";
    }

    public List<ServiceParameter> getServiceParameters() {
        List<ServiceParameter> list = new ArrayList();
        list.add(new ServiceParameter("rsm", this.function));
        return list;
    }

    public SwitchFusionRequestImpl setFunctionId(String function) {
        this.function = function;
        return this;
    }

    public SwitchFusionRequestImpl setOperation(String operation) {
        this.operation = operation;
        return this;
    }

    public String getServiceId() {
        return "RSM";
    }
}
