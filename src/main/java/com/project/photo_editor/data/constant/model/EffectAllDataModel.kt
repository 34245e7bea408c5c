/*
 * Holds one effect entry's data, defaulting id and dividerPosition to -1 and the blend mode to
 * OVERLAY.
 */
package com.project.photo_editor.data.constant.model

import androidx.annotation.Keep
import androidx.core.graphics.BlendModeCompat

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class EffectAllDataModel(

    var dividerPosition: Int = -1,
    val fileLink: Any = "",
    val tabPosition: Int = 0,
    var frameTitle: String = "",
    var id: Long = -1,
    var obj: EffectAllDataModel? = null,
    var tag_title: String = "",
    var placeholder: Int = 0,
    var effectOption: BlendModeCompat = BlendModeCompat.OVERLAY


)
