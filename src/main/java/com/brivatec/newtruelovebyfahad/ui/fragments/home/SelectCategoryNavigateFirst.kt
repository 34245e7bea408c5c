/*
 * Callback that routes from home to an editor's screen. The fragment's forTemplateScreen flag
 * chooses between the templates destination and the global frames destination.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.project.common.utils.navigateFragment
import com.brivatec.newtruelovebyfahad.MainScreenNavigationDirections
import com.normelia.collagemaker.photoeffects.photoeditor.R

class SelectCategoryNavigateFirst(private val fragment: HomeFragment, private val editor: String):
    () -> Unit {
    override fun invoke() {

        if (fragment.forTemplateScreen) {
            // The templates route gets the name lowercased, e.g. "Collage" becomes "collage"; the
            // frames route passes the editor string unchanged as both arguments.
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
