/*
 * Forwards all EventTracker calls to the wrapped tracker; Replacer maps regex matches through a
 * lookup table.
 */
package com.chartboost.sdk.impl

import kotlin.text.MatchResult

class EventTrackerWrapper(
       private val eventTracker: EventTracker,
) : EventTracker by eventTracker {
    class Replacer(private val map: Map<String,String>) : (MatchResult) -> CharSequence {
        override fun invoke(matchResult: MatchResult): CharSequence {
            val key = matchResult.value
            // Matches without an entry are left unchanged.
            return map[key] ?: key
        }
    }
}
