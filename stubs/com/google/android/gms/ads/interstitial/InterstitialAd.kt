// Stand-in for Google Mobile Ads' interstitial ad: there is no ad service here, so load answers
// with no fill unless a test's own call has set an ad to deliver.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd {
    /** The activity that show was called with, null until then. */
    var shownIn: Activity? = null

    fun show(activity: Activity) {
        shownIn = activity
    }

    companion object {
        /** Only a test sets this: the next load delivers it, once. */
        var fill: InterstitialAd? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            val ad = fill ?: return callback.onAdFailedToLoad(LoadAdError("No fill."))
            fill = null
            callback.onAdLoaded(ad)
        }
    }
}
