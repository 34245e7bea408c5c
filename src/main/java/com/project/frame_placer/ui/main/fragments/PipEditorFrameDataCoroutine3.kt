package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.example.inapp.helpers.Constants
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PipEditorFrameDataCoroutine3(private var editor:PipEditor?) {

     /**
      * Hides the pro shimmer and resets the frame state, then starts observing frame data on IO and
      * returns that Job; for pro it also hides the top pager and drops the watermark. If launching throws, run logs it and returns the Log.e result.
      */
     suspend fun run(): Any? {
        val editor = this.editor!!
        (editor._binding!!.proBtn as ShimmerFrameLayout).visibility = View.GONE
        (editor._binding!!.proBtn as ShimmerFrameLayout).stopShimmer()
        editor.rotateViewModel
        editor.imageViewsList.size
        (editor._binding!!.menuContainer as ConstraintLayout).visibility = if(editor.showProLayout) View.VISIBLE else View.INVISIBLE
        editor.frameEditorViewModel.resetFrameState()
        editor.error = false
        return try {
            if (!Constants.isProVersion()) {
                // Runs in the editor's lifecycle scope, so it is cancelled with that lifecycle and
                // run returns without waiting for it.
                editor.lifecycleScope.launch(Dispatchers.IO) {
            /** observe frame data for non pro version */
                  editor.observeFrameDataChild()
                }
            } else {
                (editor._binding!!.topPager as ConstraintLayout).visibility = View.GONE
                editor.frameEditorViewModel.removeWaterMark = true
                // A pro user's frame shows through the same states.
                editor.lifecycleScope.launch(Dispatchers.IO) {
                    editor.observeFrameDataChild()
                }
            }
        } catch (e: Exception) {
            Log.e("ContentValues", "observeFrameData: ", e)
        }
    }
}
