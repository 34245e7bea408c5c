/*
 * Closes the text-entry panel and turns toolbar scrolling back on. It then empties the text field
 * and hides the keyboard for it.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import androidx.appcompat.widget.AppCompatEditText
import com.brivatec.newtruelovebyfahad.utils.gone
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import kotlin.jvm.internal.Lambda
import com.project.common.utils.hideKeyboard

internal class FeaturedFragmentInitListener5(private val binding: PhotoEditorFragmentBinding, private val fragment: FeaturedFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        binding.editTextLayout.gone()
        fragment.enableToolBarScrolling()
        (binding.editText as AppCompatEditText).apply {
            text?.clear()
            // hideKeyboard is passed the fragment's activity reference, which is nullable here.
            this.hideKeyboard(fragment.mActivity)
        }
    }
}
