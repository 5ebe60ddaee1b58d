/*
 * Data holder for one trip record: an id; fuel, electric and odometer readings at the start and
 * end; times, addresses, label and remark; and a list of TrackPoint entries. Every scalar is
 * stored as a String, so any numeric use needs parsing by the caller, and no field has a default
 * value or validation. toString lists every field in declaration order, quoting the strings and
 * printing the track point list through its own toString.
 */
package com.jallatec.open.http.response;

import java.util.List;

public class JouLog {
    /**
     * No equals or hashCode is defined, so two records with the same tripId are still distinct
     * objects.
     */
    private String tripId;
    private String electricConsumption;
    private String fuelConsumption;
    /**
     * Distance and average speed are held as text; this class fixes no units for them.
     */
    private String traveledDistance;
    private String avgSpeed;
    private String startFuelLevel;
    private String startElectricConsumption;
    private String startOdometer;//起始里程
    private String startTime;

    /**
     * Kept separately from avgSpeed; this class computes neither from distance and time.
     */
    private String calAvgSpeed;
    private String aveAlcoholConsumption;
    private String endFuelLevel;
    private String endElectricConsumption;
    private String endOdometer;
    private String endTime;

    private String tripStartAddr;
    private String tripEndAddr;
    private String tripLabel;
    private String tripRemark;

    /**
     * Null until setTrackpoints is called; the getter returns the stored list itself, so changes
     * made through it affect this record.
     */
    private List<TrackPoint> trackpoints;


    public String getAveAlcoholConsumption() {
        return aveAlcoholConsumption;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public String getCalAvgSpeed() {
        return calAvgSpeed;
    }

    public String getElectricConsumption() {
        return electricConsumption;
    }

    public String getEndElectricConsumption() {
        return endElectricConsumption;
    }

    public String getEndFuelLevel() {
        return endFuelLevel;
    }

    public String getEndOdometer() {
        return endOdometer;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFuelConsumption() {
        return fuelConsumption;
    }

    public String getStartElectricConsumption() {
        return startElectricConsumption;
    }

    public String getStartFuelLevel() {
        return startFuelLevel;
    }

    public String getStartOdometer() {
        return startOdometer;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<TrackPoint> getTrackpoints() {
        return trackpoints;
    }

    public String getTraveledDistance() {
        return traveledDistance;
    }

    public String getTripEndAddr() {
        return tripEndAddr;
    }

    public String getTripId() {
        return tripId;
    }

    public String getTripLabel() {
        return tripLabel;
    }

    public String getTripRemark() {
        return tripRemark;
    }

    public String getTripStartAddr() {
        return tripStartAddr;
    }

    public void setAveAlcoholConsumption(String aveAlcoholConsumption) {
        this.aveAlcoholConsumption = aveAlcoholConsumption;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setCalAvgSpeed(String calAvgSpeed) {
        this.calAvgSpeed = calAvgSpeed;
    }

    public void setElectricConsumption(String electricConsumption) {
        this.electricConsumption = electricConsumption;
    }

    public void setEndElectricConsumption(String endElectricConsumption) {
        this.endElectricConsumption = endElectricConsumption;
    }

    public void setEndFuelLevel(String endFuelLevel) {
        this.endFuelLevel = endFuelLevel;
    }

    public void setEndOdometer(String endOdometer) {
        this.endOdometer = endOdometer;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFuelConsumption(String fuelConsumption) {
        this.fuelConsumption = fuelConsumption;
    }

    public void setStartElectricConsumption(String startElectricConsumption) {
        this.startElectricConsumption = startElectricConsumption;
    }

    public void setStartFuelLevel(String startFuelLevel) {
        this.startFuelLevel = startFuelLevel;
    }

    public void setStartOdometer(String startOdometer) {
        this.startOdometer = startOdometer;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getTrackpoints and toString.
     */
    public void setTrackpoints(List<TrackPoint> trackpoints) {
        this.trackpoints = trackpoints;
    }

    public void setTraveledDistance(String traveledDistance) {
        this.traveledDistance = traveledDistance;
    }

    public void setTripEndAddr(String tripEndAddr) {
        this.tripEndAddr = tripEndAddr;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripLabel(String tripLabel) {
        this.tripLabel = tripLabel;
    }

    public void setTripRemark(String tripRemark) {
        this.tripRemark = tripRemark;
    }

    public void setTripStartAddr(String tripStartAddr) {
        this.tripStartAddr = tripStartAddr;
    }

    /**
     * Unset string fields print as the text null inside quotes, for example tripId='null';
     * trackpoints prints unquoted, as null or through the list's own toString.
     */
    @Override
    public String toString() {
        return "JouLog{" +
                "tripId='" + tripId + '\'' +
                ", electricConsumption='" + electricConsumption + '\'' +
                ", fuelConsumption='" + fuelConsumption + '\'' +
                ", traveledDistance='" + traveledDistance + '\'' +
                ", avgSpeed='" + avgSpeed + '\'' +
                ", startFuelLevel='" + startFuelLevel + '\'' +
                ", startElectricConsumption='" + startElectricConsumption + '\'' +
                ", startOdometer='" + startOdometer + '\'' +
                ", startTime='" + startTime + '\'' +
                ", calAvgSpeed='" + calAvgSpeed + '\'' +
                ", aveAlcoholConsumption='" + aveAlcoholConsumption + '\'' +
                ", endFuelLevel='" + endFuelLevel + '\'' +
                ", endElectricConsumption='" + endElectricConsumption + '\'' +
                ", endOdometer='" + endOdometer + '\'' +
                ", endTime='" + endTime + '\'' +
                ", tripStartAddr='" + tripStartAddr + '\'' +
                ", tripEndAddr='" + tripEndAddr + '\'' +
                ", tripLabel='" + tripLabel + '\'' +
                ", tripRemark='" + tripRemark + '\'' +
                ", trackpoints=" + trackpoints +
                '}';
    }
}
