// Stand-in for the ads module's small helpers in com.example.ads.utils, written from their callers.
package com.example.ads.utils

import android.app.Activity
import com.example.ads.model.AdConfigModel

object AdsUtils {
    /** Set by the editors once a save has finished, so an ad shown over the save knows it may close. */
    @JvmField var isSavingDone: Boolean = false
}

/** The native ad placement at the bottom of the photo selection screens: none is configured here. */
fun Activity.galleryBottom(): AdConfigModel? = null
