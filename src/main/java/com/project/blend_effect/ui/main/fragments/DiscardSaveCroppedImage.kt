/*
 * Snapshots the bottom features container into a PNG thumbnail and saves it as a draft. The draft
 * record also holds the cropped image path, the editor view-model state and the child image,
 * image-sticker and text-sticker lists. The save runs on the main thread. If storing the snapshot
 * yields null, a retry prompt is shown instead. Any exception is logged and a failure message is
 * shown.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.Context
import android.util.Log
import androidx.core.view.drawToBitmap
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BlendEditor.discardSaveCroppedImage(
    dirPath: File,
    context: Context,
    newCroppedImageFile: File,
    imagePathsList: List<FrameChildImagesModel>,
    imageStickers: List<FrameChildImageStickerModel>,
    textStickers: List<FrameChildTextStickerModel>
) {
    try {
        // If the view binding is already cleared, the function returns without saving or showing
        // anything.
        val binding = _binding?: return

        // The file name is the current time in milliseconds plus 90, so a clock of 1000 gives
        // "1090.png" inside dirPath.
        val frameStoragePath = File(
            dirPath,
            "${System.currentTimeMillis() + 90}.png"
        )
        // If the container is not an AdjustableFrameLayout, the cast throws, and the catch block
        // below shows the failure message.
        val previewUri = (binding.bottomFeaturesContainer as AdjustableFrameLayout).drawToBitmap().let {
            frameEditorViewModel.storeImage(it, frameStoragePath)
        }
        if (previewUri != null) {
            // The binding is checked again after storing the image, so a view cleared in the
            // meantime skips the draft save.
            if (_binding != null) {
                val model =                             FrameParentModel(
                    type = "blending",
                    thumbnailPath = previewUri,
                    framePath = newCroppedImageFile.absolutePath,
                    editor = frameEditorViewModel.editor,
                    selectedId = frameEditorViewModel.selectedId,
                    originalWidth = frameEditorViewModel.originalWidth,
                    originalHeight = frameEditorViewModel.originalHeight,
                    categoryName = frameEditorViewModel.categoryName
                )

                val allTablesModel = DbAllTablesModel(
                    frameParentModel = model,
                    frameChildImagesModel = imagePathsList,
                    frameChildImageStickerModel = imageStickers,
                    frameChildTextStickerModel = textStickers
                )
                // Only the UI-facing calls switch to the main dispatcher; the snapshot and storage
                // work stay on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    saveDraft(allTablesModel)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                discardShowTryAgain()
            }
        }
    } catch (e: Exception) {
        Log.i("TAG", "initDiscardBottomSheetClicks: $e")
        withContext(Dispatchers.Main) {
            discardFailureMessage()
        }
    }
}
