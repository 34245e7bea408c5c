/*
 * Closes the feature pop-up while the activity is alive, then maps the current editor type to the
 * editor to return to and asks the activity to go back there.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import android.app.Dialog

internal class FeaturePopUpBackPress(
    private val activity: SaveAndShareActivity,
    private val popUp: Dialog,
    private val typeEditor: String

) :
    Function0<Unit> {
    override fun invoke() {
        // The back navigation below still runs when this dismiss is skipped.
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (popUp.isShowing) {
                popUp.dismiss()
            }
        }
        // Exceptions from the mapping or from backPress are caught and dropped.
        runCatching {
            // Editor type to go back to for the current one
            val backType = when (typeEditor) {
                "blend" -> {
                    "enhancer"
                }

                "frame" -> {
                    "enhancer"
                }

                "collage" -> {
                    "enhancer"
                }

                "enhancer" -> {
                    "edit_photo"
                }

                "photo" -> {
                    "collage"
                }

                else -> {
                    // Types without a mapping, such as "edit_photo", give null, so no navigation
                    // happens.
                    null
                }
            }
            if (backType != null) {
                activity.backPress(backType)
            }
        }
    }
}
