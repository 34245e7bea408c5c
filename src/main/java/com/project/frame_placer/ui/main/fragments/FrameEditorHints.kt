package com.project.frame_placer.ui.main.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * What the frame editor does on IO once its frame is set up (observeFrameDataSetup): the watermark
 * as the billing store says (CheckWaterMark.kt's check, for this editor), and each hint stored as
 * shown once it has played, so it plays once.
 */

internal suspend fun FrameEditor.observeFrameDataProCoroutine() {
    if (billingDataStore.readAndShowWaterMark()) {
        withContext(Dispatchers.Main) { updateWaterMark() }
    } else {
        withContext(Dispatchers.Main) { hideWaterMark() }
    }
}

internal suspend fun FrameEditor.observeFrameDataHintCoroutine() {
    billingDataStore.writeIsAlreadyShownHintDrag()
}

internal suspend fun FrameEditor.observeFrameDataSwapHintCoroutine() {
    billingDataStore.writeIsAlreadyShownHintSwap()
}

/** The swap hint shown after the drag hint (FrameEditorInitClickPause). */
internal suspend fun FrameEditor.swapHintLoop() = observeFrameDataSwapHintCoroutine()
