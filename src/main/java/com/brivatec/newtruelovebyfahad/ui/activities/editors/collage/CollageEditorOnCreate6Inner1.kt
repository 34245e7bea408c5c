/*
 * A singleton implementing () -> Unit; invoking it changes no state.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

// No-op callback.
internal object CollageEditorOnCreate6Inner1 : () -> Unit {
    override fun invoke() {
    }
}
