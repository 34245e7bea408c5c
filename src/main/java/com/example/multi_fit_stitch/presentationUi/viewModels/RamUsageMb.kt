/*
 * Returns the device's available memory, not this app's usage, in whole megabytes. For example,
 * 3,221,225,472 bytes gives 3072, and any remainder is truncated.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.app.ActivityManager
import android.content.Context

class RamUsageMb(private val context: Context) {
    fun run(): Long {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        return memoryInfo.availMem / 1024L / 1024L

    }
}
