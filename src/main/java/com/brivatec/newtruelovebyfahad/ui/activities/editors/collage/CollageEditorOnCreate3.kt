/*
 * A singleton function object for any parameter typed () -> Unit.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

// No-op callback.
internal object CollageEditorOnCreate3 : () -> Unit {
    override fun invoke() {
    }
}
