/*
 * Runs the editor's save action. After guard flags pass, it reads the stored save quality on the
 * IO dispatcher and turns it into output size and a watermark drawable on the view model. On the
 * main thread it then shows the progress sheet and draws the sticker view into a bitmap. That
 * bitmap goes to blendEditorSaving on a new IO coroutine. isSaving blocks repeat taps while a save
 * runs, and each failure branch here clears it.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.util.Log
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.project.blend_effect.utils.Utils
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.gettingQuality

internal class BlendEditorSaveClick(
    private val editor: BlendEditor,
) : () -> Unit {
    override fun invoke() {
        // A prior output error, a save already running or globally disabled clicks each turn the
        // tap into a no-op with no feedback.
        if (editor.isErrorInOutput.not()) {
            if (editor.isSaving.not()) {
                if (ConstantsCommon.enableClicks) {
                    // This is set before any async work, so a second tap during the IO read fails
                    // the isSaving check.
                    editor.isSaving = true
                    if (ConstantsCommon.isOpenCVSuccess) {
                        eventForGalleryAndEditor(
                            "blend_editor",
                            "save",
                            false
                        )
                        editor.currentFeature = EditorBottomTypes.SAVE
                        var userQuality: SaveQuality
                        editor.lifecycleScope.launch(Dispatchers.IO) {
                            runCatching {
                                val readSaveQualityValue = editor.billingDataStore.readSaveQuality().first()
                                // The match is exact and case-sensitive: "HIGH" and "MEDIUM" map
                                // directly, and any other value, such as "high", falls to LOW.
                                if (readSaveQualityValue == "HIGH") {
                                    userQuality = SaveQuality.HIGH
                                } else if (readSaveQualityValue == "MEDIUM") {
                                    userQuality = SaveQuality.MEDIUM
                                } else {
                                    userQuality = SaveQuality.LOW
                                }
                                editor.frameEditorViewModel.currentQuality = userQuality
                                // With no context this block is skipped, and the saving size and
                                // watermark keep the values the view model already held.
                                editor.getContext()?.let {
                                    val data = gettingQuality(
                                        it as ContextWrapper,
                                        editor.frameEditorViewModel.currentQuality,
                                        editor.frameEditorViewModel.originalWidth,
                                        editor.frameEditorViewModel.originalHeight
                                    )
                                    editor.frameEditorViewModel.savingWidth = data.pair.first
                                    editor.frameEditorViewModel.savingHeight = data.pair.second
                                    editor.frameEditorViewModel.waterMarkAsset = data.drawable
                                }
                                // This goes ahead when either dimension is nonzero, so only a 0 by
                                // 0 result takes the failure branch.
                                if (editor.frameEditorViewModel.savingWidth != 0 || editor.frameEditorViewModel.savingHeight != 0) {
                                    withContext(Dispatchers.Main) {
                                        editor.initProcessDialog(true)
                                        // The sheet shows only while the fragment is visible and
                                        // attached, but the capture below runs either way.
                                        if (editor.bottomSheetProcessDialog?.isShowing == false && editor.isVisible && !editor.isDetached) {
                                            editor.bottomSheetProcessDialog?.show()
                                        }
                                        (editor._binding!!.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).clearBorders(false)
                                        try {
                                            // drawToBitmap reads the view, so it runs on the main
                                            // dispatcher. It throws if the view has not been laid
                                            // out, and the catch below handles that.
                                            val bitmap = (editor._binding!!.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).drawToBitmap(
                                                Bitmap.Config.ARGB_8888
                                            ) // save image
                                            // Encoding moves to a separate IO coroutine, so
                                            // exceptions there are outside both this catch and the
                                            // enclosing runCatching.
                                            editor.lifecycleScope.launch(Dispatchers.IO) {
                                                blendEditorSaving(editor, bitmap)
                                            }
                                        } catch (e: Exception) {
                                            // A capture failure dismisses the dialog and clears
                                            // the flag but shows no snackbar, unlike the other
                                            // failure branches.
                                            editor.isSaving = false
                                            editor.bottomSheetProcessDialog?.dismiss()
                                            Log.e("error", "saving: ", e)
                                        }
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        editor.isSaving = false
                                        editor.activity?.let {
                                            Utils.createOrShowSnackBar(
                                                it,
                                                "Saving Failed!"
                                            )
                                        }
                                    }
                                }
                            }.onFailure { e ->
                                Log.e("error", "saving: ", e)
                                // Exceptions from the quality read, the mapping or the main-thread
                                // block above land here. The safe call skips the dismiss when no
                                // dialog exists.
                                withContext(Dispatchers.Main) {
                                    editor.isSaving = false
                                    editor.bottomSheetProcessDialog?.dismiss()
                                    editor.activity?.let {
                                        Utils.createOrShowSnackBar(
                                            it,
                                            "Saving Failed!"
                                        )
                                    }
                                }
                            }
                        }
                    }else{
                        // Without the OpenCV flag, the save fails on the calling thread before any
                        // analytics event or quality read.
                        editor.isSaving = false
                        editor.activity?.let {
                            Utils.createOrShowSnackBar(
                                it,
                                "Saving Failed!"
                            )
                        }
                    }

                }
            }
        }
    }
}
