/*
 * Saves the blend editor's current state as a draft when the discard sheet's draft option is
 * chosen. On the calling thread it closes the discard sheet, opens the process dialog and clears
 * sticker borders. It then launches an IO coroutine that copies each image's cropped file into app
 * storage and, on the last image, gathers text and drawable sticker data and passes it to
 * copyStickerFiles. Any exception in that loop is reported as a possible storage problem through
 * discardShowStorageWarning, together with the free space.
 */
package com.project.blend_effect.ui.main.fragments

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.eventForGalleryAndEditor

internal class DiscardDraftAction(private val editor: BlendEditor) : () -> Unit {
    override fun invoke() {
        // The back image view is added when the list is empty or lacks it, so it is always part of
        // what gets saved.
        if (!(editor.imageViewsList.isNotEmpty() && editor.imageViewsList.contains(editor._binding!!.backImg))) {
            editor.imageViewsList.add(editor._binding!!.backImg)
        }
        if (editor.imageViewsList.isNotEmpty()) {
            eventForGalleryAndEditor("blend_editor", "draft", false)
            if (Constants.rewardedShown) {
                Constants.rewardedShown = false
            }
            editor.initProcessDialog(false)
            // Dialogs are only dismissed or shown while the fragment is visible and attached.
            if (editor.bottomSheetDiscardDialog != null && editor.bottomSheetDiscardDialog!!.isShowing && editor.isVisible && !editor.isDetached) {
                editor.bottomSheetDiscardDialog?.dismiss()
            }

            (editor.bottomSheetProcessDialogBinding?.mediumNativeLayout as View?)?.visibility = View.INVISIBLE
            if (editor.bottomSheetProcessDialog != null && !editor.bottomSheetProcessDialog!!.isShowing && editor.isVisible && !editor.isDetached) {
                editor.bottomSheetProcessDialog?.show()
            }
            (editor._binding!!.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).clearBorders(false)

            Log.i(
                "IMAGEPATHSIZE",
                "getDraftFrameData:-- in draft button ${editor.frameEditorViewModel.imageEnhancedPath.size} "
            )
            // The loop below runs off the main thread, so a large copy does not block the UI.
            editor.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val imageStickerList: ArrayList<FrameChildImageStickerModel> = ArrayList()
                    val textStickerList: ArrayList<FrameChildTextStickerModel> = ArrayList()
                    val stickersViews = ArrayList<View>()
                    editor.imageViewsList.forEachIndexed { index, view ->
                        Log.i(
                            "IMAGEPATHSIZE",
                            "getDraftFrameData: -- for each index ${editor.frameEditorViewModel.imageEnhancedPath.size} "
                        )
                        // Each view's index must have a matching entry in imageEnhancedPath. With
                        // three views and two paths, indexes 0 and 1 are copied, index 2 dismisses
                        // the dialog and stops the whole coroutine, and sticker collection never
                        // runs.
                        if (index < editor.frameEditorViewModel.imageEnhancedPath.size && index >= 0) {
                            val currentFile =
                                editor.frameEditorViewModel.imageEnhancedPath[index]
                            val bitmapFromImageView = File(currentFile.croppedPath)
                            // The directory name carries the current time, so each image usually
                            // gets its own folder under filesDir. Only the last iteration's folder
                            // and file are passed to copyStickerFiles.
                            val file1 =
                                File(
                                    editor.context?.filesDir,
                                    "blending ${System.currentTimeMillis()}"
                                )
                            if (!file1.exists()) {
                                file1.mkdirs()
                            }
                            val outputFile =
                                File(file1, "${System.currentTimeMillis() + 80}.png")
                            if (bitmapFromImageView.exists()) {
                                // copyTo does not overwrite by default. If the target already
                                // exists it throws, and the catch below then shows the storage
                                // warning.
                                bitmapFromImageView.copyTo(outputFile)
                                val imagePath = outputFile.absolutePath

                                // The sticker state is collected once, after the last image is copied
                                if (index == (editor.imageViewsList.size) - 1) {
                                    // Text models are created with ids 0L and -1L and no position
                                    // matrix. The matrix is filled in from the matching
                                    // TextSticker further down.
                                    editor.stickerTextViewModel.allTextStickersList.map {
                                        textStickerList.add(
                                            FrameChildTextStickerModel(
                                                0L,
                                                -1L,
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
                                        )
                                    }
                                    (editor._binding!!.stickerView as com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView).stickers?.forEach { sticker ->
                                        if (sticker is DrawableSticker) {
                                            // A drawable sticker is stored as a bitmap plus the
                                            // nine values of its transform matrix, enough to
                                            // restore its placement.
                                            val bitmap =
                                                (sticker.drawable).toBitmap()
                                            val matrix = sticker.matrix
                                            val values = FloatArray(9)
                                            matrix.getValues(values)
                                            imageStickerList.add(
                                                FrameChildImageStickerModel(
                                                    0L,
                                                    -1L,
                                                    drawable = bitmap,
                                                    positionMatrix = values
                                                )
                                            )
                                        } else if (sticker is TextSticker) {
                                            // A text sticker is matched to its model by tag. A
                                            // sticker whose tag has no model is skipped and keeps
                                            // no stored matrix.
                                            val position = sticker.tag
                                            val model =
                                                textStickerList.find { it.textStickerPosTag == position }
                                            model?.let {
                                                val matrix = sticker.matrix
                                                val values = FloatArray(9)
                                                matrix.getValues(values)
                                                it.positionMatrix = values
                                            }
                                        }
                                    }
                                    val context = editor.context
                                    if (context != null && editor._binding != null) {
                                        // copyStickerFiles runs in its own coroutine, so
                                        // exceptions thrown there are not caught by this try
                                        // block. The lists are handed over only after they are
                                        // fully built.
                                        editor.lifecycleScope.launch(Dispatchers.IO) {
                                            copyStickerFiles(
                                                myEditor = editor,
                                                imagepath = file1,
                                                context = context,
                                                stickerFile = outputFile,
                                                stickersViews = stickersViews,
                                                imageStickerList = imageStickerList,
                                                textStickerList = textStickerList,
                                            )
                                        }
                                    }
                                }
                            } else {
                                // A missing cropped file only closes the dialog on the main thread
                                // and the loop moves on. If this happens on the last index,
                                // copyStickerFiles is never called.
                                withContext(Dispatchers.Main) {
                                    if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing && editor.isVisible && !editor.isDetached) {
                                        editor.bottomSheetProcessDialog?.dismiss()
                                    }
                                }
                            }
                        } else {
                            if (editor.bottomSheetProcessDialog != null && editor.bottomSheetProcessDialog!!.isShowing && editor.isVisible && !editor.isDetached) {
                                editor.bottomSheetProcessDialog?.dismiss()
                            }
                            return@launch
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in the copy loop is treated as a possible lack of storage.
                    Log.i("TAG", "initDiscardBottomSheetClicks: $e")
                    // Free storage in MB, 0 when it cannot be read
                    val freeSpaceMB = try {
                        val context = editor.context
                        if (context == null) {
                            0L
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val storageManager =
                                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                            val storageVolumes =
                                ContextCompat.getExternalFilesDirs(context, null)
                            // Free space is read from the first external files directory. With
                            // 250000 available blocks of 4096 bytes, 1024000000 / 1048576 gives
                            // 976 MB after integer division.
                            val primaryVolume = storageVolumes[0]
                            // A null directory path falls back to an empty path. If StatFs then
                            // fails, the outer catch yields 0.
                            val stats = StatFs(primaryVolume?.path ?: "")
                            val blockSize = stats.blockSizeLong
                            val availableBlocks = stats.availableBlocksLong
                            availableBlocks * blockSize / (1024 * 1024)
                        } else {
                            // Below Android Q the external storage root is measured instead.
                            val statFs = StatFs(Environment.getExternalStorageDirectory().path)
                            statFs.availableBlocksLong * statFs.blockSizeLong / (1024 * 1024)
                        }
                    } catch (e: Exception) {
                        0L
                    }
                    withContext(Dispatchers.Main) {
                        // The warning is shown on the main thread, with whatever MB value was
                        // computed, including 0.
                        editor.discardShowStorageWarning(freeSpaceMB)
                    }
                }
            }
        }
    }
}
