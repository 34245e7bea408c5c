package com.project.blend_effect.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens to the editor's MotionLayout: closing the panel (start state) tears down the open
 * feature, and opening it (end state) restores a pending text sticker.
 */
class BlendEditorTransitionListener(
    private val editor: BlendEditor,
) : MotionLayout.TransitionListener {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // The frame touchable view is refreshed on the main thread only when no frame change is
        // pending and clicks are enabled.
        if (!editor.frameEditorViewModel.doChange && ConstantsCommon.enableClicks) {
            editor.lifecycleScope.launch(Dispatchers.Main) {
                editor._binding?.frameTouchableView?.makeParametersMatchParent(false)
                editor._binding?.frameTouchableView?.invalidate()
            }
        }

        val progress = editor._binding!!.motionLayout.progress
        // At the start state the child fragment of the current feature is removed and
        // currentFeature is reset to NONE.
        if (editor._binding!!.motionLayout.currentState == R.id.start) {
            editor.childFragmentManager.let { manager ->
                editor.currentFragment?.let { fragment ->
                    manager.beginTransaction().apply {
                        remove(fragment)
                        commit()
                    }
                    // Cleared so a later close does not try to remove the same fragment again.
                    editor.currentFragment = null
                }
            }

            if (editor.currentFeature == EditorBottomTypes.FRAME) {
                // A pending frame change is consumed once here: the flag is cleared before the
                // images are dropped.
                if (editor.frameEditorViewModel.doChange) {
                    editor.frameEditorViewModel.doChange = false
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        // A failure while clearing frameImg is swallowed, so backImg is still
                        // cleared after it.
                        runCatching {
                            editor._binding?.frameImg?.setImageDrawable(null)
                        }
                        editor._binding?.backImg?.setImageBitmap(null)
                        editor._binding?.backImg?.isSelected = false
                    }
                } else {
                    editor._binding!!.backImg.invalidate()
                }
            }
            editor.currentFeature = EditorBottomTypes.NONE
        } else if (editor._binding!!.motionLayout.currentState == R.id.end) {
            // At the end state a text sticker that the sticker view does not hold yet is added
            // back, selected and put into text editing; the contains check prevents adding it
            // twice.
            if (editor.currentFeature == EditorBottomTypes.TEXT && !editor._binding!!.stickerView.stickers.contains(
                    editor.currentSticker
                )
            ) {
                val sticker = editor.currentSticker
                if (sticker != null && sticker is TextSticker) {
                    editor._binding!!.stickerView.addSticker(sticker)
                    editor._binding!!.stickerView.currentSticker = sticker
                    editor._binding!!.stickerView.editText = true
                }
            }
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        val bottomFeaturesContainer = editor._binding!!.bottomFeaturesContainer
        try {
            // The feature icons are hidden once per transition start; the childVisible check makes
            // repeated starts do nothing.
            if (bottomFeaturesContainer.childVisible) {
                bottomFeaturesContainer.childVisible = false
                for (item in bottomFeaturesContainer.imageViewList) {
                    item.imageView!!.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            Log.e("error", "hideViews: ", e)
        }
    }

    override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) {
    }

    override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) {
    }
}
