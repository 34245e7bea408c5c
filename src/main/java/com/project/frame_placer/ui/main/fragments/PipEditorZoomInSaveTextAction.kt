package com.project.frame_placer.ui.main.fragments

import android.widget.TextView

import com.chartboost.sdk.impl.w1

class PipEditorZoomInSaveTextAction(private val editor: PipEditor) : () -> Unit {

    /**
     * Does nothing while the binding is null.
     */
    override fun invoke() {
        editor._binding?.let {
            w1.zoomInAnimation(it.offlinePlaceHolderViewStub as TextView)
        }
    }
}
