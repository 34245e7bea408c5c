/*
 * Turns a rendered frame bitmap into a saved draft, doing the file work on the IO dispatcher. The
 * bitmap is first stored through the view model, then that file is copied into dirPath under a
 * timestamp name, and framePath is repointed at the copy. A screenshot of the frame container is
 * stored beside it as the thumbnail. Both paths, several view-model fields and the three lists
 * passed in are wrapped into a DbAllTablesModel and sent as DraftIntent.AddDraft. editor._binding
 * is checked again between steps because the fragment's view can be gone by the time the IO work
 * finishes.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewmodel.DraftViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves the rendered frame as a draft: the frame image, a screenshot, each slot's image paths and
 * both sticker lists. The process dialog is hidden on every path once the coroutine starts.
 */
class FrameEditorBitmapSaveCallback(
    private val editor: FrameEditor,
    private val parent: LifecycleCoroutineScope,
    private val context: Context,
    private val index: Int,
    private val dirPath: File,
    private val imagePathsList: List<FrameChildImagesModel>,
    private val imageStickers: List<FrameChildImageStickerModel>,
    private val textStickers: List<FrameChildTextStickerModel>
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // When the view is already gone or rendering produced no bitmap, no coroutine is started,
        // so the process dialog is not touched here.
        if (editor._binding == null || bitmap == null) return

        parent.launch(Dispatchers.IO) {
            // A null result sends control to the run block at the end, which only hides the
            // dialog.
            val path = editor.frameEditorViewModel.storeImage(context, bitmap, index)
            path?.let { frameBitMapPath ->
                try {
                    if (editor._binding == null) return@launch
                    // framePath is set twice. First it points at the stored file so it can be
                    // opened here. Later it points at the copy in dirPath, which is the path
                    // written into the draft.
                    editor.frameEditorViewModel.framePath = frameBitMapPath
                    val frameBitMapPathFile = File(editor.frameEditorViewModel.framePath)

                    if (frameBitMapPathFile.exists()) {
                        // copyTo is called without overwrite, so it throws if a file with this
                        // millisecond name already exists; that error lands in the catch.
                        val toFile =
                            File(dirPath, System.currentTimeMillis().toString() + ".png")
                        Log.i(
                            "TAG",
                            "initDiscardBottomSheetClicks: draftInMidBeforeSaving"
                        )
                        frameBitMapPathFile.copyTo(toFile)
                        editor.frameEditorViewModel.framePath = toFile.absolutePath
                        // The 90 ms offset keeps the thumbnail name apart from the frame copy even
                        // when both are taken in the same millisecond, for example frame 1000.png
                        // and thumbnail 1090.png.
                        val destFile =
                            File(dirPath, (System.currentTimeMillis() + 90).toString() + ".png")
                        // Returning here skips the draft, but the finally block still hides the
                        // dialog.
                        val binding = editor._binding ?: return@launch
                        val mainScreenShot =
                            binding.frameContainer.getScreenShot(editor.frameEditorViewModel.isComplexShapes)
                        val copyBitmapToImagePath = editor.frameEditorViewModel.storeImage(
                            mainScreenShot,
                            destFile
                        )
                        // If storing the screenshot returns null, no draft is sent and nothing is
                        // shown to the user apart from the dialog closing.
                        copyBitmapToImagePath?.let {
                            if (editor._binding != null) {
                                Log.i(
                                    "TAG",
                                    "initDiscardBottomSheetClicks: draftInMid"
                                )
                                // All frame settings are read from the view model's current state
                                // at this moment, not from the moment the bitmap was rendered.
                                val frameParentModel =
                                    FrameParentModel(
                                        0L,
                                        type = "frame",
                                        framePath = editor.frameEditorViewModel.framePath,
                                        thumbnailPath = copyBitmapToImagePath,
                                        selectedId = editor.frameEditorViewModel.selectedId,
                                        editor = editor.frameEditorViewModel.editor,
                                        originalWidth = editor.frameEditorViewModel.originalWidth,
                                        originalHeight = editor.frameEditorViewModel.originalHeight,
                                        isComplexShapes = editor.frameEditorViewModel.isComplexShapes,
                                    )
                                // Every slot's entry is filled by now: the save reaches this
                                // only once each image was copied (copyDiscardedImages).
                                val imageBeanModel = imagePathsList.toMutableList()
                                val frameObjects = DbAllTablesModel(
                                    frameParentModel,
                                    imageBeanModel,
                                    imageStickers,
                                    textStickers
                                )
                                editor.bottomSheetProcessDialog?.let { it1 ->
                                    editor.bottomSheetSafetyShowOrNot(
                                        it1,
                                        false
                                    )
                                }
                                editor.draftViewModel.draftIntent.send(
                                    DraftIntent.AddDraft(
                                        frameObjects
                                    )
                                )
                            } else {
                                editor.bottomSheetProcessDialog?.let { it1 ->
                                    editor.bottomSheetSafetyShowOrNot(
                                        it1,
                                        false
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, such as a failed copy or store, is logged and a retry
                    // snackbar is shown on Main. runCatching swallows a failure of the snackbar
                    // itself, for example its _binding!! throwing once the view is destroyed.
                    Log.e("TAG", "initDiscardBottomSheetClicks: draft not saved", e)
                    runCatching { withContext(Dispatchers.Main) { FrameEditorTryAgainSnackBar(editor).show() } }
                } finally {
                    // This runs after success, after early returns and after errors, so the dialog
                    // ends hidden on every path that got a non-null path.
                    editor.bottomSheetProcessDialog?.let { it1 ->
                        editor.bottomSheetSafetyShowOrNot(
                            it1,
                            false
                        )
                    }
                }
            } ?: run {
                // storeImage gave no path, so nothing was written and only the dialog is hidden.
                editor.bottomSheetProcessDialog?.let { bottomSheetProcessDialog1 ->
                    editor.bottomSheetSafetyShowOrNot(
                        bottomSheetProcessDialog1,
                        false
                    )
                }
            }
        }
    }
}
