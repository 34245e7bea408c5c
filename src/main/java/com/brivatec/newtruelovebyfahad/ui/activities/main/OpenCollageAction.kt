/*
 * Runs once collage permission is granted: it logs a home/permission_allow event, then opens
 * GalleryActivityCollage through the activity's result launcher behind an interstitial.
 * Constants.homeNewInterStrategy chooses which ad helper is used.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.content.Intent
import com.example.ads.Constants
import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.showInterstitial
import com.example.ads.admobs.utils.showNewInterstitial
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.example.ads.admobs.utils.homeInterstitial
import com.project.common.utils.eventForGalleryAndEditor

class OpenCollageAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        eventForGalleryAndEditor("home" , "permission_allow", false)

        // New strategy: show the home interstitial, and in its callback request the next home
        // interstitial before launching the gallery.
        if (Constants.homeNewInterStrategy)
        {
            activity.showNewInterstitial(activity.homeInterstitial()) {
                // An exception from the reload or the launch is caught here, so the gallery can
                // fail to open without any error surfacing.
                runCatching {

                    activity.loadNewInterstitialWithoutStrategyCheck(activity.homeInterstitial()) {

                    }
                    activity.activityLauncher.launch(Intent(activity, GalleryActivityCollage::class.java))

                }
            }

        }
        else
        {
            // Old strategy: both callbacks launch the gallery, and Constants.showCollageClickAd is
            // passed through to showInterstitial.
            activity.showInterstitial(
                {
                    runCatching {
                        activity.activityLauncher.launch(Intent(activity, GalleryActivityCollage::class.java))
                    }
                },
                {
                    runCatching {
                        activity.activityLauncher.launch(Intent(activity, GalleryActivityCollage::class.java))
                    }
                },
                Constants.showCollageClickAd
            )
        }

    }
}
