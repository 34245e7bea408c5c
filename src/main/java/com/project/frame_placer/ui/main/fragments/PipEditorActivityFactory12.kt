/*
 * When invoked, it returns the host activity's default ViewModel factory; requireActivity throws
 * if the fragment has no activity.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PipEditorActivityFactory12(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
