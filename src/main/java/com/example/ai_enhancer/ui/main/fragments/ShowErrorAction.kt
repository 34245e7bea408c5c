/*
 * Function object that restores the request screen after a failed frame state. It hides the
 * shimmer and loading animation, shows the editing controls again and shows the error message in a
 * snackbar. It then resets the view model's frame state and re-enables clicks, so the same error
 * is not handled twice.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.view.View
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.createOrShowSnackBar

internal class ShowErrorAction(
    private val request: EnhanceRequest,

    private val state: FrameViewState,
) : () -> Unit {
    override fun invoke() {
        request._binding!!.shimmerView.visibility = View.GONE
        request._binding!!.shimmerView.stopShimmer()

        request._binding?.apply {
            seekBar.progress = 0
            animBackView.visibility = View.GONE
            loadingAnim.visibility = View.GONE
            bottomLayout.visibility = View.VISIBLE
            backImg.visibility = View.VISIBLE
            cropBtn.visibility = View.VISIBLE
            enhanceProgressLayout.visibility = View.INVISIBLE
            animBackView.visibility = View.GONE
            loadingAnim.visibility = View.GONE
            loadingAnim.pauseAnimation()
        }

        request.context?.run {
            createOrShowSnackBar(
                request._binding!!.root,
                null,
                (state as FrameViewState.Error).message,
                true
            )
        }
        request.aiEnhancerViewModel.resetFrameState()
        ConstantsCommon.enableClicks = true
    }
}
