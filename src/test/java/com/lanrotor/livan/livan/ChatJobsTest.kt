/*
 * Robolectric tests of the customer-service chat, from the channel call that opens it down to its
 * parts: the chat and leave-message screens, the WebSocket service, the local message store, AES
 * text sealing and picture sizing. Tests that need a configured SDK first call initChat, which
 * points the SDKAPI singleton at a port where nothing listens. The socket tests instead start a
 * local WebSocketServer and point socket_url at it. Work that runs on background threads is
 * awaited with waitFor, and posted main-thread work with explicit looper idling.
 */
package com.lanrotor.livan.livan

import android.content.ComponentName
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.norrovia.call.activity.ChatActivity
import com.norrovia.call.activity.LeaveMsgActivity
import com.norrovia.call.adapter.ChatAdapter
import com.norrovia.call.model.AudioMsgBody
import com.norrovia.call.model.JCUserInfo
import com.norrovia.call.model.Message
import com.norrovia.call.model.MsgSendStatus
import com.norrovia.call.model.MsgType
import com.norrovia.call.model.TextMsgBody
import com.norrovia.call.other.JWebSocketClientService
import com.norrovia.call.other.SDKAPI
import com.norrovia.call.util.AESNopaddingUtils
import com.norrovia.call.util.BitmapUtil
import com.norrovia.call.util.SharedPreferencesUtils
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.java_websocket.WebSocket
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.protocols.Protocol
import org.java_websocket.server.WebSocketServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Channel com.customer.service and the chat screens it leads to. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    @Test
    fun openCustomerServiceStartsTheChatScreen() {
        val dart = DartSide.start()
        // setUserConfig is expected to answer Success(0) once it has a nick name, a phone and a
        // third-party guest id.
        assertEquals(DartSide.Reply.Success(0), dart.call("com.customer.service", "setUserConfig",
            mapOf("nick_name" to "Li", "phone" to "13800000000", "third_party_guest_id" to "guest-1")))
        // Opening with the same guest id as uid must start ChatActivity from the harness activity;
        // the started intent is read back from its shadow.
        dart.call("com.customer.service", "openCustomerService", mapOf("uid" to "guest-1"), 200)
        assertEquals(ChatActivity::class.java.name, shadowOf(dart.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun takingAPhotoHandsTheCameraAFileUri() {
        // The IM service stays unbound, so the screen opens without the IM key.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
            ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService::class.java))
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // takePic must start the camera with an EXTRA_OUTPUT Uri, and the assertion requires that
        // Uri to have the content scheme.
        chat.takePic()
        val camera = shadowOf(chat).nextStartedActivity
        assertEquals("content", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.scheme)
    }

    @Test
    fun leaveMessageNeedsEachField() {
        val screen = Robolectric.buildActivity(LeaveMsgActivity::class.java).setup().get()
        // Submitting with every field empty shows liuyan_string12; once liuyan_et1 is filled a
        // second submit shows liuyan_string13, so the first empty field in order is the one
        // reported.
        screen.findViewById<android.view.View>(com.norrovia.call.R.id.liuyan_comit).performClick()
        assertEquals(screen.getString(com.norrovia.call.R.string.liuyan_string12), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(com.norrovia.call.R.id.liuyan_et1).setText("Li")
        screen.findViewById<android.view.View>(com.norrovia.call.R.id.liuyan_comit).performClick()
        assertEquals(screen.getString(com.norrovia.call.R.string.liuyan_string13), ShadowToast.getTextOfLatestToast())
    }

    /** The chat SDK set up with test values (the app's IM key stays empty), pointing at nothing. */
    private fun initChat() = SDKAPI.getInstance().init(RuntimeEnvironment.getApplication(), "key", "access", "zh_CN",
        "127.0.0.1:1", "http://127.0.0.1:1", "")

    /**
     * Polls check up to 150 times with 100 ms sleeps, about 15 s in all, and returns true as soon
     * as it passes; the limit has to outlast the 10 s status timeout below.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(150) { if (check()) return true; Thread.sleep(100) }
        return false
    }

    @Test
    fun aFrameWithoutBodyTagsIsIgnored() {
        initChat()
        val service = Robolectric.buildService(JWebSocketClientService::class.java).create().get()
        // Registering the created service's binder makes ChatActivity's bindService connect to
        // this same instance rather than to a fresh one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService::class.java), service.onBind(null))
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // Idling the main looper delivers the service connection to the screen before any frame is
        // fed in.
        shadowOf(Looper.getMainLooper()).idle()
        service.initWebSocket()
        // The frame goes straight to the client's onMessage; its body element is empty, so after
        // idling the chat list must still hold no item.
        service.client.onMessage("<message xmlns='jabber:client'><body/></message>")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, chat.findViewById<RecyclerView>(com.norrovia.call.R.id.rv_chat_list).adapter!!.itemCount)
    }

    @Test
    fun aTextSentWhileOfflineIsMarkedFailed() {
        // With the service unbindable the screen has no socket, so the sent text can only end up
        // FAILED.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
            ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService::class.java))
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        chat.findViewById<EditText>(com.norrovia.call.R.id.et_content).setText("hi")
        chat.findViewById<android.view.View>(com.norrovia.call.R.id.btn_send).performClick()
        // The sent text is expected as item 0 of the adapter.
        val list = chat.findViewById<RecyclerView>(com.norrovia.call.R.id.rv_chat_list).adapter as ChatAdapter
        // The status thread gives up on it after 10 s.
        assertTrue(waitFor { list.getItem(0).sentStatus == MsgSendStatus.FAILED })
    }

    @Test
    fun heartbeatRunsOnceAndRetriesAFailedReconnect() {
        initChat()
        val pings = AtomicInteger()
        // Port 0 lets the system pick a free port, which server.port then reports for socket_url.
        val server = wsServer(0, pings)
        SDKAPI.getInstance().socket_url = "127.0.0.1:" + server.port
        val controller = Robolectric.buildService(JWebSocketClientService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(waitFor { service.client.isOpen })
        // A second start command, 3 s of main-looper time and a short wait for the frame to reach
        // the server thread must leave exactly one empty frame counted.
        controller.startCommand(0, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500)
        assertEquals(1, pings.get())
        // The server goes away, a send finds the socket closed and its reconnect fails.
        server.stop()
        // Once the server stops, the client has to see the socket closed before sendMsg is tried;
        // the reconnect it triggers finds no listener.
        assertTrue(waitFor { !service.client.isOpen })
        service.sendMsg("hi")
        Thread.sleep(500)
        // The new server binds the same port, which isReuseAddr on both servers permits.
        val again = wsServer(server.port, pings)
        // Each poll advances the main looper by 3 s so a retry posted there can run; the wait ends
        // once the client is open again.
        assertTrue(waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            service.client.isOpen
        })
        // The service is destroyed before the second server stops.
        controller.destroy()
        again.stop()
    }

    /** A WebSocket server speaking the chat's subprotocol that counts the empty heartbeat frames. */
    private fun wsServer(port: Int, pings: AtomicInteger): WebSocketServer {
        // The latch holds the return until onStart has run, waiting at most 5 s, so the port is
        // bound before a client connects.
        val started = CountDownLatch(1)
        val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port),
            listOf(Draft_6455(emptyList(), listOf(Protocol("xmpp"))))) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
            // Only empty text frames count as heartbeats; any other frame is ignored.
            override fun onMessage(conn: WebSocket, message: String) { if (message.isEmpty()) pings.incrementAndGet() }
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() { started.countDown() }
        }
        server.isReuseAddr = true
        server.start()
        started.await(5, TimeUnit.SECONDS)
        return server
    }

    @Test
    fun connectingAnotherGuestLogsInInsteadOfReusingTheCachedUser() {
        initChat()
        val app = RuntimeEnvironment.getApplication()
        // The cache holds a user id and password for guest-1.
        SharedPreferencesUtils.setSharedPreferencesDataString(app, "temp.sharedpreferences", "user_id", "10001")
        SharedPreferencesUtils.setSharedPreferencesDataString(app, "temp.sharedpreferences", "user_pwd", "pwd-1")
        SharedPreferencesUtils.setSharedPreferencesDataString(app, "temp.sharedpreferences", "guest_id", "guest-1")
        SDKAPI.getInstance().id = ""
        // Connecting guest-2 must not take over guest-1's cached user_id, so id is expected to
        // stay empty.
        SDKAPI.getInstance().connectIM(JCUserInfo().apply { third_party_guest_id = "guest-2" })
        assertEquals("", SDKAPI.getInstance().id)
    }

    @Test
    fun aStoredVoiceWithoutUrlKeepsTheLaterMessages() {
        initChat()
        // Both messages share conversation uuid u1; the voice has a local path but no URL.
        val voice = Message().apply { uuid = "u1"; senderId = "1"; msgType = MsgType.AUDIO
            body = AudioMsgBody().apply { localPath = "/data/voice.amr"; duration = 2 } }
        val text = Message().apply { uuid = "u1"; senderId = "2"; msgType = MsgType.TEXT; sentTime = 1
            body = TextMsgBody().apply { message = "hi" } }
        SDKAPI.getMessageDB().addMessage(voice)
        SDKAPI.getMessageDB().addMessage(text)
        // Reading u1 back must return the voice first and the text after it, so the voice row does
        // not cut off the later message.
        assertEquals(listOf(MsgType.AUDIO, MsgType.TEXT), SDKAPI.getMessageDB().getMessages("u1").map { it.msgType })
    }

    @Test
    fun encryptedTextDecryptsBackUnchanged() {
        // Encrypting with the class key and a fixed third argument, then decrypting with the same
        // two values, must return the original text.
        val sealed = AESNopaddingUtils.encrypt("hello", AESNopaddingUtils.key, "0102030405060708")
        assertEquals("hello", AESNopaddingUtils.desEncrypt(sealed, AESNopaddingUtils.key, "0102030405060708"))
    }

    @Test
    fun aWideImageIsFittedToTheWidth() {
        // A 790 by 410 bitmap, wider than tall, must come back 400 px wide; its height is not
        // checked.
        val size = BitmapUtil.getImageSize(Bitmap.createBitmap(790, 410, Bitmap.Config.ARGB_8888))!!
        assertEquals(400, size.width)
    }
}
