/*
 * Keeps the search screen in step with the field's text. onTextChanged runs first: non-blank text
 * goes to the results adapter and to the view model as a search, and blank text empties the
 * results and resets the search state. afterTextChanged then shows or hides the cancel control and
 * the result list.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.project.common.viewmodels.SearchViewStates

internal class SearchTextWatcher(private val fragment: SearchFragment):TextWatcher {


    override fun afterTextChanged(isRequestSearch: Editable?) {
        // A null Editable returns early and hides cancel; the list is made invisible, so it keeps
        // its layout space.
        var hasNoRequestSearch = isRequestSearch?.isBlank() ?: return with(fragment) {
            _binding?.cancelTxt?.isVisible = false
            _binding?.recyclerView?.isInvisible = true
        }
        if (!hasNoRequestSearch){
            fragment._binding?.also {
                // Views are toggled only while cancel is hidden, so typing more characters leaves
                // them untouched.
                if (!it.cancelTxt.isVisible)
                    with(fragment) {
                        _binding?.cancelTxt?.isVisible = true
                        _binding?.recyclerView?.isVisible = true
                    }
            }
        } else with(fragment) {
            _binding?.cancelTxt?.isVisible = false
            _binding?.recyclerView?.isInvisible = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(search: CharSequence?, start: Int, before: Int, count: Int) {
        val text = search?.toString() ?: return
        if (text.isNotBlank()) with(fragment) {
            recyclerParentAdapter?.subString = text
            searchViewModel.search(text)
        } else with(fragment) {
            _binding?.cancelTxt?.isInvisible = true
            // Clearing is skipped while the RecyclerView computes a layout, because changing
            // adapter data then throws; a null binding also skips it.
            if (_binding?.recyclerView?.isComputingLayout == false) {
                recyclerParentAdapter?.addList(emptyList())
                searchViewModel._state.value = SearchViewStates.Idle
            }
        }
    }
}
