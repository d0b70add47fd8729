/*
 * Sets up the main screen in portrait, loads a banner ad and an interstitial, subscribes to the
 * news topic and lists nine entries through CustomAdapterr. The interstitial arrives
 * asynchronously: its callback either stores it in mInterstitialAd or clears the field on failure.
 * onBackPressed reads that field, so a back press before loading has finished finds it null.
 */
package ly.almujadala

import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.messaging.FirebaseMessaging

class MainActivity : AppCompatActivity() {
    lateinit var mAdView: AdView
    private var mInterstitialAd: InterstitialAd? = null
    internal lateinit var uptodown: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_main)
        this.mAdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        val adRequest2 = AdRequest.Builder().build()
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest2, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Handle the error
                Log.d(ContentValues.TAG, adError.toString())
                this@MainActivity.mInterstitialAd = null
            }
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(ContentValues.TAG, "Ad was loaded.")
                this@MainActivity.mInterstitialAd = interstitialAd
            }
        })
        // This runs on every creation of the activity, not once per install.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        val recyclerView: RecyclerView = findViewById(R.id.my_recycler_view)
        // Layout manager
        recyclerView.layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // The ids 0 to 8 given here are what the adapter's click handler matches on, so each entry
        // keeps its place by id. Images ss1 to ss3 are used again for the last three entries.
        val surahs=ArrayList<data>()
        surahs.add(data("سورة المجادلة",0,R.drawable.ss1))
        surahs.add(data("سورة الحشر",1,R.drawable.ss2))
        surahs.add(data("سورة الممتحنة",2,R.drawable.ss3))
        surahs.add(data("سورة الصف",3,R.drawable.ss4))
        surahs.add(data("سورة الجمعة",4,R.drawable.ss5))
        surahs.add(data("سورة المنافقون",5,R.drawable.ss6))
        surahs.add(data("سورة التغابن",6,R.drawable.ss1))
        surahs.add(data("سورة الطلاق",7,R.drawable.ss2))
        surahs.add(data("سورة التحريم",8,R.drawable.ss3))
        recyclerView.adapter = CustomAdapterr(surahs)
    }
    override fun onBackPressed() {

        // When an interstitial has loaded, it is shown over this activity; in either case the
        // activity then finishes.
        if(mInterstitialAd!=null){
            mInterstitialAd?.show(this@MainActivity)
        }else{
            finish()

        }
        finish()

    }
}
