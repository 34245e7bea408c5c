package com.project.blend_effect.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

/**
 * Same key and payload as navigateAfterReplaceFirst, so a listener cannot tell which one ran.
 */
internal fun Gallery.navigateAfterReplaceSecond() {
    val result = bundleOf("replace" to true)
    setFragmentResult("requestKey", result) // Send result to the previous fragment
    findNavController().popBackStack() // Return to the previous fragment
}
