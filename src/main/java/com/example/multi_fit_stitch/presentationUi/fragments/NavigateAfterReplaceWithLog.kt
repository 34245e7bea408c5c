/*
 * Sends the gallery's outcome back as a requestKey fragment result, flagged replace when selection
 * is true and refresh otherwise, logs it, then pops the back stack.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.util.Log

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import androidx.fragment.app.setFragmentResult

internal class NavigateAfterReplaceWithLog(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        // Debug output only, with no effect on the result or navigation.
        Log.d("NewMultiFitGallery", "navigateAfterReplace: loadedAction in Multi-fit Gallery")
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
        // Popping after setting the result delivers it to the listener on the previous
        // destination.
        gallery.findNavController().popBackStack()
    }
}
