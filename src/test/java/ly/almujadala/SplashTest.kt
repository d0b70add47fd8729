/*
 * Exercises SPLASH, the launcher activity. It checks the five texts in the mycustum font, the
 * banner request, the play icon's scaling, and the staggered flips of four buttons. It also checks
 * what each button starts when tapped. Time moves only by idling the main looper. Because the
 * choreographer is paused, animation frames follow that clock and can be sampled between steps.
 * The exit test catches System.exit with a SecurityManager.
 */
package ly.almujadala

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /** Lets the clock run frame by frame, so the animations are seen on their way. */
    private fun idle(millis: Long) = repeat((millis / 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    @Test
    fun launchShowsSplashWithItsFontBannerAndAnimations() {
        // Set before launch so that the animations started while the activity comes up run on the
        // stepped clock.
        ShadowChoreographer.setPaused(true)
        val controller = launch()
        val splash = controller.get() as SPLASH
        for (id in listOf(R.id.tex1, R.id.tex2, R.id.tex3, R.id.tex4, R.id.tex5)) {
            val text = splash.findViewById<TextView>(id)
            assertEquals(View.VISIBLE, text.visibility)
            assertSame(splash.mycustum, text.typeface)
        }
        assertNotNull(splash.mAdView.request)
        idle(1000)
        // A scale other than 1 at 1000 ms shows the scale animation has moved the play icon.
        assertNotEquals(1f, splash.findViewById<ImageView>(R.id.icon_play).scaleX)
        assertNotEquals(1f, splash.findViewById<ImageView>(R.id.icon_play).scaleY)
        // Just after each delay, only that view is flipping; the ones before have settled.
        val flips = listOf(R.id.icon_play, R.id.rate, R.id.share, R.id.more).map { splash.findViewById<View>(it) }
        var clock = 1000L
        // Checks 20 ms after each start. The first round idles 120 ms to reach 1120; the second
        // idles 500 ms to reach 1620. Only the view whose index equals turn may have a nonzero
        // rotationX, so each earlier flip must have settled before the next one starts.
        for ((turn, start) in listOf(1100L, 1600L, 2500L, 3500L).withIndex()) {
            idle(start + 20 - clock)
            clock = start + 20
            flips.forEachIndexed { i, view -> assertEquals("view $i at $clock ms", i == turn, view.rotationX != 0f) }
        }
        // Leaving the splash frees the blop's player.
        controller.destroy()
        // destroy runs onDestroy; the END state means release was called on the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(splash.blop).state)
    }

    /** Taps the view as a user does; it flips, the blop plays, and the activity it starts comes back. */
    private fun tap(splash: SPLASH, id: Int): Intent? {
        splash.findViewById<View>(id).performClick()
        assertNotEquals(0f, splash.findViewById<View>(id).rotationX)
        assertTrue(splash.blop!!.isPlaying)
        // Lets the delayed start after the click run. nextStartedActivity is null when nothing
        // started, hence the nullable return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun playOpensTheListAndKeepsSplashForBack() {
        val splash = launch().get() as SPLASH
        assertEquals(MainActivity::class.java.name, tap(splash, R.id.icon_play)!!.component!!.className)
        assertFalse(splash.isFinishing)
    }

    /**
     * Shared by the rate and more checks: both must send ACTION_VIEW with exactly the given
     * address.
     */
    private fun assertTapViews(id: Int, address: String) {
        val intent = tap(launch().get() as SPLASH, id)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(address, intent.dataString)
    }

    @Test
    fun rateOpensTheAppsStorePage() =
        assertTapViews(R.id.rate, "https://play.google.com/store/apps/details?id=ly.almujadala")

    @Test
    fun shareSendsTheAppsTextAndLink() {
        val intent = tap(launch().get() as SPLASH, R.id.share)!!
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The expected text is the app's line, a newline, and the store link, matched exactly.
        assertEquals("*جزء قد سمع ترديد الاطفال*\nhttps://play.google.com/store/apps/details?id=ly.almujadala",
            intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun moreOpensTheDevelopersPage() =
        assertTapViews(R.id.more, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID")

    @Test
    fun backShowsTheExitPanelWhoseButtonsHideItOrEndTheApp() {
        val splash = launch().get() as SPLASH
        val close = splash.findViewById<View>(R.id.close)
        splash.onBackPressed()
        assertEquals(View.VISIBLE, close.visibility)
        splash.findViewById<View>(R.id.home).performClick()
        assertEquals(View.GONE, close.visibility)
        splash.onBackPressed()
        // checkPermission does nothing so that installing and removing this manager is not
        // refused. checkExit records the status and throws, so System.exit in the button's handler
        // ends the click instead of the test JVM.
        val exit = object : SecurityManager() {
            var status: Int? = null
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                this.status = status
                throw SecurityException("exit")
            }
        }
        System.setSecurityManager(exit)
        try {
            assertThrows(SecurityException::class.java) { splash.findViewById<View>(R.id.exitt).performClick() }
        } finally {
            // Removing the manager in finally keeps later tests from having their exits blocked.
            System.setSecurityManager(null)
        }
        // The exception stops the handler at System.exit. These checks pass only if moveTaskToBack
        // and killProcess ran before it, with exit status 0.
        assertTrue(shadowOf(splash).isTaskMovedToBack)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(0, exit.status)
    }
}
