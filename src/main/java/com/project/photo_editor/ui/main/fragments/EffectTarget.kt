/*
 * Applies a Glide-loaded bitmap as a blended effect over the editor's foreground image. When the
 * load finishes, and the editor's binding still exists, the code records the effect path in
 * framesViewModel and fits the bitmap to the image view with a matrix. It stores that matrix's
 * scale, skew and translation as fractions of the view size, along with the blend mode and
 * opacity, and then redraws the view. It finally turns clicks back on and sets the visibility of
 * the pro, reward and ad views.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.BlendModeCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.photo_editor.utils.Utils

/**
 * The path is only stored into framesViewModel, while option and opacity are handed to the view
 * unchanged.
 */
class EffectTarget(
    private val editor: PhotoEditor,
    private val path: Any,
    private val option: BlendModeCompat,
    private val opacity: Float
) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val bitmap: Bitmap = resource as Bitmap
        // The load can finish after the fragment's view is gone; in that case the bitmap is
        // dropped and no state, not even effectPath, is changed.
        if (editor._binding == null) return
        editor.framesViewModel.effectPath = path
        val fgImage = editor._binding!!.fgImage as ZoomableImageView
        fgImage.effectBitmap = bitmap
        val width = bitmap.width
        val height = bitmap.height
        val frameDimensions = Utils.calculateFitScaleMatrix(
            fgImage.width,
            fgImage.height,
            width,
            height
        )
        // Store the fitted matrix components as fractions of the view size (the effect's own; the
        // photo keeps its placement)
        val matrixArray = FloatArray(9)
        frameDimensions.getValues(matrixArray)
        fgImage.effectPerSkewX =
            matrixArray[Matrix.MSKEW_X] * 100f / fgImage.viewWidth / 100f
        val matrixArray1 = FloatArray(9)
        frameDimensions.getValues(matrixArray1)
        fgImage.effectPerSkewY =
            matrixArray1[Matrix.MSKEW_Y] * 100f / fgImage.viewHeight / 100f
        val matrixArray2 = FloatArray(9)
        frameDimensions.getValues(matrixArray2)
        fgImage.effectPerScaleX =
            matrixArray2[Matrix.MSCALE_X] * 100f / fgImage.viewWidth / 100f
        val matrixArray3 = FloatArray(9)
        frameDimensions.getValues(matrixArray3)
        fgImage.effectPerScaleY =
            matrixArray3[Matrix.MSCALE_Y] * 100f / fgImage.viewHeight / 100f
        val matrixArray4 = FloatArray(9)
        frameDimensions.getValues(matrixArray4)
        val translateX = matrixArray4[Matrix.MTRANS_X]
        val matrixArray5 = FloatArray(9)
        frameDimensions.getValues(matrixArray5)
        val translateY = matrixArray5[Matrix.MTRANS_Y]

        // For example, translateX 50 px with viewWidth 500 gives 50 * 100 / 500 / 100 = 0.1,
        // because the *100 and /100 cancel and leave the plain ratio.
        fgImage.effectPercentageX =
            translateX * 100f / fgImage.viewWidth / 100f
        fgImage.effectPercentageY =
            translateY * 100f / fgImage.viewHeight / 100f
        fgImage.effectMatrix.reset()
        fgImage.effectMatrix.set(frameDimensions)
        fgImage.effectMode = option
        fgImage.opacity = opacity
        fgImage.invalidate()
        // Clicks are turned back on here only after a successful load; onLoadCleared leaves the
        // flag as it is.
        ConstantsCommon.enableClicks = true
        // proLayout and pro both follow showProLayout, but proLayout is hidden with INVISIBLE and
        // keeps its space, while pro uses GONE; the reward and ad views show only for unpaid
        // users.
        editor._binding!!.proLayout.visibility =
            if (editor.showProLayout) View.VISIBLE else View.INVISIBLE
        editor._binding!!.rewardTxt.visibility = if (!editor.isPaid) View.VISIBLE else View.GONE
        editor._binding!!.adImg.visibility = if (!editor.isPaid) View.VISIBLE else View.GONE
        editor._binding!!.pro.visibility = if (!editor.showProLayout) View.GONE else View.VISIBLE
    }

    /**
     * Clearing the request leaves the effect bitmap, matrix and mode already set on fgImage
     * untouched.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
