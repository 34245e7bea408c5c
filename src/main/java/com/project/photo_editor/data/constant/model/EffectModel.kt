package com.project.photo_editor.data.constant.model

import androidx.annotation.Keep

/**
 * Kept from shrinking; title must be given, while frames defaults empty.
 */
@Keep
data class EffectModel(
    val frames: MutableList<EffectAllDataModel> = ArrayList(),
    val title: String,

    ) {
    /**
     * The effect view model's form: the category's icon and kind are not kept; lead, when given,
     * is the category's first item.
     */
    constructor(icon: Any?, title: String, kind: Int, lead: EffectAllDataModel?) :
        this(ArrayList<EffectAllDataModel>().apply { lead?.let { add(it) } }, title)
}
