/*
 * Does nothing; used when the frame rewarded interstitial reports a failure.
 */
package com.project.photo_editor.ui.main.fragments

internal object RewardedAdNoOp : () -> Unit {
    override fun invoke() = Unit
}
