/*
 * Waits waitTime milliseconds, then on the main thread shows the splash interstitial with the same
 * flow passed as both of its callbacks. That flow reads data-store values in strict sequence
 * through nested observeOnce calls: blend guide completion, intro completion, question screen
 * completion, intro counter, then survey completion. Each read sets shared flags in Constants and
 * ConstantsCommon, so later steps see earlier results. The survey value is finally handed to
 * SurveyFlowLauncher along with the intro state and counter.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.ads.admobs.utils.showInterstitialSplash
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitTimerTask(
    private val waitTime: Long,
    private val activity: SplashActivity
) {
    suspend operator fun invoke() {
        delay(waitTime)
        withContext(Dispatchers.Main) {
            Log.i("TAG", "initData: initTimer")
            // Any exception thrown while setting up the chain is swallowed here, so a failure ends
            // the flow silently.
            runCatching {
                val myCallback: () -> Unit = {
                    Log.i("TAG", "initData: initCallback")
                    activity.let {
                        runCatching {
                            it.observeOnce(activity.dataStoreViewModel.blendObGuideCompleted, activity) {
                                skipIntro ->
                                it.lifecycleScope.launch(Dispatchers.Main) {
                                    // The guide shows only if it isn't completed and
                                    // Constants.tutorialScr is true; for example, skipIntro=false
                                    // with tutorialScr=false gives false.
                                    Constants.showBlendGuideScreen = skipIntro.not()
                                    if (Constants.showBlendGuideScreen) {
                                        Constants.showBlendGuideScreen = Constants.tutorialScr
                                    }
                                    if (Constants.showBlendGuideScreen && Constants.openTutorial) {
                                        // The guide loads in its own coroutine and doesn't hold up
                                        // the intro chain below.
                                        it.lifecycleScope.launch(Dispatchers.Main) {
                                            activity.loadBlendGuideOnSplash()
                                        }

                                    }
                                    it.observeOnce(activity.dataStoreViewModel.introComplete, activity) {
                                            introComplete->
                                        it.observeOnce(activity.dataStoreViewModel.questionScreenCompleted,activity){
                                            questionScreenCompleted->
                                            ConstantsCommon.showQuestionScreenTimeCheck = questionScreenCompleted.not()
                                            // If the question screen is still pending, this runs
                                            // on IO so readCurrentTime can run; if it is
                                            // completed, it stays on Main.
                                            it.lifecycleScope.launch(if (questionScreenCompleted){ Dispatchers.Main}else{ Dispatchers.IO}) {
                                                if (questionScreenCompleted.not()){
                                                    // This overwrites the earlier value: a pending
                                                    // question screen is shown only when readCurrentTime
                                                    // returns true and questionScreenEnable is set.
                                                    ConstantsCommon.showQuestionScreenTimeCheck = activity.dataStoreViewModel.readCurrentTime()&& Constants.questionScreenEnable
                                                }
                                                // It switches back to Main so this observeOnce runs
                                                // on the same thread as the earlier ones.
                                                withContext(Dispatchers.Main){
                                                    it.observeOnce(activity.dataStoreViewModel.introCounter, activity){number->
                                                        runCatching {
                                                            // The intro is marked complete in storage when the
                                                            // intro screen is disabled, but the flag below still
                                                            // gets the false value read earlier.
                                                            if (introComplete.not() && Constants.introScreen.not()) {
                                                                activity.dataStoreViewModel.updateIntroComplete()
                                                            }
                                                            ConstantsCommon.isIntroOnBoardingCompleted = introComplete
                                                            // SurveyFlowLauncher handles the surveyComplete
                                                            // value and is given the intro flag and the counter
                                                            // as an Int.
                                                            it.observeOnce(
                                                                activity.dataStoreViewModel.surveyComplete,
                                                                activity,SurveyFlowLauncher(activity, introComplete, number.toInt())
                                                            )

                                                        }
                                                    }
                                                }




                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                activity.showInterstitialSplash({ myCallback() }, { myCallback() })
            }
        }
    }
}
