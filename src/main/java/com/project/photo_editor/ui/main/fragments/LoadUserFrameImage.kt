/*
 * Builds a Glide bitmap request for the user's chosen image, sized to 1000 pixels with no
 * rotation. After a short wait, it loads the image through showUserFrameImageOnLayout on the main
 * thread, but only if the binding still exists.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context
import com.bumptech.glide.Glide
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PhotoEditor.loadUserFrameImage(
    context: Context,
    state: FrameViewState,
) {
    // Callers must pass a SetUserImage state, because any other subtype makes this cast throw.
    val req = Glide.with(context).asBitmap().override(1000)
        .load(
            (state as FrameViewState.SetUserImage).
            path
        )
        .listener(
            // 1 selects the listener's user image variant
            FrameImageRequestListener(
                this,
                context,
                1
            )
        )
    delay(40)
    if (_binding != null) {
        withContext(
            Dispatchers.Main
        ) {
            showUserFrameImageOnLayout(
                req
            )
        }
    }
}
