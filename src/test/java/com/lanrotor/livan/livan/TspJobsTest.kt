/*
 * Runs the com.car.livan channel jobs against an HTTP server started once per JVM, holding one
 * account that owns two vehicles. Before each test the tsp.baseUrl property points at that server,
 * a DartSide starts, initEveryOne runs and the account logs in. Tests then call jobs with a 10 s
 * wait, parse successful replies with fastjson as JSON text, and use the server's admin endpoints
 * to add journeys and head-unit codes or to expire the token. State kept on the server, such as
 * pins, settings and journeys, lasts across tests in the same JVM.
 */
package com.lanrotor.livan.livan

import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import servers.tsp.TspServer
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** The com.car.livan jobs against the TSP stand-in server, reached through the tsp.baseUrl setting. */
@RunWith(RobolectricTestRunner::class)
class TspJobsTest {
    companion object {
        /**
         * Lazy in the companion, so the server and its account are created once for the class. The
         * second argument gives the account's number, its password and its two vins.
         */
        private val base: String by lazy {
            val port = ServerSocket(0).use { it.localPort }
            TspServer.main(arrayOf("$port", "13800000000:secret:VIN0001,VIN0002"))
            "http://127.0.0.1:$port/"
        }
    }

    private lateinit var dart: DartSide

    @Before
    fun logIn() {
        // Set before DartSide.start, so the app created for this test sends its requests to this
        // server.
        System.setProperty("tsp.baseUrl", base)
        dart = DartSide.start()
        dart.call("com.init.dev", "initEveryOne", null, 200)
        // Every test starts logged in. The logins and the logout that tests do later act on this
        // same session.
        assertTrue(call("userLogin", mapOf("username" to "13800000000", "password" to "secret")) is DartSide.Reply.Success)
    }

    /**
     * A 10 s wait, twice the default, for jobs that make HTTP requests and may refresh the session
     * first.
     */
    private fun call(method: String, args: Map<String, Any?>? = null) = dart.call("com.car.livan", method, args, 10000)

    /**
     * Fails with the method and the reply shown unless the reply is a success. The success value
     * is JSON text, parsed into a map.
     */
    private fun data(method: String, args: Map<String, Any?>? = null): Map<*, *> {
        val reply = call(method, args)
        assertTrue("$method: $reply", reply is DartSide.Reply.Success)
        return JSON.parseObject((reply as DartSide.Reply.Success).value as String)
    }

    /**
     * Admin paths carry their parameters in the query string and send no body.
     */
    private fun admin(path: String) {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun loginAndVehicles() {
        // A wrong password gives code 401. The queries that follow still succeed, so the session
        // from logIn stays in use.
        assertEquals("401", (call("userLogin", mapOf("username" to "13800000000", "password" to "nope")) as DartSide.Reply.Error).code)
        val vehicles = data("vehicleListQuery", mapOf("userId" to "U1", "needSharedCar" to "1"))["list"] as List<*>
        // Both vins of the account come back in the order they were seeded.
        assertEquals(listOf("VIN0001", "VIN0002"), vehicles.map { (it as Map<*, *>)["vin"] })
        assertTrue(call("vehicleUpdate", mapOf("vin" to "VIN0002", "token" to "s")) is DartSide.Reply.Success)
        // A vin outside the account's list is refused by the SDK before any session update.
        assertTrue((call("vehicleUpdate", mapOf("vin" to "VIN9", "token" to "s")) as DartSide.Reply.Error).message!!.contains("VIN9"))
        assertEquals("U2", data("authLogin", mapOf("value" to "13900000000"))["userId"])
    }

    @Test
    fun remoteControlNeedsThePinAndChangesTheState() {
        assertTrue(call("iovPinSet", mapOf("pin" to "123456")) is DartSide.Reply.Success)
        val control = "{\"vin\":\"VIN0001\",\"serviceId\":\"RES\",\"command\":\"start\",\"pin\":\"%s\",\"userId\":\"U1\"}"
        // A wrong pin is refused with 403. The same command goes through with the pin set just
        // before.
        assertEquals("403", (call("iovVehicleControl", mapOf("data" to control.format("000000"))) as DartSide.Reply.Error).code)
        assertEquals("VIN0001", data("iovVehicleControl", mapOf("data" to control.format("123456")))["vin"])
        data("iovJouSwitchSet", mapOf("userId" to "U1", "vin" to "VIN0001", "status" to true))
        val state = data("iovVehicleStateQuery", mapOf("userId" to "U1", "vin" to "VIN0001"))
        // After the start command the engine state reads 1, and the journey-log switch set to true
        // reads back as 1.
        assertEquals(1, state["engineState"])
        assertEquals(1, state["journalLogState"])
        val status = data("iovVehicleStatusQuery", mapOf("vin" to "VIN0001", "userId" to "U1", "latest" to "true"))
        assertEquals(1, (status["basicVehicleStatus"] as Map<*, *>)["engineState"])
        assertTrue(call("sendToCar", mapOf("vin" to "VIN0001", "title" to "Home", "longitude" to "120.1", "latitude" to "30.2")) is DartSide.Reply.Success)
    }

    @Test
    fun thePinAndUserIdStayOutOfTheLog() {
        val control = "{\"vin\":\"VIN0001\",\"serviceId\":\"RES\",\"command\":\"start\",\"pin\":\"123456\",\"userId\":\"U1\"}"
        assertEquals("VIN0001", data("iovVehicleControl", mapOf("data" to control))["vin"])
        data("setChargingReservation", mapOf("data" to "{\"vin\":\"VIN0001\",\"pin\":\"123456\",\"command\":\"start\"}"))
        // Scans every captured log message for the pin, or for a userId field holding U1 with any
        // quotes, colons or spaces between. The list of matches must be empty.
        assertEquals(listOf<String>(), ShadowLog.getLogs().map { it.msg }.filter { Regex("123456|userId\\W+U1").containsMatchIn(it) })
    }

    @Test
    fun journeysArePagedBySizeAndIndex() {
        admin("admin/journey?vin=VIN0002&startTime=1800000000000&endTime=1800000600000&points=30.1,120.1")
        admin("admin/journey?vin=VIN0002&startTime=1800001000000&endTime=1800001600000&points=30.2,120.2;30.3,120.3")
        // With pageSize 1, pageIndex 2 picks the second journey. The total still counts both
        // journeys, and the one returned starts at 1800001000000.
        val range = mapOf("vin" to "VIN0002", "startTime" to 1700000000000L, "endTime" to 1900000000000L, "pageSize" to 1, "pageIndex" to 2)
        val log = data("iovJouLogQuery", range + ("userId" to "U1"))
        assertEquals(2, log["total"])
        assertEquals(1800001000000L, ((log["list"] as List<*>)[0] as Map<*, *>)["startTime"])
        val track = data("iovJouTrackQuery", range)
        // The track total counts all three points of the two journeys. The first position on page
        // 2 is the second journey's first point, latitude 30.2.
        assertEquals(3, track["total"])
        // fastjson parses decimal numbers as BigDecimal, so the expected latitude is turned into
        // one as well.
        assertEquals(30.2.toBigDecimal(), ((track["positions"] as List<*>)[0] as Map<*, *>)["latitude"])
    }

    @Test
    fun chargingSettingsAreKeptPerKind() {
        // Before any setting is stored, asking for the bizType 3 record is answered with an error.
        assertTrue(call("getChargingReserveRecord", mapOf("vin" to "VIN0001", "bizType" to "3")) is DartSide.Reply.Error)
        for ((method, args) in listOf(
            "setChargingNow" to mapOf("vin" to "VIN0001", "pin" to "1", "soc" to "80", "command" to "start"),
            "setChargingNowOnce" to mapOf("vin" to "VIN0001", "pin" to "1", "command" to "start"),
            "setChargingPreferential" to mapOf("vin" to "VIN0001", "pin" to "1", "command" to "start", "startTime" to "22:00", "endTime" to "06:00", "timerActivation" to "1"),
            "setSingleChargingReserve" to mapOf("vin" to "VIN0001", "command" to "start", "bizType" to "3", "timerId" to "1", "startTime" to "23:00", "endTime" to "05:00", "timerActivation" to "1"),
            "setEverydayChargingReserve" to mapOf("vin" to "VIN0001", "command" to "start", "startTime" to "23:00", "endTime" to "05:00", "timerActivation" to "1", "scheduleList" to listOf("1", "2")),
            "setCircleChargingReserve" to mapOf("vin" to "VIN0001", "command" to "start", "startTime" to "23:00", "endTime" to "05:00", "timerActivation" to "1", "scheduleList" to listOf("1")),
            "setChargingReservation" to mapOf("data" to "{\"vin\":\"VIN0001\",\"command\":\"start\",\"scheduleList\":[{\"day\":\"1\",\"startTime\":\"23:00\",\"timerActivation\":\"1\",\"duration\":\"60\"}]}"),
        )) {
            // Each setter echoes the vin, and the method name is given as the assertion message so
            // a failure names its job.
            assertEquals(method, "VIN0001", data(method, args)["vin"])
        }
        // The bizType 3 record holds 22:00, the preferential setting's start time, and not the
        // 23:00 that setSingleChargingReserve sent with bizType 3.
        assertEquals("22:00", data("getChargingReserveRecord", mapOf("vin" to "VIN0001", "bizType" to "3"))["startTime"])
        assertEquals("2", data("iovChargingConfigQuery", mapOf("vin" to "VIN0001", "bizType" to "2"))["bizType"])
        val last = data("iovChargingConfigLastQuery", mapOf("vin" to "VIN0001"))
        // The last config is the one from setChargingReservation, whose only schedule entry has
        // duration 60.
        assertEquals("60", ((last["scheduleList"] as List<*>)[0] as Map<*, *>)["duration"])
        // A vehicle of another account is out of reach.
        assertEquals("403", (call("iovChargingConfigLastQuery", mapOf("vin" to "VIN7")) as DartSide.Reply.Error).code)
    }

    @Test
    fun headUnitCodesCaptchaAndLogout() {
        // Code C9 is answered with an error until the admin call registers it for head unit IHU9.
        assertTrue(call("deviceGetCodeContent", mapOf("scanResult" to "C9")) is DartSide.Reply.Error)
        admin("admin/code?code=C9&clientId=IHU9")
        assertEquals("clientId=IHU9", data("deviceGetCodeContent", mapOf("scanResult" to "C9"))["content"])
        assertEquals(0, data("qrLoginWithId", mapOf("ihuId" to "IHU9"))["code"])
        assertEquals(0, data("qrLoginUnify", mapOf("scanResult" to "code=C9"))["code"])
        // An empty scan result is refused with a message that contains Abnormal.
        assertTrue((call("qrLoginUnify", mapOf("scanResult" to "")) as DartSide.Reply.Error).message!!.contains("Abnormal"))
        assertTrue(call("captchaQuery", mapOf("mobile" to "13800000000", "purpose" to "login")) is DartSide.Reply.Success)
        assertTrue(call("userLogout") is DartSide.Reply.Success)
        // With the session gone no refresh helps, and the call fails with HTTP 401.
        assertTrue((call("iovVehicleStateQuery", mapOf("userId" to "U1", "vin" to "VIN0001")) as DartSide.Reply.Error).message!!.contains("401"))
    }

    @Test
    fun anExpiredTokenIsRefreshedOnce() {
        admin("admin/expire")
        // After the server expires the token, this query still gives the vehicle's state, which
        // the test takes as the token being refreshed once and the query retried.
        assertEquals("VIN0001", data("iovVehicleStateQuery", mapOf("userId" to "U1", "vin" to "VIN0001"))["vin"])
    }
}
