/*
 * Turns a rendered frame bitmap into a saved draft. It stores the bitmap and checks that the
 * frame, mask and background files exist. It then copies them into frameDirectory, renders the
 * photoEditorBtnIcon view to a PNG and sends the assembled DbAllTablesModel as a draft. It runs
 * off the main thread and switches to Main for each dialog dismissal and for the draft send.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.core.view.drawToBitmap
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import java.io.File
import kotlin.io.copyTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveFrameAndProcess(
    editor: PipEditor,
    context: Context,
    bit: Bitmap,
    frameWidth: Int,
    frameDirectory: File,
    savedFramePath: String,
    backgroundTextures: List<FrameChildImagesModel>,
    imageStickerList: List<FrameChildImageStickerModel>,
    textStickerList: List<FrameChildTextStickerModel>,
) {
    // A null result from storing the bitmap ends the work, and the dialog is dismissed on Main
    // first.
    val path =
        editor.frameEditorViewModel.storeImage(
            context,
            bit,
            frameWidth,
        ) ?: run {
            withContext(Dispatchers.Main) {
                dismissProcessDialogOnError(editor)
            }
            return
        }
    try {
        // If the fragment's view is gone, this returns without touching the dialog.
        if (editor._binding == null) return
        editor.frameEditorViewModel.framePath = path
        val frameFile = File(editor.frameEditorViewModel.framePath)
        // A value that is not a String throws here, and the catch below handles it.
        val maskFile = File(editor.frameEditorViewModel.mask as String)
        val bgFile = File(editor.frameEditorViewModel.bgPath as String)
        if (!frameFile.exists() || !maskFile.exists() || !bgFile.exists()) {
            withContext(Dispatchers.Main) {
                dismissProcessDialogOnMissingFiles(editor)
            }
            return
        }

        // Each name reads the clock again and adds an offset so the four files differ. With a
        // clock of 1000 throughout, they are 1000, 1050, 1060 and 1090.png. copyTo throws if a
        // target already exists, and that reaches the catch.
        val finalFrame = File(frameDirectory, "${System.currentTimeMillis()}.png")
        val finalMask = File(frameDirectory, "${System.currentTimeMillis() + 50}.png")
        val finalBg = File(frameDirectory, "${System.currentTimeMillis() + 60}.png")
        // copy frame, mask and background into the target directory
        editor.frameEditorViewModel.framePath = frameFile.copyTo(finalFrame).absolutePath
        editor.frameEditorViewModel.mask = maskFile.copyTo(finalMask).absolutePath
        editor.frameEditorViewModel.bgPath = bgFile.copyTo(finalBg).absolutePath

        val effectPath = File(frameDirectory, "${System.currentTimeMillis() + 90}.png")
        // The binding is read again after the copies, and the code returns quietly if the view
        // went away meanwhile.
        val binding = editor._binding ?: return
        // The icon view is drawn to a bitmap and stored at effectPath, and the result fills two of
        // the model's fields.
        val effectResult =
            editor.frameEditorViewModel.storeImage(
                binding.photoEditorBtnIcon.drawToBitmap(),
                effectPath,
            ) ?: run {
                withContext(Dispatchers.Main) {
                    dismissProcessDialogOnError(editor)
                }
                return
            }
        val model =
            FrameParentModel(
                0L,
                // The caller hands the draft's type ("pip" or "shape") in savedFramePath; the
                // frame's picture is the draft's thumbnail.
                savedFramePath,
                editor.frameEditorViewModel.framePath,
                effectResult,
                editor.frameEditorViewModel.mask as String,
                editor.frameEditorViewModel.bgPath as String,
                effectResult,
                binding.dot7.alpha,
                editor = editor.frameEditorViewModel.editor,
                originalWidth = editor.frameEditorViewModel.originalWidth,
                originalHeight = editor.frameEditorViewModel.originalHeight,
            )
        val modelWithAllTables =
            DbAllTablesModel(
                model,
                backgroundTextures,
                imageStickerList,
                textStickerList,
            )
        withContext(Dispatchers.Main) {
            saveDraftAndDismiss(editor, modelWithAllTables)
        }
    } catch (ex: Exception) {
        // Any failure in the copying, the casts or the drawing is logged, and the dialog is
        // dismissed on Main.
        Log.e("error", "initDiscardBottomSheetClicks: ", ex)
        withContext(Dispatchers.Main) {
            dismissProcessDialogOnError(editor)
        }
    }
}
