/*
 * Suspends two seconds, then on the main thread makes the pop-up's thumbnail visible, provided the
 * activity is alive, the dialog still shows and the coroutine is active.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Dialog
import android.view.View

import com.project.common.databinding.DownloadDialogBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class FeaturePopUpReveal(
    private val activity: SaveAndShareActivity,
    private val popUp: Dialog,
    private val bindingPopUp: DownloadDialogBinding
) {
    // Shows the thumbnail after a short delay, only if the pop-up is still on screen
    suspend operator fun invoke() {
        // Cancelling the calling coroutine during this delay ends the call before any UI change.
        delay(2000)
        withContext(Dispatchers.Main) {
            runCatching {
                if (!activity.isFinishing && !activity.isDestroyed && popUp.isShowing && isActive) {
                    (bindingPopUp.thumbIv as View).visibility = View.VISIBLE
                }
            }
        }
    }
}
