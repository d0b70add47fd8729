// Stand-in for Google Mobile Ads' ad request: it carries nothing, as no ad service is asked.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
