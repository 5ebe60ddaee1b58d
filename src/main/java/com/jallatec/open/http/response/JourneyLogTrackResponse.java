/* Journey track reply: the total count and the page's positions. */
package com.jallatec.open.http.response;

import java.util.List;

public class JourneyLogTrackResponse {
    private int total;
    /**
     * There are no setters, so getPositions hands out the stored list itself.
     */
    private List<Position> positions;

    public int getTotal() { return total; }
    public List<Position> getPositions() { return positions; }

    /**
     * Holds only latitude and longitude as doubles, whereas TrackPoint holds them as strings and
     * adds a time.
     */
    public static class Position {
        private double latitude;
        private double longitude;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
