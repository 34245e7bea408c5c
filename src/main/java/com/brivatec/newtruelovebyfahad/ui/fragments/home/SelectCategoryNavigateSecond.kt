/*
 * Second routing callback with the same logic: forTemplateScreen selects the templates destination
 * or else the global frames destination for the given editor.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.project.common.utils.navigateFragment
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.normelia.collagemaker.photoeffects.photoeditor.R

class SelectCategoryNavigateSecond(private val fragment: HomeFragment, private val editor: String):
    () -> Unit {
    override fun invoke() {

        if (fragment.forTemplateScreen) {
            // Only the templates route lowercases the name, e.g. "Frames" becomes "frames"; the
            // frames route passes the raw editor string twice.
            val editorType = editor.lowercase()
            val templateAction =
                HomeFragmentDirections.actionNavHomeToNavTemplates(editorType)
            fragment.activity?.navigateFragment(
                templateAction, R.id.nav_home
            )
        } else {
            fragment.navController.navigate(MainScreenNavigationDirections.actionGlobalNavFramesFragment(editor, editor))
        }
    }
}
