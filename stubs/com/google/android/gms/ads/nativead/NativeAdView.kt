// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads is not served here), with only what
// the app's own code uses: a frame that a native ad layout is the root of.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
