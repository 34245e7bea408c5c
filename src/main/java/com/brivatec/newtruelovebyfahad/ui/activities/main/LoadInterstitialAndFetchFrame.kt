package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.loadNewInterstitialWithoutStrategyCheck
import com.example.ads.admobs.utils.homeInterstitial

/** New interstitial strategy callback: preload the next home interstitial, then fetch the frame. */
internal class LoadInterstitialAndFetchFrame(
    private val activity: MainActivity,
    private val frame: FrameObject,
) : () -> Unit {
    override fun invoke() {
        // The frame fetch is called directly after the preload request, not from the preload
        // callback, which does nothing.
        activity.loadNewInterstitialWithoutStrategyCheck(
            activity.homeInterstitial(),
            NoOpInterstitialCallback,
        )
        activity.apiViewModel.getFrame(frame.id, true)
    }
}
