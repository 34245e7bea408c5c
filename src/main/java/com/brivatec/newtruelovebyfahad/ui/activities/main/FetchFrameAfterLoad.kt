/*
 * Same request as FetchFrameAfterDismiss; showInterstitial receives this one as its first
 * callback.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

/** Interstitial callback: fetch the frame. */
internal class FetchFrameAfterLoad(
    private val activity: MainActivity,
    private val frame: FrameObject,
) : () -> Unit {
    override fun invoke() {
        activity.apiViewModel.getFrame(frame.id, true)
    }
}
