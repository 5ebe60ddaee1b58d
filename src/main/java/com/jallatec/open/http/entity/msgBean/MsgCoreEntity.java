/* Push message content built from a push's extra map; its serviceResult entry is JSON. */
package com.jallatec.open.http.entity.msgBean;

public class MsgCoreEntity {
    private transient ServiceResult serviceResult;

    public ServiceResult getServiceResult() { return serviceResult; }
    public void setServiceResult(ServiceResult serviceResult) { this.serviceResult = serviceResult; }

    /** Result of the service the push reports on. */
    public static class ServiceResult {
        private int code;
        private String message;

        public int getCode() { return code; }
        public String getMessage() { return message; }
    }
}
