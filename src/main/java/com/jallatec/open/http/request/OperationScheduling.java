/* Scheduling part of a remote-control request: duration, interval, occurrences, recurrence and start time. */
package com.jallatec.open.http.request;

/**
 * RemoteControlRequest creates one of these in each constructor, so a request carries this zeroed
 * scheduling unless it is replaced.
 */
public class OperationScheduling {
    /**
     * The int fields default to 0 and scheduledTime to 0L when not set; no range is checked.
     */
    private int duration;
    private int interval;
    private int occurs;
    /**
     * A boxed Boolean, so it stays null until set, unlike the primitive fields beside it.
     */
    private Boolean recurrentOperation;
    private long scheduledTime;

    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getOccurs() { return occurs; }
    public void setOccurs(int occurs) { this.occurs = occurs; }
    public Boolean getRecurrentOperation() { return recurrentOperation; }
    public void setRecurrentOperation(Boolean recurrentOperation) { this.recurrentOperation = recurrentOperation; }
    public long getScheduledTime() { return scheduledTime; }
    public void setScheduledTime(long scheduledTime) { this.scheduledTime = scheduledTime; }
}
