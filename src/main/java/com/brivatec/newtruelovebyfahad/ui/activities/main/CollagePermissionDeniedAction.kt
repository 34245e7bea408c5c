/*
 * Records a home/permission_not_allow analytics event and takes no other action.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.project.common.utils.eventForGalleryAndEditor

object CollagePermissionDeniedAction : Function0<Unit> {
    override fun invoke() {
        eventForGalleryAndEditor("home" , "permission_not_allow", false)

    }
}
