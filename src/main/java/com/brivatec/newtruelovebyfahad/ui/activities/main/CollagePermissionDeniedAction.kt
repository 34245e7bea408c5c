package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.chartboost.sdk.impl.w1

/**
 * Only sends the denial event; the gallery is not opened.
 */
object CollagePermissionDeniedAction : Function0<Unit> {
    override fun invoke() {
        w1.eventForGalleryAndEditor("home" , "permission_not_allow", false)

    }
}
