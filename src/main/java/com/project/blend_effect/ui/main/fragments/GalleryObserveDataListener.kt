/*
 * Turns each FrameViewState for the gallery screen into work on the wrapped Gallery fragment. That
 * work covers loading, error and success views, preparing enhanced image paths, and a processing
 * bottom sheet with a native ad while saving. After a save it dismisses that sheet and moves on
 * through an interstitial ad. The class is a plain function object, so it can be passed wherever a
 * (FrameViewState) -> Unit observer is expected. Most branches launch coroutines in the fragment's
 * lifecycleScope: view work on Dispatchers.Main and path processing on Dispatchers.IO. It shares
 * state with Gallery through clickable, gallerySaveTracker, the dialog fields and the blend view
 * model.
 */
package com.project.blend_effect.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAndShowNativeOnBoarding
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.crosspromo.helper.show
import com.example.inapp.helpers.Constants.isProVersion
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.ads.admobs.utils.nativeProcessingConfig
import com.project.common.utils.eventForGalleryAndEditor

// Reacts to frame view-state changes on the gallery screen.
internal class GalleryObserveDataListener(
    private val gallery: Gallery
) : Function1<FrameViewState, Unit> {
    /**
     * Picks a branch with an if/else chain of type checks; UpdateImage, UpdateFrame and any state
     * without its own branch are only logged.
     */
    override operator fun invoke(state: FrameViewState) {
        if (state is FrameViewState.Loading) {
            // Loading, Error and Success go to Gallery's handlers in lifecycleScope, so each
            // coroutine is cancelled when the fragment's lifecycle is destroyed.
            gallery.lifecycleScope.launch(Dispatchers.Main) {
                gallery.observeLoading()
            }
        } else if (state is FrameViewState.Error) {
            gallery.lifecycleScope.launch(Dispatchers.Main) {
                gallery.observeError(state)
            }
        } else if (state is FrameViewState.Idle) {
            Log.i("observeFrameData", "GalleryObserveFrameData: idle")
        } else if (state is FrameViewState.Success) {
            gallery.lifecycleScope.launch(Dispatchers.Main) {
                gallery.observeSuccess()
            }
        } else if (state is FrameViewState.UpdateImage) {
            Log.d("ZEPHYR", "observeData: ")
        } else if (state is FrameViewState.UpdateImagePathsWithEnhancement) {
            // Unless the selection flow flag equals "new", enhancement of the chosen paths runs on
            // Dispatchers.IO. In the "new" flow, taps are re-enabled, the editor activity's native
            // ad is requested and the tick icon is refreshed.
            if (Constants.flowSelectPhotoScr != "new") {
                gallery.lifecycleScope.launch(Dispatchers.IO) {
                    gallery.observeImagePathsForEnhancement()
                }
            } else {
                gallery.clickable = true
                // Fragment.activity is null while the fragment is not attached, so the ad is only
                // requested when it is hosted by a BlendEffectEditorActivity.
                if (gallery?.activity != null) {
                    if (gallery?.activity is BlendEffectEditorActivity) {
                        (gallery?.activity as BlendEffectEditorActivity).loadAndShowNativeAd(true)
                    }
                }
                gallery?.galleryViewModel?.updateTickIcon()
            }
        } else if (state is FrameViewState.SaveLoading) {
            gallery.lifecycleScope.launch(Dispatchers.Main) {
                // The sheet is shown only if it exists, is not already showing, and the fragment
                // is visible and not detached, so repeated SaveLoading states do not show it
                // twice.
                if (gallery.bottomSheetProcessDialog != null && !gallery.bottomSheetProcessDialog!!.isShowing &&
                    gallery.isVisible &&
                    !gallery.isDetached
                ) {
                    gallery.bottomSheetProcessDialog?.show()
                }

                // Clears the shared cached native ad before requesting one for the processing
                // sheet. The container is revealed up front for non-pro users, and the second
                // callback hides it again.
                gallery.bottomSheetProcessDialogBinding?.let { binding ->
                    Constants.native_.nativeAd = null
                    if (!isProVersion()) {
                        binding.nativeContainer?.show()
                    }
                    try {
                        // runCatching captures exceptions from the ad request into a Result that
                        // is not used, so a failing ad does not interrupt the save flow.
                        Result.runCatching {
                            gallery.activity?.let { activity ->
                                activity.loadAndShowNativeOnBoarding(
                                    { binding.nativeContainer?.show() },
                                    { binding.nativeContainer?.visibility = View.GONE },
                                    activity.nativeProcessingConfig(),
                                    null,
                                    false,
                                    true
                                )
                            }
                        }
                    } catch (t: Throwable) {
                        Result.failure<Unit>(t)
                    }
                }

            }
        } else if (state is FrameViewState.SaveComplete) {
            gallery.lifecycleScope.launch(Dispatchers.Main) {
                // Records that the gallery finished a save and resets the frame state in the view
                // model before the delayed dismissal below.
                gallery.gallerySaveTracker = true
                gallery.blendEffectViewModel.resetFrameState()
                // A nested coroutine waits 2000 ms before dismissing, so the sheet stays up
                // briefly. Visibility and attachment are checked again because they can change
                // during the wait.
                gallery.lifecycleScope.launch(Dispatchers.Main) {
                    delay(2000)
                    if (gallery.bottomSheetProcessDialog != null &&
                        gallery.bottomSheetProcessDialog!!.isShowing &&
                        gallery.isVisible &&
                        !gallery.isDetached
                    ) {
                        gallery.bottomSheetProcessDialog?.dismiss()
                    }
                    // In replace mode both interstitial callbacks do the same thing: re-enable
                    // taps and navigate from the gallery destination to the blend editor, with
                    // Constants.showReplaceAd passed as the ad flag.
                    if (gallery.args.replace) {
                        try {
                            gallery.activity?.showInterstitial(
                                {
                                    gallery.clickable = true
                                    Utils.navigateFragment(
                                        gallery.activity,
                                        ActionOnlyNavDirections(R.id.action_gallery_to_blendEditor),
                                        R.id.gallery
                                    )
                                },
                                {
                                    gallery.clickable = true
                                    Utils.navigateFragment(
                                        gallery.activity,
                                        ActionOnlyNavDirections(R.id.action_gallery_to_blendEditor),
                                        R.id.gallery
                                    )
                                },
                                Constants.showReplaceAd
                            )
                        } catch (e: Exception) {
                            // A failure to start the interstitial is only logged.
                            Log.e(
                                "error",
                                "backPress: ",
                                e
                            )
                        }
                    } else {
                        // Otherwise both callbacks, when opened for blending, do the same work.
                        // They take the original path of the first enhanced image, send the
                        // "gallery_blend" event and open the crop screen with that path and the
                        // view model's crop ratio.
                        gallery.activity?.showInterstitial(
                            {
                                if (gallery.args.forBlend) {
                                    // getOrNull avoids an index error: with an empty
                                    // imageEnhancedPath list, or a null originalPath, bitPath
                                    // falls back to an empty path.
                                    val bitPath =
                                        gallery.blendEffectViewModel.imageEnhancedPath.getOrNull(0)?.originalPath
                                            ?: ""
                                    Log.i(
                                        "RATIOGET",
                                        "observeData: ${gallery.blendEffectViewModel.cropRatio}"
                                    )
                                    gallery.clickable = true
                                    eventForGalleryAndEditor(
                                        "gallery_blend",
                                        "next",
                                        false
                                    )
                                    try {
                                        // Both flips are always false here. The safe cast skips
                                        // navigation if the host is another activity, and any
                                        // exception while building the bundle or navigating is
                                        // logged.
                                        val bundle = bundleOf(
                                            "openForBlend" to true,
                                            "imagePath" to bitPath,
                                            "flipHorizontal" to false,
                                            "flipVertical" to false,
                                            "frameRatio" to gallery.blendEffectViewModel.cropRatio
                                        )
                                        (gallery.activity as? BlendEffectEditorActivity)?.navigate(
                                            R.id.action_gallery_to_crop_for_blend,
                                            bundle
                                        )
                                    } catch (e: Exception) {
                                        Log.e("error", "navigate: ", e)
                                    }
                                }

                                // The frame state is reset whether or not the blend branch ran.
                                gallery.blendEffectViewModel.resetFrameState()

                            },
                            {
                                // Same steps as the first callback, except clickable is set after
                                // the analytics event.
                                if (gallery.args.forBlend) {
                                    val bitPath =
                                        gallery.blendEffectViewModel.imageEnhancedPath.getOrNull(0)?.originalPath
                                            ?: ""
                                    Log.i(
                                        "RATIOGET",
                                        "observeData: ${gallery.blendEffectViewModel.cropRatio}"
                                    )
                                    eventForGalleryAndEditor(
                                        "gallery_blend",
                                        "next",
                                        false
                                    )
                                    gallery.clickable = true
                                    try {
                                        val bundle = bundleOf(
                                            "openForBlend" to true,
                                            "imagePath" to bitPath,
                                            "flipHorizontal" to false,
                                            "flipVertical" to false,
                                            "frameRatio" to gallery.blendEffectViewModel.cropRatio
                                        )
                                        (gallery.activity as? BlendEffectEditorActivity)?.navigate(
                                            R.id.action_gallery_to_crop_for_blend,
                                            bundle
                                        )
                                    } catch (e: Exception) {
                                        Log.e("error", "navigate: ", e)
                                    }
                                }

                                gallery.blendEffectViewModel.resetFrameState()
                            },
                            Constants.showImageSelectionNextAd
                        )
                    }
                }
            }
        } else if (state is FrameViewState.UpdateFrame) {
            Log.d("ZEPHYR", "observeData: ")
        } else {
            Log.d("ZEPHYR", "observeData: ")
        }
    }
}
