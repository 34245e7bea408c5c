package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.ads.dialogs.AdFailedDialog
import com.example.ads.dialogs.CustomInterAdDialog
import com.example.ads.utils.AdsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.activities.LastSavedActivity
import com.project.common.databinding.ExitDialogBinding
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.enum_classes.FeatureTypes
import com.project.common.enum_classes.SaveQuality
import com.project.common.utils.ConstantsCommon
import com.project.common.viewmodels.LastSavedViewModel
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.gettingQuality

/**
 * Runs the save when invoked as a click handler. Steps: read the stored quality, size the output,
 * show a progress sheet, then save on IO.
 */
class PipEditorSaveClick(private val editor: PipEditor) : () -> Unit
{
    override fun invoke()
    {
        // The isSaving flag blocks a second save while one is running. The success path shown here
        // never clears it; only the failure branches below do.
        if (!editor.isSaving) {
            if (ConstantsCommon.enableClicks) {
                // Set on the calling thread before any coroutine starts, so a quick second tap
                // already sees it.
                editor.isSaving = true
                // Without OpenCV the save is refused at once and the flag is cleared so the user
                // can tap again.
                if (ConstantsCommon.isOpenCVSuccess) {
                    eventForGalleryAndEditor(
                        "pip_editor",
                        "save",
                        false
                    )

                    editor.currentFeature = EditorBottomTypes.SAVE

                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        try
                        {
                            // first() takes the currently stored value and stops collecting, so
                            // this reads the setting once per save.
                            val currentQuality = editor.billingDataStore.readSaveQuality().first()

                            // Matching is by enum name; a missing or unknown stored string falls
                            // back to LOW.
                            editor.frameEditorViewModel.setCurrentQuality(
                                when(currentQuality)
                                {
                                    SaveQuality.LOW.name -> SaveQuality.LOW
                                    SaveQuality.MEDIUM.name -> SaveQuality.MEDIUM
                                    SaveQuality.HIGH.name -> SaveQuality.HIGH
                                    else -> SaveQuality.LOW
                                }
                            )

                            // With no context (fragment detached) the saving size and watermark
                            // keep their previous values.
                            editor.context?.let {
                                // Returns the output size as a (width, height) pair together with
                                // the watermark asset.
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

                            // The save goes ahead if either dimension is non-zero. Only when both
                            // are 0 does it take the failure branch.
                            if (editor.frameEditorViewModel.savingWidth != 0 || editor.frameEditorViewModel.savingHeight != 0) {
                                // Dialog creation and view updates must happen on the main thread.
                                withContext(Dispatchers.Main)
                                {
                                    // If the context is gone the dialog stays null, and every
                                    // following ?. call on it is skipped.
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
                                    // Not cancelable, so the user cannot dismiss the progress
                                    // sheet while the bitmap is being written.
                                    editor.bottomSheetProcessDialog?.setCancelable(false)

                                    // Transparent window background, so only the inflated layout's
                                    // own background is drawn.
                                    editor.bottomSheetProcessDialog?.window?.setBackgroundDrawable(
                                        ColorDrawable(Color.TRANSPARENT)
                                    )

                                    // The exit dialog layout is reused as a progress message: the
                                    // discard button shows the text and the exit button is hidden.
                                    editor.bottomSheetProcessDialogBinding?.discardBtn?.text = editor.context?.getText(R.string.processing_please_wait)
                                    editor.bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
                                    // Shown only while the fragment is visible and attached, so no
                                    // window is added for a fragment that is going away.
                                    if (editor.bottomSheetProcessDialog?.isShowing == false && editor.isVisible && !editor.isDetached)
                                    {
                                        editor.bottomSheetProcessDialog?.show()
                                    }

                                    // The heavy save runs in its own IO coroutine, so the
                                    // main-thread block above returns without waiting for it.
                                    editor.lifecycleScope.launch(Dispatchers.IO) {
                                        if (editor.activity != null) {
                                            try {
                                                // onDone and onError may be called from any thread,
                                                // so each one relaunches on Main before touching
                                                // views or dialogs.
                                                editor.frameEditorViewModel.savingImageUsingBitmapIndividual(
                                                    context = editor.context,
                                                    touchThresh = 50.0,
                                                    frameBitmap = editor.frameEditorViewModel.foreGroundWithoutTransform,
                                                    foreGroundWithFrame = editor.frameEditorViewModel.foreGroundWithFrame,
                                                    foreGroundX = editor.frameEditorViewModel.foreCutoutStartX,
                                                    foreGroundY = editor.frameEditorViewModel.foreCutoutStartY,
                                                    currentQuality = editor.frameEditorViewModel.currentQuality,
                                                    onDone = { uri ->

                                                        editor.lifecycleScope.launch(Dispatchers.Main) {
                                                            // Checked again because the activity can be gone by
                                                            // the time the save finishes.
                                                            if (editor.activity != null) {
                                                                editor.bottomSheetProcessDialog?.dismiss()

                                                                // The flag is raised before the interstitial dialog
                                                                // is created, so the ads code sees the save as
                                                                // finished.
                                                                AdsUtils.isSavingDone = true
                                                                editor.processingBannerAd?.pause()
                                                                editor.processingAdContainer = null

                                                                // The shown and failed callbacks set the same
                                                                // last-saved state and open LastSavedActivity. The
                                                                // result screen therefore appears whatever the ad
                                                                // outcome.
                                                                val dialog = CustomInterAdDialog(
                                                                    type = com.project.common.enum_classes.FeatureTypes.PIP,
                                                                    onAdShown = {
                                                                        LastSavedViewModel.lastSavedShowing = true
                                                                        LastSavedViewModel.lastSavedTouchThresh = 50.0
                                                                        LastSavedViewModel.lastSavedInsertInGallery = true
                                                                        LastSavedViewModel.lastSavedFeatureTypes =
                                                                            FeatureTypes.PIP.name
                                                                        LastSavedViewModel.uri =
                                                                            uri

                                                                        editor.activity?.run {
                                                                            Utils.openLastSaved(
                                                                                intent = Intent(
                                                                                    this,
                                                                                    LastSavedActivity::class.java
                                                                                )
                                                                            )
                                                                        }
                                                                    },
                                                                    onAdFailed = {
                                                                        LastSavedViewModel.lastSavedShowing = true
                                                                        LastSavedViewModel.lastSavedTouchThresh = 50.0
                                                                        LastSavedViewModel.lastSavedInsertInGallery = true
                                                                        LastSavedViewModel.lastSavedFeatureTypes =
                                                                            FeatureTypes.PIP.name
                                                                        LastSavedViewModel.uri =
                                                                            uri

                                                                        editor.activity?.run {
                                                                            Utils.openLastSaved(
                                                                                intent = Intent(
                                                                                    this,
                                                                                    LastSavedActivity::class.java
                                                                                )
                                                                            )
                                                                        }
                                                                    },
                                                                )

                                                                // The cast assumes the host activity is an
                                                                // AppCompatActivity; any other host throws here.
                                                                dialog.show((editor.activity as AppCompatActivity).supportFragmentManager, "Show Custom inter ad dialog")
                                                            }
                                                        }

                                                    },
                                                    onError = {
                                                        editor.lifecycleScope.launch(Dispatchers.Main) {
                                                            // Error dialog
                                                            if (editor.activity != null) {
                                                                editor.bottomSheetProcessDialog?.dismiss()


                                                                // On error only this dialog appears. Its click marks
                                                                // saving as done, and no result screen is opened.
                                                                val adFailedDialog =
                                                                    AdFailedDialog(
                                                                        errorMessage = "Unable to save image...\nTry Again",
                                                                        onAdFailedClick = {
                                                                            AdsUtils.isSavingDone = true
                                                                        },
                                                                    )

                                                                adFailedDialog.show((editor.activity as AppCompatActivity).supportFragmentManager, "Show Custom ad failed dialog")
                                                            }
                                                        }
                                                    }
                                                )
                                            } catch (e: Exception) {
                                                // Catches only exceptions thrown synchronously by
                                                // the save call; failures reported later go through
                                                // onError.
                                                AdsUtils.isSavingDone = false
                                                editor.bottomSheetProcessDialog?.dismiss()
                                                // requireActivity() throws when the fragment is not
                                                // added, so isAdded is checked first.
                                                if (editor.activity != null && editor.isAdded) {
                                                    Utils.createOrShowSnackBar(
                                                        editor.requireActivity(),
                                                        editor._binding?.root,
                                                        "Saving Failed!"
                                                    )
                                                }
                                            }

                                        }

                                    }

                                }
                            } else {
                                // Reached when both saving dimensions are 0. The flag is cleared
                                // so the user can retry.
                                withContext(Dispatchers.Main) {
                                    editor.isSaving = false
                                    editor.activity?.let {
                                        Utils.createOrShowSnackBar(
                                            it,
                                            editor._binding!!.root,
                                            "Saving Failed!"
                                        )
                                    }
                                }
                            }

                        }catch (_ : Throwable)
                        {

                        }
                    }

                }else
                {
                    // Same recovery as above: clear the flag and show the failure snackbar.
                    editor.isSaving = false
                    editor.activity?.let {
                        Utils.createOrShowSnackBar(
                            it,
                            editor._binding!!.root,
                            "Saving Failed!"
                        )
                    }
                }
            }
        }
    }

}
