/*
 * When the value is true, hides the binding's root view and its ad image; false or a null binding
 * changes nothing.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.view.View
import com.example.ads.crosspromo.helper.hide
import kotlin.jvm.internal.Lambda

internal class FeaturedFragmentOnViewCreated1(private val fragment: FeaturedFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        it.takeIf { it }?.also {
            fragment._binding?.rootView?.run {
                // GONE also frees the view's layout space.
                visibility = View.GONE
                fragment._binding?.adImg?.hide()
            }
        }
    }
}
