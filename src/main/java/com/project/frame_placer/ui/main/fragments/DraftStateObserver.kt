/*
 * Reacts to draft view states for the frame editor. When a draft is added it shows an interstitial
 * along one of two ad paths, chosen by a global flag, and passes exit actions bound to the
 * activity and editor. When a draft is deleted it goes straight to save-and-share. Any other
 * value, null included, is ignored because the when has no else branch.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.example.ads.admobs.utils.interstitialBack

class DraftStateObserver(private val editor: FrameEditor) : (Any?) -> Unit {
    override fun invoke(viewState: Any?) {
        when (viewState) {
            is DraftViewState.DraftAdded -> {
                // Only a FramePlacerActivity gets through. If mActivity is null or some other
                // activity, no ad is shown and no exit action is passed on.
                editor.mActivity?.takeIf { it is FramePlacerActivity }?.let {
                    if (Constants.interstitialStrategyOld) {
                        it.showInterstitial(
                            DraftExitAction(it, editor),
                            DraftExitAction2(it, editor),
                            Constants.showDraftClickAd
                        )
                    } else {
                        // The newer path needs a non-null activity and passes that activity's
                        // interstitialBack result along with the exit action. If activity is null,
                        // the draft-added state is dropped without any effect.
                        editor.activity?.let { ctx ->
                            ctx.showNewInterstitial(
                                editor.activity?.interstitialBack(),
                                DraftExitAction3(it, editor)
                            )
                        }
                    }
                }

            }
            is DraftViewState.DraftDeleted -> {
                editor.navigateToSaveAndShare()
            }
        }
    }
}
