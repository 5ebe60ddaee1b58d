/*
 * The start command (see README): under Robolectric it creates App and MainActivity, then plays
 * the Dart side. Each line of the file named by -Dinput is `channel method {json args}`; the
 * method "listen" starts an event channel. It prints each reply, error and event, and opens the
 * screens the app starts. Left out of the test run.
 */
package com.lanrotor.livan.livan

import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        val input = System.getProperty("input") ?: error("give the input file with -Dinput=FILE")
        val timeout = (System.getProperty("timeout") ?: "5000").toLong()
        val dart = DartSide.start()
        val printed = mutableMapOf<String, Int>()
        fun printEvents() = dart.events.forEach { (channel, list) ->
            list.drop(printed[channel] ?: 0).forEach { println("event $channel: ${show(it)}") }
            printed[channel] = list.size
        }
        for (line in File(input).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val parts = line.split(Regex("\\s+"), 3)
            val args = parts.getOrNull(2)?.let { JSONObject(it) }
            println("> $line")
            val reply = if (parts[1] == "listen") dart.listen(parts[0], args)
                else dart.call(parts[0], parts[1], args, timeout)
            when (reply) {
                is DartSide.Reply.Success -> println("reply: ${show(reply.value)}")
                is DartSide.Reply.Error -> println("error: ${reply.code} ${reply.message} ${show(reply.details)}")
                DartSide.Reply.NotImplemented -> println("not implemented")
                DartSide.Reply.None -> println("no reply within ${timeout}ms")
            }
            val opened = try {
                dart.openStarted()
            } catch (e: RuntimeException) {
                println("app crashed: $e")
                return
            }
            for ((intent, screen) in opened) {
                println("opened ${intent.component?.className ?: intent.action} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}" +
                    (screen?.let { " -> ${it.javaClass.simpleName} resumed" } ?: ""))
            }
            printEvents()
        }
        DartSide.idleUntil(500) { false }
        printEvents()
    }

    private fun show(value: Any?): String = when (value) {
        null -> "null"
        is Map<*, *> -> JSONObject(value).toString()
        is List<*> -> org.json.JSONArray(value).toString()
        is String -> JSONObject.quote(value)
        else -> value.toString()
    }
}
