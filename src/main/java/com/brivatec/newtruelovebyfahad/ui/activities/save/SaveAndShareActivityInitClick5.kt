package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.content.Intent
import com.chartboost.sdk.impl.w1

class SaveAndShareActivityInitClick5(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "remove_ads",
            true
        )
        // Only startActivity is guarded, so a failure such as ActivityNotFoundException is
        // dropped. The event call above is not guarded.
        runCatching {
            activity.startActivity(Intent().apply {
                setClassName(
                    activity.applicationContext,
                    w1.proScreen
                )
                putExtra("from_frames", false)
            })
        }
    }
}
