/* Base of request bodies: carries the B3 trace id that callers send as the X-B3-TraceId header. */
package com.jallatec.open.http.request;

import java.util.UUID;

public class BaseRequest {
    private String traceId = UUID.randomUUID().toString().replace("-", "");

    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
}
