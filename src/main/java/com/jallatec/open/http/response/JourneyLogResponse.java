/* Journey log page reply: the total count and the page's journeys. */
package com.jallatec.open.http.response;

import java.util.List;

public class JourneyLogResponse {
    /**
     * total and list are read-only to other code because there are no setters.
     */
    private int total;
    private List<Journey> list;

    public int getTotal() { return total; }
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Journey> getList() { return list; }

    public static class Journey {
        private String journeyId;
        private long startTime;
        /**
         * The times are primitive longs and distance a double, so a missing value reads as 0.
         */
        private long endTime;
        private double distance;

        public String getJourneyId() { return journeyId; }
        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public double getDistance() { return distance; }
    }
}
