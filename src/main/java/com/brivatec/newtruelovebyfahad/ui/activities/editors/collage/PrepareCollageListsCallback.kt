/*
 * Fills the shared CollageViewConstants.allTemplateList with templates for one layout size, then
 * reports back on the main thread. When invoked with a TemplateItem list, it starts an IO
 * coroutine that appends regular layouts from CollageUtils first and irregular templates from
 * getTemplates after them. Only then does it run onCompletion on Dispatchers.Main.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.brivatec.collage.CollageUtils
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.ui.CollageViewConstants
import com.brivatec.collage.ui.models.CollageTemplates
import com.brivatec.collage.irregular.model.TemplateItem
import com.project.common.utils.enums.CollageStyle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PrepareCollageListsCallback(
    private val activity: CollageEditorActivity,
    private val layoutSize: Int,
    private val onCompletion: () -> Unit
) : (List<TemplateItem>) -> Unit {

    override fun invoke(
        allTemplateList: List<TemplateItem>
    ) {
        // The coroutine runs in the activity's lifecycleScope, so destroying the activity cancels
        // it and onCompletion is not called.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val collageLayouts =
                CollageUtils.getCollageLayouts(layoutSize)
            for (layout in collageLayouts) {
                CollageViewConstants.allTemplateList.add(
                    CollageTemplates(
                        layout!!,
                        CollageStyle.REGULAR
                    )
                )
            }
            // The source here is the invoke parameter, not the shared list with the same name.
            val templates =
                CollageViewConstants.getTemplates(allTemplateList, layoutSize)
            for (tem in templates) {
                CollageViewConstants.allTemplateList.add(
                    CollageTemplates(
                        tem,
                        CollageStyle.IRREGULAR
                    )
                )
            }

            withContext(Dispatchers.Main) {
                onCompletion.invoke()
            }
        }
    }
}
