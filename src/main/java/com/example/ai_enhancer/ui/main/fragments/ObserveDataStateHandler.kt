/*
 * Turns each FrameViewState from the enhancer into UI work on the EnhanceResult screen it wraps.
 * Loading and Error call the screen's dialog and error methods, the enhancement-path update saves
 * the image for the editor, and SaveLoading shows the process dialog again. SaveComplete ends the
 * flow: it sets the gallery flag, resets the frame state, waits two seconds, dismisses the dialog,
 * stores the first enhanced path and opens the photo editor. Each branch that acts runs its work
 * in the screen's lifecycleScope, so that work is cancelled along with the lifecycle.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As a (FrameViewState) -> Unit, an instance can be passed wherever a function of this state is
 * expected, and all the state it reads and writes lives on result.
 */
class ObserveDataStateHandler(private val result: EnhanceResult) : (FrameViewState) -> Unit {
    override fun invoke(it: FrameViewState) {
        when (it) {
            is FrameViewState.Loading -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- Loading")
                // The dialog is shown from a coroutine on Main, so a state that arrives on another
                // thread still touches views on the main thread.
                result.lifecycleScope.launch(Dispatchers.Main) {
                    result.showProcessDialog()
                }
            }

            is FrameViewState.Error -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- Error")
                result.lifecycleScope.launch(Dispatchers.Main) {
                    result.showErrorState(it)
                }
            }

            is FrameViewState.Idle -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- Idle")
            }

            is FrameViewState.UpdateImagePathsWithEnhancement -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- UpdateImagePathsWithEnhancement")
                // The enhanced picture (Edit, ProcessStartAction) is stored for the editor. Path
                // updates run on Dispatchers.IO. Every other branch that touches the UI runs on Main.
                result.lifecycleScope.launch(Dispatchers.IO) {
                    result.sendSaveImageForEditor()
                }
            }

            is FrameViewState.SaveLoading -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- SaveLoading")
                result.lifecycleScope.launch(Dispatchers.Main) {
                    // The dialog is shown only when it exists, is not already showing, and the
                    // screen is visible and attached; with a null dialog the comparison null ==
                    // false is false, so nothing happens.
                    if (result.bottomSheetProcessDialog?.isShowing == false && result.isVisible && !result.isDetached) {
                        result.bottomSheetProcessDialog?.show()
                    }
                }
            }

            is FrameViewState.SaveComplete -> {
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- SaveComplete")
                result.lifecycleScope.launch(Dispatchers.Main) {
                    result.gallerySaveTracker = true
                    result.aiEnhancerViewModel.resetFrameState()


                    // A nested coroutine holds the two-second wait, so the outer coroutine ends
                    // right after the flag is set and the state is reset, and the process dialog
                    // stays up for those 2000 ms before it is dismissed.
                    result.lifecycleScope.launch(Dispatchers.Main) {
                        delay(2000)
                        if (result.bottomSheetProcessDialog?.isShowing == true && result.isVisible && !result.isDetached) {
                            result.bottomSheetProcessDialog?.dismiss()
                        }

                        // Only the originalPath of the first enhanced entry is kept; an empty list
                        // leaves enhanceImageUrl at its previous value.
                        if (result.aiEnhancerViewModel.imageEnhancedPath.isNotEmpty()) {
                            ConstantsCommon.enhanceImageUrl = result.aiEnhancerViewModel.imageEnhancedPath[0].originalPath
                        }
                        eventForGalleryAndEditor("enhancer_result", "editor_btn", false)

                        // If starting the editor throws, the exception is caught and nothing more
                        // runs.
                        try {
                            result.activity?.apply {
                                // The editor takes the original width and height from
                                // ConstantsCommon, so both must already be set when SaveComplete
                                // arrives.
                                startActivity(
                                    Intent(result.activity, PhotoEditorActivity::class.java)
                                        .putExtra("fromEnhancer", true)
                                        .putExtra("imageWidth", ConstantsCommon.originalWidthEnhanceImage)
                                        .putExtra("imageHeight", ConstantsCommon.originalHeightEnhanceImage)
                                )


                                Log.i("ASPECT", "openPhotoEditor: width--${ConstantsCommon.originalWidthEnhanceImage}" +
                                        "  height--${ConstantsCommon.originalHeightEnhanceImage}  ")
                                // Finishing the enhancer activity takes it off the back stack; any
                                // other host activity stays open.
                                if (result.activity is AIEnhancerActivity) {
                                    (result.activity as AIEnhancerActivity).finish()
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }

            is FrameViewState.UpdateFrame -> {
                // UpdateFrame, Idle and any other state only write a log line; the UI does not
                // change for them.
                Log.d("ENHANCER_RESULT", " Gallery---observeData:-- UpdateFrame")
            }
            else -> {
                Log.d("ENHANCER_RESULT", " ELSE---observeData:-- UpdateFrame")

            }
        }
    }
}
