/*
 * Turns the given template items into templates sized by layoutSize and appends each one, tagged
 * IRREGULAR, to the shared allTemplateList. Nothing is cleared here, so each call adds to whatever
 * the list already holds.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.models.CollageTemplates
import com.project.common.utils.enums.CollageStyle

class PrepareCollageListsAction(private val layoutSize: Int) : (List<TemplateItem>) -> Unit {
    override fun invoke(data: List<TemplateItem>) {
        CollageViewConstants.getTemplates(data, layoutSize).forEach {
            CollageViewConstants.allTemplateList.add(CollageTemplates(it, CollageStyle.IRREGULAR))
        }
    }
}
