/*
 * Watches a RecyclerView in the stitch editor and, once scrolling stops, treats the first
 * completely visible item as the focused image. That position goes to the stitch view model, then
 * the fragment's selectedImgPosition and its cropped path go to the filter-and-adjustment view
 * model. classId picks the behaviour: 0 and 1 update focus on every idle state, while other ids
 * also dim the seek bar during scrolling and update focus only when the slider is not enabled.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StitchEditorScrollListener(
    private val fragment: StitchEditorFragment,
    private val classId: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (classId) {
            0, 1 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val currentPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()
                    // NO_POSITION comes back when no item is fully on screen, for example between
                    // two tall images, and then nothing is updated.
                    if (currentPosition != null && currentPosition != RecyclerView.NO_POSITION) {
                        Log.d("StitchEditorFragment", "RecyclerView onScrollStateChanged: Position = $currentPosition")
                        fragment.stitchEditorViewModel.updateFocusedImagePosition(currentPosition)
                        val computedSelectedImgPosition = fragment.selectedImgPosition
                        // Out-of-range positions fall back to an empty path: with three enhanced
                        // paths, position 3 or -1 yields "".
                        val path = if (computedSelectedImgPosition in fragment.stitchEditorViewModel.imageEnhancedPath.indices && computedSelectedImgPosition >= 0) fragment.stitchEditorViewModel.imageEnhancedPath[computedSelectedImgPosition].croppedPath else ""
                        fragment.filterAndAdjustmentViewModel.setLastStateOfSelectedImage(computedSelectedImgPosition, path)
                    }
                }
            }
            else -> {
                if (!fragment.sliderEnable) {
                    // Half opacity while dragging or settling, full opacity once the list is idle.
                    val alpha = if (newState == RecyclerView.SCROLL_STATE_IDLE) 1f else 0.5f
                    fragment.seekBarAlpha.value = alpha
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.sliderEnable) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val currentPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()
                    if (currentPosition != null && currentPosition != RecyclerView.NO_POSITION) {
                        fragment.stitchEditorViewModel.updateFocusedImagePosition(currentPosition)
                        val computedSelectedImgPosition = fragment.selectedImgPosition
                        val path = if (computedSelectedImgPosition in fragment.stitchEditorViewModel.imageEnhancedPath.indices && computedSelectedImgPosition >= 0) fragment.stitchEditorViewModel.imageEnhancedPath[computedSelectedImgPosition].croppedPath else ""
                        fragment.filterAndAdjustmentViewModel.setLastStateOfSelectedImage(computedSelectedImgPosition, path)
                    }
                }
            }
        }
    }
}
