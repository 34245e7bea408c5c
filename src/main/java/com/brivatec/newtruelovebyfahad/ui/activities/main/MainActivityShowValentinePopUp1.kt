package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.app.Dialog
import android.view.View

import com.project.common.databinding.DownloadDialogBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Reveals the pop-up's thumb view after a short delay, if the pop-up is still on screen.
internal suspend fun showValentinePopUp1(
    activity: MainActivity,
    popUp: Dialog,
    binding: DownloadDialogBinding,
) {
    // The thumb stays hidden for 2000 ms after the pop-up is built.
    delay(2000)
    withContext(Dispatchers.Main) {
        runCatching {
            // isActive skips the change once lifecycleScope is cancelled; runCatching swallows
            // view errors.
            if (!activity.isFinishing && !activity.isDestroyed && popUp.isShowing && isActive) {
                (binding.thumbIv as View).visibility = View.VISIBLE
            }
        }
    }
}
