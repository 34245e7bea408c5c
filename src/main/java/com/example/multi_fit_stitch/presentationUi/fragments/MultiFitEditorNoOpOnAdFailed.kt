/*
 * An empty singleton callback; showRewardedInterstitial receives it as its second argument.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

internal object MultiFitEditorNoOpOnAdFailed : Function0<Unit> {
    override fun invoke() {
    }
}
