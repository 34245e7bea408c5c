/*
 * Queries the system activity service for memory information and reports the available memory in
 * whole megabytes.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context

class RamUsageReader ( private val context: Context ) {
    /**
     * returns free ram in MB
     */
    fun read():Long{
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE ) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo )
        // Integer division truncates, so 1,572,864,000 bytes gives 1500.
        return memoryInfo.availMem / 1024 / 1024
    }
}
