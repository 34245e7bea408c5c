/*
 * Sends GetCollageData on frameIntent; if frameIntent is null, nothing is sent.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.frame_placer.ui.main.intent.FrameIntent

internal suspend fun CollageEditorActivity.sendCollageData() {
    frameEditorViewModel.frameIntent?.send(FrameIntent.GetCollageData)
}
