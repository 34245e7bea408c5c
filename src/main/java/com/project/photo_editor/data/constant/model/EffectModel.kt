package com.project.photo_editor.data.constant.model

import androidx.annotation.Keep

/**
 * Kept from shrinking; title must be given, while frames defaults empty.
 */
@Keep
data class EffectModel(
    val frames: List<EffectAllDataModel> = ArrayList(),
    val title: String,

    )
