/*
 * Closes the quality dialog and re-selects the radio button stored in lastSelectedId.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.settings

import com.brivatec.newtruelovebyfahad.databinding.FragmentSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class WaterMarkDialogRestore(
    private val fragment: SettingsFragment,
    private val dialog: BottomSheetDialog,
    private val binding: FragmentSettingsBinding,
) : () -> Unit {
    override fun invoke() {
        try {
            if (fragment.isVisible && !fragment.isDetached && dialog.isShowing) {
                dialog.dismiss()
            }
            // When getRadio returns null, no click happens.
            fragment.getRadio(fragment.lastSelectedId, binding)?.performClick()
        } catch (e: Throwable) {
        }
    }
}
