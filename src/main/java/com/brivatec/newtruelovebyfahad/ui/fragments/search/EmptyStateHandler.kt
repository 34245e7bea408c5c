/*
 * Serves as a (Boolean) -> Unit callback that switches the search views between an editable input
 * state and a placeholder state.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.widget.EditText
import androidx.core.view.isVisible
import com.project.common.utils.hideKeyboard

internal class EmptyStateHandler(private val fragment: SearchFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            // Both branches do nothing while the fragment's binding is null.
            fragment._binding?.apply {
                tryNowPlaceholder.isVisible = false
                noResultFoundTv.isVisible = false
                searchEditText.isEnabled = true
                fragment._binding!!.searchEditText.requestFocus()
            }
        } else fragment._binding?.apply {
            tryNowPlaceholder.isVisible = true
            noResultFoundTv.isVisible = true

            (searchEditText as EditText).text.clear()
            // Text is cleared and the keyboard hidden before the field is disabled, which leaves
            // the field empty with no keyboard open.
            searchEditText.hideKeyboard(fragment.activity)
            searchEditText.isEnabled = false
        }
    }
}
