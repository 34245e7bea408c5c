/*
 * Shows the soft keyboard for the editor's text field when a watched view gains focus; losing
 * focus does nothing.
 */
package com.project.photo_editor.ui.main.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class PhotoEditorFocusChangeListener (private val frag:PhotoEditor) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // The binding is asserted non-null, so focus must arrive while the view exists.
                val editText=frag._binding!!.editText
                frag.activity?.apply {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
