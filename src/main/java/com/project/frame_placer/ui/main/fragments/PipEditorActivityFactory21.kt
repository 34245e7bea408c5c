/*
 * Calling it returns the activity-level default ViewModel factory; the call fails while the
 * fragment has no host activity.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PipEditorActivityFactory21(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
