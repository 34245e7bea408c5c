/*
 * Runs one of several editor tasks on CollageEditorActivity, chosen by the id given at
 * construction. The tasks are: initial setup, hiding the watermark, focusing the text field,
 * leaving the editor behind an interstitial ad, showing the banner area and loading ads, and
 * showing an app-open ad. Each task reads and writes the activity's public fields and view models
 * directly.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.ads.admobs.utils.interstitialBack

class CollageEditorRunnable(
    private val activity: CollageEditorActivity, private val id: Int
) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                // A draft is restored asynchronously on the IO dispatcher. Its feature is NONE, so
                // no bottom panel opens.
                if (ConstantsCommon.isDraft) with(activity) {
                    currentFeature = EditorBottomTypes.NONE
                    frameEditorViewModel.parentId = ConstantsCommon.parentId
                    frameEditorViewModel.fromDraft = true
                    lifecycleScope.launch(
                        Dispatchers.IO, block = InitCollageDraftBlock(activity)
                    )
                } else with(activity) {
                    // A new collage sizes its layout from the picked image count. For example, 3
                    // images gives layoutSize 3, and the "layout" panel opens first.
                    collageViewModel.layoutSize = imagePath.size
                    currentFeature = EditorBottomTypes.LAYOUT
                    navigate(supportFragmentManager, "layout")
                    frameEditorViewModel.fromDraft = false
                    prepareCollageList()
                }

            }

            1 -> {
                with(activity) {
                    // INVISIBLE keeps the watermark's space in the layout, unlike GONE.
                    binding.waterMarkLayout.visibility = View.INVISIBLE
                }
            }

            // With EditTextFocusListener attached, gaining focus also brings up the keyboard.
            2 -> with(activity) { binding.editText.requestFocus() }
            3 -> runCatching {
                Log.i("TAG", "initDiscardBottomSheetClicks: invokeOnCompletion")
                // The ad flag decides whether the new interstitial with SafeFinishAction or the
                // older two-action interstitial closes the editor. runCatching drops any exception
                // thrown here.
                when (Constants.interstitialStrategyOld) {
                    false -> activity.showNewInterstitial(
                        activity.interstitialBack(), SafeFinishAction(
                            activity
                        )
                    )

                    else -> activity.showInterstitial(
                        FinishActionTwo(
                            activity
                        ),
                        FinishActionThree(
                            activity
                        ),
                        Constants.showDraftClickAd
                    )
                }
            }

            4 -> with(activity) { binding.editText.requestFocus() }
            5 -> with(activity) {
                // The banner container is made visible, the app-open flag is cleared, and banner
                // and app-open loads start.
                binding.bannerContainer.visibility = View.VISIBLE
                hideOrShowAd(true)
                showAppOpen = false
                loadBannerAd(false)
                loadAppOpen(false)
            }

            else -> activity.showAppOpen(AppOpenAdAction(activity))
        }
    }
}
