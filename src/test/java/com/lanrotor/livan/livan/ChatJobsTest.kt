package com.lanrotor.livan.livan

import android.content.ComponentName
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import com.norrovia.call.activity.ChatActivity
import com.norrovia.call.activity.LeaveMsgActivity
import com.norrovia.call.other.JWebSocketClientService
import org.junit.Assert.assertEquals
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
        assertEquals(DartSide.Reply.Success(0), dart.call("com.customer.service", "setUserConfig",
            mapOf("nick_name" to "Li", "phone" to "13800000000", "third_party_guest_id" to "guest-1")))
        dart.call("com.customer.service", "openCustomerService", mapOf("uid" to "guest-1"), 200)
        assertEquals(ChatActivity::class.java.name, shadowOf(dart.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun takingAPhotoHandsTheCameraAFileUri() {
        // The IM service stays unbound, so the screen opens without the IM key.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
            ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService::class.java))
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        chat.takePic()
        val camera = shadowOf(chat).nextStartedActivity
        assertEquals("content", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.scheme)
    }

    @Test
    fun leaveMessageNeedsEachField() {
        val screen = Robolectric.buildActivity(LeaveMsgActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(com.norrovia.call.R.id.liuyan_comit).performClick()
        assertEquals(screen.getString(com.norrovia.call.R.string.liuyan_string12), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(com.norrovia.call.R.id.liuyan_et1).setText("Li")
        screen.findViewById<android.view.View>(com.norrovia.call.R.id.liuyan_comit).performClick()
        assertEquals(screen.getString(com.norrovia.call.R.string.liuyan_string13), ShadowToast.getTextOfLatestToast())
    }
}
