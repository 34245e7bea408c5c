/*
 * Closes the inline text editor. Only when editTextLayout is visible does it hide the keyboard and
 * the layout and reset the feature to NONE, so repeated calls do nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import com.project.common.enum_classes.EditorBottomTypes

class EditTextHideAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        if (activity._binding!!.editTextLayout.visibility == View.VISIBLE) {
            activity.hideKeyboard(activity._binding!!.editText)
            activity._binding!!.editTextLayout.visibility = View.GONE
            activity.currentFeature = EditorBottomTypes.NONE
        }
    }
}
