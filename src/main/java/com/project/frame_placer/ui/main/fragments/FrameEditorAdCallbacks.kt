package com.project.frame_placer.ui.main.fragments

/*
 * The frame editor's ad callbacks that leave the editor as it is: a rewarded ad that failed or was
 * closed without its reward, and the locked-frame dialog cancelled.
 */

internal object RewardedDismissAction : () -> Unit {
    override fun invoke() {}
}

internal object RewardedInterstitialDismissAction : () -> Unit {
    override fun invoke() {}
}

internal object ProFramesDismissAction : () -> Unit {
    override fun invoke() {}
}

internal object FrameEditorRewardFailedAction : () -> Unit {
    override fun invoke() {}
}
