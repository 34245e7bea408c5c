/*
 * Reacts to draft results from the view model. After a draft is added, it shows an interstitial on
 * the hosting PhotoEditorActivity and continues through draftFinish, draftFinishOther or
 * draftFinishWithTry. After a draft is deleted, it goes straight to save-and-share. The observer
 * is a function object taking a DraftViewState, so it can be passed directly as an observer
 * callback, and it keeps no state of its own beyond the editor it wraps.
 */
package com.project.photo_editor.ui.main.fragments

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.viewstate.DraftViewState
import com.example.ads.admobs.utils.interstitialBack

class DraftObserver(val editor: PhotoEditor) : (DraftViewState) -> Unit {
    override fun invoke(viewState: DraftViewState) {
        when (viewState) {
            // The draft view model reports SuccessInsertDraft / SuccessDeleteDraft.
            is DraftViewState.DraftAdded, is DraftViewState.SuccessInsertDraft -> {
                // Errors thrown while showing the ad are caught here, so a failing ad helper
                // cannot crash the observer.
                try {
                    val act = editor.activity
                    // Only a non-null PhotoEditorActivity host gets the ad; a detached fragment or
                    // any other host does nothing.
                    if (act != null && act is PhotoEditorActivity)
                        // When this flag is false, showNewInterstitial runs with one completion
                        // callback; when it is true, showInterstitial runs with two callbacks and
                        // the showDraftClickAd flag.
                        if (!Constants.interstitialStrategyOld)
                            try {
                                act.showNewInterstitial(
                                    act.interstitialBack(),
                                    { draftFinish(editor, act) }
                                )
                            }catch (t:Throwable){
                                // no action required
                            }
                        else {
                            act.showInterstitial(
                                { draftFinishOther(editor, act) }, { draftFinishWithTry(editor, act) },
                                Constants.showDraftClickAd
                            )
                        }
                } catch (t: Throwable) {
                    // no action req
                }
            }
            is DraftViewState.DraftDeleted, is DraftViewState.SuccessDeleteDraft -> {
                // A deleted draft skips ads entirely.
                editor.navigateSaveAndShare()
            }
            else -> {}
        }
    }
}
