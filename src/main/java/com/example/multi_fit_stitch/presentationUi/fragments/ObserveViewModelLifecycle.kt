/*
 * Runs all editor observers while the view is at least STARTED, cancelling them on stop and
 * relaunching them on each restart.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MultiFitEditor.observeViewModelLifecycle() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeViewModelChildren(this@observeViewModelLifecycle)
    }
}
