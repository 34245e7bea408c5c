/*
 * Renders the editor's bottom toolbar as a horizontal Compose list and routes taps to editor
 * features. Frames, filters and stickers open child screens through navigate, replace leaves for
 * the gallery, and any other type switches the editor into that mode in place. The list state and
 * coroutine scope are kept in the PipEditor fields scrollState and scrollCoroutine. After the list
 * is shown, it briefly scrolls to hint that more items exist.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.compose_views.HorizontalScrollableList
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PipEditor.PipEditorBottomRecycler(list: List<TabsModel>?) {

    // A null list renders nothing.
    list?.let { imageList ->

        scrollState = rememberLazyListState()

        // rememberCoroutineScope gives a scope bound to this composition, so its jobs are
        // cancelled when the toolbar leaves composition.
        scrollCoroutine = rememberCoroutineScope()
        scrollCoroutine?.launch {
            snapshotFlow { scrollState?.firstVisibleItemIndex }
                .collect { index ->
                }
        }

        // Taps act only when no feature is active, ConstantsCommon.enableClicks is true and error
        // is false. Choosing a feature sets currentFeature, which blocks further taps until it is
        // set back to NONE.
        scrollState?.let { state ->


            HorizontalScrollableList(imageList, state) { terms ->
                if (currentFeature == EditorBottomTypes.NONE && ConstantsCommon.enableClicks && !error) {
                    when (terms) {
                        EditorBottomTypes.FRAME -> {
                            currentFeature = terms
                            navigate(childFragmentManager, "frames")
                        }

                        // Filters need at least one image, and the first view is selected through
                        // onSinglePress before the filter screen opens. With no images the tap
                        // does nothing and currentFeature stays NONE.
                        EditorBottomTypes.FILTERS -> {
                            val list = imageViewsList
                            if (list.isNotEmpty()) {
                                onSinglePress(list[0] as ZoomableImageView)
                                currentFeature = terms
                                navigate(childFragmentManager, "filter")
                            }
                        }

                        EditorBottomTypes.STICKER -> {
                            currentFeature = terms
                            navigate(childFragmentManager, "sticker")
                        }

                        // Replace keeps currentFeature at NONE so the toolbar stays usable, then
                        // navigates from pipEditor to the gallery.
                        EditorBottomTypes.REPLACE -> {
                            currentFeature = EditorBottomTypes.NONE
                            Utils.navigateFragment(
                                activity,
                                PipEditorDirections.actionPipEditorToGallery(),
                                R.id.pipEditor
                            )
                        }

                        else -> {
                            // Other types switch mode in place: any selected sticker is dropped on
                            // both the fragment and swipeToRefresh, and the app bar is shown.
                            currentFeature = terms
                            currentSticker = null
                            (binding.swipeToRefresh as StickerView).currentSticker = null
                            (binding.swipeToRefresh as StickerView).handlingSticker = null
                            binding.appBarLayout.visibility = View.VISIBLE
                            // Posting runs the relayout later on the UI thread, after the changes
                            // above have been applied.
                            binding.stitchContainer.post { binding.stitchContainer.requestLayout() }
                        }
                    }
                }
            }

            // Nudge the list to the end and back so users notice it scrolls
            LaunchedEffect(state) {
                // The sequence is a 200 ms pause, an animated scroll to item 10, another 200 ms
                // pause, then an animated scroll back to the first item.
                delay(200L)
                state.animateScrollToItem(10)
                delay(200L)
                state.animateScrollToItem(0)
            }
        }
    }
}
