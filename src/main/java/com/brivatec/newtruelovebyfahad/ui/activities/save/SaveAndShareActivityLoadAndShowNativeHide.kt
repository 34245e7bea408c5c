/*
 * Hides the save screen's native ad container.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.example.ads.crosspromo.helper.hide
import com.project.common.databinding.SaveUpdatedUiBinding

class SaveAndShareActivityLoadAndShowNativeHide(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        val binding: SaveUpdatedUiBinding? = activity._binding
        // With a null binding the call does nothing.
        if (binding != null) {
            binding.nativeContainer.hide()
        }
    }
}
