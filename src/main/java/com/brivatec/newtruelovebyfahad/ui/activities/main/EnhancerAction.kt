/*
 * Opens AIEnhancerActivity through the activity's result launcher, first going through
 * showInterstitial with Constants.enhancerShowAd as its third argument.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import android.content.Intent
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity

class EnhancerAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // runCatching swallows any exception from the ad call or the launch, so the tap then does
        // nothing.
        runCatching {
            activity.showInterstitial(
                {
                    activity.activityLauncher.launch(Intent(activity, AIEnhancerActivity::class.java))
                },
                {
                    activity.activityLauncher.launch(Intent(activity, AIEnhancerActivity::class.java))
                },
                Constants.enhancerShowAd
            )

        }
    }
}
