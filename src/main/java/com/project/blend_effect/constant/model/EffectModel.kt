/*
 * Titles a list of effect entries; frames starts as a fresh empty list.
 */
package com.project.blend_effect.constant.model

import androidx.annotation.Keep

@Keep
data class EffectModel(
    val frames: MutableList<EffectAllDataModel> = mutableListOf(), val title: String
)
