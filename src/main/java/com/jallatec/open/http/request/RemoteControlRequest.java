/* Remote-control / diagnosis body: service id, command, parameters and scheduling; a stored throwable stops sending. */
package com.jallatec.open.http.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending BaseRequest gives each new instance a fresh dash-free UUID trace id, created at
 * construction.
 */
public class RemoteControlRequest extends BaseRequest {
    private String serviceId;
    private String command;
    private String sessionId;
    private String pin;
    private String userId;
    /**
     * A boxed Boolean that stays null until set.
     */
    private Boolean latest;
    private String requestVersion;
    private OperationScheduling operationScheduling;
    /**
     * Stays null until one of the two setServiceParameters overloads is called.
     */
    private List<ServiceParameter> serviceParameters;

    // Not part of the body: an error found while building, reported instead of sending.
    private transient Throwable throwable;

    /**
     * Chains to the one-argument constructor, so serviceId is null but a scheduling object is
     * still created.
     */
    public RemoteControlRequest() {
        this(null);
    }

    /**
     * After either constructor, operationScheduling is non-null; only setOperationScheduling can
     * make it null again.
     */
    public RemoteControlRequest(String serviceId) {
        this.serviceId = serviceId;
        this.operationScheduling = new OperationScheduling();
    }

    /**
     * Replaces any earlier list with a new one-element list. Setting ("jou","1") and then
     * ("jou","0") leaves only the "0" entry, so several parameters need the List overload.
     */
    public void setServiceParameters(ServiceParameter serviceParameter) {
        this.serviceParameters = new ArrayList<>();
        this.serviceParameters.add(serviceParameter);
    }

    public Throwable getThrowable() { return throwable; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }

    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPin() { return pin; }
    public void setPin(String pin) { this.pin = pin; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Boolean getLatest() { return latest; }
    public void setLatest(Boolean latest) { this.latest = latest; }
    public String getRequestVersion() { return requestVersion; }
    public void setRequestVersion(String requestVersion) { this.requestVersion = requestVersion; }
    public OperationScheduling getOperationScheduling() { return operationScheduling; }
    public void setOperationScheduling(OperationScheduling operationScheduling) { this.operationScheduling = operationScheduling; }
    public List<ServiceParameter> getServiceParameters() { return serviceParameters; }
    /**
     * Stores the caller's list itself, without copying, and replaces the previous one.
     */
    public void setServiceParameters(List<ServiceParameter> serviceParameters) { this.serviceParameters = serviceParameters; }
}
