/*
 * Asks ActivityManager for available memory and turns bytes into whole megabytes with two integer
 * divisions.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context

// Available system memory in MB
internal fun FrameEditorViewModel.readRamUsageMb(context: Context): Long {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // For example, 3221225472 bytes gives 3072, and any remainder is dropped.
    return memoryInfo.availMem / 1024L / 1024L
}
