/*
 * Turns the PIP editor's current state into a draft when invoked as a click action. It closes the
 * discard sheet and shows a non-cancellable processing sheet. Then, on the IO dispatcher, it
 * copies each image view's original and cropped files into a new folder under filesDir and builds
 * one FrameChildImagesModel per view. On the last view it adds text and image sticker records and
 * hands the three lists to FrameBitmapCallback through Utils.loadImageWithoutCache. If no callback
 * was started, or any step throws, it measures free storage and passes the megabyte figure to
 * checkStorageAndDismiss on the main thread.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope

import com.example.ads.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.databinding.ExitDialogBinding
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.frame_placer.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.normelia.collagemaker.photoeffects.photoeditor.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor

/**
 * Runs when the user chooses to keep the PIP edit as a draft. It shows a processing sheet, then
 * copies each image and collects sticker state in the background before handing everything to
 * FrameBitmapCallback, which stores the frame and sends the draft (saveFrameAndProcess).
 */
class PipEditorDiscardBottomSheetClicks3(
    private val pipEditor: PipEditor,
) : () -> Unit {
    /**
     * Being a () -> Unit, the object can be passed wherever a no-argument action is expected. All
     * of its work sits behind the image-list check, so calling it with no image views does nothing
     * at all, not even logging.
     */
    override fun invoke() {

        if (pipEditor.imageViewsList.isNotEmpty()) {
            // Records the draft choice before any dialog or file work, so the event is logged even
            // if saving later fails.
            eventForGalleryAndEditor("pip_editor", "draft", false)
            // After this block the flag is false whatever it was before.
            if (Constants.rewardedShown) {
                Constants.rewardedShown = false
            }

            // The discard sheet is dismissed only while it is showing and the fragment is visible
            // and attached; otherwise it is left as it is.
            if (pipEditor.bottomSheetDiscardDialog != null &&
                pipEditor.bottomSheetDiscardDialog!!.isShowing &&
                pipEditor.isVisible &&
                !pipEditor.isDetached) pipEditor.bottomSheetDiscardDialog?.dismiss()

            // With no context the process dialog becomes null, and every later ?. call on it is
            // skipped.
            pipEditor.bottomSheetProcessDialog = pipEditor.context?.let {
                BottomSheetDialog(
                    it,
                    R.style.BottomSheetDialogNew
                )
            }

            // The binding is inflated only when a dialog was created, so the text and visibility
            // changes below apply to this dialog's layout.
            if (pipEditor.bottomSheetProcessDialog != null) {
                pipEditor.bottomSheetProcessDialogBinding =
                    ExitDialogBinding.inflate(pipEditor.layoutInflater)
                pipEditor.bottomSheetProcessDialogBinding?.root?.let {
                    pipEditor.bottomSheetProcessDialog?.setContentView(
                        it
                    )
                }
            }

            // Non-cancellable, so back presses and outside taps cannot close the sheet while the
            // background copy is running.
            pipEditor.bottomSheetProcessDialog?.setCancelable(false)
            pipEditor.bottomSheetProcessDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            (pipEditor.bottomSheetProcessDialogBinding?.discardBtn as TextView?)?.text =
                pipEditor.context?.getText(R.string.processing_please_wait)
            (pipEditor.bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE
            // Hiding the exit button leaves the processing text as the sheet's only visible action
            // area.
            pipEditor.bottomSheetProcessDialogBinding?.exitBtn?.visibility = View.GONE


            // Same visibility and attachment guard as the dismissal above, plus a check that
            // avoids calling show on a sheet that is already up.
            if (pipEditor.bottomSheetProcessDialog != null &&
                !pipEditor.bottomSheetProcessDialog!!.isShowing &&
                pipEditor.isVisible && !pipEditor.isDetached
            ) {
                pipEditor.bottomSheetProcessDialog?.show()
            }



            (pipEditor.binding.swipeToRefresh as StickerView).clearBorders(false)
            // The fragment's lifecycleScope is kept in a variable because the same scope is passed
            // to FrameBitmapCallback. Work launched in it is cancelled when the fragment's
            // lifecycle is destroyed.
            val editorScope = pipEditor.lifecycleScope
            // Runs on IO because the loop copies files and reads storage statistics.
            editorScope.launch(Dispatchers.IO) {


                try {

                    // These three lists are filled across every loop iteration and then passed by
                    // reference to the callback.
                    val deletedImageStickerList = arrayListOf<FrameChildImageStickerModel>()
                    val deletedPipImageList = arrayListOf<FrameChildImagesModel>()
                    val deletedTextStickerList = arrayListOf<FrameChildTextStickerModel>()
                    // Becomes true only just before the callback is handed off. If it is still
                    // false after the loop, the draft is treated as failed.
                    var callbackStarted = false
                    // View i is paired with imageEnhancedPath[i]; any view whose index is at or
                    // beyond that list's size is skipped without a record.
                    pipEditor.imageViewsList.forEachIndexed { pipImageViewIndex, pipImageView ->

                        if (pipImageViewIndex < pipEditor.frameEditorViewModel.imageEnhancedPath.size && pipImageViewIndex >= 0) {

                            val imageModel =
                                pipEditor.frameEditorViewModel.imageEnhancedPath[pipImageViewIndex]

                            // ---- pip image ----- //
                            val lastAppliedStates =
                                pipEditor.filterAndAdjustmentViewModel.addAllPreviousState(
                                    pipImageViewIndex
                                )

                            //here get original and cropped image path model
                            val originalSavedPathOriginal = File(imageModel.originalPath)
                            // Both source files must exist, because copyTo below throws when its
                            // source is missing.
                            val originalSavedPathCropped = File(imageModel.croppedPath)

                            //creating a folder to store original and cropped image
                            val type =
                                if (pipEditor.frameEditorViewModel.isShape) "shape" else "pip"
                            // Context is read again on each pass; if it is null, that view adds no
                            // record, and on the last index no callback is started.
                            val context = pipEditor.context

                            if (context != null) {
                                // The folder name is the type plus the current millis, so each
                                // iteration may create its own folder. Only the folder from the
                                // last iteration is given to the callback.
                                val folder = File(
                                    context.filesDir,
                                    "$type ${System.currentTimeMillis()}"
                                )

                                // mkdirs also creates missing parents; its result is not checked,
                                // so a failure shows up later as a copy error.
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                }
                                // The file names are the clock reading plus 70 and plus 80. For
                                // example, a reading of 5000 gives 5070.png and 5080.png. The
                                // clock is read separately for each name, so the gap is only
                                // roughly 10.
                                val caroriginalSavedPathOriginalPath = File(
                                    folder,
                                    "${System.currentTimeMillis() + 70}.png"
                                )
                                val caroriginalSavedPathCroppedPath = File(
                                    folder,
                                    "${System.currentTimeMillis() + 80}.png"
                                )

                                // Copy files to new destinations
                                originalSavedPathOriginal.copyTo(
                                    caroriginalSavedPathOriginalPath,
                                    false
                                )
                                // With overwrite set to false, copyTo throws if the target already
                                // exists, and it also throws for a missing source. Either
                                // exception ends the loop and goes to the storage report below.
                                originalSavedPathCropped.copyTo(
                                    caroriginalSavedPathCroppedPath,
                                    false
                                )

                                // absolutePath is never null, so this let block always runs and
                                // the model is always built.
                                val pipImagesModel =
                                    caroriginalSavedPathCroppedPath.absolutePath?.let {

                                        // When no filter has been applied, the identity
                                        // ColorMatrix array is stored, so an unfiltered image
                                        // keeps its colours.
                                        val colorMatrixToSave = if (lastAppliedStates.filterMatrix != null) {
                                            lastAppliedStates.filterMatrix!!.array
                                        } else {
                                            ColorMatrix().array
                                        }


                                        // The arguments from this state are the copied paths, the
                                        // colour matrix, the saved position and opacity, and the
                                        // view index. The trailing arguments record the view's
                                        // current geometry. All the others, including every
                                        // 100.0F, are fixed values; percentX and percentY are each
                                        // passed twice.
                                        FrameChildImagesModel(
                                            0L,
                                            1L,
                                            caroriginalSavedPathOriginalPath.absolutePath,
                                            caroriginalSavedPathCroppedPath.absolutePath,
                                            colorMatrixToSave,
                                            listOf(),
                                            lastAppliedStates.position,
                                            lastAppliedStates.opacityValue,
                                            1,
                                            100.0F,
                                            pipImageViewIndex,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            100.0F,
                                            pipImageView.imageMatrix.let { matrix ->
                                                val values = FloatArray(9)
                                                // getValues fills all nine cells of the 3x3 matrix
                                                // in row-major order.
                                                matrix.getValues(values)
                                                values
                                            },
                                            pipImageView.percentX,
                                            pipImageView.percentY,
                                            pipImageView.percentHeight,
                                            pipImageView.percentWidth,
                                            pipImageView.percentX,
                                            pipImageView.percentY,
                                            pipImageView.imgPerScaleX,
                                            pipImageView.imgPerScaleY,
                                            pipImageView.imgPerSkewX,
                                            pipImageView.imgPerSkewY,
                                            pipImageView.rotation
                                        )
                                    }

                                // Always true given the let above; the record is added in loop
                                // order, so the list follows view-index order.
                                if (pipImagesModel != null) {
                                    deletedPipImageList.add(pipImagesModel)
                                }

                                // Sticker state is gathered only once, on the final index, after
                                // every image record has been added. If that index is skipped, no
                                // sticker records are made and no callback starts.
                                if (pipImageViewIndex == pipEditor.imageViewsList.size - 1) {
                                    pipEditor.stickerTextViewModel.allTextStickersList.forEach {

                                        // Each text sticker held in the view model becomes a
                                        // record with id 0L and frameChildId -1. Its
                                        // positionMatrix is not set here; it is filled from the
                                        // matching on-screen sticker below.
                                        val textStickerModel = FrameChildTextStickerModel(
                                            0L,
                                            frameChildId = -1,
                                            fontName = it.fontName,
                                            fontPosition = it.fontPosition,
                                            text = it.text,
                                            fontColor = it.fontColor,
                                            fontColorPosition = it.fontColorPosition,
                                            fontColorOpacity = it.fontColorOpacity,
                                            textBg = it.textBg,
                                            textBgColor = it.textBgColor,
                                            textBgColorPosition = it.textBgColorPosition,
                                            textBgColorOpacity = it.textBgColorOpacity,
                                            textStickerPosTag = it.textStickerPosTag,
                                            fontResource = it.fontResource
                                        )
                                        // Records are appended in the view model's order.
                                        deletedTextStickerList.add(textStickerModel)

                                    }

                                    // image stickers and text sticker positions
                                    (pipEditor.binding.swipeToRefresh as StickerView).stickers?.forEach {
                                        // Stickers of any other type are ignored.
                                        when (it) {
                                            is DrawableSticker -> {
                                                // toBitmap draws the drawable into a new bitmap, so
                                                // the saved record does not depend on the live
                                                // drawable.
                                                val bitmap = it.drawable.toBitmap()
                                                val newScaleValues = FloatArray(9)
                                                it.matrix.getValues(newScaleValues)

                                                deletedImageStickerList.add(
                                                    FrameChildImageStickerModel(
                                                        0L,
                                                        frameChildId = -1,
                                                        drawable = bitmap,
                                                        positionMatrix = newScaleValues
                                                    )
                                                )
                                            }

                                            is TextSticker -> {
                                                // The on-screen sticker's tag is matched against
                                                // textStickerPosTag. Only the first match gets the
                                                // matrix; a record with no on-screen match keeps its
                                                // existing positionMatrix.
                                                deletedTextStickerList.find { item -> item.textStickerPosTag == it.tag }
                                                    ?.apply {
                                                        val newScaleValues = FloatArray(9)
                                                        it.matrix.getValues(newScaleValues)
                                                        positionMatrix = newScaleValues
                                                    }
                                            }
                                        }
                                    }


                                    // The editor's current frame file path is loaded, and its
                                    // bitmap is delivered to the callback.
                                    val currentFilePath = pipEditor.frameEditorViewModel.filePath
                                    // Set before the load call, so the check after the loop passes
                                    // even though the callback may finish later.
                                    callbackStarted = true

                                    // The context is cast to ContextWrapper; if the cast fails,
                                    // the exception is caught below like any other failure.
                                    Utils.loadImageWithoutCache(
                                        context as ContextWrapper,
                                        currentFilePath,
                                        FrameBitmapCallback(
                                            pipEditor,
                                            editorScope,
                                            context,
                                            pipImageViewIndex,
                                            folder,
                                            type,
                                            deletedPipImageList,
                                            deletedImageStickerList,
                                            deletedTextStickerList
                                        )
                                    )


                                }
                            }

                        } // index range condition

                    }
                    // Throwing here sends the case where nothing was started, such as a null
                    // context or a skipped last index, through the same storage report as a real
                    // error.
                    if (!callbackStarted) throw IllegalStateException("Draft could not be saved")
                } catch (e: Exception) {
                    // on failure, report the remaining free storage
                    // Calculate free space
                    val freeSpace = pipEditor.context?.let {
                        // The inner try keeps a StatFs failure from escaping the catch block; such
                        // a failure counts as zero free bytes.
                        try {
                            // Free bytes are block size times available blocks, for example 4096 ×
                            // 262144 = 1073741824. On API 29 and later the app's first external
                            // files directory is measured.
                            val availableMemory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val storageDirs = ContextCompat.getExternalFilesDirs(it, null)
                                val path = storageDirs.firstOrNull()?.path ?: ""
                                StatFs(path).run { blockSizeLong * availableBlocksLong }
                            } else {
                                // Below API 29 the root of external storage is measured.
                                val path = Environment.getExternalStorageDirectory().path
                                StatFs(path).run { blockSizeLong * availableBlocksLong }
                            }
                            availableMemory
                        } catch (e: Exception) {
                            // Any error while measuring counts as zero free bytes.
                            0L
                        }
                    } ?: 0L

                    // 1048576 is 1024 × 1024, so 1073741824 bytes becomes 1024. Integer division
                    // truncates, so 1048575 bytes becomes 0.
                    val freeSpaceInMB = freeSpace / 1048576

                    // Switches back to the main thread before calling checkStorageAndDismiss,
                    // which receives the truncated megabyte count and the editor.
                    withContext(Dispatchers.Main) {
                        checkStorageAndDismiss(freeSpaceInMB, pipEditor)
                    }
                }
            }

        }
    }
}
