/*
 * Starts the pro screen, whose activity class name comes from getProScreen and is resolved against
 * the application context.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

class OpenProScreenAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        try {
            // runCatching captures any exception from startActivity, such as an undeclared
            // activity, into a Result that is ignored.
            activity.runCatching {
                startActivity(
                    Intent().setClassName(
                        applicationContext,
                        getProScreen()
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("error", "initClick: ", e)
        }
    }
}
