/*
 * Checks the app's Firebase messaging service as FCM would reach it. The service class is found
 * through the manifest's MESSAGING_EVENT filter, not named. It is then created under Robolectric
 * and given RemoteMessage objects directly. The shadow NotificationManager reports what was
 * posted: data-only messages post nothing, and notification messages share one slot.
 */
package ly.almujadala

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun notificationPayloadIsShownAndDataOnlyIsNot() {
        val app = RuntimeEnvironment.getApplication()
        // The service as FCM finds it: the one registered for MESSAGING_EVENT.
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(found.serviceInfo.name) as Class<Service>
        val service = Robolectric.buildService(type).create().get() as FirebaseMessagingService
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(RemoteMessage("news", mapOf("key" to "value")))
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(RemoteMessage("news", emptyMap(), RemoteMessage.Notification("first")))
        service.onMessageReceived(RemoteMessage("news", emptyMap(), RemoteMessage.Notification("second")))
        // Two posts leave one notification, so both used the same id, and the later post replaced
        // the earlier.
        assertEquals(1, notifications.allNotifications.size)
        val shown = notifications.getNotification(0)
        // Neither message carries a title, so this fixed title comes from the service itself.
        assertEquals("جزء قد سمع", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("second", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(R.drawable.wwd, shown.smallIcon.resId)
        assertTrue(shown.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // savedIntent is the intent wrapped in the PendingIntent.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // With CLEAR_TOP, a tap returns to an existing MainActivity and closes the activities
        // above it.
        assertTrue(tap.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // A notification with no body is still shown, with the title alone.
        service.onMessageReceived(RemoteMessage("news", emptyMap(), RemoteMessage.Notification(null)))
        // Index 0 again: the body-less message replaced "second" in the same slot and posted no
        // text.
        assertEquals(null, notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT))
    }
}
