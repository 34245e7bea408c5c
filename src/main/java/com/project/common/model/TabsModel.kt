package com.project.common.model

import com.project.common.enum_classes.EditorBottomTypes

/** One tab of an editor's bottom menu: its label, its icon and the tool it opens. */
data class TabsModel(val text: String, val icon: Int, val type: EditorBottomTypes)
