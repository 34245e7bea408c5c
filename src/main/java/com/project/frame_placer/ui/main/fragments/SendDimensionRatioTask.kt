package com.project.frame_placer.ui.main.fragments

import android.content.Context
import com.project.frame_placer.ui.main.intent.FrameIntent

/**
 * Asks the frame editor to compute the dimension ratio, if its intent channel exists.
 */
suspend fun BaseFrames.sendDimensionRatioTask(ctx: Context) {
    // If frameIntent is null, nothing is sent and this returns without suspending.
    frameEditorViewModel.frameIntent?.send(FrameIntent.GetDimensionRatio(ctx))
}
