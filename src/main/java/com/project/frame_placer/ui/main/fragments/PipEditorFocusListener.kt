/*
 * Opens the soft keyboard when a text field gains focus, with kind choosing whether the fragment
 * is cast to PipEditor or FrameEditor. Losing focus does nothing. The keyboard is requested with
 * SHOW_IMPLICIT, so the system may decline to show it.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Shows the soft keyboard when the text field gains focus.
 * [kind] 0 is for a [PipEditor], any other value for a [FrameEditor].
 */
class PipEditorFocusListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val context = fragment as PipEditor
                if (hasFocus) {
                    // The field comes from the binding rather than from v; the !! throws
                    // NullPointerException if the binding is already null.
                    val et = context._binding!!.stitchContainer as EditText
                    // With no attached activity there is no input method service to ask, so no
                    // keyboard is shown.
                    context.activity?.let { activity ->
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            else -> {
                val editor = fragment as FrameEditor
                if (hasFocus) {
                    val et = editor._binding!!.editText
                    editor.mActivity?.let { activity ->
                        val imm =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }

}
