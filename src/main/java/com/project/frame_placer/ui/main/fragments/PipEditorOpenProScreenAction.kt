/*
 * Opens the pro screen by building an explicit intent for the class name from getProScreen and
 * starting it from the editor's host activity.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen


class PipEditorOpenProScreenAction(private val editor: PipEditor) :
        () -> Unit {

    override fun invoke() {
        try {
            editor.activity?.let { act ->

                Intent().also {
                    it.setClassName(act.applicationContext, getProScreen())
                    act.startActivity(it)
                }
            }

        } catch (e: Exception) {
            // Launch failures are logged, not rethrown.
            Log.e("error", "initClick: ", e)
        }
    }
}
