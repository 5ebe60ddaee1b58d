/*
 * The charging reservation that Flutter sends to setChargingReservation as one JSON string: the
 * car, the PIN, the command and the list of scheduled charging slots.
 */
package com.lanrotor.livan.livan.module

data class ScheduleListBean(
        var vin: String? = null,
        var pin: String? = null,
        var command: String? = null,
        var scheduleList: List<Schedule>? = null
) {
    data class Schedule(
            var day: String? = null,
            var startTime: String? = null,
            var timerActivation: String? = null,
            var duration: String? = null
    )
}
