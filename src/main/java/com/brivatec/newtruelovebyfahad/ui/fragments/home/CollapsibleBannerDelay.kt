/*
 * Suspends the caller for 2000 ms once after MainActivity sets hideCollapsibleBanner, and clears
 * the flag so later calls pass straight through.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity

import kotlinx.coroutines.delay

class CollapsibleBannerDelay(private val fragment: HomeFragment) {

    suspend fun invoke() {
        // A host that is not MainActivity, or no activity at all, returns without waiting.
        fragment.activity?.let { act ->
            if (act is MainActivity) {
                delay(if (act.hideCollapsibleBanner) {
                    act.hideCollapsibleBanner = false
                    2000L
                } else {
                    0L
                })
            }
        }
    }
}
