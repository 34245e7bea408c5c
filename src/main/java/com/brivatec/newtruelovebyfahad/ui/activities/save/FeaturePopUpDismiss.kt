/*
 * Dismisses the dialog when invoked, but only if it is showing and the activity is neither
 * destroyed nor finishing.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Dialog

internal class FeaturePopUpDismiss(
    private val activity: SaveAndShareActivity,
    private val popUp: Dialog
) :
    Function0<Unit> {
    override fun invoke() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (popUp.isShowing) {
                popUp.dismiss()
            }
        }
    }
}
