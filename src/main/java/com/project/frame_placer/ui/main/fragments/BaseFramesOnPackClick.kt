/*
 * Handles a tap on a frame from either the main-screen or feature-screen list, choosing the branch
 * by the frame's runtime type; any other object is ignored. A new selection updates the matching
 * adapter on the main thread, stores the id in frameEditorViewModel and asks apiViewModel to fetch
 * the frame. It then shows either a rewarded-ad prompt or the default view.
 */
package com.project.frame_placer.ui.main.fragments

import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseFrames.onPackClickFrame(pack: Any, tag: String){
    if (pack is GetMainScreenQuery.Frame) {
        // Tapping the already selected frame only sets enableClicks back to true, so clicks are
        // not left blocked.
        if (frameEditorViewModel.selectedId == pack.id){
            ConstantsCommon.enableClicks = true
            return
        }
        withContext(Dispatchers.Main){
            mainFrameAdapter?.setSelectedId(pack.id)
        }
        frameEditorViewModel.selectedId = pack.id
        apiViewModel.getFrame(pack.id, true)
        // Paid frames that have not been unlocked by a rewarded ad yet
        if (pack.tags != null && pack.tags != "Free" && !Constants.isProVersion() && tag != "Free"){
            // Ids already in rewardedAssetsList skip the ad and fall through to the default view.
            if (pack.id !in ConstantsCommon.rewardedAssetsList){
                withContext(Dispatchers.Main){
                    showMainFrameRewardAd(pack)
                }
                return
            }
        }
        withContext(Dispatchers.Main){
            showMainFrameDefault()
        }
        return
    }
    if (pack is GetFeatureScreenQuery.Frame) {
        if (frameEditorViewModel.selectedId == pack.id){
            ConstantsCommon.enableClicks = true
            return
        }
        withContext(Dispatchers.Main){
            featureFrameAdapter?.setSelectedId(pack.id)
        }
        frameEditorViewModel.selectedId = pack.id
        apiViewModel.getFrame(pack.id, true)
        if (pack.tags != null && pack.tags != "Free" && !Constants.isProVersion() && tag != "Free"){
            // Same rule as the main-screen branch: an unlocked id goes on to
            // showFeatureFrameDefault.
            if (pack.id !in ConstantsCommon.rewardedAssetsList){
                withContext(Dispatchers.Main){
                    showFeatureFrameRewardAd(pack)
                }
                return
            }
        }
        withContext(Dispatchers.Main){
            showFeatureFrameDefault()
        }
        return
    }

}
