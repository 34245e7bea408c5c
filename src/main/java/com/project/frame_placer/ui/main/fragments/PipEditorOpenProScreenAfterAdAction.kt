/*
 * Passed to the pro-frames dialog as its pro button action: builds an explicit intent for the
 * class named by getProScreen and starts it from the host activity.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen


class PipEditorOpenProScreenAfterAdAction(
    private val editor: PipEditor
) :
        () -> Unit{

    override fun invoke() {
        try {
            editor.activity?.let { act ->

                Intent().also {
                    it.setClassName(act.applicationContext, getProScreen())
                    act.startActivity(it)
                }
            }

        } catch (e: Exception) {
            Log.e("error", "initClick: ", e)
        }
    }
}
