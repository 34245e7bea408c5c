/*
 * Does nothing when invoked; it holds no state.
 */
package com.project.photo_editor.ui.main.fragments

object PhotoEditorOnCreateViewAction2 : () -> Unit {

    override fun invoke() {
    }
}
