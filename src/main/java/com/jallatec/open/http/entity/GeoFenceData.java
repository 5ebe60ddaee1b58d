/* Geofence request body (create, update, delete, query, sync); a delete names the fence by its id. */
package com.jallatec.open.http.entity;

public class GeoFenceData {
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
