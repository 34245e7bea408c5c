/*
 * Interstitial callback that asks the activity's view model for the frame by id, passing true.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

/** Interstitial callback: fetch the frame. */
internal class FetchFrameAfterDismiss(
    private val activity: MainActivity,
    private val frame: FrameObject,
) : () -> Unit {
    override fun invoke() {
        activity.apiViewModel.getFrame(frame.id, true)
    }
}
