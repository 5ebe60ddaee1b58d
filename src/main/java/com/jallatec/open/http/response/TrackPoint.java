/* One point of a trip track; strings like the rest of JouLog. */
package com.jallatec.open.http.response;

public class TrackPoint {
    private String latitude;
    private String longitude;
    private String time;

    @Override
    public String toString() {
        return "TrackPoint{latitude='" + latitude + "', longitude='" + longitude + "', time='" + time + "'}";
    }
}
