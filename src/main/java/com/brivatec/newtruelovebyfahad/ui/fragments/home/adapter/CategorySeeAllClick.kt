/*
 * Binds a see-all callback to one home item as a no-argument function; invoking it passes that
 * item's apiOption.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import com.project.common.viewmodels.FramesModelHomeAndTemplates

internal class CategorySeeAllClick(
    private val onCategorySeeAllClick: (apiOption: String) -> Unit,
    private val item: FramesModelHomeAndTemplates
) : () -> Unit {

    override fun invoke() {
        onCategorySeeAllClick.invoke(item.apiOption)
    }
}
