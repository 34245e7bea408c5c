/*
 * Hides the expand control and lets the chip group grow to the full height of its chips.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.view.View
import android.view.ViewGroup

internal class HideExpandAction(private val fragment: SearchFragment):() ->Unit {

    override fun invoke() {
        fragment._binding?.run {
            expand.visibility = View.GONE
            // The layout params are edited in place, and the new height applies at the next layout
            // pass.
            chipGroup.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
