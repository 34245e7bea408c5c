/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.project.frame_placer.ui.main.fragments

object GalleryAndPreEditorInitClickAction2 :
    () -> Unit {

    override fun invoke() {
    }
}
