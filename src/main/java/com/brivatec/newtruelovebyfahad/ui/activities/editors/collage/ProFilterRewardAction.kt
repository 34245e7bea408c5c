/*
 * Shows a rewarded ad for pro filters. When the ad is dismissed, proLayout is hidden; pro tags are
 * removed only if the filters feature is still active. The binding is accessed with ?. here, so a
 * cleared binding is skipped.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.core.view.isVisible
import com.example.ads.admobs.utils.showRewarded
import com.project.common.enum_classes.EditorBottomTypes

class ProFilterRewardAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.showRewarded(onAdDismiss = {
            activity._binding?.proLayout?.isVisible = false
            if (activity.currentFeature == EditorBottomTypes.FILTERS) {
                activity.filterViewModel.removeProTags()
            }
        }, onFailed = {})
    }
}
