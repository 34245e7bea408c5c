/*
 * Sends a dimension-ratio request on the IO dispatcher when a context is attached. If a shared
 * selected position is set, it then scrolls the list there and moves the adapter's highlight from
 * its old position to the new one. Both view models are reset last, whether or not a position was
 * set.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.main.adapters.FrameRecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Moves the list selection to the current frame and resets the view model states.
 */
fun BaseFrames.applySelectionTask() {
    context?.let { ctx ->
        lifecycleScope.launch(Dispatchers.IO) {
            sendDimensionRatioTask(ctx)
        }
    }
    // -1 means nothing is selected, so the list is left untouched.
    if (BaseFrames.selectedPosition != -1) {
        (_binding!!.shimmerView as RecyclerView).scrollToPosition(BaseFrames.selectedPosition)
        recyclerAdapter?.selectedId = frameEditorViewModel.selectedId

        val oldPosition = recyclerAdapter?.selectedPosition
        val holder = oldPosition?.let {
            (_binding!!.shimmerView as RecyclerView).findViewHolderForAdapterPosition(it)
        }

        // When the old item is laid out, its view holder is un-highlighted directly; otherwise a
        // change notification makes the adapter redraw it.
        if (holder != null) {
            // Clear the highlight of the previously selected item
            if (holder is FrameRecyclerAdapter.ViewHolder) {
                holder.container.strokeWidth = 0
            }
        } else {
            recyclerAdapter?.selectedPosition = BaseFrames.selectedPosition
            oldPosition?.let {
                if (it > -1) {
                    recyclerAdapter?.notifyItemChanged(it)
                }
            }
        }

        // The new position is notified so that its row redraws with the highlight.
        recyclerAdapter?.selectedPosition = BaseFrames.selectedPosition
        if (BaseFrames.selectedPosition > -1) {
            recyclerAdapter?.notifyItemChanged(BaseFrames.selectedPosition)
        }
    }

    frameEditorViewModel.resetFrameState()
    framesViewModel.resetState()
}
