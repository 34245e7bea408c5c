/*
 * Adds the frame to recents, then runs rewardedFrameLoad in an IO coroutine tied to the activity's
 * lifecycle, passing updateRecycler along.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import androidx.lifecycle.lifecycleScope
import com.project.common.repo.room.model.RecentsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Rewarded interstitial callback: add the frame to recents and load it. */
internal class RewardedFrameAction(
    private val activity: MainActivity,
    private val frame: FrameObject,
    private val updateRecycler: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.apiViewModel.addToRecent(RecentsModel(frame.frameBody))
        // lifecycleScope cancels the load if the activity is destroyed, and the IO dispatcher
        // keeps the work off the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            rewardedFrameLoad(frame, activity, updateRecycler)
        }
    }
}
