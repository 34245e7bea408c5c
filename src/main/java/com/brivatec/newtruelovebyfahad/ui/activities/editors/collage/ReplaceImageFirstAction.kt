/*
 * Replaces the selected collage image with the given path when invoked.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class ReplaceImageFirstAction(
    private val activity: CollageEditorActivity, private val path: String
) : () -> Unit {
    override fun invoke() {
        activity.replaceImage(path)
    }
}
