/*
 * Reacts to draft view states. A deleted draft moves the editor on to save-and-share. An added
 * draft shows an interstitial, and only when the editor's activity is a BlendEffectEditorActivity.
 * A global flag picks between the new and the old ad strategy.
 */
package com.project.blend_effect.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.viewstate.DraftViewState
import com.example.ads.admobs.utils.interstitialBack

class DraftStateObserver(private val editor: BlendEditor) : (DraftViewState) -> Unit {
    override fun invoke(state: DraftViewState) {
        when (state) {
            is DraftViewState.DraftDeleted -> editor.navigateSaveAndShare()
            is DraftViewState.DraftAdded -> editor.activity?.let {
                if (it is BlendEffectEditorActivity) {
                    if (!Constants.interstitialStrategyOld) {
                        // The new strategy skips the ad when the activity is finishing or
                        // destroyed, and runCatching swallows any exception thrown while showing
                        // it.
                        if (!it.isFinishing && !it.isDestroyed) {
                            runCatching {
                                editor.activity?.let { it1 ->
                                    it1.showNewInterstitial(
                                        it1.interstitialBack(),
                                        ObserverDraftDismissFinish(it, editor))
                                }
                            }
                        }
                    } else {
                        // The old strategy instead passes two completion callbacks plus the
                        // draft-click flag.
                        it.showInterstitial(
                            ObserverDraftDismissFinishChecked(it, editor),
                            ObserverDraftDismissFinishChecked2(it, editor),
                            Constants.showDraftClickAd)
                    }
                }
            }
            else -> {}
        }
    }

}
