/* Request bodies of the charging-set calls; each carries the trace id sent as X-B3-TraceId. */
package com.jallatec.open.http.entity;

/**
 * Only a namespace: the five nested types are static, so each is made with new
 * ChargingBodyUtils.SomeBody() without an outer instance, and each holds nothing but its trace id.
 */
public class ChargingBodyUtils {

    /**
     * The five types share no base class, so code reading the trace id must handle each type
     * separately; a body whose trace id was never set carries null.
     */
    public static class ChargingNowBody {
        private String traceId;

        public String getTraceId() { return traceId; }
        public void setTraceId(String traceId) { this.traceId = traceId; }
    }

    public static class ChargingNowOnceBody {
        private String traceId;

        public String getTraceId() { return traceId; }
        public void setTraceId(String traceId) { this.traceId = traceId; }
    }

    public static class PreferentialChargingBody {
        private String traceId;

        public String getTraceId() { return traceId; }
        public void setTraceId(String traceId) { this.traceId = traceId; }
    }

    public static class ReservationChargingBody {
        private String traceId;

        public String getTraceId() { return traceId; }
        public void setTraceId(String traceId) { this.traceId = traceId; }
    }

    public static class TravelPlanBody {
        private String traceId;

        public String getTraceId() { return traceId; }
        public void setTraceId(String traceId) { this.traceId = traceId; }
    }
}
