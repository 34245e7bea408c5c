/*
 * The frame editor's two bottom bars, as FrameEditor.onCreateView composes them: the main tabs
 * (FrameEditorBottomClick handles a tap) and, while a slot is selected, the photo's own tools
 * (FrameEditorImageEditorClick). Both draw through the frame module's compose lists.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.compose_views.HorizontalScrollableList
import com.project.frame_placer.ui.compose_views.HorizontalScrollableListImageEditor
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.utils.Utils

/** The main tabs; a null list (no context) shows an empty bar. */
@Composable
fun FrameEditorBottomAdapter(list: List<TabsModel>?, onItemClicked: FrameEditor) {
    val state = rememberLazyListState()
    onItemClicked.scrollState = state
    HorizontalScrollableList(list ?: emptyList(), state, FrameEditorBottomClick(onItemClicked))
}

/** The selected photo's tools (replace, filters, adjustment, crop, rotate, flips) and Close. */
@Composable
fun FrameEditorBottomAdapter2(list: List<TabsModel>?, editor: FrameEditor) {
    val showEditor = remember { mutableStateOf(true) }
    HorizontalScrollableListImageEditor(list ?: emptyList(), showEditor, FrameEditorImageEditorClick(editor))
}

/**
 * A tap on the selected photo's tools. Panels open as the main bar's do (FrameEditor.navigate);
 * Close and the flips act on the selected slot at once; replace opens the gallery for that slot.
 */
class FrameEditorImageEditorClick(private val editor: FrameEditor) : (EditorBottomTypes) -> Unit {
    override fun invoke(type: EditorBottomTypes) {
        val img = editor.lastSelectedImg ?: return
        if (!ConstantsCommon.enableClicks) return
        val index = img.tag.toString().toInt()
        when (type) {
            EditorBottomTypes.CLOSE -> editor.onSinglePress(img)
            EditorBottomTypes.REPLACE -> Utils.navigateFragment(
                editor.mActivity,
                FrameEditorDirections.actionFrameEditorToGalleryAndPreEditor(index, true, false),
                R.id.frameEditor
            )
            EditorBottomTypes.FILTERS -> {
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "filter", limitToImageCount = false)
            }
            EditorBottomTypes.ADJUSTMENT -> {
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "adjustment")
            }
            EditorBottomTypes.ROTATE -> {
                editor.currentFeature = type
                editor.navigate(editor.childFragmentManager, "rotate")
            }
            EditorBottomTypes.CROP -> {
                if (Utils.checkForSafety(index, editor.frameEditorViewModel.imageEnhancedPath)) {
                    (editor.activity as? FramePlacerActivity)?.navigate(
                        R.id.frameEditor,
                        bundleOf("imagePath" to editor.frameEditorViewModel.imageEnhancedPath[index].croppedPath)
                    )
                }
            }
            EditorBottomTypes.VERTICAL, EditorBottomTypes.HORIZONTAL -> {
                val vertical = type == EditorBottomTypes.VERTICAL
                img.imgMatrix.postScale(if (vertical) 1f else -1f, if (vertical) -1f else 1f, img.width / 2f, img.height / 2f)
                if (vertical) img.flipVertical = !img.flipVertical else img.flipHorizontal = !img.flipHorizontal
                img.imageMatrix = img.imgMatrix
                img.setMatrixAdjustValues()
                img.invalidate()
            }
            else -> {}
        }
    }
}
