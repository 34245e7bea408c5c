/*
 * Saves the editor's images as a draft. On invoke it shows the process sheet, then on an IO
 * coroutine it builds one output file per image and runs editPhoto for each in its own coroutine.
 * Each callback adds its result to two lists that addInOrder keeps in image order, under a lock on
 * listOfImagePaths because the callbacks can run concurrently. Once every processed image has
 * reported, the paths go as JSON in an intent to the draft save screen. If setting up an image
 * throws, free storage in MB goes to storageSpaceJob on the main thread and the loop stops.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.project.common.utils.eventForGalleryAndEditor

// Inserts value so that entries stay ordered by image index, whatever order they arrive in.
private fun <T> MutableList<T>.addInOrder(indices: MutableList<Int>, index: Int, value: T) {
    // The count of stored indices below index is the insert position, so indices [0, 2] with index
    // 1 give position 1 and [0, 1, 2]. A repeated index goes before its equal. The index list and
    // the value list must always be updated together so their positions match.
    val position = indices.count { it < index }
    indices.add(position, index)
    add(position, value)
}

/**
 * Called as a plain function and holds the editor fragment whose lists, dialogs and launcher it
 * reads and changes.
 */
internal class DiscardBottomSheetClick(
    private val editor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        // With no image views there is nothing to save, so no event is sent and no dialog is
        // shown.
        if (editor.imageViewsList.isEmpty()) return
        eventForGalleryAndEditor("photo_editor", "draft", false)

        if (Constants.rewardedShown) {
            Constants.rewardedShown = false
        }

        with(editor) {
            initProcessDialog()
            Log.i("TAG", "initDiscardBottomSheetClicks: draftStarted")
            // Dialog calls only run while the fragment is visible and attached.
            if (bottomSheetDiscardDialog?.isShowing == true &&
                isVisible &&
                !isDetached) {
                bottomSheetDiscardDialog?.dismiss()
            }

            // INVISIBLE hides the process sheet's ad area but keeps its space in the layout while
            // the draft is prepared.
            bottomSheetProcessDialogBinding?.mediumNativeLayout?.visibility = View.INVISIBLE

            if (bottomSheetProcessDialog?.isShowing == false &&
                isVisible &&
                !isDetached) {
                bottomSheetProcessDialog?.show()
            }

            binding.stickerView.clearBorders(false)
            // File work runs off the main thread. The four lists exist only for this run: two hold
            // results and two hold the image indices that keep those results ordered.
            lifecycleScope.launch(Dispatchers.IO) {
                val listOfImagePathsTemp: MutableList<String?> = mutableListOf()
                val listOfImagePaths: MutableList<String> = mutableListOf()
                val tempIndices: MutableList<Int> = mutableListOf()
                val pathIndices: MutableList<Int> = mutableListOf()
                for ((index, image) in imageViewsList.withIndex()) {
                    // Only images with a matching imageEnhancedPath entry are processed, which is
                    // why the completion check uses the smaller of the two sizes.
                    if (index < frameEditorViewModel.imageEnhancedPath.size &&
                        index >= 0) {
                        val imageModel =
                            frameEditorViewModel.imageEnhancedPath[index]
                        try {
                            val originalImageFile = File(imageModel.originalPath)
                            val editedImageFile = File(imageModel.croppedPath)
                            // The file goes in the app's private files directory, named with the
                            // current time and the image index so each image gets its own name.
                            val resFile = File(context?.filesDir, "Photo Editor ${System.currentTimeMillis()}_$index")
                            context?.let { that ->
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // Each image is edited in its own coroutine, so callbacks can
                                    // finish in any order; it is editPhoto's result and may be
                                    // null.
                                    editPhoto(that, resFile, editedImageFile, originalImageFile) {
                                      // One lock guards both result lists and both index lists for
                                      // every callback.
                                      synchronized(listOfImagePaths) {

                                        // The result is recorded for every image, even when null,
                                        // so this list's size counts how many images have
                                        // reported.
                                        listOfImagePathsTemp.addInOrder(tempIndices, index, it)

                                        // With no filter applied, the cropped file wins, then the
                                        // original, and only if neither exists is the current
                                        // image saved to resFile. With any filter on, editPhoto's
                                        // result is used.
                                        if (!isFilterApplied.contains(true)) {
                                            if (editedImageFile.exists()) {
                                                val imagePath = editedImageFile.absolutePath
                                                listOfImagePaths.addInOrder(pathIndices, index, imagePath)
                                            } else if (originalImageFile.exists()) {
                                                val imagePath =
                                                    originalImageFile.absolutePath
                                                listOfImagePaths.addInOrder(pathIndices, index, imagePath)
                                            } else {
                                                // If there is no image or no path comes back, this
                                                // index adds nothing, so listOfImagePaths can end up
                                                // shorter than the number of images.
                                                image.image
                                                    ?.save(resFile)
                                                    ?.let { resultUri ->
                                                        resultUri.path?.let {
                                                            listOfImagePaths.addInOrder(pathIndices, index, it)
                                                        }
                                                    }
                                            }
                                        } else {
                                            // A null edit result adds no path for this image.
                                            it?.let {
                                                listOfImagePaths.addInOrder(pathIndices, index, it)
                                            }
                                        }

                                        // Launch once every processed image has reported, with or
                                        // without a path; images past the path list aren't processed.
                                        if (listOfImagePathsTemp.size == minOf(imageViewsList.size, frameEditorViewModel.imageEnhancedPath.size)) {
                                            // Encodes the paths as a JSON string array in image
                                            // order.
                                            val json = Json.encodeToString(listOfImagePaths)
                                            val newIntent = Intent()
                                            newIntent.setClassName(
                                                activity?.applicationContext!!,
                                                "com.brivatec.newtruelovebyfahad.ui.multi_collage.ui.save_activity.SaveActivityDraft",
                                            )
                                            newIntent.putExtra("listOfImagePaths", json)
                                            // resFile and the cropped path sent here belong to
                                            // whichever image reported last, not to the first
                                            // image.
                                            newIntent.putExtra("original", editor.currentOriginalImagePath)
                                            newIntent.putExtra("from_editor", "photo")
                                            newIntent.putExtra("active_feature", restoreFiltersForSavingAndSharing)
                                            newIntent.putExtra("image_path", "$resFile")
                                            newIntent.putExtra("cropped_path", editedImageFile.absolutePath)
                                            newIntent.putExtra("draft_uri", draftImageUri.toString())
                                            // The stored list keeps null entries for images whose
                                            // edit gave no result.
                                            SP.setPrevImagePath = listOfImagePathsTemp
                                            SP.setCurrentOptions = rememberUndoActions
                                            saveActivityLauncher?.launch(newIntent)
                                        }
                                      }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Processing failed: report the free storage space in MB
                            var availableSpaceBytes: Long = 0
                            try {
                                context?.let {
                                    val statFs: StatFs
                                    // From Android Q the first app-specific external files
                                    // directory is measured; before that, the external storage
                                    // root.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        val file = ContextCompat.getExternalFilesDirs(it, null)
                                            .firstOrNull()
                                        // With no external directory the path is empty, and any
                                        // StatFs failure falls to the catch below, which reports
                                        // 0.
                                        statFs = StatFs(file?.path ?: "")
                                        availableSpaceBytes = statFs.blockSizeLong * statFs.availableBlocksLong
                                    } else {
                                        val path = Environment.getExternalStorageDirectory().path
                                        statFs = StatFs(path)
                                        availableSpaceBytes =
                                            statFs.blockSizeLong * statFs.availableBlocksLong
                                    }
                                }
                            } catch (statError: Exception) {
                                availableSpaceBytes = 0
                            }
                            // 1048576 is 1024 × 1024, so 524288000 bytes becomes 500 MB; integer
                            // division drops the remainder.
                            availableSpaceBytes /= 1048576
                            withContext(Dispatchers.Main) {
                                storageSpaceJob(availableSpaceBytes, editor)
                            }
                            // Returning ends the whole outer coroutine, so no later image is
                            // started, while coroutines already launched for earlier images keep
                            // running.
                            return@launch
                        }
                    }
                }
            }
        }
    }
}
