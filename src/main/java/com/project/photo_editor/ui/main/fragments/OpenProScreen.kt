/*
 * Launches the PRO screen activity named by getProScreen, resolved in the app's own package, and
 * logs the error instead of crashing if the launch throws.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen


internal class OpenProScreen(private val photoEditor: PhotoEditor) : () -> Unit {
    override fun invoke() {
        try {
            photoEditor.activity?.let { actual ->
                Intent().setClassName(
                    actual.applicationContext,
                    getProScreen(),
                ).run {
                    actual.startActivity(this)
                }
            }
        } catch (e: Exception) {
            Log.e("error", "initClick: ", e)
        }
    }
}
