/*
 * Handles the quality dialog's pro button. It dismisses the sheet if it is still showing,
 * navigates up, logs a click event and starts the activity whose class name getProScreen returns.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.project.common.utils.firebaseAnalytics
import com.project.common.utils.getProScreen

internal class WaterMarkDialogProClick(
    private val fragment: SettingsFragment,
    private val dialog: BottomSheetDialog,
) : () -> Unit {
    override fun invoke() {
        // The sheet is dismissed only while the fragment is visible and attached and the sheet is
        // still on screen.
        if (fragment.isVisible && !fragment.isDetached && dialog.isShowing) {
            dialog.dismiss()
        }

        try {
            // A failure here is caught on its own, so the event and the pro screen still follow.
            fragment.navController?.navigateUp()
        } catch (e: Throwable) {
        }

        try {
            firebaseAnalytics?.logEvent(
                "setting",
                Bundle().apply {
                    putString("dialog", "quality")
                    putString("action", "clicked")
                    putString("button", "pro")
                },
            )
            // Without an activity no intent is started, but the event has already been logged.
            fragment.activity?.let { act ->
                Intent().apply {
                    setClassName(act, getProScreen())
                }.also { fragment.startActivity(it) }
            }
        } catch (e: Throwable) {
        }
    }
}
