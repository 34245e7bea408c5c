/*
 * Holds one effect entry with every property defaulted, so instances can be built with no
 * arguments; as a data class, its generated equals compares colorList by array reference.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

@Keep
data class EffectsSpecificCategoryDataModel(
    val access: String= "",
    val cat_id: Int= 0,
    var cover: String= "",
    var dimension: String= "",
    val editor: String= "",
    val event: String= "",
    var i_mask: String= "",
    var id: Int= 0,
    var im_blend: String= "",
    val img_picker: String= "",
    val index: Int= 0,
    val intensity: String= "",
    var mask_bg: String= "",
    val mask_type: String= "",
    var o_mask: String= "",
    var om_blend: String= "",
    val orientation: String= "",
    val rule: String= "",
    var state: String= "",
    var tag_img: String= "",
    var tag_title: String= "",
    var title: String= "",
    val user_img: String= "",
    val variant: String= "",
    var colorList: FloatArray = floatArrayOf(),
) {
    /**
     * Declared outside the constructor, so the generated equals, hashCode, toString and copy
     * ignore it.
     */
    var positionInList: Int = 0
}
