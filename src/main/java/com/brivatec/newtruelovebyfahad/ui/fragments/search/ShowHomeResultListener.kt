/*
 * Handles a fragment result: when its bundle has show_home_screen set to true, it posts a
 * show_home_screen_feature result and navigates up; any other result is ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class ShowHomeResultListener(private val fragment: SearchFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        if (result.getBoolean("show_home_screen"))
            with(fragment) {
                // The result is posted before navigating up, so the listener gets the flag as this
                // screen leaves.
                setFragmentResult(
                    "show_home_screen_feature", bundleOf("show_home_screen_feature" to true)
                )
                navController?.navigateUp()
            }
    }
}
