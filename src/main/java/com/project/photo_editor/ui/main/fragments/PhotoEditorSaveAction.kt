/*
 * Handles a save tap on the photo editor. Once its guards pass, it reads the stored quality on IO
 * and asks gettingQuality for the output size and watermark. It then switches to Main to show the
 * progress dialog and capture the sticker view as a bitmap, which goes to editor.saving on a new
 * IO coroutine. The isSaving flag is shared with the editor: this action sets it, and clears it on
 * each failure path along with a "Saving Failed!" snackbar.
 */
package com.project.photo_editor.ui.main.fragments

import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.util.Log
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.gettingQuality

/**
 * Starts a save. It blocks re-entry, logs an event, picks the output size from the stored quality,
 * then snapshots the sticker view for saving (PhotoEditorSaving.kt).
 */
class PhotoEditorSaveAction(private val editor: PhotoEditor): () -> Unit{

    override fun invoke() {
        // The tap is ignored silently unless both guards pass. isSaving stays true from here until
        // a failure path below clears it, so a double tap does not start a second save.
        if (!editor.isSaving && ConstantsCommon.enableClicks) {
            editor.isSaving = true
            // When this flag is false, nothing is read or drawn; the final else branch only resets
            // isSaving and shows the failure snackbar.
            if (ConstantsCommon.isOpenCVSuccess) {
                editor.activity?.let {
                    // The analytics source name depends on whether the host activity was opened
                    // from the enhancer; with no activity, no event is logged.
                    if (it is PhotoEditorActivity && (it).isOpenFromEnhancer) {
                        eventForGalleryAndEditor(
                            "enhancer_photo_editor",
                            "save",
                            false
                        )
                    } else {
                        eventForGalleryAndEditor("photo_editor", "save", false)
                    }
                }
                editor.currentFeature = EditorBottomTypes.SAVE
                editor.lifecycleScope.launch(Dispatchers.IO) {
                    runCatching {
                        // first() takes a single value from the stored-quality flow, suspending
                        // until it emits.
                        val saveQuality = editor.billingDataStore
                            .readSaveQuality()
                            .first()
                        // The match is exact and case-sensitive: a stored "MEDIUM" gives MEDIUM,
                        // while "medium" or any unknown value gives LOW.
                        editor.frameEditorViewModel.currentQuality =
                            when (saveQuality) {
                                "HIGH" -> {
                                    SaveQuality.HIGH
                                }

                                "MEDIUM" -> {
                                    SaveQuality.MEDIUM
                                }

                                else -> {
                                    SaveQuality.LOW
                                }
                            }
                        // With no context the sizes are not recomputed, so the check below sees
                        // whatever savingWidth and savingHeight the view model already holds.
                        editor.context?.let { context ->
                            val mark = gettingQuality(
                                context as ContextWrapper,
                                editor.frameEditorViewModel.currentQuality,
                                editor.frameEditorViewModel.originalWidth,
                                editor.frameEditorViewModel.originalHeight
                            )
                            val pair = mark.pair
                            editor.frameEditorViewModel.savingWidth = pair.first
                            editor.frameEditorViewModel.savingHeight = pair.second
                            editor.frameEditorViewModel.waterMarkAsset = mark.drawable
                        }
                        // The save fails here only when both sizes are zero; a nonzero width with
                        // a zero height still goes ahead.
                        if (editor.frameEditorViewModel.savingWidth != 0
                            || editor.frameEditorViewModel.savingHeight != 0
                        ) {
                            withContext(Dispatchers.Main) {
                                editor.initProcessDialog()
                                // The dialog is shown only if initProcessDialog produced one, it
                                // is not already showing, and the fragment is visible and
                                // attached.
                                if ((editor.bottomSheetProcessDialog != null)
                                    && !(editor.bottomSheetProcessDialog!!.isShowing)
                                    && editor.isVisible
                                    && !editor.isDetached
                                ) {
                                    editor.bottomSheetProcessDialog?.show()
                                }
                                (editor.binding.stickerView as StickerView).clearBorders(false)
                                try {
                                    // drawToBitmap runs here on Main while the arguments are
                                    // built; only saving runs on IO.
                                    val overlay = (editor.binding.stickerView as StickerView).drawToBitmap(Bitmap.Config.ARGB_8888)
                                    // Saving runs on a separate IO coroutine, so this Main block
                                    // returns without waiting for it, and isSaving is not cleared
                                    // here on success.
                                    editor.lifecycleScope.launch(Dispatchers.IO) {
                                        editor.saving(overlay)
                                    }
                                } catch (e: Exception) {
                                    Log.e("error", "saving: ", e)
                                    editor.isSaving = false
                                    editor.bottomSheetProcessDialog?.dismiss()
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                editor.isSaving = false
                                editor.activity?.let { activity ->
                                    Utils.createOrShowSnackBar(
                                        activity,
                                        "Saving Failed!"
                                    )
                                }
                            }
                        }


                    }.onFailure {
                        // Any exception thrown in the block above ends up here, including those
                        // from its Main-thread parts; the UI work moves back to Main before the
                        // snackbar is shown.
                        withContext(Dispatchers.Main) {
                            editor.isSaving = false
                            editor.activity?.let { activity ->
                                Utils.createOrShowSnackBar(activity, "Saving Failed!")
                            }
                        }
                    }

                }
            } else {
                editor.isSaving = false
                editor.activity?.let { activity ->
                    Utils.createOrShowSnackBar(activity, "Saving Failed!")
                }
            }

        }
    }
}
