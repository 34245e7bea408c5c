/*
 * Builds a Glide bitmap request for the frame child's cropped image, sized to 1200 pixels and
 * rotated by the model's rotation. After a short wait, it passes the request to
 * showFrameImageOnLayout on the main thread, but only if the binding still exists.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.project.common.db_table.FrameChildImagesModel
import com.project.photo_editor.utils.RotateTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PhotoEditor.loadFrameImage(
    context: Context, model: FrameChildImagesModel
) {
    // Nothing loads yet: Glide starts the request only when showFrameImageOnLayout calls into().
    val req = Glide.with(context).asBitmap().override(1200)
        .load(
            model.croppedPath
        )
        .listener(
            // 0 selects the listener's frame image variant
            FrameImageRequestListener(
                this,
                context,
                0
            )
        )
        .apply(
            RequestOptions()
                .transform(
                    RotateTransformation(model.rotation)
                )
        )
    delay(40)
    // The binding can be cleared during the delay if the view is destroyed, and then the load is
    // skipped.
    if (_binding != null) {
        withContext(
            Dispatchers.Main
        ) {
            showFrameImageOnLayout(
                req, model
            )
        }
    }
}
