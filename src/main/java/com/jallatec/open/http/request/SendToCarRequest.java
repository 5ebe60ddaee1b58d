/* Send-to-car body for non-CMA vehicles: a place message and the target device id. */
package com.jallatec.open.http.request;

/**
 * Nests the place inside message, whereas the CMA bodies hold the coordinates directly.
 */
public class SendToCarRequest {
    /**
     * No MessageEntity is created by default; message stays null until it is set.
     */
    private MessageEntity message;
    private String deviceId;

    public MessageEntity getMessage() { return message; }
    public void setMessage(MessageEntity message) { this.message = message; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    /** The place: longitude, latitude, address and name. */
    public static class MessageEntity {
        /**
         * The coordinates default to 0.0 when not set.
         */
        private double longitude;
        private double latitude;
        private String address;
        private String name;

        public MessageEntity() {
        }

        /**
         * Takes longitude, latitude, address, name, a third argument order among the send-to-car
         * bodies: (116.4, 39.9, "Main St", "Home") stores longitude 116.4.
         */
        public MessageEntity(double longitude, double latitude, String address, String name) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.address = address;
            this.name = name;
        }

        public double getLongitude() { return longitude; }
        public void setLongitude(double longitude) { this.longitude = longitude; }
        public double getLatitude() { return latitude; }
        public void setLatitude(double latitude) { this.latitude = latitude; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
