/*
 * Runs one of several MainActivity jobs picked by the classId given at construction, so one
 * Runnable type can be posted for initData, fragment and ad resets, the showAppOpen call, or
 * initDataOffline.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.example.ads.admobs.utils.loadAppOpen
import com.example.ads.admobs.utils.showAppOpen
import com.project.common.utils.ConstantsCommon

class MainActivityRunnable(private val activity: MainActivity,private val classId: Int) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                // Ids 0 and 3 do the same thing: mark the network available, then call initData.
                ConstantsCommon.isNetworkAvailable = true
                activity.initData()
            }
            1 -> {
                activity.checkFragment(false)
                activity.showAppOpen = false
                activity.loadBannerAd(false)
                activity.loadAppOpen(false)
            }
            2 -> {
                activity.showAppOpen(MainActivityShowAppOpenAd111(activity))
            }
            3 -> {
                ConstantsCommon.isNetworkAvailable = true
                activity.initData()
            }
            else -> {
                // Any other id marks the network as lost in the shared flag, posts false to
                // updateInternetStatusFrames and sets the search view model's state before loading
                // offline data.
                ConstantsCommon.isNetworkAvailable = false
                ConstantsCommon.updateInternetStatusFrames.postValue(false)
                activity.searchViewModel._networkState.value = false
                activity.initDataOffline()
            }
        }
    }
}
