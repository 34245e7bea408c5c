/*
 * Handles a tap on a frame. When offline, it stops with a toast unless the frame's thumb points
 * into bundled assets. Otherwise it asks the activity for image-storage permissions, then runs
 * ForYouFrameResultHandler with the frame and position if granted, or
 * ForYouPermissionDeniedHandler if refused.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.pager.childs

import android.Manifest
import android.os.Build
import android.widget.Toast
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.utils.Permissions
import com.project.common.utils.ConstantsCommon

internal class ForYouFrameClickHandler(private val fragment: ForYouFragment) :
    (GetFeatureScreenQuery.Frame, Int) -> Unit {
    override fun invoke(frame: GetFeatureScreenQuery.Frame, position: Int) {
        // The offline check only runs while forYouFramesAdapter is non-null.
        if (!ConstantsCommon.isNetworkAvailable && fragment.forYouFramesAdapter != null)
            kotlin.runCatching {
                // Frames not bundled in assets can't be opened offline
                if (!frame.thumb.contains("android_asset")) {
                    kotlin.runCatching {
                        fragment.mActivity?.let {
                            Toast.makeText(it, "Please connect to internet", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    // runCatching is inline, so this return leaves invoke itself and skips the
                    // permission request.
                    return
                }
            }
        // API 33 and up use READ_MEDIA_IMAGES; older versions need the read and write storage
        // pair.
        val permissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        (fragment.mActivity as Permissions).checkAndRequestPermissions(
            *permissions, action = ForYouFrameResultHandler(fragment, frame, position),
            declineAction = ForYouPermissionDeniedHandler
        )
    }
}
