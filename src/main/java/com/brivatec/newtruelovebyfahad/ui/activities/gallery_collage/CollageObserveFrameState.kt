/*
 * Reacts to each frame view state emitted while the gallery collage screen is open, turning it
 * into work on the activity passed in. Error, Loading, Success and SaveLoading are handed to
 * helper callables in coroutines on the activity's lifecycle scope, and the other states only log.
 * SaveComplete does the main work. It copies the enhanced cropped paths into the editor's shared
 * list and resets the frame state. After a short delay it either shows a replace interstitial, or
 * rebuilds the collage templates for the chosen image count and starts the editor flow. The
 * observeOnce helper at the end makes template preparation run for a single emission.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import android.content.Intent
import android.util.Log

import androidx.lifecycle.lifecycleScope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.brivatec.collage.CollageUtils
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.models.CollageTemplates
import com.brivatec.newtruelovebyfahad.ui.activities.editors.collage.CollageEditorActivity
import com.project.common.utils.enums.CollageStyle
import com.project.frame_placer.ui.main.viewstate.FrameViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as a plain function from FrameViewState to Unit, so it can be passed wherever a state
 * callback is expected; it holds no state beyond the activity reference.
 */
class CollageObserveFrameState(val collage: GalleryActivityCollage):
    (FrameViewState) -> Unit {

    override fun invoke(state: FrameViewState) {
        when(state) {
            is FrameViewState.Error -> {
                // Launched on the main dispatcher inside the activity's lifecycle scope, so the
                // handler is cancelled when that scope ends.
                collage.lifecycleScope.launch(Dispatchers.Main) {
                    GalleryActivityCollageObserveData1_2(collage, state)
                }
            }

            is FrameViewState.Idle -> {
                Log.i("observeFrameData", "GalleryObserveFrameData: idle")
            }

            is FrameViewState.Loading -> {
                collage.lifecycleScope.launch(Dispatchers.Main) {
                    GalleryActivityCollageObserveData1_1(collage)
                }
            }

            is FrameViewState.Success -> {
                collage.lifecycleScope.launch(Dispatchers.Main) {
                    GalleryActivityCollageObserveData1_3(collage)
                }
            }

            is FrameViewState.UpdateFrame -> {
                Log.d("ZORAN", "observeData: ")
            }

            is FrameViewState.UpdateImage -> {
                Log.d("ZORAN", "observeData: ")
            }

            is FrameViewState.UpdateImageFromDraft -> {
                Log.d("ZORAN", "observeData: ")
            }

            is FrameViewState.UpdateImagePathsWithEnhancement -> {
                Log.i("observeFrameData", "observeFrameData: GalleryUpdateImagePathsWithEnhancement")
            }

            is FrameViewState.SaveLoading -> {
                collage.lifecycleScope.launch(Dispatchers.Main) {
                    GalleryActivityCollageObserveData1_4(collage)
                }
            }

            is FrameViewState.SaveComplete -> {
                collage.lifecycleScope.launch(Dispatchers.Main) {
                    // Runs before resetFrameState, so the enhanced paths are read before any view
                    // model state is reset.
                    collage.gallerySaveTracker = true
                    // Appends one cropped path per enhanced image, in list order, to the static
                    // list on CollageEditorActivity; nothing is cleared first, so earlier entries
                    // stay.
                    CollageEditorActivity.newImageList.addAll(
                        collage.frameEditorViewModel.imageEnhancedPath.map { m -> m.croppedPath })

                    collage.frameEditorViewModel.resetFrameState()
                    // Nested launch: the outer coroutine returns at once, while this one waits 500
                    // ms before choosing between the replace path and the new-collage path.
                    collage.lifecycleScope.launch(Dispatchers.Main) {
                        delay(500)
                        if(collage.forReplace) {
                            // Dismisses the progress sheet only when it exists, is showing, and
                            // the activity is neither finishing nor destroyed.
                            if (collage.bottomSheetProcessDialog != null && collage.bottomSheetProcessDialog!!.isShowing && !collage.isFinishing && !collage.isDestroyed) {
                                collage.bottomSheetProcessDialog?.dismiss()
                            }
                            try {
                                // Both callbacks navigate: failure or dismissal runs the first
                                // replace navigation, and a shown ad runs the second;
                                // showReplaceAd is passed through as the ad key.
                                collage.showInterstitial(
                                    onAdFailedOrDismissed = {
                                        GalleryActivityCollageNavigateAfterReplace1(collage)()
                                    },
                                    onAdShowed = {
                                        GalleryActivityCollageNavigateAfterReplace2(collage)()
                                    },
                                    key = Constants.showReplaceAd
                                )
                            } catch (e: java.lang.Exception) {
                                Log.e("error", "backPress: ", e)
                            }
                        } else {
                            val specialPicturesList = collage.frameEditorViewModel.imageEnhancedPath
                            // Piece count; for example, four enhanced images give 4, which is used
                            // for the layouts and for template preparation below.
                            val mPieceSize = specialPicturesList.size

                            fun openEditor() {
                                val intent = Intent(collage, CollageEditorActivity::class.java).apply {
                                    addFlags(
                                        Intent.FLAG_ACTIVITY_FORWARD_RESULT
                                    )
                                    putExtra("type", 1)
                                    putExtra("piece_size", mPieceSize)
                                    putExtra("theme_id", 1)
                                }
                                collage.startActivity(intent)
                                collage.finish()
                            }
                            // The template list is cleared and re-initialised before layouts are
                            // added, so templates built for an earlier count do not remain.
                            CollageViewConstants.allTemplateList.clear()
                            CollageViewConstants.initCollageData(collage)
                            // Adds one REGULAR-style template for each layout that CollageUtils
                            // returns for this image count.
                            CollageViewConstants.allTemplateList.addAll(
                                CollageUtils.getCollageLayouts(specialPicturesList.size).map {
                                    CollageTemplates(it, CollageStyle.REGULAR)
                                })
                            // Only the first value of allTemplates reaches
                            // PrepareCollageTemplates; later emissions are ignored because
                            // observeOnce removes its observer.
                            CollageViewConstants.allTemplates.observeOnce(collage, {
                                PrepareCollageTemplates(mPieceSize)(it)
                            })
                            // The editor opens after the interstitial (OpenEditorInterstitialAction).
                            OpenEditorInterstitialAction(collage, ArrayList(specialPicturesList.map { it.croppedPath }))()
                        }
                    }
                }
            }

            else -> {
                Log.d("ZORAN", "observeData: ")
            }
        }
    }

}

/** Delivers the next value of this live data to [observer] once, then stops observing. */
private fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            // The observer is removed before it is called, so a value set from inside observer is
            // not delivered here again.
            removeObserver(this)
            observer(value)
        }
    })
}
