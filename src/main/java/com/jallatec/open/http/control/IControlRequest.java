/*
 * Describes a remote-control request by its service id, optional command, parameter list and
 * scheduling, and turns it into a RemoteControlRequest for one user. Implementations supply the id
 * and the parameters, and they may override the validation and command hooks.
 */
package com.jallatec.open.http.control;

import com.jallatec.open.http.request.OperationScheduling;
import com.jallatec.open.http.request.RemoteControlRequest;
import com.jallatec.open.http.request.ServiceParameter;

import java.util.List;

public interface IControlRequest {
    default RemoteControlRequest buildRequestWithUserId(String userId) {
        RemoteControlRequest request = new RemoteControlRequest(this.getServiceId());
        request.setRequestVersion("1");
        // A failed check is stored on the request instead of being thrown, so callers always get a
        // request back and must inspect its throwable.
        try {
            this.checkParameters();
        } catch (Exception e) {
            request.setThrowable(e);
        }
        if (this.getCommand() != null) {
            request.setCommand(this.getCommand());
        }
        request.setUserId(userId);
        request.setLatest(Boolean.TRUE);
        request.setServiceParameters(this.getServiceParameters());
        request.setOperationScheduling(this.getOperationScheduling());
        return request;
    }

     default Boolean isLast() {
        return true;
    }

     default void checkParameters() {

     }

     String getServiceId();
     default String getCommand() {
        return null;
    }

    List<ServiceParameter> getServiceParameters();
     default OperationScheduling getOperationScheduling() {
        return null;
    }
}
