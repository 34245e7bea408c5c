package com.project.frame_placer.ui.main.fragments

/**
 * A no-argument callback whose call is ignored and does nothing.
 */
object PipEditorInnerEmptyCallbackOne :
    () -> Unit {
    override fun invoke() {
        //ignored
    }
}
