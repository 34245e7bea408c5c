package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class EditTextFocusListener(
    private val activity: CollageEditorActivity
) : View.OnFocusChangeListener {
    /**
     * The keyboard is opened for binding.editText, not for v. Losing focus does nothing, so the
     * keyboard is not hidden here.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(activity) {
            if (hasFocus) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
