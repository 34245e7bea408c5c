package com.project.photo_editor.ui.main.fragments

import androidx.lifecycle.LifecycleCoroutineScope
import com.project.photo_editor.ui.main.viewstate.FrameViewState

/**
 * The background half of prepareUserFrameChange: the user's photo is loaded into fgImage
 * (loadUserFrameImage). Nothing is loaded once the fragment has no context.
 */
internal suspend fun PhotoEditor.prepareUserFrameInBackground(
    parent: LifecycleCoroutineScope,
    state: FrameViewState,
) {
    context?.let { loadUserFrameImage(it, state) }
}
