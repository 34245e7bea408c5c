/*
 * Makes the same load call as MenuSelectionInterstitialAction, loading an interstitial for
 * interstitialMyWork() with an empty completion callback.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.interstitialMyWork

class MenuSelectionInterstitialFallbackAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.loadNewInterstitial(activity.interstitialMyWork()){

        }
    }
}
