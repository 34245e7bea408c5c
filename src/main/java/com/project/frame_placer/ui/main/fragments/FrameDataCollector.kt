/*
 * Routes flow emissions from editor fragments to view updates, and classId chooses the route.
 * Frame view states are cast to PipEditor and turned into its loading, success, error, image and
 * sticker calls, each run on the main dispatcher. UpdateFrame clears the preview views and hands
 * the image load to the editor on the IO dispatcher. Boolean emissions only act as triggers,
 * because the arrow visibility is read afresh from the editor's scrollState. The fragment passed
 * in must match classId, since a mismatch throws ClassCastException at the cast.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.project.common.utils.ConstantsCommon
import androidx.fragment.app.Fragment
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// classId 0 collects frame view states for a PipEditor, 1 updates the PipEditor
// scroll arrows, any other value syncs the FrameEditor bottom list.
class FrameDataCollector(
    private val frame: Fragment,
    private val classId: Int,
) : FlowCollector<Any> {

    /**
     * With classId 0 each value must be a FrameViewState, and with any other classId it must be a
     * Boolean; a value of another type fails its cast with ClassCastException.
     */
    override suspend fun emit(value: Any) {
        when (classId) {
            0 -> {
                emitFrameState(value as FrameViewState)
            }

            else -> {
                emitScrollState(value as Boolean)
            }

        }
    }




    /**
     * Each state that touches views switches to Dispatchers.Main, so the collector may run on any
     * dispatcher; emit suspends until that UI call returns, except for UpdateFrame.
     */
    private suspend fun emitFrameState(value: Any) {
        val state = value as FrameViewState
        when (state) {
            is FrameViewState.Loading -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).showLoadingState() }
            }
            is FrameViewState.Success -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).showSuccessState() }
            }
            is FrameViewState.Error -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).showErrorState(state) }
            }
            is FrameViewState.Idle -> {
                // Idle changes nothing on screen.
                Log.i("observeFrameData", "ObserveFrameData: idle")
            }
            is FrameViewState.UpdateImage -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).updateImage(state) }
            }
            is FrameViewState.UpdateImageFromDraft -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).updateImageFromDraft(state) }
            }
            is FrameViewState.UpdateImageStickersDraft -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).updateImageStickersDraft(state) }
            }
            is FrameViewState.UpdateTextStickersDraft -> {
                withContext(Dispatchers.Main) { (frame as PipEditor).updateTextStickersDraft(state) }
            }
            is FrameViewState.UpdateImagePathsWithEnhancement -> {
                withContext(Dispatchers.Main) {
                    (frame as PipEditor).updateImagePathsWithEnhancement(state)
                }
            }
            is FrameViewState.SetDimensionRatio -> withContext(Dispatchers.Main) {
                // Hides the editing overlays and the menu before the shimmer is set to the new
                // ratio; _binding!! throws if the editor has no binding.
                val editor = frame as PipEditor
                (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout)
                    .stopSizeUpdates()
                (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout)
                    .invisibleViewsPipAndShape()
                (editor._binding!!.menuContainer as ConstraintLayout)
                    .visibility = View.GONE
                editor.setShimmerRatio()
                // Another frame's details are in: the frames panel takes taps again, and its close
                // redraws the editor.
                editor.frameEditorViewModel.doChange = true
                ConstantsCommon.enableClicks = true
            }

            is FrameViewState.UpdateFrame -> {
                val editor = frame as PipEditor
                // Launched in the editor's lifecycleScope and not awaited, so emit returns at
                // once, and the work is cancelled along with the editor's lifecycle.
                editor.lifecycleScope.launch(Dispatchers.Main) {
                    // Clicks stay off from here until a later SetDimensionRatio turns them back
                    // on.
                    ConstantsCommon.enableClicks = false
                    (editor._binding!!.topPager as ConstraintLayout)
                        .visibility = View.GONE
                    (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout)
                        .stopSizeUpdates()
                    (editor._binding!!.photoEditorBtnIcon as AdjustableFrameLayout)
                        .invisibleViewsPipAndShape()
                    // Clearing the old bitmaps and the frame drawable keeps the previous frame
                    // from showing while the new one loads.
                    editor._binding!!.dot2.setImageBitmap(null)
                    (editor._binding!!.menuContainer as ConstraintLayout)
                        .visibility = View.GONE
                    editor._binding!!.dot7.setImageBitmap(null)
                    editor._binding!!.dot3.setImageBitmap(null)
                    editor._binding!!.dot6.setImageBitmap(null)
                    editor._binding!!.dot4.setImageDrawable(null)
                    // Only the image load runs on Dispatchers.IO; the view clearing above has
                    // already finished on Main.
                    withContext(Dispatchers.IO) {
                        editor.loadFrameImage(state)
                    }
                }
            }

            is FrameViewState.SaveLoading -> {
                // Saving states and any state not listed are only logged.
                Log.d("JORDAN", "observeData: ")
            }

            is FrameViewState.SaveComplete -> {
                Log.d("JORDAN", "observeData: ")
            }

            else -> {
                Log.d("JORDAN", "observeData: ")
            }
        }
    }


    /**
     * The Boolean is checked only for null, so true and false alike recompute the arrows from the
     * editor's scrollState; a null scrollState leaves the arrows as they are.
     */
    private suspend fun emitScrollState(value: Boolean?) {
        when (classId) {
            1 -> {
                value?.let {
                    val editor = frame as PipEditor
                    editor.scrollState?.let { scrollState ->
                        if (scrollState.canScrollForward) {
                            // dot9 shows while the list can scroll on and dot8 while it can scroll
                            // back; for example, at the first item only dot9 is visible.
                            editor._binding!!.dot9.visibility = View.VISIBLE
                        } else {
                            editor._binding!!.dot9.visibility = View.GONE
                        }
                        if (scrollState.canScrollBackward) {
                            editor._binding!!.dot8.visibility = View.VISIBLE
                        } else {
                            editor._binding!!.dot8.visibility = View.GONE
                        }
                    }
                }
            }

            else -> {
                // Unlike classId 1, this path moves to Dispatchers.Main before touching views.
                value?.let {
                    val editor = frame as FrameEditor
                    editor.scrollState?.let {
                        withContext(Dispatchers.Main) {
                            syncBottomRecycler(
                                it,
                                editor
                            )
                        }
                    }
                }
            }

        }
    }
}

/** The frame editor's tab arrows follow its tab list's scroll, as classId 1 does for PipEditor. */
private fun syncBottomRecycler(scrollState: LazyListState, editor: FrameEditor) {
    // With no binding the arrows are left alone instead of throwing.
    val binding = editor._binding ?: return
    binding.moveForward.visibility = if (scrollState.canScrollForward) View.VISIBLE else View.GONE
    binding.moveBack.visibility = if (scrollState.canScrollBackward) View.VISIBLE else View.GONE
}
