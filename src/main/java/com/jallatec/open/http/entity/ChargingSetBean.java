/*
 * A charging setting as the server keeps it: the fields the app sent (see IovChargingSetRequest;
 * the PIN is not part of the setting) plus the trace id and time the server gave it.
 */
package com.jallatec.open.http.entity;

import java.util.List;

/**
 * Nothing in the class assigns the private fields and there are no setters, so values come from
 * the reply JSON; ChargingResultBean and LastSetChargeBean extend it without adding fields and
 * read through these getters.
 */
public class ChargingSetBean {
    private String traceId;
    /**
     * Primitive long, so a reply without it reads as 0, while every other field reads as null.
     */
    private long setTime;
    private String vin;
    private String bizType;
    private String command;
    /**
     * Numeric-looking values are kept as strings, so getters return the text as received, with no
     * parsing or range checks.
     */
    private String soc;
    private String sessionId;
    private String timestamp;
    private String timerId;
    private String startTime;
    private String endTime;
    private String timerActivation;
    private String scheduledTime;
    /**
     * Null when the reply carries no schedule; each entry is a ScheduleReservationBean with day,
     * start time, activation flag and duration.
     */
    private List<ScheduleReservationBean> scheduleList;
    private String bw;
    private String sh;
    private String bwl;
    private String vst;
    private String vet;
    private String ac;
    private String vts;
    private String rbc;
    private String rbcModel;
    private String rbcStartTime;
    private String rbcEndTime;
    private String rbcTarget;

    public String getTraceId() { return traceId; }
    public long getSetTime() { return setTime; }
    public String getVin() { return vin; }
    public String getBizType() { return bizType; }
    public String getCommand() { return command; }
    public String getSoc() { return soc; }
    public String getSessionId() { return sessionId; }
    public String getTimestamp() { return timestamp; }
    public String getTimerId() { return timerId; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getTimerActivation() { return timerActivation; }
    public String getScheduledTime() { return scheduledTime; }
    public List<ScheduleReservationBean> getScheduleList() { return scheduleList; }
    public String getBw() { return bw; }
    public String getSh() { return sh; }
    public String getBwl() { return bwl; }
    public String getVst() { return vst; }
    public String getVet() { return vet; }
    public String getAc() { return ac; }
    public String getVts() { return vts; }
    public String getRbc() { return rbc; }
    public String getRbcModel() { return rbcModel; }
    public String getRbcStartTime() { return rbcStartTime; }
    public String getRbcEndTime() { return rbcEndTime; }
    public String getRbcTarget() { return rbcTarget; }
}
