/*
 * Starts the activity whose class name getProScreen returns, and logs the error instead of
 * crashing if the launch throws.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

/** Upsell dialog action: opens the pro/subscription screen. */
internal class OpenProScreenAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        val appContext = activity
        try {
            val intent = Intent()
            // setClassName with a Context uses that context's package, so the class must belong to
            // this app.
            intent.setClassName(appContext.applicationContext, getProScreen())
            appContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e("error", "onCreate: ", e)
        }
    }
}
