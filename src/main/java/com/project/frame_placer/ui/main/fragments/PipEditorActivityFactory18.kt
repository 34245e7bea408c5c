/*
 * It hands back the attached activity's defaultViewModelProviderFactory on each call, and throws
 * if no activity is attached.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PipEditorActivityFactory18(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
