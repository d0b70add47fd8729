package ly.almujadala

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /** Lets the clock run frame by frame, so the animations are seen on their way. */
    private fun idle(millis: Long) = repeat((millis / 10).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    @Test
    fun launchShowsSplashWithItsFontBannerAndAnimations() {
        ShadowChoreographer.setPaused(true)
        val splash = launch().get() as SPLASH
        for (id in listOf(R.id.tex1, R.id.tex2, R.id.tex3, R.id.tex4, R.id.tex5)) {
            val text = splash.findViewById<TextView>(id)
            assertEquals(View.VISIBLE, text.visibility)
            assertSame(splash.mycustum, text.typeface)
        }
        assertNotNull(splash.mAdView.request)
        idle(1000)
        assertNotEquals(1f, splash.findViewById<ImageView>(R.id.icon_play).scaleX)
        // Just after each delay, only that view is flipping; the ones before have settled.
        val flips = listOf(R.id.icon_play, R.id.rate, R.id.share, R.id.more).map { splash.findViewById<View>(it) }
        var clock = 1000L
        for ((turn, start) in listOf(1100L, 1600L, 2500L, 3500L).withIndex()) {
            idle(start + 20 - clock)
            clock = start + 20
            flips.forEachIndexed { i, view -> assertEquals("view $i at $clock ms", i == turn, view.rotationX != 0f) }
        }
    }
}
