package com.project.blend_effect.utils

import android.app.Activity
import androidx.navigation.NavDirections
import com.project.common.utils.navigateFragment

/** Helpers of the blend screens. */
object Utils {
    /** Follows navDirections while the host shows destinationId (common navigateFragment). */
    fun navigateFragment(activity: Activity?, navDirections: NavDirections, destinationId: Int) {
        activity?.navigateFragment(navDirections, destinationId)
    }
}
