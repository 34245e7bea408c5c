/*
 * Routes a tap on an editor bottom-bar item to its action on the shared PhotoEditor: it opens a
 * child tool screen by name, flips the current image's bitmap in place, or leaves for the
 * enhancer, gallery or crop screens. A tap is ignored unless no feature is active and clicks are
 * enabled, so only one tool can be opened at a time. Branches that open a child screen record the
 * tool in currentFeature. The flips, background and crop branches leave it at NONE because they
 * finish at once or leave this screen. Most image actions first point lastSelectedImg at the first
 * image view.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor
import com.project.common.utils.showKeyboard
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.utils.Utils
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.normelia.collagemaker.photoeffects.photoeditor.R

/**
 * Being a function type, an instance can be passed directly wherever an (EditorBottomTypes) ->
 * Unit click callback is expected, as the bottom list does.
 */
class BottomTypeSelectedListener(
    private val editor: PhotoEditor
) : (EditorBottomTypes) -> Unit {

    override fun invoke(editorBottomType: EditorBottomTypes) {
        // Taps do nothing at all while another tool is active (currentFeature not NONE) or while
        // clicks are disabled; every branch below relies on this guard.
        if (editor.currentFeature == EditorBottomTypes.NONE && ConstantsCommon.enableClicks) {
            // A visible before/after comparison is closed first so the chosen tool starts from the
            // normal view; the binding must exist here, since !! throws otherwise.
            if (editor._binding!!.beforeAfterContainer.visibility == View.VISIBLE) {
                editor.removeBeforeAfter()
            }
            (editor.activity as? PhotoEditorActivity)?.let {
                // Every choice except REPLACE asks the host for a banner ad; when the host is not
                // a PhotoEditorActivity, no ad is requested.
                if (editorBottomType != EditorBottomTypes.REPLACE) {
                    it.loadBannerAd(true)
                }
            }
            when (editorBottomType) {
                EditorBottomTypes.REPLACE -> {
                    (editor.activity as? PhotoEditorActivity)?.let { activity ->
                        try {
                            // The picture sent for enhancing is the last entry of
                            // imageEnhancedPath; with an empty list the tap does nothing.
                            if (editor.frameEditorViewModel.imageEnhancedPath.isNotEmpty()) {
                                eventForGalleryAndEditor("enhancer_photo_editor", "enhance_editor_btn", false)
                                val intent = Intent()
                                intent.putExtra("from_editor", true)
                                intent.putExtra(
                                    "path",
                                    editor.frameEditorViewModel.imageEnhancedPath.last().croppedPath
                                )
                                // originalPath is set to the same cropped path placed in the
                                // intent, and this happens before the launch, so it is updated
                                // even if launching fails.
                                editor.originalPath = editor.frameEditorViewModel.imageEnhancedPath.last().croppedPath
                                editor.activity?.let {
                                    // The target activity is addressed by its class name string,
                                    // and the name is set only when the fragment still has an
                                    // activity.
                                    intent.setClassName(
                                        it,
                                        "com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity"
                                    )
                                }
                                try {
                                    // Launching through the activity's resultLauncher sends the
                                    // result back to the activity rather than this fragment; a
                                    // null launcher skips the launch.
                                    activity.resultLauncher?.launch(intent)
                                } catch (ex: Throwable) {}
                            }
                        }catch (ex: Throwable){}
                    }
                }

                EditorBottomTypes.FRAMES -> {
                    // Recording the feature before navigating makes the guard ignore further taps
                    // until currentFeature is back to NONE.
                    editor.currentFeature = editorBottomType
                    editor.navigate(editor.childFragmentManager, "frames")
                }

                EditorBottomTypes.FILTERS -> {
                    // Filters need an image to act on; with no image views the tap is ignored and
                    // currentFeature stays NONE.
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                        editor.currentFeature = editorBottomType
                        editor.navigate(editor.childFragmentManager, "filter")
                    }
                }

                EditorBottomTypes.STICKERS -> {
                    editor.currentFeature = editorBottomType
                    editor.navigate(editor.childFragmentManager, "sticker")
                }

                EditorBottomTypes.BACKGROUND -> {
                    // Background navigates away to the gallery instead of opening a child tool, so
                    // currentFeature is left at NONE.
                    editor.currentFeature = EditorBottomTypes.NONE
                    Utils.navigateFragment(
                        editor.activity, PhotoEditorDirections.actionPhotoEditorToGallery(true), R.id.photo_editor
                    )
                }

                EditorBottomTypes.FLIP_HORIZONTAL -> {
                    // The flip acts on the first image view when one exists; otherwise it acts on
                    // the previously selected image, if there is one.
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                    }
                    if (editor.lastSelectedImg != null) {
                        try {
                            // The view's current user matrix is copied into prevMatrix before its
                            // pixels are replaced.
                            editor.lastSelectedImg!!.prevMatrix = Matrix().apply { set(editor.lastSelectedImg!!.imageMatrix) }
                            val resources = editor.lastSelectedImg!!.resources
                            val drawable =
                                editor.lastSelectedImg!!.drawable
                            var bitmap: Bitmap? = null
                            if (drawable != null) {
                                bitmap = drawable.toBitmap()
                                if (bitmap != null) {
                                    val matrix = Matrix()
                                    // Scaling x by -1 around the bitmap centre mirrors it left to
                                    // right; for a 200x100 bitmap the pivot is (100, 50), so a
                                    // pixel at x=10 moves to x=190.
                                    matrix.postScale(-1f, 1f,  bitmap.width / 2F, bitmap.height / 2F)
                                    // createBitmap draws the source through the matrix into a new
                                    // bitmap of the same size; the final true turns on filtering.
                                    bitmap = Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        0,
                                        bitmap.width,
                                        bitmap.height,
                                        matrix,
                                        true
                                    )
                                    // The flag toggles on each tap, so two taps return both the
                                    // flag and the pixels to their starting orientation.
                                    editor.lastSelectedImg!!.flipHorizontal =
                                        !editor.lastSelectedImg!!.flipHorizontal
                                }
                            }

                            // The flipped bitmap replaces the view's drawable, so the flip
                            // persists as new pixels rather than as a view transform.
                            editor.lastSelectedImg?.setImageDrawable(BitmapDrawable(resources, bitmap))
                        }catch (ex: Throwable){}
                    }
                    // A flip completes immediately, so the feature stays NONE and the next tap is
                    // accepted.
                    editor.currentFeature = EditorBottomTypes.NONE
                }

                EditorBottomTypes.FLIP_VERTICAL -> {
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                    }
                    if (editor.lastSelectedImg != null) {
                        try {
                            editor.lastSelectedImg!!.prevMatrix = Matrix().apply { set(editor.lastSelectedImg!!.imageMatrix) }
                            val resources = editor.lastSelectedImg!!.resources
                            val drawable =
                                editor.lastSelectedImg!!.drawable
                            var bitmap: Bitmap? = null
                            if (drawable != null) {
                                bitmap = drawable.toBitmap()
                                if (bitmap != null) {
                                    val matrix = Matrix()
                                    // This matches the horizontal flip but scales y by -1 around
                                    // the centre; for a height of 100, a pixel at y=10 moves to
                                    // y=90.
                                    matrix.postScale(1f, -1f,  bitmap.width / 2F, bitmap.height / 2F)
                                    bitmap = Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        0,
                                        bitmap.width,
                                        bitmap.height,
                                        matrix,
                                        true
                                    )
                                    // flipVertical is toggled independently of flipHorizontal, so
                                    // the two flips can be combined.
                                    editor.lastSelectedImg!!.flipVertical =
                                        !editor.lastSelectedImg!!.flipVertical
                                }
                            }

                            editor.lastSelectedImg?.setImageDrawable(BitmapDrawable(resources, bitmap))
                        }catch (ex: Throwable){}
                    }
                    editor.currentFeature = EditorBottomTypes.NONE
                }

                EditorBottomTypes.ADJUSTMENT -> {
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                    }
                    // Adjustment, like rotate below, records currentFeature before opening its
                    // child screen, so the guard blocks taps while that screen is open.
                    editor.currentFeature = editorBottomType
                    editor.navigate(editor.childFragmentManager, "adjustment")
                }

                EditorBottomTypes.ROTATE -> {
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                    }
                    editor.currentFeature = editorBottomType
                    editor.navigate(editor.childFragmentManager, "rotate")
                }

                EditorBottomTypes.CROP -> {
                    if (editor.imageViewsList.isNotEmpty()) {
                        editor.lastSelectedImg = editor.imageViewsList[0]
                    }
                    // Crop leaves this screen, so currentFeature is kept at NONE.
                    editor.currentFeature = EditorBottomTypes.NONE
                    var imagePath = ""
                    if (editor.lastSelectedImg!=null && editor.lastSelectedImg!!.tag != null) {
                        // the image view's tag holds its index in imageEnhancedPath
                        val index = editor.lastSelectedImg!!.tag.toString().toInt()
                        // An out-of-range index ends the whole call without navigating; with 2
                        // entries, only tags 0 and 1 reach the crop screen.
                        if (index >= editor.frameEditorViewModel.imageEnhancedPath.size || index < 0) return
                        // Crop starts from the entry's originalPath, not the croppedPath that
                        // REPLACE sends.
                        imagePath = editor.frameEditorViewModel.imageEnhancedPath[index].originalPath
                        val activity = editor.activity
                        // The view's flip flags and rotation carry its orientation into the crop
                        // screen.
                        val args: Bundle = bundleOf(
                            "imagePath" to imagePath,
                            "flipHorizontal" to editor.lastSelectedImg!!.flipHorizontal,
                            "flipVertical" to editor.lastSelectedImg!!.flipVertical,
                            "rotation" to editor.lastSelectedImg!!.getImageRotation()
                        )
                        try {
                            if (activity != null) {
                                val act=activity
                                if (act is PhotoEditorActivity) {
                                    // Navigation happens only when the host is a
                                    // PhotoEditorActivity; an exception from it is logged and not
                                    // rethrown.
                                    act.navigate(R.id.action_photo_editor_to_crop, args)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("error", "navigate: ", e)
                        }
                    }
                }


                else -> {
                    // Every other type is handled as text entry: the current sticker selection is
                    // cleared, the text input layout is shown, and the keyboard is requested.
                    editor.currentSticker = null
                    editor.currentFeature = editorBottomType
                    (editor._binding!!.stickerView as StickerView).currentSticker = null
                    (editor._binding!!.stickerView as StickerView).handlingSticker = null
                    editor._binding!!.editTextLayout.visibility = View.VISIBLE
                    // Posting the keyboard request defers it until after the layout that was just
                    // made visible has been processed.
                    editor._binding!!.editText.post {
                        editor._binding!!.editText.showKeyboard()
                    }
                }
            }
        }
    }

}
