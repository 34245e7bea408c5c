/*
 * Sends a FetchFrames intent through the frames view model's frameIntent.
 */
package com.project.frame_placer.ui.main.fragments

import com.project.frame_placer.ui.main.intent.FrameIntent

internal suspend fun BaseFrames.sendFetchFrames() {
    framesViewModel.frameIntent.send(FrameIntent.FetchFrames())
}
