/*
 * A HomeFragment extension that suspends for 2 seconds only while MainActivity's
 * hideCollapsibleBanner flag is set. Otherwise, or when the host is not MainActivity, it returns
 * without waiting.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import kotlinx.coroutines.delay

// waits a moment once after the collapsible banner was hidden
private suspend fun HomeFragment.delayCollapsibleBanner() {
    if (activity != null && activity is MainActivity){
        delay(
            if ((activity as MainActivity).hideCollapsibleBanner) {
                (activity as MainActivity).hideCollapsibleBanner = false
                2_000L
            } else 0L
        )
    }
}
