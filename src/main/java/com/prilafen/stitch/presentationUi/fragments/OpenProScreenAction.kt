/*
 * Opens the pro screen through an explicit intent whose class name comes from getProScreen,
 * resolved against the application context.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

internal class OpenProScreenAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        try {
            // Skipped when the fragment has no activity.
            fragment.activity?.let { context ->
                val intent = Intent().apply {
                    setClassName(context.applicationContext, getProScreen())
                }
                context.startActivity(intent)
            }
        }catch (e:Exception) {
            // Any exception while starting the activity is logged and swallowed.
            Log.e("error", "initClick: ",e )
        }
    }
}
