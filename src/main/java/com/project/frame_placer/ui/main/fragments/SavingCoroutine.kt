/*
 * Builds one SavingModel per entry of imageViewsList, in the same order, so the list size always
 * equals the view count. Image views get their percentages, rotation, drawable, cropped matrix and
 * colour filter, then the list is sent as a saving intent on the main thread.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.common.model.SavingModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.SaveIntent
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GalleryAndPreEditor.saveImages() {
    val savingDataList = mutableListOf<SavingModel>()
    imageViewsList.forEachIndexed { index, view ->
        // Placeholder entry for every view; image views with an enhanced path replace it below
        savingDataList.add(SavingModel())

        if (view is ZoomableImageView) {
            val path = frameEditorViewModel.imageEnhancedPath
            // Image views whose index lies outside imageEnhancedPath keep the empty placeholder;
            // with three views and two paths, the third stays empty.
            val safeIndex = index.takeIf { it in path.indices } ?: return@forEachIndexed

            val widthPercent = view.percentWidth
            val heightPercent = view.percentHeight

            // The output size is scaled by the view's share, and its rounded values are the size
            // the matrix is cropped to.
            val scaledWidth = frameEditorViewModel.savingWidth * widthPercent
            val scaledHeight = frameEditorViewModel.savingHeight * heightPercent

            val values = FloatArray(9)
            view.imageMatrix.getValues(values)
            view.getCroppedMatrixValues(values, scaledWidth.roundToInt(), scaledHeight.roundToInt())

            val model = SavingModel(
                percentWidth = widthPercent,
                percentHeight = heightPercent,
                percentX = view.percentX,
                percentY = view.percentY,
                rotation = view.rotation,
                drawable = view.drawable,
                floatArray = values,
                colorFilter = view.colorFilter
            )

            // Replace the dummy SavingModel with the real one
            savingDataList[safeIndex] = model
        }
    }

    // Hand the list to the view model on the main thread
    withContext(Dispatchers.Main) {
        // With no attached context nothing is sent, and the built list is dropped.
        context?.let { ctx ->
            frameEditorViewModel.saveIntent?.send(SaveIntent.Saving(ctx as ContextWrapper, savingDataList))
        }
    }
}
