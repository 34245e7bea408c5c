/*
 * Builds collage templates from template items at a fixed layout size and appends each to the
 * shared allTemplateList, tagged as irregular.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.models.CollageTemplates
import com.project.common.utils.enums.CollageStyle

/**
 * The layout size is set once here and used for every call.
 */
internal class PrepareCollageTemplates(private val layoutSize: Int) : (List<TemplateItem>) -> Unit {
    override fun invoke(processBitmaps: List<TemplateItem>) {
        CollageViewConstants.getTemplates(processBitmaps, layoutSize).forEach {
            // Nothing here clears the list first, so repeated calls add to any earlier entries.
            CollageViewConstants.allTemplateList.add(
                CollageTemplates(
                    it,
                    CollageStyle.IRREGULAR
                )
            )
        }
    }
}
