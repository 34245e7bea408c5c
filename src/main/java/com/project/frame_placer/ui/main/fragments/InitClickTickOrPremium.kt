/*
 * A click handler that acts only while the shared enableClicks flag is on. When the view pager is
 * tagged "free", it marks the edit as not from a draft, copies the adapter's selected id and emits
 * the Tick state. Any other tag only shows a "Premium frame" snackbar.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import com.project.common.utils.ConstantsCommon.enableClicks
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.project.frame_placer.utils.Utils

class InitClickTickOrPremium(private val owner: BaseFrames) : Function0<Unit> {
    override fun invoke() {
        if (enableClicks) {
                    if (owner._binding!!.viewPager.tag == "free") {
                        owner.frameEditorViewModel.fromDraft=false
                        // Falls back to -1 when there is no adapter or it holds no selected id.
                        owner.frameEditorViewModel.selectedId=owner.recyclerAdapter?.selectedId?:-1L

                        if (owner.ratio == owner.frameEditorViewModel.frameRatio) {

                        }
                        owner.framesViewModel._state.value = FrameFetchingViewState.Tick
                    }
                    else{
                        owner.context?.let {
                            Utils.createOrShowSnackBar(it as ContextWrapper, owner._binding!!.rootView, "Premium frame")
                        }
                    }
                }
    }
}
