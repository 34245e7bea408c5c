/*
 * Runs background-state observation whenever the view lifecycle reaches STARTED, cancelling it
 * below that and restarting on the next start.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.example.multi_fit_stitch.databinding.FragmentBackgroundMultiFitBinding

suspend fun BackgroundMultiFit.observeBackgroundsLifecycle(
    binding: FragmentBackgroundMultiFitBinding
) = viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    observeBackgroundsState(binding)
}
