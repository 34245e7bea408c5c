/*
 * Empties the search field's text; nothing happens when the binding or its text is null.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.widget.EditText

internal class ClearSearchTextAction(private val fragment: SearchFragment) : () -> Unit {

    override fun invoke() {
        (fragment._binding?.searchEditText as EditText?)?.text?.clear()
    }
}
