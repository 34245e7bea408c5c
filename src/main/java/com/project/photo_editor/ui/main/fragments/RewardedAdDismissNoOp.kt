/*
 * Does nothing; FrameProClick passes it as the frame dialog's no-click callback.
 */
package com.project.photo_editor.ui.main.fragments

internal object RewardedAdDismissNoOp : () -> Unit {
    override fun invoke() = Unit
}
