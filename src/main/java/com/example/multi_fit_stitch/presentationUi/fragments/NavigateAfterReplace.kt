package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.core.os.bundleOf
import androidx.tracing.Trace

import com.chartboost.sdk.impl.p

internal class NavigateAfterReplace(private val gallery: NewMultiFitGallery) : () -> Unit {
    override fun invoke() {
        // selection decides whether the result says replace or refresh; configChange and addOrBg
        // are sent either way.
        if (gallery.selection) {
            p.setFragmentResult(
                bundleOf(
                    "replace" to true,
                    "configChange" to gallery.configChanges,
                    "addOrBg" to gallery.bgOrNot
                ),
                gallery,
                "requestKey"
            )
        } else {
            p.setFragmentResult(
                bundleOf(
                    "refresh" to true,
                    "configChange" to gallery.configChanges,
                    "addOrBg" to gallery.bgOrNot
                ),
                gallery,
                "requestKey"
            )
        }
        // The result is set before popping, so it is already pending when the previous destination
        // resumes.
        Trace.findNavController(gallery).popBackStack()
    }
}
