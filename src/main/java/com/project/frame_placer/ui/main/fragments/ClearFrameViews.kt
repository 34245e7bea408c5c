/*
 * Clears the frame editor's views, then loads the new frame off the main thread: clicks are
 * blocked, frame container updates stop, overlays hide and the foreground image is emptied before
 * loadFrameInBackground runs on the IO dispatcher.
 */
package com.project.frame_placer.ui.main.fragments

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.LifecycleCoroutineScope

import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.viewstate.FrameViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("ClickableViewAccessibility")
suspend fun FrameEditor.clearFrameViews(
    viewLifecycleOwner: LifecycleCoroutineScope,
    state: FrameViewState
) {
    // Clicks stay off until another step, such as showFrameError, sets this back to true.
    ConstantsCommon.enableClicks = false


    _binding!!.frameContainer.stopSizeUpdates()
    _binding!!.frameContainer.invisibleViews()

    _binding!!.waterMarkLayout.visibility = View.GONE


    _binding!!.proLayout.visibility = View.GONE



    _binding!!.fgImage.setImageDrawable(null)

    withContext(Dispatchers.IO) {
        loadFrameInBackground(viewLifecycleOwner, state)
    }
}
