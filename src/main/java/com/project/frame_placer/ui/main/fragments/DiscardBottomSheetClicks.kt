/*
 * When the editor holds image views, this callable swaps the discard sheet for the processing
 * sheet and saves the current editing state as a draft in the background. On the IO dispatcher it
 * takes copies of the image views and enhanced paths, and builds one empty draft image record per
 * view. It then starts a copyDiscardedImages job for each view, and all of those jobs share one
 * mutex, one counter and the text and image sticker lists. If preparing these lists throws, a
 * retry snackbar is shown on the main thread.
 */
package com.project.frame_placer.ui.main.fragments

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.model.ImagesModel
import com.project.common.utils.eventForGalleryAndEditor
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

internal class DiscardBottomSheetClicks(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        // With no image views there is nothing to save, so the click does nothing.
        if (editor.imageViewsList.isNotEmpty()) {
            eventForGalleryAndEditor("frame_editor", "draft", false)
            Constants.rewardedShown = false
            Log.i("TAG", "initDiscardBottomSheetClicks: draftStarted")
            editor.initProcessingDialog(false)
            // The discard sheet is hidden before the processing sheet is shown, and that sheet's
            // native ad area and exit button are taken out of view while the save runs.
            editor.bottomSheetDiscardDialog?.let {
                editor.bottomSheetSafetyShowOrNot(it, false)
            }
            (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as? View)?.visibility = View.INVISIBLE
            editor.bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE
            editor.bottomSheetProcessDialog?.let {
                editor.bottomSheetSafetyShowOrNot(it, true)
            }
            editor.binding.stickerView.clearBorders(false)
            val lifecycleScope = editor.lifecycleScope
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val finalFile = File(editor.context?.filesDir, "Frame " + System.currentTimeMillis())
                    // IntRef is a mutable box, so every per-view job gets the same counter object
                    // instead of its own copy of an Int.
                    val imageCount = Ref.IntRef()
                    // toMutableList makes new lists, so later changes to the editor's lists do not
                    // shift the indexes the jobs use.
                    val imageList: MutableList<ZoomableImageView> =
                        editor.imageViewsList.toMutableList()
                    val pathList: MutableList<ImagesModel> =
                        editor.frameEditorViewModel.imageEnhancedPath.toMutableList()
                    val imageStickers: MutableList<FrameChildImageStickerModel> =
                        mutableListOf()
                    // One entry per image view, so every index in imageList has a place in
                    // the draft's images.
                    val draftImages = MutableList(imageList.size) { FrameChildImagesModel() }
                    val textStickers = mutableListOf<FrameChildTextStickerModel>()
                    // This runs before any copy job is launched.
                    editor.filterAndAdjustmentViewModel.addAllPreviousStateForSaving()
                    // One timestamp is read here and passed to every job, instead of each job
                    // reading the clock itself.
                    val timeStampForPath = System.currentTimeMillis()
                    val mutex = Mutex()
                    // Each image view is saved in its own coroutine, at most five at a time
                    val limitedDispatcher = Dispatchers.IO.limitedParallelism(5)
                    // The jobs are launched on the editor's lifecycleScope rather than as children
                    // of this coroutine, so the loop returns at once. For example, 12 views give
                    // 12 coroutines, with at most 5 running at a time on the limited dispatcher.
                    imageList.forEachIndexed { index, imageView ->
                        editor.lifecycleScope.launch(limitedDispatcher) {
                            copyDiscardedImages(
                                index,
                                pathList,
                                finalFile,
                                timeStampForPath,
                                editor,
                                mutex,
                                imageCount,
                                imageList,
                                draftImages,
                                imageView,
                                textStickers,
                                imageStickers,
                                lifecycleScope
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // The snackbar touches views, so it must switch to Main from this IO
                    // coroutine.
                    withContext(Dispatchers.Main) {
                        FrameEditorTryAgainSnackBar(editor).show()
                    }
                }
            }
        }
    }
}
