package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.chartboost.sdk.impl.w1
import com.project.common.utils.ConstantsCommon

class SaveAndShareActivityInitClick7(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        // Both ConstantsCommon flags are set before backPress, so code run inside backPress
        // already sees them.
        ConstantsCommon.fromSaved = true
        w1.eventForGalleryAndEditor(
            activity.eventScreenName,
            "home",
            true
        )
        ConstantsCommon.savedScreenHomeClicked = true
        activity.backPress("home")
    }
}
