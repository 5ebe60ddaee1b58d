/* The core of a push message, built from its extra map; the map's serviceResult JSON is parsed separately. */
package com.jallatec.open.http.entity.msgBean;

public class MsgCoreEntity {
    private ServiceResult serviceResult;

    public ServiceResult getServiceResult() { return serviceResult; }
    public void setServiceResult(ServiceResult serviceResult) { this.serviceResult = serviceResult; }

    /* The result of the service the message reports on. */
    public static class ServiceResult {
    }
}
