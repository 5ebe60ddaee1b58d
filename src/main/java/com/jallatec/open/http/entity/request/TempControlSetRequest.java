// Request body for setting a vehicle's temperature control; its trace id goes in the X-B3-TraceId header.
package com.jallatec.open.http.entity.request;

public class TempControlSetRequest {
    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
