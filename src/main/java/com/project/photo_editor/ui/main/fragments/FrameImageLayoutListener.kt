/*
 * Restores a frame image from a draft once, in a global-layout listener that fires when the
 * `ZoomableImageView` has been laid out larger than 100 px on each side. On that pass it
 * unregisters itself and registers the view with the editor's list and frame container. It also
 * applies the saved rotation matrix and, if the draft has an effect bitmap and matrix, turns that
 * matrix into size-relative fields on the view. It then copies effect opacity to the frames view
 * model, re-enables clicks and calls `updateProgress`. Passes with a small view or null binding do
 * nothing and keep the listener registered.
 */
package com.project.photo_editor.ui.main.fragments

import android.graphics.Matrix
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.lifecycleScope

import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.custom_views.ZoomableImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrameImageLayoutListener(
    private val editor: PhotoEditor,
    private val fgImage: ZoomableImageView,
    private val imageObj: FrameChildImagesModel
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (editor._binding != null) {
            // The size check skips passes where the view is not yet measured; removing the
            // listener first makes the restore run on one pass only.
            if (fgImage.width > 100 && fgImage.height > 100 && editor._binding != null) {
                fgImage.viewTreeObserver.removeOnGlobalLayoutListener(this)

                editor.frameEditorViewModel
                fgImage.width
                editor.frameEditorViewModel
                fgImage.height

                (editor._binding!!.frameContainer as AdjustableFrameLayout).setFrameListener(editor)

                // Adds the view only if absent, so the list holds no duplicate entry for it.
                if (editor.imageViewsList.isEmpty() || !editor.imageViewsList.contains(fgImage)) {
                    editor.imageViewsList.add(fgImage)
                }

                // Marks the view as centred, matrix-scaled and populated before the draft matrix
                // is applied.
                fgImage.imageInCenter = true
                fgImage.setScaleType(ImageView.ScaleType.MATRIX)
                fgImage.imagePopulated = true


                // The matrix is set now and again in this coroutine; `Dispatchers.Main` queues it
                // to run after the current layout callback returns.
                editor.lifecycleScope.launch(Dispatchers.Main) {
                    val viewRotation =
                        imageObj.viewRotation

                    fgImage
                        .setImageMatrixFromDraft(viewRotation)
                }

                fgImage.setImageMatrixFromDraft(imageObj.viewRotation)

                // The effect is restored only when both a non-empty matrix array and a bitmap
                // exist; otherwise the view's effect fields are left as they are.
                if (imageObj.effectMatrix.isNotEmpty() && imageObj.effectBitmap != null) {
                    var obj = imageObj.effectMatrix

                    val effectMatrix = imageObj.effectMatrix

                    var effectMatrixCheck = Matrix()

                    effectMatrixCheck.setValues(obj)

                    val effectEndBitmap = imageObj.effectBitmap

                    fgImage
                        .effectBitmap = effectEndBitmap

                    val bitmapDrawModel =
                        effectMatrix

                    val skewRijMat = Matrix()
                    val skewRij =
                        FloatArray(9)

                    skewRijMat.setValues(bitmapDrawModel)

                    // Keep the effect matrix values relative to the view size
                    skewRijMat.getValues(skewRij)

                    // Each value becomes a fraction of the view size: (v * 100) / size / 100
                    // equals v / size. E.g. skew 0.2 over `viewWidth` 400 gives 0.0005, and a
                    // translate of 200 over 400 gives 0.5.
                    fgImage
                        .effectPerSkewX = (skewRij[Matrix.MSKEW_X] * 100) / fgImage
                        .viewWidth / 100

                    skewRijMat.getValues(skewRij)

                    fgImage
                        .effectPerSkewY = (skewRij[Matrix.MSKEW_Y] * 100) / fgImage.viewHeight / 100

                    skewRijMat.getValues(skewRij)

                    fgImage
                        .effectPerScaleX = (skewRij[Matrix.MSCALE_X] * 100) / fgImage.viewWidth / 100

                    skewRijMat.getValues(skewRij)

                    fgImage
                        .effectPerScaleY = (skewRij[Matrix.MSCALE_Y] * 100) / fgImage.viewHeight / 100

                    skewRijMat.getValues(skewRij)

                    // Translation is stored as a fraction of the view size, like the scale and
                    // skew values above.
                    val px =
                        (skewRij[Matrix.MTRANS_X] * 100) /
                                fgImage.viewWidth / 100

                    skewRijMat.getValues(skewRij)

                    val py =
                        (skewRij[Matrix.MTRANS_Y] * 100) /
                                fgImage.viewHeight / 100


                    fgImage.effectPercentageX = px
                    fgImage.effectPercentageY = py
                    // The raw matrix is also copied into the view's `effectMatrix`, reset first so
                    // no earlier transform remains.
                    fgImage.effectMatrix.reset()
                    fgImage.effectMatrix
                        .set(effectMatrixCheck)

                    var effectBlendModel =
                        imageObj.effectMode
                    // A draft without a blend mode falls back to SRC.
                    if (effectBlendModel == null) effectBlendModel = BlendModeCompat.SRC

                    fgImage.effectMode = effectBlendModel
                    val opacity = imageObj.effectOpacity
                    fgImage.opacity = opacity
                    fgImage.invalidate()
                }

                // This runs outside the effect branch, so images without an effect still push
                // their `effectOpacity` to the view model.
                editor.framesViewModel.opacity = imageObj.effectOpacity

                // Clicks are re-enabled here after a successful restore, as well as on load
                // failure in `FrameImageRequestListener`.
                ConstantsCommon.enableClicks = true

                (editor._binding!!
                    .frameContainer as AdjustableFrameLayout).setUserImage(fgImage)
                // The view is handed to the frame container and given the editor as listener
                // before progress is updated.
                fgImage.frameChangingState = false
                fgImage.setListener(editor)

                editor.frameEditorViewModel.updateProgress()
            }
        }
    }
}
