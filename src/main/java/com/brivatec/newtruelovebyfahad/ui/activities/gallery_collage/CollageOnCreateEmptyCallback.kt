/*
 * A callback that does nothing when invoked, usable as an empty onCreate hook.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage

object CollageOnCreateEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
