package com.project.common.utils

import android.content.Context
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.TabsModel

/**
 * The stitch editor's bottom tabs, in the order StitchEditorBottomList handles them: filter, add
 * a photo, and the strip's two orientations.
 */
fun Context.getStitchEditingTabsModel(): ArrayList<TabsModel> = arrayListOf(
    TabsModel(getString(R.string.filter), R.drawable.filters_icon, EditorBottomTypes.FILTERS),
    TabsModel(getString(R.string.add), R.drawable.add_icon, EditorBottomTypes.ADD),
    TabsModel(getString(R.string.stitch_vertical), R.drawable.ic_split_vertical, EditorBottomTypes.VERTICAL),
    TabsModel(getString(R.string.stitch_horizontal), R.drawable.ic_split_horizontal, EditorBottomTypes.HORIZONTAL)
)
