/*
 * Does nothing when invoked; an empty () -> Unit callback.
 */
package com.project.frame_placer.ui.main.fragments

object FrameEditorOnCreateViewCallback2 : () -> Unit {
    override fun invoke() {}
}
