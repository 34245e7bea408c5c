/*
 * Sends replace=true under requestKey to the previous screen, setting the result before popping so
 * its listener receives it.
 */
package com.project.blend_effect.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

internal fun Gallery.navigateAfterReplaceFirst() {
    val result = bundleOf("replace" to true)
    setFragmentResult("requestKey", result)
    findNavController().popBackStack()
}
