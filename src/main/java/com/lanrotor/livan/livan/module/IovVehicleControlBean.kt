/*
 * The remote-control command that Flutter sends to iovVehicleControl as one JSON string: the car,
 * the service, its command and session, the PIN and user, the optional scheduling (numbers as
 * strings) and the service parameters as key/value pairs.
 */
package com.lanrotor.livan.livan.module

data class IovVehicleControlBean(
        var vin: String? = null,
        var serviceId: String? = null,
        var command: String? = null,
        var sessionId: String? = null,
        var pin: String? = null,
        var userId: String? = null,
        var operationScheduling: OperationScheduling? = null,
        var serviceParameters: Map<String, String> = HashMap()
) {
    data class OperationScheduling(
            var occurs: String = "",
            var interval: String = "",
            var duration: String = "",
            var scheduledTime: String = "",
            var recurrentOperation: Boolean? = null
    )
}
