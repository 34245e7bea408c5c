/*
 * Does the same as dismissProcessDialog but also requires the scope to be active, so a cancelled
 * coroutine leaves the sheet alone.
 */
package com.project.blend_effect.ui.main.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal fun BlendEditor.dismissProcessDialogIfActive(scope: CoroutineScope) {
    if (bottomSheetProcessDialog?.isShowing == true && isVisible && !isDetached && scope.isActive) {
        bottomSheetProcessDialog?.dismiss()
    }
}
