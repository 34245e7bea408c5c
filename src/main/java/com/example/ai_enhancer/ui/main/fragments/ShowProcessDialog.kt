/*
 * Reshows an existing, hidden progress sheet only while the fragment is visible and attached.
 */
package com.example.ai_enhancer.ui.main.fragments

internal suspend fun EnhanceResult.showProcessDialog() {
    if (bottomSheetProcessDialog != null && bottomSheetProcessDialog?.isShowing == false && isVisible && !isDetached) {
        bottomSheetProcessDialog?.show()
    }
}
