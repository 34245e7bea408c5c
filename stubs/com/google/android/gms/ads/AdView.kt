// Stand-in for Google Mobile Ads' banner view AdView (play-services-ads is not served here), with only
// what the app's own code calls. No banner is ever loaded into it.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    fun resume() {
    }

    fun pause() {
    }
}
