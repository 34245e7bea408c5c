/*
 * Finishes the hosting FramePlacerActivity when invoked, skipping it if already finishing or
 * destroyed and swallowing any thrown error.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.activity.FramePlacerActivity

class GalleryAndPreEditorBackPress4(private val editor: GalleryAndPreEditor) :
    () -> Unit {

    override fun invoke() {
        try {
            editor.mActivity?.let { if (it is FramePlacerActivity && !it.isFinishing && !it.isDestroyed) it.finish() }
        } catch (ignored: Throwable) {
        }
    }
}
