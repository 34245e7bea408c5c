/*
 * Plays the zoom-in animation on saveTxt, and does nothing once the binding is null.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.common.utils.zoomInAnimation

class FrameEditorInitZoomIn(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        editor._binding?.let { it.saveTxt.zoomInAnimation() }
    }
}
