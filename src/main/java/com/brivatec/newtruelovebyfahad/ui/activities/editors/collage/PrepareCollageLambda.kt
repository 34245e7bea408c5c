/*
 * Callback that prepares the collage list and then opens the view matching the view model's
 * collage style at the position from getTemplatePosition(true). Any other style prepares the list
 * but initialises no view.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.common.utils.enums.CollageStyle

internal class PrepareCollageLambda(private val activity: CollageEditorActivity) : ((()->Unit)){
    override fun invoke() {
        // The list is prepared before either view is initialised.
        activity.prepareCollageList()

        when(activity.collageViewModel.collageStyle){
            CollageStyle.REGULAR -> {
                activity.initCollageView(
                    activity._binding!!,
                    activity.collageViewModel.getTemplatePosition(true),
                )

            }
            CollageStyle.IRREGULAR -> {
                activity.initIrregularCollageView(
                    activity._binding!!,
                    activity.collageViewModel.getTemplatePosition(true),
                )
            }
            else -> {

            }
        }

    }

}
