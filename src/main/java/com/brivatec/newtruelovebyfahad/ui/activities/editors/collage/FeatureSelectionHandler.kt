/*
 * Handles taps on the editor's bottom feature bar, one feature at a time. A tap is accepted only
 * while currentFeature is NONE. An accepted tap loads the banner ad, stores the chosen type in
 * currentFeature and then opens that feature. Filters, stickers, background and layout each open
 * the fragment named by a string key. For filters, the first image is selected beforehand. Every
 * other type opens the inline text editor.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.brivatec.collage.irregular.frame.FrameImageView
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.utils.enums.CollageStyle

/**
 * Lambda handler for feature selection in the bottom scroll bar.
 * Handles switching between editing features (layout, filter, sticker, bg, text).
 */
internal class FeatureSelectionHandler(
    private val activity: CollageEditorActivity,
    view: ComposeView
) : (EditorBottomTypes) -> Unit {

    override fun invoke(types: EditorBottomTypes) {
        // Gate: each branch below sets currentFeature to a type other than NONE, so later taps are
        // ignored until it is set back to NONE.
        if (activity.currentFeature != EditorBottomTypes.NONE) return

        // Load the banner ad.
        activity.loadBannerAd(true)
        when (types) {
            EditorBottomTypes.FILTERS -> {
                activity.currentFeature = types
                // The first image is picked differently per collage style. For any other style,
                // nothing is preselected, but the filter screen still opens.
                when (activity.collageViewModel.collageStyle) {
                    CollageStyle.IRREGULAR -> {
                        // Clear the selection of the previously selected image view.
                        try { activity.lastSelectedImg?.let { if (it is FrameImageView) it.resetSelection() } } catch (_: Throwable) {}
                        // Default select first image
                        activity.mFramePhotoLayout?.mItemImageViews?.let {
                            // With no image views, lastSelectedImg keeps the image whose selection
                            // was just reset.
                            if (it.isNotEmpty()) {
                                activity.lastSelectedImg = it[0]
                                (it[0] as? FrameImageView)?.photoItem?.apply { tag = "0" }
                            }
                        }
                    }
                    CollageStyle.REGULAR -> {
                        // Clears the handled piece and redraws, so no piece is shown as selected
                        // before piece 0 becomes lastSelectedImg.
                        activity._binding!!.collageView.handlingPiece = null
                        activity._binding!!.collageView.invalidate()
                        // Default select first image
                        activity._binding!!.collageView.collagePieces.also {
                            if (it.isNotEmpty()) {
                                activity.lastSelectedImg = it[0]
                                it[0].tag = "0"
                            }
                        }
                    }
                    else -> {}
                }
                activity.navigate(activity.supportFragmentManager, "filter")
            }

            EditorBottomTypes.STICKER -> {
                activity.currentFeature = types
                activity.navigate(activity.supportFragmentManager, "sticker")
            }

            EditorBottomTypes.BG -> {
                activity.currentFeature = types
                activity.navigate(activity.supportFragmentManager, "bg")
            }

            EditorBottomTypes.LAYOUT -> {
                activity.currentFeature = types
                activity.navigate(activity.supportFragmentManager, "layout")
            }

            else -> {
                // Any other type, such as text, drops the current sticker in both the activity and
                // stickerView before showing the text layout.
                activity.currentFeature = types
                activity.currentSticker = null
                activity._binding!!.stickerView.currentSticker = null
                activity._binding!!.stickerView.handlingSticker = null
                activity._binding!!.editTextLayout.visibility = View.VISIBLE
                // The keyboard is shown through post, so it runs after the layout has become
                // visible.
                activity._binding!!.editText.post {
                    activity.showKeyBoard()
                }
            }
        }
    }
}
