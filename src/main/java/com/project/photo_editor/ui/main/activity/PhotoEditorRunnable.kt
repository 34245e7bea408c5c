/*
 * Runs one deferred ad step for PhotoEditorActivity, chosen by kind: 0 shows the app-open ad, 1
 * restores the ads after it, and any other value loads the native ad.
 */
package com.project.photo_editor.ui.main.activity

import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen

class PhotoEditorRunnable(
    private val activity: PhotoEditorActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.showAppOpen(
                    ShowAppOpenAdAction(activity)
                )
            }

            // showAppOpen is cleared before adLogic(false), because both loaders skip showing
            // while it is true.
            1 -> {
                activity.getCurrentFragmentForAdVisibility(true)
                activity.loadAppOpen(false)
                activity.showAppOpen = false
                activity.adLogic(false)
            }

            else -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    activity.loadAndShowNativeAd(false)
                }
            }

        }
    }
}
