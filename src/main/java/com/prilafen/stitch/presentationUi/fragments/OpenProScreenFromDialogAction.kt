/*
 * Same launch as OpenProScreenAction, used as the pro button handler of the frames dialog,
 * building an explicit intent from getProScreen's class name.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

internal class OpenProScreenFromDialogAction(private val fragment: StitchEditorFragment) : () -> Unit {
    override fun invoke() {
        try {
            fragment.activity?.let { context ->
                val intent = Intent().apply {
                    setClassName(context.applicationContext, getProScreen())
                }
                context.startActivity(intent)
            }
        }catch (e:Exception) {
            // A launch exception is logged here, so it does not propagate out of the dialog
            // callback.
            Log.e("error", "initClick: ",e )
        }
    }
}
