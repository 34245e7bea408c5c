package com.project.frame_placer.ui.main.fragments

import com.google.android.material.slider.Slider
import com.project.common.utils.ConstantsCommon
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Restores a PipEditor's blur controls after a mask step and turns clicks back on. Each branch,
 * including an inactive scope or a null view binding, ends by setting ConstantsCommon.enableClicks
 * to true.
 */
internal suspend fun CoroutineScope.resetBlurAfterMask(
    context: PipEditor
) {
    if (this.isActive) {
        if (context._binding != null) {
            (context._binding?.rootView as Slider?)?.setValue(context.frameEditorViewModel.blurRadius)
            context._binding?.dot7?.alpha = context.frameEditorViewModel.blurRadius
            context._binding?.dot3?.alpha = context.frameEditorViewModel.blurRadius
            // The slider and both dot alphas take the old radius first; only after that is it
            // reset to 1f and progress updated.
            context.frameEditorViewModel.blurRadius = 1f
            context.frameEditorViewModel.updateProgress()
            (context._binding?.photoEditorBtnIcon as AdjustableFrameLayout?)?.showViews()
            ConstantsCommon.enableClicks = true
        } else ConstantsCommon.enableClicks = true
    } else ConstantsCommon.enableClicks = true
}
