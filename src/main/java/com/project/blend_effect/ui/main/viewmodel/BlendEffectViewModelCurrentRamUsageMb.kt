/*
 * Queries the system's available memory through ActivityManager on the IO dispatcher and returns
 * it in whole megabytes.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reports the memory still available to the system, in MB.
internal suspend fun getCurrentRamUsageMb(context: Context): Long = withContext(Dispatchers.IO) {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val mi = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(mi)
    // Integer division truncates, so 1,572,864 bytes (1.5 MB) yields 1.
    mi.availMem / 1024L/1024L
}
