/*
 * Turns each MultiFitStitchViewState into work on the NewMultiFitGallery it holds, and is used as
 * a (MultiFitStitchViewState) -> Unit observer. The Loading, SaveLoading, Success and Error states
 * each launch a Main-dispatcher coroutine in the gallery's lifecycleScope that calls a show
 * helper. The image update states only log or do nothing. SaveComplete runs a fixed sequence: it
 * marks the save, resets the view model's state to Idle, waits, closes the progress sheet, and
 * then passes through an interstitial to either replace navigation or the editor.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.project.common.states.MultiFitStitchViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.project.common.utils.eventForGalleryAndEditor

//----------------------------
//Observer
//----------------------------
class NewMultiFitGalleryObserveData(private val gallery: NewMultiFitGallery) : (MultiFitStitchViewState) -> Unit {

    /**
     * Every branch returns at once, and any UI work runs later in a coroutine, so this can be
     * called from any thread that delivers states.
     */
    override fun invoke(state: MultiFitStitchViewState) {
        when (state) {
            is MultiFitStitchViewState.Loading -> {
                // Because lifecycleScope is used, this work is cancelled when the gallery's
                // lifecycle is destroyed.
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    showLoading(gallery)
                }

            }

            MultiFitStitchViewState.Idle -> {
                Log.i("NewMultiFitGallery", "GalleryObserveFrameData: idle")
            }

            is MultiFitStitchViewState.UpdateImage -> {
                Log.d("NewMultiFitGallery", "observeData: ")
            }

            is MultiFitStitchViewState.UpdateImageFromDraft -> {
                Log.d("NewMultiFitGallery", "observeData: ")
            }

            is MultiFitStitchViewState.UpdateImagePathsWithEnhancement ->{

            }


            is MultiFitStitchViewState.SaveLoading -> {
                Log.d("MULTIFIT", "observeData: SaveLoading")
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    showSaveLoading(gallery)
                }
            }

            is MultiFitStitchViewState.SaveComplete -> {
                Log.d("MULTIFIT", "observeData: SaveComplete")
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    gallery.gallerySaveTracker = true
                    // The shared state goes back to Idle before the delay, so anything that reads
                    // the state afterwards sees Idle instead of SaveComplete.
                    gallery.multiFitEditorViewModel._state.value = MultiFitStitchViewState.Idle
                    // The progress sheet stays open for 2000 ms after the save finishes.
                    delay(2000)

                    // The sheet is only dismissed while it is showing and the fragment is visible
                    // and not detached.
                    if (gallery.bottomSheetProcessDialog?.isShowing == true && gallery.isVisible && !gallery.isDetached) {
                        gallery.bottomSheetProcessDialog?.dismiss()
                    }

                    // fromReplace chooses between the replace navigation path and opening the
                    // editor.
                    if (gallery.fromReplace) {
                        try {
                            // If _activity is null, the !! throws here, and the catch below only
                            // logs it. Whether the ad runs depends on Constants.showReplaceAd.
                            gallery._activity!!.showInterstitial(
                                onAdShowed = NavigateAfterReplace(gallery),
                                onAdFailedOrDismissed = NavigateAfterReplaceWithLog(gallery),
                                key = Constants.showReplaceAd)
                        } catch (e: Exception) {
                            Log.e("error", "backPress: ", e)
                        }
                    } else {
                        // Clicks are enabled again before the editor is opened.
                        gallery.clickable = true
                        val act = gallery.activity
                        if (act == null) {
                            Log.d("NewMultiFitGallery", "observeData: forReplace ${gallery.fromReplace} is null")
                        } else {
                            // The two callbacks do the same thing, so the event is
                            // logged and the editor opens whichever callback fires.
                            act.showInterstitial(onAdShowed = {
                                eventForGalleryAndEditor("gallery_multi_fit", "next", false)
                                gallery.openEditor()
                            }, onAdFailedOrDismissed = {
                                eventForGalleryAndEditor("gallery_multi_fit", "next", false)
                                gallery.openEditor()
                            }, key = true)
                        }
                    }
                }
            }

            is MultiFitStitchViewState.UpdateMultiFitStitch -> {
                Log.d("NewMultiFitGallery", "observeData: ")
            }

            is MultiFitStitchViewState.Success -> {
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    showSuccess(gallery)
                }
            }

            is MultiFitStitchViewState.Error -> {
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    showError(gallery, state)
                }
            }

            else -> {
                Log.d("NewMultiFitGallery", "observeData: ")
            }
        }
    }
}

/** Loading: the processing sheet, while the activity is alive. */
internal fun showLoading(gallery: NewMultiFitGallery) {
    val activity = gallery.activity ?: return
    if (gallery.bottomSheetProcessDialog?.isShowing == false && !activity.isFinishing && !activity.isDestroyed) {
        gallery.bottomSheetProcessDialog?.show()
    }
}

/** The copy has started: the processing sheet with its native ad slot. */
internal fun showSaveLoading(gallery: NewMultiFitGallery) = NativeOnboardingShow(gallery)()

internal fun showSuccess(gallery: NewMultiFitGallery) {
    gallery.multiFitEditorViewModel._state.value = MultiFitStitchViewState.Idle
}

/** The copy failed: the sheet closes, the message (if any) is shown and picking goes on. */
internal fun showError(gallery: NewMultiFitGallery, state: MultiFitStitchViewState.Error) {
    if (gallery.bottomSheetProcessDialog?.isShowing == true) gallery.bottomSheetProcessDialog?.dismiss()
    gallery.activity?.let { activity ->
        if (!state.message.isNullOrBlank()) Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
    }
    gallery.multiFitEditorViewModel._state.value = MultiFitStitchViewState.Idle
    gallery.clickable = true
}
