package com.project.frame_placer.ui.main.fragments

import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView.ScaleType
import androidx.core.view.doOnLayout
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.model.ImagesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.viewstate.FrameViewState

/**
 * The answer of a slot's new picture (observeFrameDataImagePath): once it is loaded the slot places
 * it (placePicture) and the last slot of the pass ends the loading.
 */
internal class FrameEditorImageLoadCallback(
    private val editor: FrameEditor,
    private val img: ZoomableImageView,
    private val state: FrameViewState.UpdateImagePathsWithEnhancement,
    private val path: Any
) : (Any) -> Unit {
    override fun invoke(loaded: Any) {
        if (loaded != true) return
        img.placePicture(editor.frameEditorViewModel.imageEnhancedPath.getOrNull(state.index), path) {
            if (state.isLast) editor._binding?.let {
                it.shimmerView.visibility = View.GONE
                it.shimmerView.stopShimmer()
                editor.frameEditorViewModel.resetFrameState()
            }
        }
    }
}

/**
 * Places a slot's loaded picture once the slot has its size: a placement kept in the slot's model
 * (its matrix, from the pre-editor or from before a replace) is restored once, otherwise the
 * picture is fitted to cover the slot (a placeholder resource is centred in it).
 */
internal fun ZoomableImageView.placePicture(model: ImagesModel?, path: Any?, done: () -> Unit = {}) {
    doOnLayout {
        if (model?.matrix != null && path !is Int) {
            automaticAdjust(model)
            model.matrix = null
        } else {
            fillOrCenterImageIntoView(if (path is Int) ScaleType.CENTER_INSIDE else ScaleType.MATRIX)
        }
        done()
    }
}

/** A draft's picture takes the place the draft kept for it in its slot, and its colours. */
internal fun ZoomableImageView.placeDraftPicture(model: FrameChildImagesModel) {
    doOnLayout {
        if (model.imagePosValue.size != 9) {
            fillOrCenterImageIntoView(ScaleType.MATRIX)
        } else {
            imageInCenter = true
            scaleType = ScaleType.MATRIX
            imagePopulated = true
            imgMatrix.setValues(model.imagePosValue)
            setMatrixAdjustValues()
            imageMatrix = imgMatrix
            frameChangingState = false
        }
        if (model.adjustedColorMatrix.size == 20) colorFilter = ColorMatrixColorFilter(model.adjustedColorMatrix)
    }
}
