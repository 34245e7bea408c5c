/*
 * A shared no-op callable for places that require an action but need none.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

object EmptyAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
