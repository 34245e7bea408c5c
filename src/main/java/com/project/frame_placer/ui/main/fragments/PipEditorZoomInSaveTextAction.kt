/*
 * Plays the zoom-in animation on the offline placeholder view, cast to TextView, while the binding
 * is still present.
 */
package com.project.frame_placer.ui.main.fragments

import android.widget.TextView
import com.project.common.utils.zoomInAnimation


class PipEditorZoomInSaveTextAction(private val editor: PipEditor) : () -> Unit {

    override fun invoke() {
        editor._binding?.let {
            (it.offlinePlaceHolderViewStub as TextView).zoomInAnimation()
        }
    }
}
