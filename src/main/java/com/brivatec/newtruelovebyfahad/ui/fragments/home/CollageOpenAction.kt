/*
 * Logs the collage button tap, then asks the host activity to check the media permissions for this
 * Android version before it runs the collage open action or the decline action.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import android.Manifest
import android.os.Build

import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.brivatec.newtruelovebyfahad.utils.printLog
import com.project.common.utils.eventForGalleryAndEditor

class CollageOpenAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        eventForGalleryAndEditor("home", "collage_btn", false)

        try {
            // API 33 and above request only READ_MEDIA_IMAGES, and older versions request both
            // storage permissions; flattening yields one Array<String> for the vararg spread.
            val permissions = arrayOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            ).flatten().toTypedArray()

            (fragment.mActivity as Permissions?)?.checkAndRequestPermissions(
                *permissions,
                action = HomeFragmentOpenCollage1(fragment),
                declineAction = HomeFragmentOpenCollage2
            )

        } catch (e: Exception) {
            // If the host activity is not a Permissions, the cast throws, and the exception ends
            // up here, where it is only logged.
            printLog(fragment, e.message.toString())
        }
    }
}
