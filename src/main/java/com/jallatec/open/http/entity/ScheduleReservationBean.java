// One entry of a charging reservation schedule: day, start time, activation flag and duration.
package com.jallatec.open.http.entity;

public class ScheduleReservationBean {
    private String day;
    private String startTime;
    private String timerActivation;
    private String duration;

    public ScheduleReservationBean() {
    }

    /**
     * Stores the four values as given, with no parsing or checks, so duration is used verbatim.
     */
    public static ScheduleReservationBean createScheduleReservation(String day, String startTime,
            String timerActivation, String duration) {
        ScheduleReservationBean bean = new ScheduleReservationBean();
        bean.day = day;
        bean.startTime = startTime;
        bean.timerActivation = timerActivation;
        bean.duration = duration;
        return bean;
    }

    /** Periodic form: the duration is the minutes from startTime to endTime ("HH:mm", past midnight wraps). */
    public static ScheduleReservationBean createScheduleReservations(String day, String startTime,
            String timerActivation, String endTime) {
        // Example: 22:30 to 06:15 gives start 1350 and end 375, so (375 - 1350 + 1440) % 1440 =
        // 465 minutes; equal times give 0.
        int start = minutes(startTime);
        int end = minutes(endTime);
        // An unreadable time yields a null duration rather than an error. Hours are not
        // range-checked and Java's % keeps the sign, so start 25:00 with end 00:00 gives -60.
        String duration = start < 0 || end < 0 ? null : String.valueOf((end - start + 1440) % 1440);
        return createScheduleReservation(day, startTime, timerActivation, duration);
    }

    /**
     * Returns -1 for null, empty or non-numeric text; a bare hour such as 7 counts as 420, and
     * parts after the second colon are ignored, so 08:30:59 gives 510.
     */
    private static int minutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        try {
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTimerActivation() {
        return timerActivation;
    }

    public void setTimerActivation(String timerActivation) {
        this.timerActivation = timerActivation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Debug form only; no field is quoted or escaped.
     */
    @Override
    public String toString() {
        return "{day=" + day + ", startTime=" + startTime + ", timerActivation=" + timerActivation
                + ", duration=" + duration + "}";
    }
}
