/*
 * Asks the ad helper to load a new interstitial for the value interstitialMyWork() returns, and
 * ignores the completion callback.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.loadNewInterstitial
import com.example.ads.admobs.utils.interstitialMyWork

class MenuSelectionInterstitialAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.loadNewInterstitial(activity.interstitialMyWork()){

        }
    }
}
