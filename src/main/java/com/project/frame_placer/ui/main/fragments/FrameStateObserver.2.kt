/*
 * Turns each FrameViewState into a call on the GalleryAndPreEditor fragment it wraps, so the
 * fragment's UI reacts to frame-loading and saving progress. Most states just start a
 * main-dispatcher coroutine in the editor's lifecycleScope that calls the matching editor handler.
 * Idle, and any state not listed, only logs. SaveComplete does the most work: it marks the save,
 * resets the frame state and fills the progress bar. After two seconds it closes the process
 * dialog and shows an interstitial whose callbacks navigate away, with the editor's replace flag
 * choosing the route.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing the function type lets an instance be passed anywhere a (FrameViewState) -> Unit
 * callback is expected.
 */
class FrameStateObserver(
    private val editor: GalleryAndPreEditor
) : (FrameViewState) -> Unit {
    /**
     * Handlers are launched rather than called directly, so they run on the main thread whatever
     * thread invoke is called on. They are also cancelled with the editor's lifecycle scope.
     */
    override fun invoke(it: FrameViewState) {
        Log.d("JORDAN", "observeData: $it")
        if (it is FrameViewState.Loading) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onLoading()
            }
        } else if (it is FrameViewState.Error) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onError(it)
            }
        } else if (it is FrameViewState.Idle) {
            Log.d("JORDAN", "observeData: ")
        } else if (it is FrameViewState.Success) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onSuccess()
            }
        } else if (it is FrameViewState.UpdateImage) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onUpdateImage(it)
            }
        } else if (it is FrameViewState.UpdateImageFromDraft) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onUpdateImageFromDraft(it)
            }
        } else if (it is FrameViewState.UpdateImagePathsWithEnhancement) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onUpdateImagePathsWithEnhancement(it)
            }
        } else if (it is FrameViewState.UpdateFrame) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                // The scope itself is passed on so onUpdateFrame can launch its own coroutines
                // tied to the same lifecycle.
                editor.onUpdateFrame(editor.lifecycleScope)
            }
        } else if (it is FrameViewState.SaveLoading) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.onSaveLoading()
            }
        } else if (it is FrameViewState.SaveComplete) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor.gallerySaveTracker = true
                editor.frameEditorViewModel.resetFrameState()
                (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as ProgressBar?)?.progress = 100

                // The nested launch returns at once, so the outer coroutine ends. The 2000 ms wait
                // keeps the full progress bar visible before the dialog closes.
                editor.lifecycleScope.launch(Dispatchers.Main) {
                    delay(2000)

                    // Dismissing needs a showing dialog on a visible, attached fragment. Otherwise
                    // the dialog is left as it is and the ad step still runs.
                    if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing
                        && editor.isVisible && !editor.isDetached
                    ) editor.bottomSheetProcessDialog?.dismiss()

                    // replace picks both the navigation callbacks and the Constants flag passed to
                    // showInterstitial.
                    if (editor.replace) {
                        // Only this branch catches exceptions; a failure is logged and neither
                        // navigation callback runs.
                        try {
                            // With no activity, as when detached, neither the ad nor any
                            // navigation happens.
                            editor.activity?.let { activity ->
                                activity.showInterstitial(
                                    onAdShowed = { editor.navigateAfterReplaceAdShown() },
                                    onAdFailedOrDismissed = { editor.navigateAfterReplaceAdClosed() },
                                    Constants.showReplaceAd
                                )
                            }
                        } catch (e: Exception) {
                            Log.e("error", "backPress: ", e)
                        }
                    } else {
                        editor.activity?.let { activity ->
                            activity.showInterstitial(
                                onAdShowed = { editor.navigateAfterSaveAdShown() },
                                onAdFailedOrDismissed = { editor.navigateAfterSaveAdClosed() },
                                Constants.showImageSelectionNextAd
                            )
                        }
                    }
                }
            }
        } else Log.d("JORDAN", "observeData: ")
    }
}
