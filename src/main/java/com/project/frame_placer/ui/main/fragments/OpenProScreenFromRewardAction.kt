/*
 * Starts the pro screen named by getProScreen, and is passed as the upgrade callback of the pro
 * frames dialog in ProFeatureClickAction.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Intent
import android.util.Log
import com.project.common.utils.getProScreen

internal class OpenProScreenFromRewardAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        try {
            editor.mActivity?.let { safeActivity ->
                val intent = Intent()
                intent.setClassName(
                    safeActivity.applicationContext,
                    getProScreen()
                )
                safeActivity.startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            // Failures to start the activity are logged and swallowed, and with no activity
            // attached the call does nothing.
            Log.e("error", "initClick: ", e)
        }
    }
}
