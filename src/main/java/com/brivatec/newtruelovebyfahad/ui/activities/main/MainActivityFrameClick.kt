package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the unlocked frame, then refreshes the list and reloads the frame on the main thread.
suspend fun rewardedFrameLoad(
    frameBody: FrameObject, activity: MainActivity, updateRecycler: () -> Unit
) {
    // The id is saved persistently first, then added to the in-memory list for this session.
    activity.frameDataStore.writeUnlockedId(frameBody.id)
    ConstantsCommon.rewardedAssetsList.add(frameBody.id)
    // Only the list refresh and the getFrame call switch to Main; both writes above run on the
    // caller's dispatcher.
    withContext(Dispatchers.Main) {

        updateRecycler.invoke()
        activity.apiViewModel.getFrame(frameBody.id,true)
    }
}
