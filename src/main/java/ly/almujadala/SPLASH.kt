/*
 * Runs the app's start screen: onCreate loads a banner ad, gives five labels one asset font,
 * schedules staggered flips for the play icon and the rate, share and more panels, and starts a
 * long pulse on the icon. Tapping the icon plays a short sound, flips it and opens MainActivity,
 * while lshare, lmore and lrate each play the same sound, flip their panel and hand a Play Store
 * link to another app. The blop player is created once in onCreate, used by every click handler
 * and released in onDestroy.
 */
package ly.almujadala

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class SPLASH : AppCompatActivity() {
    lateinit var mAdView: AdView
    lateinit var mycustum: Typeface
    lateinit var mation_1: Animation
    /**
     * Nullable because MediaPlayer.create can fail; the handlers use it with !! while onDestroy
     * uses a safe call.
     */
    var blop: MediaPlayer? = null

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves the orientation choice for this activity to the system.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setContentView(R.layout.activity_splash)

        mAdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Consumes clicks on the exit panel so they don't reach the views behind it
        findViewById<LinearLayout>(R.id.close).setOnClickListener {}

        mycustum = Typeface.createFromAsset(assets, "font/qww.ttf")
        findViewById<TextView>(R.id.tex1).setTypeface(mycustum)
        findViewById<TextView>(R.id.tex2).setTypeface(mycustum)
        findViewById<TextView>(R.id.tex3).setTypeface(mycustum)
        findViewById<TextView>(R.id.tex4).setTypeface(mycustum)
        findViewById<TextView>(R.id.tex5).setTypeface(mycustum)
        // MediaPlayer.create returns null if the sound can't be prepared; every blop!! below then
        // throws.
        blop = MediaPlayer.create(this, R.raw.blop)
        // The five keyframes split the duration into four equal steps: at 500 ms each step is 125
        // ms, the last 0f to 0f step holds the icon still, and the flip ends at 1600 ms.
        Handler().postDelayed({
            val rotation = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.icon_play),
                "rotationX", -30f, 55f, -15f, 0f, 0f
            )
            rotation.duration = 500
            rotation.start()
        }, 1100)


        // The three panels start at 1600, 2500 and 3500 ms and each lasts 800 ms, so each flip
        // ends before the next begins, the last at 4300 ms.
        Handler().postDelayed({
            val rotation = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.rate),
                "rotationX", -30f, 55f, -15f, 0f, 0f
            )
            rotation.duration = 800
            rotation.start()
        }, 1600)

        Handler().postDelayed({
            val rotation = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.share),
                "rotationX", -30f, 55f, -15f, 0f, 0f
            )
            rotation.duration = 800
            rotation.start()
        }, 2500)
        Handler().postDelayed({
            val rotation = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.more),
                "rotationX", -30f, 55f, -15f, 0f, 0f
            )
            rotation.duration = 800
            rotation.start()
        }, 3500)
        val animtor1 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.icon_play), "scaleX", 1f, 0.75f,1.25f,0.74f,1f)
        val animtor2 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.icon_play), "scaleY", 1f,1.25f,0.75f,1.15f,1f)
        // Both scales take 4000 ms per cycle; 100 repeats run 101 cycles, about 404 seconds, then
        // they rest at 1f.
        animtor1.duration = 4000
        animtor1.repeatCount =100
        animtor1.start()
        animtor2.duration = 4000
        animtor2.repeatCount =100
        animtor2.start()
        // The 75 ms delay opens MainActivity halfway through the 150 ms flip; finish() is not
        // called, so this screen stays beneath it.
        findViewById<ImageView>(R.id.icon_play).setOnClickListener { view ->
            blop!!.start()
            val rotation = ObjectAnimator.ofFloat(
                findViewById<ImageView>(R.id.icon_play),
                "rotationX", -30f, 55f, -15f, 0f, 0f
            )
            rotation.duration = 150
            rotation.start()
            Handler().postDelayed({
                startActivity(
                    Intent(
                        this@SPLASH,
                        MainActivity::class.java
                    )
                )

            }, 75)

        }
    }

    public fun lshare(view: View) {
        blop!!.start()

        val rotation = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.share),
            "rotationX", -30f, 55f, -15f, 0f, 0f
        )
        rotation.duration = 300
        rotation.start()
        // Sends the Arabic title and the store link, joined by a newline, as plain text to any app
        // that handles ACTION_SEND.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type="text/plain"
        intent.putExtra(Intent.EXTRA_TEXT,"*جزء قد سمع ترديد الاطفال*"+"\n" + "https://play.google.com/store/apps/details?id=ly.almujadala")
        this.startActivity(intent)
    }
    public fun lmore(view: View) {
        blop!!.start()
        val rotation = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.more),
            "rotationX", -30f, 55f, -15f, 0f, 0f
        )
        rotation.duration = 300
        rotation.start()
        // Opens the link with any app that can view it, right after the 300 ms flip starts.
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        this.startActivity(intent)
    }
    public fun lrate(view: View) {
        blop!!.start()
        val rotation = ObjectAnimator.ofFloat(
        findViewById<LinearLayout>(R.id.rate),
        "rotationX", -30f, 55f, -15f, 0f, 0f
         )
        rotation.duration = 300
        rotation.start()
        // Same flow as lmore, but the URI is this app's own store page.
        val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=ly.almujadala")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        this.startActivity(intent)
    }



    /**
     * super is not called, so Back never closes the screen; each press shows the panel and sets
     * both listeners again, replacing the previous ones.
     */
    override fun onBackPressed() {
        findViewById<LinearLayout>(R.id.close).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.exitt).setOnClickListener {
            // Sends the task to the background, then ends the whole process rather than only this
            // activity.
            moveTaskToBack(true)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)

        }
        findViewById<LinearLayout>(R.id.home).setOnClickListener {
            // Hiding the panel returns to the menu; the listeners stay set until the next Back
            // press replaces them.
            findViewById<LinearLayout>(R.id.close).setVisibility(View.GONE)

        }

    }

    override fun onDestroy() {
        // Releases the player before super; the safe call skips a player that was never created.
        blop?.release()
        super.onDestroy()
    }
}
