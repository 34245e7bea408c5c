/*
 * Dismisses the watermark sheet and shows a rewarded ad. After the ad is dismissed, it posts
 * CollageEditorRunnable with argument 1 to waterMarkLayout. It also sets removeWaterMark and
 * stores the current time through billingDataStore.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.lifecycleScope
import com.example.ads.admobs.utils.showRewarded
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaterMarkRewardAction(
    private val activity: CollageEditorActivity,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // The activity's liveness is checked again inside onAdDismiss because that callback runs
        // later, when the activity may already have finished.
        activity.showRewarded(onAdDismiss = {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity._binding?.apply {
                    waterMarkLayout.post(CollageEditorRunnable(activity, 1))
                    activity.frameEditorViewModel.removeWaterMark = true
                    // The write runs on the IO dispatcher in lifecycleScope, so it stays off the
                    // main thread and is cancelled if the activity is destroyed first.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.billingDataStore.writeWaterMark(System.currentTimeMillis())
                    }
                }
            }
        }, onFailed = {})
    }

}
