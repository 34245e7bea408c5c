/*
 * Handles a fragment result by reading the show_home_screen_feature flag from the bundle and
 * logging it. When the flag is true, it asks the hosting MainActivity to show its home screen. The
 * request key is ignored, and a missing key reads as false.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature

import android.os.Bundle
import android.util.Log
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import kotlin.jvm.internal.Lambda

internal class FeaturedFragmentOnCreate1(private val fragment: FeaturedFragment) : Lambda<Unit>(2),
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        result.getBoolean("show_home_screen_feature")
            .also { Log.i("TAG", "onCreate featurefragment: $it") }.also {
                if (it) {
                    fragment.activity?.let { activity ->
                        if (activity is MainActivity) {
                            activity.showHomeScreen()
                        }
                    }
                }
            }
    }
}
