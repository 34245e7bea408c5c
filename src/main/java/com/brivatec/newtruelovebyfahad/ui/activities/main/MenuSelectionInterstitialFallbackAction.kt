package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.loadNewInterstitial
import okio.interstitialMyWork

class MenuSelectionInterstitialFallbackAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // Same load as MenuSelectionInterstitialAction. Its completion is ignored and nothing is
        // launched here.
        loadNewInterstitial(activity, activity.interstitialMyWork()){

        }
    }
}
