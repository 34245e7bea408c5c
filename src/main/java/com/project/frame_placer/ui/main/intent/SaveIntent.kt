/*
 * Defines the save requests as a closed set, so a when over SaveIntent can be exhaustive; each
 * class only holds the inputs one kind of save needs and does no work itself.
 */
package com.project.frame_placer.ui.main.intent

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.SavingModel

/** Requests sent to FrameEditorViewModel.saveIntent. */
sealed class SaveIntent {
    class SaveClick(val resolution: SaveQuality) : SaveIntent()

    class Saving(val context: ContextWrapper?, val savingModelList: List<SavingModel>) : SaveIntent()

    /**
     * Built by the collage editor activity (the context). The bitmaps are held by reference, not copied.
     */
    class SavingCollage(
        val context: Context,
        val mainBitmap: Bitmap,
        val overlayBitmap: Bitmap
    ) : SaveIntent()

    /**
     * The context and both bitmaps may be null, and the two drawables default to null when a
     * caller leaves them out.
     */
    class SavingPip(
        val context: ContextWrapper?,
        val savingModelList: List<SavingModel>,
        val maskedBitmap: Bitmap?,
        val cutBitmap: Bitmap?,
        val alpha: Float,
        val originalDrawable: Drawable? = null,
        val frameDrawable: Drawable? = null
    ) : SaveIntent()
}
