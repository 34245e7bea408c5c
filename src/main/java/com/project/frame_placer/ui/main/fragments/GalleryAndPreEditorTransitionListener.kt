package com.project.frame_placer.ui.main.fragments

import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope

import com.normelia.collagemaker.photoeffects.photoeditor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryAndPreEditorTransitionListener(
    private val editor: GalleryAndPreEditor,
    ) :
    MotionLayout.TransitionListener {
    override fun onTransitionStarted() {
    val binding = editor._binding!!
        // The banner stays invisible from the start of any transition.
        binding.bannerContainer.invisibleViews()
    }

    override fun onTransitionChange(f: Float) {

    }

    override fun onTransitionCompleted(i: Int) {
        val binding = editor._binding!!
        if (binding.bannerLayout.currentState == R.id.start_gallery) {
            binding.bannerContainer.setFromEdit(true)
            with(binding.main) {
                // 0 means not yet recorded, so the first measured height is kept. It is restored
                // on later completions unless fromSave is set.
                if (initHeight == 0) {
                    initHeight = height

                }
                visibility = View.VISIBLE
                if (!fromSave) {
                    layoutParams.height = initHeight
                }

            }
        }
        // Runs after every completion, whatever state the layout ended in.
        val lifecycleScope = editor.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) {
    galleryTransitionCompleted(editor)
        }

    }


    override fun onTransitionTrigger() {

    }
}
