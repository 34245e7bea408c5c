/*
 * Returns the gallery's outcome to the previous screen by setting a requestKey fragment result
 * with a replace or refresh flag and then popping the back stack.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import androidx.fragment.app.setFragmentResult

internal class NavigateAfterReplace(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        // selection picks the flag key, and configChange and addOrBg are sent in both cases.
        if (gallery.selection) {
            gallery.setFragmentResult("requestKey", bundleOf(
                    "replace" to true,
                    "configChange" to gallery.configChanges,
                    "addOrBg" to gallery.bgOrNot
                ))
        } else {
            gallery.setFragmentResult("requestKey", bundleOf(
                    "refresh" to true,
                    "configChange" to gallery.configChanges,
                    "addOrBg" to gallery.bgOrNot
                ))
        }
        // The result is set before popping so the returning screen's listener receives it.
        gallery.findNavController().popBackStack()
    }
}
