/*
 * Moves the enhance screen from loading to finished. It fills the seek bar to 100, restores the
 * controls and pauses the animation. If the activity is an AIEnhancerActivity, it either returns
 * the enhanced image to the caller and finishes, or navigates to the result screen; any other
 * activity gets only the view changes.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.navigateFragment

class EnhanceRequestShowResult(private val request: EnhanceRequest, private val state: FrameViewState) {
    fun run() {
        // The view updates are skipped when the binding is null, but the return or navigation
        // below still runs.
        request._binding?.let {
            it.seekBar.progress = 100
            it.animBackView.visibility = View.GONE
            it.loadingAnim.visibility = View.GONE
            it.bottomLayout.visibility = View.VISIBLE
            it.cropBtn.visibility = View.VISIBLE
            it.backImg.visibility = View.VISIBLE
            it.enhanceProgressLayout.visibility = View.INVISIBLE
            it.animBackView.visibility = View.GONE
            it.loadingAnim.visibility = View.GONE
            it.loadingAnim.pauseAnimation()
        }
        val activity = request.activity
        if (activity is AIEnhancerActivity){
            if (
                request.aiEnhancerViewModel.fromPhotoEditor
            ){
                // The flag is cleared first, so a later completion on the same view model takes
                // the navigation branch instead.
                request.aiEnhancerViewModel.fromPhotoEditor = false
                // If the state is not ImageEnhanceRequestComplete, the cast throws inside
                // runCatching, so no result is set and the activity stays open.
                runCatching {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("enhanced_image_path", (state as FrameViewState.ImageEnhanceRequestComplete).path)
                        putExtra("width", (state as FrameViewState.ImageEnhanceRequestComplete).width)
                        putExtra("height", (state as FrameViewState.ImageEnhanceRequestComplete).height)
                    })
                    activity.finish()
                }
            } else {
                // The action is action_enhance_request_to_result, and R.id.enhanceRequest is
                // passed along to navigateFragment.
                request.activity?.let {
                    it.navigateFragment(ActionOnlyNavDirections(R.id.action_enhance_request_to_result), R.id.enhanceRequest)
                }
            }
        }
    }
}
