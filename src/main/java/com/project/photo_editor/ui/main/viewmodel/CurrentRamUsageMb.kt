/*
 * Reports the system's available memory in whole megabytes. For example, 3,221,225,472 bytes /
 * 1024 / 1024 gives 3072.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context

internal fun currentRamUsageMb(context: Context): Long {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memInfo)
    val usedMem = memInfo.availMem / 1024 / 1024
    return usedMem
}
