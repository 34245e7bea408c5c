package com.brivatec.collage.irregular.model

/** An irregular collage template: its photo slots and the preview shown in the layouts list. */
class TemplateItem(
    var preview: String? = null,
    var photoItemList: MutableList<PhotoItem> = mutableListOf(),
    var isSelected: Boolean = false
)
