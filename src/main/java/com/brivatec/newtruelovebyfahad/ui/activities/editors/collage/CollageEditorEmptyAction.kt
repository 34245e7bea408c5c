/*
 * A callback object whose invoke does nothing, usable wherever a () -> Unit action is required.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

internal object CollageEditorEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
