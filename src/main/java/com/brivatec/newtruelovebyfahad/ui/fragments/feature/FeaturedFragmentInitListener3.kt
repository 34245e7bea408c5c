/*
 * Empties the editor's text field in place by clearing its Editable. If getText() returns null,
 * the clear is skipped.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import androidx.appcompat.widget.AppCompatEditText
import com.project.photo_editor.databinding.PhotoEditorFragmentBinding
import kotlin.jvm.internal.Lambda

internal class FeaturedFragmentInitListener3(private val binding: PhotoEditorFragmentBinding) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        ((binding.editText as AppCompatEditText).getText())?.clear()
    }
}
