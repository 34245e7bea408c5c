/*
 * Collects view states only while the view lifecycle is RESUMED, and starts collecting again on
 * each resume.
 */
package com.example.ai_enhancer.ui.main.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun EnhanceRequest.observeViewStateWhenResumed() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectViewState()
    }
}
