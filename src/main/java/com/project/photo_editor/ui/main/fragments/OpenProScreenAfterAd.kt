/*
 * Launches the PRO screen activity named by getProScreen in the app's package; FrameProClick
 * passes it as the PRO choice of the locked-frame dialog.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen


internal class OpenProScreenAfterAd(private val photoEditor: PhotoEditor) : () -> Unit {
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
            // A failure, such as the class not resolving, is only logged.
            Log.e("error", "initClick: ", e)
        }
    }
}
