/*
 * Finishes editor setup once frame data is ready. It hides the shimmer and sets the pro, reward
 * and ad badges from showProLayout and isPaid. It then either starts the pro-status coroutine or,
 * for pro users, drops the watermark. Two stored hint flags are read in order on the main thread.
 * The drag hint shows first, and the swap hint only once the drag hint has been seen. Clicks are
 * then re-enabled and the frame state is reset.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal fun FrameEditor.observeFrameDataSetup(){
   binding.shimmerView.visibility = View.GONE
   binding.shimmerView.stopShimmer()
   rotateViewModel
   imageViewsList.size

   // The pro layout stays INVISIBLE rather than GONE, so it keeps its space, while the pro badge
   // itself is removed with GONE.
   binding.proLayout.visibility = if (showProLayout) View.VISIBLE else View.INVISIBLE
   binding.rewardTxt.visibility = if (isPaid)View.GONE else View.VISIBLE
   binding.adImg.visibility = if (isPaid) View.GONE else View.VISIBLE
      binding.pro.visibility = if (!showProLayout) View.GONE else View.VISIBLE
   if (!Constants.isProVersion()) {
       lifecycleScope.launch(Dispatchers.IO) {
           observeFrameDataProCoroutine()
       }
   } else{
      binding.waterMarkLayout.visibility = View.GONE
      // Setting this flag tells the view model to leave the watermark out, matching the hidden
      // watermark layout.
      frameEditorViewModel.removeWaterMark = true
   }

   try {
      lifecycleScope.launch(Dispatchers.Main) {
         billingDataStore.readIsAlreadyShownHintDrag().first().let {
            if (!it) {
               binding.animationView.playAnimation()
               binding.animationView.visibility = View.VISIBLE
               lifecycleScope.launch(Dispatchers.IO){
                  observeFrameDataHintCoroutine()
               }
            } else {
               billingDataStore.readIsAlreadyShownHintSwap().first().let {
                  if (!it) {
                     // The swap hint needs at least two image views; with a single view and the
                     // drag hint already seen, neither hint appears.
                     if (imageViewsList.size > 1) {
                        binding.animationViewSwapHint.playAnimation()
                        binding.animationViewSwapHint.visibility = View.VISIBLE
                        lifecycleScope.launch(Dispatchers.IO) {
                           observeFrameDataSwapHintCoroutine()
                        }
                     }
                  } else {
                     binding.animationViewSwapHint.pauseAnimation()
                     binding.animationViewSwapHint.visibility = View.GONE
                  }
               }
               // Reached only after the drag hint was already seen, so its animation is stopped
               // and hidden whatever happens with the swap hint.
               binding.animationView.pauseAnimation()
               binding.animationView.visibility = View.GONE
            }
         }

      }
   } catch (e: Exception) {
      Log.e("error", "observeFrameData: ", e)
   }
   // These two steps run without waiting for the hint coroutine launched above.
   ConstantsCommon.enableClicks = true
   frameEditorViewModel.resetFrameState()
}
