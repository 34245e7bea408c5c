/*
 * Runs a UI job on a fragment chosen by the type given at construction: 0 animates the save text
 * and saves the frame as an image, 1 and 2 focus the text field, and any other value scrolls the
 * frame list. Each branch casts the fragment, so the type and the fragment's class must match.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.project.common.utils.animateWaterMarkNew

class FragmentRunnable(val fragment: Fragment, val type: Int): Runnable {
    override fun run() {
        when(type){
            0->{
                val frame = (fragment as FrameEditor)
                // Any failure here, including a null binding, is swallowed so the save below still
                // runs.
                try {
                    val bottomView: TextView = frame._binding?.saveTxt!!
                    bottomView.animateWaterMarkNew(frame.saveTxtAnimationEnd())
                }catch (_: Throwable){}
                if (fragment.isVisible) {
                    val container = fragment._binding?.mainFrame?.frameContainer ?: return
                    // The bitmap, activity and requested sizes are read here, before the IO job
                    // starts, so the background work gets fixed values.
                    val bitmap = container.getBitmap()
                    val activity = fragment.requireActivity()
                    val sizeW = fragment.requestedSizeW
                    val sizeH = fragment.requestedSizeH
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.frameEditorViewModel.saveImage(
                            activity,
                            bitmap,
                            sizeW,
                            sizeH,
                            false
                        )
                    }
                }
            }
            1->{
                (fragment as FrameEditor)._binding!!.editText.requestFocus()
            }
            2->{
                (fragment as FrameEditor)._binding!!.editText.requestFocus()
            }
            else->{
                val verticle = fragment as BaseFramesVerticle
                // A negative selected position, such as -1, skips the scroll.
                if (BaseFrames.selectedPosition>=0){
                    verticle._binding!!.recyclerView.scrollToPosition(BaseFrames.selectedPosition)
                }
            }
        }
    }
}
