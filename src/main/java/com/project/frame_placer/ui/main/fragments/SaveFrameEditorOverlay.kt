/*
 * Builds one SavingModel per image view in the editor. Each model captures the view's percent size
 * and centre, rotation, drawable, colour filter, mask, and matrix values adjusted for the saving
 * size, and every model gets the same overlay bitmap. The list is then sent as a Saving intent to
 * the frame editor view model on the main dispatcher, but only when the editor has a context.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Bitmap
import com.project.common.model.SavingModel
import com.project.frame_placer.ui.main.intent.SaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal suspend fun saveFrameEditorOverlay(
    editor: FrameEditor,
    updatedBitmap: Bitmap
){

    val images: ArrayList<SavingModel> = arrayListOf()

    editor.imageViewsList.forEach { imageView ->
        val viewRatioX = imageView.percentWidth * editor.frameEditorViewModel.savingWidth
        val viewRatioY = imageView.percentHeight * editor.frameEditorViewModel.savingHeight

        val viewRatioWidth = imageView.percentWidth
        val viewRatioHeight = imageView.percentHeight
        val centreX = imageView.percentX
        val centreY= imageView.percentY
        val rotation = imageView.rotation
        val drawable = imageView.drawable
        val imageMatrixValues = FloatArray(9)
        // The view's 3x3 matrix values are copied into the array, which is then passed to
        // getCroppedMatrixValues and stored in the model.
        imageView.imageMatrix.getValues(imageMatrixValues)

        imageView.getCroppedMatrixValues(imageMatrixValues, viewRatioX.roundToInt(), viewRatioY.roundToInt())

        val filter = imageView.colorFilter
        val stickers = updatedBitmap
        val maskBitmap = imageView.maskBitmap

        images.add(
            SavingModel(
                percentWidth = viewRatioWidth, percentHeight = viewRatioHeight, percentX = centreX, percentY = centreY,
                drawable = drawable, rotation = rotation, floatArray = imageMatrixValues, colorFilter = filter,
                overlayBitmap = stickers, maskBitmap = maskBitmap
            )
        )
    }

    withContext(Dispatchers.Main){
        // With no context nothing is sent. The cast throws ClassCastException if the context is
        // not a ContextWrapper.
        editor.context?.let { context ->
            editor.frameEditorViewModel.saveIntent?.send(SaveIntent.Saving(
                context = context as ContextWrapper, savingModelList = images
            ))
        }
    }

}
