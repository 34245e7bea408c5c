/*
 * Closes the text-entry panel by setting its layout to gone, then turns the fragment's toolbar
 * scrolling back on. The field's text is not touched.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import com.brivatec.newtruelovebyfahad.utils.gone
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import kotlin.jvm.internal.Lambda

internal class FeaturedFragmentInitListener4(private val binding: PhotoEditorFragmentBinding, private val fragment: FeaturedFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        binding.editTextLayout.gone()
        fragment.enableToolBarScrolling()
    }
}
