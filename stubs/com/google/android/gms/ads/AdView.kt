// Stand-in for Google Mobile Ads' banner view: there is no ad service here, so it stays an empty
// frame, which takes no room.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The last request given to loadAd, so that a run can see the banner was asked for. */
    var request: AdRequest? = null

    fun loadAd(adRequest: AdRequest) {
        request = adRequest
    }
}
