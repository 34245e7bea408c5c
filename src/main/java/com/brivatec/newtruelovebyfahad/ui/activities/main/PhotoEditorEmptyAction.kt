/*
 * A photo-editor-named action with an empty invoke body, so calling it does nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

object PhotoEditorEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
