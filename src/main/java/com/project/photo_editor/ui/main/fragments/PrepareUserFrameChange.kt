package com.project.photo_editor.ui.main.fragments

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Needs the main thread and a live binding; each !! below throws otherwise.
 */
internal suspend fun PhotoEditor.prepareUserFrameChange(
    parent: LifecycleCoroutineScope,
    state: FrameViewState,
) {

    ConstantsCommon.enableClicks = false

    _binding!!.fgImage.setFrameChangingState(

        changingState = true
    )

    _binding!!.fgImage.tag = 0
    _binding!!.fgImage.setTouchDisable(true)

    _binding!!.waterMarkLayout.visibility = View.GONE
    _binding!!.proLayout.visibility = View.GONE

    _binding!!.fgImage.setImageDrawable(null)

    setShimmerRatio()

    // Run the function in background thread
    withContext(Dispatchers.IO) {
        // The UI reset finishes before this switch, so background work runs with clicks and touch
        // disabled.
        prepareUserFrameInBackground(parent, state)

    }


}
