/*
 * Drives MainActivity, the surah list, the way a user reaches it. launch starts the splash, and a
 * tap on its play icon followed by main-looper time yields the started intent. start then turns
 * that intent into the list activity. Rows are read through the RecyclerView's view holders, and
 * their names are compared with the labels the manifest gives S1 to S9. InterstitialAd.fill is
 * static: each load takes it once and clears it, so a test must set it just before opening a list.
 */
package ly.almujadala

import android.app.Activity
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // tall enough for all nine rows to be laid out
class ListTest {
    /** Opens the list as SPLASH does, from its play icon. */
    private fun openList(): MainActivity {
        val splash = launch().get()
        splash.findViewById<View>(R.id.icon_play).performClick()
        // Runs the work that the tap posted to the main looper, so the splash's startActivity has
        // happened before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(75))
        return start(shadowOf(splash).nextStartedActivity).get() as MainActivity
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so the !!
     * relies on the tall h1200dp screen set on the class.
     */
    private fun row(list: MainActivity, n: Int) =
        list.findViewById<RecyclerView>(R.id.my_recycler_view).findViewHolderForAdapterPosition(n)!!.itemView

    /** The surah's name as the manifest labels its screen S(n+1). */
    private fun surahName(list: Activity, n: Int) =
        list.packageManager.getActivityInfo(android.content.ComponentName(list, "ly.almujadala.S${n + 1}"), 0)
            .loadLabel(list.packageManager).toString()

    @Test
    fun listShowsNineSurahsAndAsksForItsAdsAndNews() {
        InterstitialAd.fill = InterstitialAd()
        val list = openList()
        // The list's own load call took the ad, which leaves fill null; this shows the list asked
        // for an interstitial.
        assertNull(InterstitialAd.fill)
        assertNotNull(list.mAdView.request)
        assertTrue("news" in FirebaseMessaging.getInstance().topics)
        assertEquals(9, list.findViewById<RecyclerView>(R.id.my_recycler_view).adapter!!.itemCount)
        val images = listOf(R.drawable.ss1, R.drawable.ss2, R.drawable.ss3, R.drawable.ss4, R.drawable.ss5, R.drawable.ss6)
        for (n in 0..8) {
            val name = row(list, n).findViewById<TextView>(R.id.tx_name)
            assertEquals(surahName(list, n), name.text.toString())
            assertNotEquals(Typeface.DEFAULT, name.typeface)
            // tx_age shows the zero-based position, so row 4 shows "4".
            assertEquals(n.toString(), row(list, n).findViewById<TextView>(R.id.tx_age).text.toString())
            val image = row(list, n).findViewById<ImageView>(R.id.iv_image).drawable
            // Images cycle through six drawables, so row 7 expects images[1], ss2.
            assertEquals(images[n % 6], shadowOf(image).createdFromResId)
        }
    }

    @Test
    fun rowOpensItsSurahScreen() {
        // Only the first and last rows, S1 and S9, are tried. Each opens a fresh list so that
        // nextStartedActivity holds only this click's intent.
        for (n in listOf(0, 8)) {
            val list = openList()
            row(list, n).performClick()
            val intent = shadowOf(list).nextStartedActivity
            assertEquals("ly.almujadala.S${n + 1}", intent.component!!.className)
            val surah = start(intent).get()
            assertEquals(surahName(list, n), surah.findViewById<TextView>(R.id.surah_name).text.toString())
            assertEquals(View.VISIBLE, surah.findViewById<View>(R.id.surah_page).visibility)
        }
    }

    @Test
    fun backShowsTheInterstitialIfOneLoadedAndClosesTheList() {
        // With fill unset, load reports no fill, so back must still finish the list with no ad to
        // show.
        val withoutAd = openList()
        withoutAd.onBackPressed()
        assertTrue(withoutAd.isFinishing)

        val ad = InterstitialAd()
        InterstitialAd.fill = ad
        val withAd = openList()
        withAd.onBackPressed()
        // The ad's shownIn names the activity that show was given.
        assertSame(withAd, ad.shownIn)
        assertTrue(withAd.isFinishing)
    }
}
