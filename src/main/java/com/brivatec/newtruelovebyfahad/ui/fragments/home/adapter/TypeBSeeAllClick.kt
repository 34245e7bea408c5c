package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import com.project.common.viewmodels.FramesModelHomeAndTemplates

// Forwards the item's api option to the "see all" callback
class TypeBSeeAllClick(
    private val onCategorySeeAllClick: (String) -> Unit,
    private val item: FramesModelHomeAndTemplates
) : () -> Unit {
    /**
     * apiOption is read when invoked, not when this object is built.
     */
    override fun invoke() {
        onCategorySeeAllClick(item.apiOption)
    }
}
