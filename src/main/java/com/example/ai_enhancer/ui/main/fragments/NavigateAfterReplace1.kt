/*
 * Callback for the replace interstitial: posts replace=true under "requestKey" to the gallery's
 * parent fragment manager, then pops the gallery from navigation.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class NavigateAfterReplace1(private val gallery: Gallery) : () -> Unit {
    override fun invoke() {
        gallery.setFragmentResult("requestKey", bundleOf("replace" to true))
        gallery.findNavController().popBackStack()
    }
}
