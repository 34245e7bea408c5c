/*
 * Second callback for the replace interstitial, identical in effect: posts replace=true under
 * "requestKey", then pops the gallery off the navigation stack.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class NavigateAfterReplace2(private val gallery: Gallery) : () -> Unit {
    override fun invoke() {
        gallery.setFragmentResult("requestKey", bundleOf("replace" to true))
        gallery.findNavController().popBackStack()
    }
}
