/*
 * Shows an interstitial from the fragment's activity, giving it two editor launchers for the
 * picked paths and the showImageSelectionNextAd flag.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitial

class CollageSelectionAdAction(
    private val fragment: HomeFragment,
    private val pathList: List<String>
) : () -> Unit {

    override fun invoke() {
        // Any exception from showing the ad is swallowed, and a detached fragment with no activity
        // skips the ad step entirely.
        runCatching {
            fragment.activity?.let { act ->
                act.showInterstitial(
                    CollageEditorLauncher(
                        fragment,
                        pathList
                    ),
                    CollageEditorLauncherAfterAd(
                        fragment,
                        pathList
                    ),
                    Constants.showImageSelectionNextAd
                )
            }
        }
    }
}
