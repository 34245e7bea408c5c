/*
 * Runs one splash start-up step as a callable object bound to a SplashActivity. When invoked, it
 * sets up shortcuts and decides inside a Main coroutine whether to preload the question content.
 * It also requests an auth token using the current network state. Finally it observes intro
 * completion to pick one onboarding preload before calling initObserver. The flags it reads and
 * writes live in the shared Constants and ConstantsCommon objects.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.example.ads.Constants
import com.example.ads.admobs.utils.preLoadNative
import com.example.ads.crosspromo.helper.hide
import com.brivatec.newtruelovebyfahad.utils.fullNativeOne
import com.brivatec.newtruelovebyfahad.utils.fullNativeTwo
import com.brivatec.newtruelovebyfahad.utils.isNetworkAvailable
import com.brivatec.newtruelovebyfahad.utils.nativeLanguageOne
import com.brivatec.newtruelovebyfahad.utils.nativeLanguageTwo
import com.brivatec.newtruelovebyfahad.utils.onBoardNativeOne
import com.brivatec.newtruelovebyfahad.utils.onBoardNativeThree
import com.brivatec.newtruelovebyfahad.utils.onBoardNativeTwo
import com.brivatec.newtruelovebyfahad.utils.question
import com.project.common.utils.ConstantsCommon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitConsentStepThree(

    private val activity: SplashActivity
    ): () -> Unit {


    override fun invoke() {
        // Shortcuts and question check
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // runCatching swallows any shortcut error so the question check below still runs; a
            // null helper skips the call.
            runCatching { activity.shortcutHelper?.setupDynamicShortcuts() }

            runCatching {
                // The flag is first set to the inverse of isCompleted, then refined in a coroutine
                // before any preload happens.
                activity.observeOnce(activity.dataStoreViewModel.questionScreenCompleted, activity) { isCompleted ->
                    ConstantsCommon.showQuestionScreenTimeCheck = isCompleted.not()
                    // IO is used only when the stored time must be read; a completed screen needs
                    // no read.
                    activity.lifecycleScope.launch(if (isCompleted) Dispatchers.Main else Dispatchers.IO) {
                        if (isCompleted.not())
                            // Example: not completed, readCurrentTime true and
                            // questionScreenEnable false gives false, so nothing is preloaded.
                            ConstantsCommon.showQuestionScreenTimeCheck =
                                activity.dataStoreViewModel.readCurrentTime() && Constants.questionScreenEnable

                        // Switches back to Main because the enclosing coroutine may be running on
                        // IO.
                        withContext(Dispatchers.Main) {
                            if (ConstantsCommon.showQuestionScreenTimeCheck)
                                activity.preLoadNative(activity.question)
                        }
                    }
                }
            }

            // Hides the bottom toolbar when the splash banner flag is off.
            if (Constants.loadBannerSplash.not()) activity._binding?.bottomToolbar?.hide()
        }

        // API call
        activity.apiViewModel.getAuthToken(activity.isNetworkAvailable())

        // Intro complete check
        activity.observeOnce(activity.dataStoreViewModel.introComplete, activity) {
            Log.i("SplashActivity", "initConsentForum: introComplete")
            if (it.not()) {
                activity.preLoadNative(
                    when {
                        Constants.loadNativeLfOne -> activity.nativeLanguageOne
                        Constants.loadNativeLfTwo -> activity.nativeLanguageTwo
                        Constants.loadNativeObOne -> activity.onBoardNativeOne
                        Constants.loadNativeFullOne -> activity.fullNativeOne
                        Constants.loadNativeObTwo -> activity.onBoardNativeTwo
                        Constants.loadNativeFullTwo -> activity.fullNativeTwo
                        Constants.loadNativeObThree -> activity.onBoardNativeThree
                        else -> null
                    }
                )
                activity.initObserver()
            } else {
                // initObserver runs in both branches; only the incomplete branch first requests a
                // preload.
                activity.initObserver()
            }
        }
    }
}
