/*
 * Starts a PiP save from the editor's save button. `isSaving` guards against repeated taps and is
 * reset here only on failure paths. The stored save quality is read off the main thread and mapped
 * to a SaveQuality. It is turned into saving width, height and watermark on the view model, and
 * then a non-cancelable progress sheet is shown on the main thread. `editor.savePips()` then runs
 * on an IO coroutine. Failures at any step dismiss the sheet where one exists, clear `isSaving`
 * and show a "Saving Failed!" snackbar.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.gettingQuality

class PipEditorSaveClick(private val editor: PipEditor) : () -> Unit
{
    override fun invoke()
    {
        // A tap while a save is in progress does nothing.
        if (!editor.isSaving) {
            // When clicks are disabled the tap is ignored and `isSaving` is left untouched.
            if (ConstantsCommon.enableClicks) {
                editor.isSaving = true
                // The save runs only after OpenCV loaded successfully; otherwise the else branch
                // below reports failure at once.
                if (ConstantsCommon.isOpenCVSuccess) {
                    eventForGalleryAndEditor(
                        "pip_editor",
                        "save",
                        false
                    )

                    editor.currentFeature = EditorBottomTypes.SAVE

                    // The coroutine is bound to the fragment's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        try
                        {
                            // `first()` takes one value from the stored quality flow, which is the
                            // name of a SaveQuality.
                            val currentQuality = editor.billingDataStore.readSaveQuality().first()

                            // The name is matched against the enum names: "HIGH" gives HIGH, and
                            // any name that matches none of them falls back to LOW.
                            editor.frameEditorViewModel.setCurrentQuality(
                                when(currentQuality)
                                {
                                    SaveQuality.LOW.name -> SaveQuality.LOW
                                    SaveQuality.MEDIUM.name -> SaveQuality.MEDIUM
                                    SaveQuality.HIGH.name -> SaveQuality.HIGH
                                    else -> SaveQuality.LOW
                                }
                            )

                            // Without a context the saving size and watermark keep whatever values
                            // the view model already held.
                            editor.context?.let {
                                // `gettingQuality` returns the output size as a (width, height)
                                // pair plus a watermark asset. A context that is not a
                                // ContextWrapper throws here, and the outer catch handles it.
                                val (pair, watermark) = gettingQuality(
                                    it as ContextWrapper,
                                    currentQuality = editor.frameEditorViewModel.currentQuality,
                                    originalWidth = editor.frameEditorViewModel.originalWidth,
                                    originalHeight = editor.frameEditorViewModel.originalHeight
                                )

                                editor.frameEditorViewModel.savingWidth = pair.first
                                editor.frameEditorViewModel.savingHeight = pair.second
                                editor.frameEditorViewModel.waterMarkAsset = watermark
                            }

                            // Saving goes on unless both dimensions are zero. For example, (1080,
                            // 0) still proceeds, while (0, 0) takes the failure branch.
                            if (editor.frameEditorViewModel.savingWidth != 0 || editor.frameEditorViewModel.savingHeight != 0) {
                                // Dialog creation and view work must run on the main thread.
                                withContext(Dispatchers.Main)
                                {
                                    // A new progress sheet is built on each save and replaces the
                                    // previous reference.
                                    editor.bottomSheetProcessDialog = editor.context?.let {
                                        BottomSheetDialog(
                                            it,
                                            R.style.BottomSheetDialogNew
                                        )
                                    }

                                    editor.bottomSheetProcessDialog?.let { dialog ->
                                        val binding = ExitDialogBinding.inflate(editor.layoutInflater)
                                        editor.bottomSheetProcessDialogBinding = binding
                                        dialog.setContentView(binding.root)
                                    }
                                    // The sheet cannot be dismissed by the user, so it stays up
                                    // until code dismisses it.
                                    editor.bottomSheetProcessDialog?.setCancelable(false)

                                    editor.bottomSheetProcessDialog?.window?.setBackgroundDrawable(
                                        ColorDrawable(Color.TRANSPARENT)
                                    )

                                    (editor.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text = editor.context?.getText(R.string.processing_please_wait)
                                    // The exit-dialog layout is reused as a progress view: the
                                    // discard button shows the processing text and the exit button
                                    // is hidden.
                                    editor.bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
                                    // It is shown only when not already showing and while the
                                    // fragment is visible and attached.
                                    if (editor.bottomSheetProcessDialog?.isShowing == false && editor.isVisible && !editor.isDetached)
                                    {
                                        editor.bottomSheetProcessDialog?.show()
                                    }

                                    // The stickers are saved without the selection's border.
                                    (editor.binding.swipeToRefresh as StickerView).clearBorders(false)

                                    // This launch returns immediately, so the surrounding
                                    // main-thread block ends without waiting for the save. Its
                                    // errors are handled only by the inner catch, not by the outer
                                    // Throwable catch.
                                    editor.lifecycleScope.launch(Dispatchers.IO) {
                                        // `savePips` runs only while the fragment still has an
                                        // activity.
                                        if (editor.activity != null) {
                                            try {
                                                // The slots, the mask layers and the blur go to
                                                // the view model (SaveIntent.SavingPip).
                                                editor.savePips()
                                            } catch (e: Exception) {
                                                // Catches only exceptions thrown synchronously by
                                                // the save call; failures reported later come as
                                                // SaveViewState.Error.
                                                editor.bottomSheetProcessDialog?.dismiss()
                                                // Clearing the flag lets the user tap save again
                                                // after a failed attempt.
                                                editor.isSaving = false
                                                // The snackbar needs a live, attached fragment
                                                // because `requireActivity()` would throw otherwise.
                                                if (editor.activity != null && editor.isAdded) {
                                                    Utils.createOrShowSnackBar(
                                                        editor.requireActivity(),
                                                        editor._binding?.editCollageContainer,
                                                        "Saving Failed!"
                                                    )
                                                }
                                            }

                                        }

                                    }

                                }
                            } else {
                                // The zero-size case reports failure on the main thread; no
                                // progress sheet exists yet, so there is nothing to dismiss.
                                withContext(Dispatchers.Main) {
                                    editor.isSaving = false
                                    editor.activity?.let {
                                        Utils.createOrShowSnackBar(
                                            it,
                                            editor._binding!!.editCollageContainer,
                                            "Saving Failed!"
                                        )
                                    }
                                }
                            }

                        }catch (_ : Throwable)
                        {
                            // This covers the quality read, the size calculation, the cast and the
                            // dialog setup. The sheet is dismissed in case it was already shown.
                            withContext(Dispatchers.Main) {
                                editor.bottomSheetProcessDialog?.dismiss()
                                editor.isSaving = false
                                editor.activity?.let {
                                    Utils.createOrShowSnackBar(
                                        it,
                                        editor._binding?.editCollageContainer,
                                        "Saving Failed!"
                                    )
                                }
                            }
                        }
                    }

                }else
                {
                    // The OpenCV failure is reported synchronously on the click, since no
                    // coroutine was started.
                    editor.isSaving = false
                    editor.activity?.let {
                        Utils.createOrShowSnackBar(
                            it,
                            editor._binding!!.editCollageContainer,
                            "Saving Failed!"
                        )
                    }
                }
            }
        }
    }

}
