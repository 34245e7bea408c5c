/*
 * Describes one blend effect entry; every field has a default, so it can be built empty, and
 * effectOption defaults to BlendModeCompat.OVERLAY.
 */
package com.project.blend_effect.constant.model

import androidx.annotation.Keep
import androidx.core.graphics.BlendModeCompat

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
