/*
 * Builds the collage editor's bottom tool strip and sends each tapped tab to the activity. The
 * tabs come from listImageEditing, keeping only its TabsModel entries. A tap is handled only while
 * activity.currentFeature is NONE. REPLACE, the flips, CLOSE and unknown types finish at once and
 * set the feature back to NONE. FILTERS, ROTATE and ADJUSTMENT open a screen through the
 * activity's navigate helper and leave the feature set. Flips go through collageView.handlingPiece
 * for REGULAR collages and through activity.lastSelectedImg for IRREGULAR ones.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.drawable.toBitmap
import com.brivatec.collage.irregular.frame.FrameImageView
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.enums.CollageStyle
import com.project.frame_placer.ui.compose_views.HorizontalScrollableListImageEditor
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.flipHorizontally
import com.project.common.utils.flipVertically

@Composable
fun CollageImageEditingContent(
    listImageEditing: List<Any>,
    activity: CollageEditorActivity,
    composeView: ComposeView

) {
    // remember keeps the same visibility state across recompositions; it starts as true and is
    // handed to the list.
    val isVisible = remember {
        mutableStateOf(true)
    }
    HorizontalScrollableListImageEditor(listImageEditing.filterIsInstance<TabsModel>(), isVisible) { itemType ->
        when {
            // While another feature is open, the tap falls to the empty else branch, so a second
            // tool cannot start on top of the first.
            activity.currentFeature == EditorBottomTypes.NONE -> {
                //Handle Banner Ad
                activity.loadBannerAd(true)
                // The tapped type is recorded first; each branch below then either keeps it or
                // sets it back to NONE.
                activity.currentFeature = itemType
                when (itemType) {
                    EditorBottomTypes.REPLACE -> {
                        // The feature is reset before the picker opens, so the editor accepts taps
                        // again after returning; any Throwable from building or launching the
                        // intent is ignored.
                        activity.currentFeature = EditorBottomTypes.NONE
                        try {
                            val intent = Intent(activity, GalleryActivityCollage::class.java)
                            // The boolean extra "for_replace" is set on the gallery intent.
                            intent.putExtra("for_replace", true)
                            activity.collageImagePicker.launch(intent)
                        } catch (e: Throwable) {
                        }
                    }

                    EditorBottomTypes.FILTERS -> {
                        activity.currentFeature = itemType
                        // The selected piece alone takes the filter.
                        with(activity) { supportFragmentManager.navigate("filter", applyOnAll = false) }
                    }

                    EditorBottomTypes.ROTATE -> {
                        // ROTATE and ADJUSTMENT keep currentFeature set to the tapped type, so the
                        // strip ignores taps while those screens are open.
                        activity.navigate(activity.supportFragmentManager, "rotate")
                    }

                    EditorBottomTypes.ADJUSTMENT -> {
                        activity.navigate(activity.supportFragmentManager, "adjustment")
                    }

                    EditorBottomTypes.HORIZONTAL -> {

                        // The collage style decides where the selection lives: the regular view's
                        // handlingPiece, or the activity's lastSelectedImg for irregular frames.
                        when (activity.collageViewModel.collageStyle) {
                            CollageStyle.REGULAR -> {

                                val selectedImage = activity.binding.collageView.handlingPiece
                                if (selectedImage != null) {
                                    // With no piece selected or a null drawable, nothing is
                                    // flipped, but the collage view is still invalidated.
                                    selectedImage.drawable?.let { drawable ->
                                        val bitmapDrawable = BitmapDrawable(
                                            composeView.resources,
                                            drawable.toBitmap()
                                        )
                                        // The drawable is turned into a bitmap, flipped left to
                                        // right, and put back on the piece as a new
                                        // BitmapDrawable.
                                        val bitmap =
                                            bitmapDrawable.bitmap.flipHorizontally()
                                        selectedImage.drawable = BitmapDrawable(
                                            composeView.resources,
                                            bitmap
                                        )
                                    }
                                }
                                activity.binding.collageView.invalidate()
                            }

                            CollageStyle.IRREGULAR -> {
                                // Only a FrameImageView is flipped; any other selected view is
                                // left as it is.
                                activity.lastSelectedImg?.let { selectedImage ->
                                    if (selectedImage is FrameImageView) {
                                        selectedImage.image =
                                            selectedImage.image?.flipHorizontally()
                                        selectedImage.invalidate()
                                    }
                                }
                            }
                        }
                        activity.currentFeature = EditorBottomTypes.NONE
                    }


                    EditorBottomTypes.VERTICAL -> {

                        when (activity.collageViewModel.collageStyle) {
                            CollageStyle.REGULAR -> {

                                // This branch reads the nullable _binding, so if it is null
                                // nothing is flipped and nothing is invalidated.
                                val select = activity._binding?.collageView
                                val selectedImaged = if (select != null) {
                                    select.handlingPiece
                                } else {
                                    null
                                }
                                if (selectedImaged != null) {
                                    selectedImaged.drawable?.let { drawable ->
                                        val bitmapDrawable = BitmapDrawable(
                                            composeView.resources,
                                            drawable.toBitmap()
                                        )
                                        // Same steps as the horizontal case, but the bitmap is
                                        // flipped top to bottom.
                                        val bitmap =
                                            bitmapDrawable.bitmap.flipVertically()
                                        selectedImaged.drawable = BitmapDrawable(
                                            composeView.resources,
                                            bitmap
                                        )
                                    }
                                }
                                val collageView = activity._binding?.collageView
                                collageView?.invalidate()
                            }

                            CollageStyle.IRREGULAR -> {
                                activity.lastSelectedImg?.let { selectedImage ->
                                    if (selectedImage is FrameImageView) {
                                        selectedImage.image = selectedImage.image?.flipVertically()
                                        selectedImage.invalidate()
                                    }
                                }
                            }
                        }
                        activity.currentFeature = EditorBottomTypes.NONE
                    }

                    EditorBottomTypes.CLOSE -> {
                        activity.currentFeature = EditorBottomTypes.NONE
                        // The bottom MotionLayout animates back to its R.id.start state over 250
                        // ms.
                        activity.binding.bottomMotionLayout.transitionToState(
                            R.id.start,
                            250
                        )
                        activity.lastSelectedImg?.let { selectedImage ->
                            runCatching {
                                if (selectedImage is FrameImageView) {
                                    selectedImage.resetSelection()
                                }
                            }
                        }
                        // Clearing handlingPiece and then invalidating redraws the regular collage
                        // with no piece selected.
                        activity.binding.collageView.handlingPiece = null
                        activity.binding.collageView.invalidate()
                    }

                    else -> {
                        // Any other tab type only resets the feature, so the strip stays ready for
                        // taps.
                        activity.currentFeature = EditorBottomTypes.NONE
                    }
                }
            }

            else -> {

            }
        }
    }
}
