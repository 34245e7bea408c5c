/*
 * Adapts FragmentMultiFitEditorBinding.inflate to a three-argument Kotlin function type, so the
 * layout inflater, optional parent and attach flag can be passed wherever such a function is
 * expected.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.multi_fit_stitch.databinding.FragmentMultiFitEditorBinding

internal object MultiFitEditorBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMultiFitEditorBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMultiFitEditorBinding {
        return FragmentMultiFitEditorBinding.inflate(inflater, parent, attachToParent)
    }
}
