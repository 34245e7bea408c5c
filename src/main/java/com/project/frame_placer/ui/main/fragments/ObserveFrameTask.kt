/*
 * Takes `currentFrameMain`, or `currentFrameFeature` when main is null, moves it into the main
 * slot and clears the feature slot. It also stores the frame's id on the editor view model. It
 * then shows or hides the pro layout on the main thread, and finally applies the list selection on
 * the main thread.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.inapp.helpers.Constants
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the current frame: updates the pro layout on the main thread and then the list selection.
 */
suspend fun BaseFrames.observeFrameTask() {
    val selectedFrame =
        if (ConstantsCommon.currentFrameMain == null) ConstantsCommon.currentFrameFeature else ConstantsCommon.currentFrameMain

    // This is the tag of the list item at the selected position, or "Free" when there is no
    // adapter list or the position fails the safety check.
    val selectedFrameTag: Any =
        recyclerAdapter?.myList?.let { myList ->
            if (Utils.checkForSafety(BaseFrames.selectedPosition, myList))
                (myList[BaseFrames.selectedPosition] as FrameAllDataModel).tag_title
            else "Free"
        } ?: "Free"

    selectedFrame?.let { frame ->
        ConstantsCommon.currentFrameMain = frame
        val frameId = toSafeFloat(frame.id.toString())
        frameEditorViewModel.selectedId = frameId.toLong()
        ConstantsCommon.currentFrameFeature = null

        // The pro layout is shown only for a tagged, non-free frame, when the user has no pro
        // version, the item isn't free and the frame id hasn't been rewarded.
        val needsReward =
            !frame.tags.isNullOrEmpty() &&
                    frame.tags != "Free" &&
                    !Constants.isProVersion() &&
                    selectedFrameTag != "Free" &&
                    !ConstantsCommon.rewardedAssetsList.contains(frameId.toInt())

        if (needsReward) {
            withContext(Dispatchers.Main) { showProLayoutTask(frame) }
        } else {
            withContext(Dispatchers.Main) { hideProLayoutTask() }
        }
    }

    withContext(Dispatchers.Main) { applySelectionTask() }
}
