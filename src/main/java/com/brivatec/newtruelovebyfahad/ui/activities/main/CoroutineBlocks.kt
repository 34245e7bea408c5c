package com.brivatec.newtruelovebyfahad.ui.activities.main

// Bodies of the inline `lifecycleScope.launch { ... }` blocks in MainActivity.

/** Reload the main data. */
internal suspend fun reloadMainData(activity: MainActivity) {
    // A suspend wrapper so the call can serve as a launch block body.
    activity.initData()
}

/** Reload the main data. */
internal suspend fun reloadMainDataFallback(activity: MainActivity) {
    activity.initData()
}
