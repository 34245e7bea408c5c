package com.project.blend_effect.ui.main.viewmodel

import androidx.lifecycle.ViewModel
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.repository.EditorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The blend screens' shared state, scoped to BlendEffectEditorActivity: Base fills it from the
 * chosen frame's files (paths of background, foreground, clip and overlay, their blend modes and
 * the photo placements), the gallery adds the picked photos.
 */
@HiltViewModel
class BlendEffectViewModel @Inject constructor(
    val editorRepository: EditorRepository
) : ViewModel() {
    var fromDraft = false
    var parentId: Long = -1
    var selectedId: Long = -1
    var editor = ""
    var categoryName = ""
    var removeBg = false
    var isUserImgBlack = false

    var bgPath: Any = ""
    var filePath: Any = ""
    var blendEffectPath: Any = ""
    var overlayEffectPath: Any = ""
    var fullCanvasEffectPath: Any = ""
    var originalWidth = 0
    var originalHeight = 0

    /** Blend modes as the frame names them ("BlendMode.SCREEN" ...). */
    var fgEffect = ""
    var blendMode = ""
    var overLayEffect = ""
    var isBlendClip = false
    var isOverlayExist = false
    var applyEffectMask = false

    /** Placements of the user's photo on the frame (MASKS or USER files). */
    val imgAttributeList = ArrayList<ImgAttributeModel>()
    val imageEnhancedPath = arrayListOf<ImagesModel>()

    /** Takes the frame's placements, replacing those of an earlier frame. */
    fun addFrameImageData(list: ArrayList<ImgAttributeModel>) {
        imgAttributeList.clear()
        imgAttributeList.addAll(list)
    }
}
