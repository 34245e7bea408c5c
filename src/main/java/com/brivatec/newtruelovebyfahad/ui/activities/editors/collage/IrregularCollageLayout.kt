/*
 * Prepares an irregular collage. After a short delay it registers a one-shot layout listener and
 * picks the template at the given position. It then fills that template's photo slots with the
 * picked image paths and loads the saved collage background, or falls back to a white one. The
 * listener reads selectedTemplateItem only when it fires, so it builds from whatever this function
 * has assigned by then. At the end, the frame view model's progress is updated and the collage
 * view state is reset.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.newtruelovebyfahad.databinding.ActivityCollageEditorBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.delay

suspend fun applyIrregularCollageLayout(
    binding: ActivityCollageEditorBinding,
    activity: CollageEditorActivity,
    collageTemplatePosition: Int
) {
    delay(500)
    val irregularCollageView = binding.irregularCollageView
    irregularCollageView.viewTreeObserver.addOnGlobalLayoutListener(
        CollageGlobalLayoutListener(activity, irregularCollageView, binding)
    )
    // A template is selected only when the position is in range and its templateList is a
    // TemplateItem. Otherwise selectedTemplateItem keeps its previous value, and the slots below
    // are filled on that value.
    if (activity.collageViewModel.allTemplateList.isNotEmpty()) {
        if (activity.collageViewModel.allTemplateList.size > collageTemplatePosition &&
            activity.collageViewModel.allTemplateList[collageTemplatePosition].templateList is TemplateItem
        ) {
            activity.collageViewModel.selectedTemplateItem =
                activity.collageViewModel.allTemplateList[collageTemplatePosition].templateList as? TemplateItem
            activity.collageViewModel.selectedTemplateItem?.isSelected = true
            val imagePath = activity.imagePath
            // Only as many slots as both lists allow are filled. For example, 5 picked images and
            // a 3-slot template fill slots 0 to 2, and a null photo list gives 0.
            val loopSize = Math.min(
                imagePath.size,
                activity.collageViewModel.selectedTemplateItem?.photoItemList?.size ?: 0
            )
            // Assign the picked images to the template's photo slots
            for (i in 0 until loopSize) {
                try {
                    activity.collageViewModel.selectedTemplateItem?.photoItemList?.let { photoItemList ->
                        if (i < photoItemList.size &&
                            i < imagePath.size
                        ) {
                            photoItemList[i].imagePath = imagePath[i]
                            // Each slot's tag is its index as text, for example "0" for the first
                            // slot.
                            photoItemList[i].tag = i.toString()
                        }
                    }
                } catch (_: Throwable) {}
            }
        }
    }

    // A non-blank collageBG from the last borders model is loaded center-cropped and passed to
    // classId 0, which sets photoImageView. Otherwise photoImageView gets a white background
    // color.
    if (!activity.collageViewModel.lastCollageBordersModel?.collageBG.isNullOrBlank()) {
        Glide.with(activity.applicationContext)
            .asBitmap()
            .load(activity.collageViewModel.lastCollageBordersModel?.collageBG)
            .centerCrop()
            .into(
                CollageBitmapTarget(
                    activity,
                    0
                )
            )
    } else {
        activity._binding?.photoImageView?.setBackgroundColor(
            ContextCompat.getColor(
                activity.applicationContext,
                R.color.white
            )
        )
    }
    activity.frameEditorViewModel.updateProgress()
    activity.collageViewModel.resetViewState()
}

/** Builds the irregular collage (buildLayout) once its view has been laid out, then stops listening. */
internal class CollageGlobalLayoutListener(
    private val activity: CollageEditorActivity,
    private val view: View,
    private val binding: ActivityCollageEditorBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first so buildLayout runs only once, even though global layout
        // events repeat.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.collageViewModel.selectedTemplateItem?.let { activity.buildLayout(binding, it) }
    }
}
