/*
 * Picks the splash activity's next screen once it is invoked with the survey-completed flag. It
 * stores the flag in ConstantsCommon, then checks an ordered chain of flags on the main
 * dispatcher. The first rule that matches starts its activity and finishes the splash. If none
 * match, it waits for the stored app-session count through observeOnce and hands it to
 * AppSessionsObserver. The intro and counter values come from the constructor: intro gates the
 * language branch and counter is sent to IntroActivity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.example.ads.Constants
import com.example.apponboarding.ui.main.activity.LanguageActivity
import com.example.questions_intro.ui.activity.BlendOnBoardingActivity
import com.example.questions_intro.ui.activity.IntroActivity
import com.example.questions_intro.ui.activity.QuestionsActivity
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.inapp.helpers.Constants as InAppConstants

class SurveyFlowLauncher(
    private val activity: SplashActivity,
    private val intro: Boolean,
    private val counter: Int
) : (Boolean) -> Unit {

    override fun invoke(completed: Boolean) {
        // The work runs on the activity's lifecycleScope with Main. Activity starts happen on the
        // UI thread, and the work is cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The flag is stored globally before the when runs, so the survey branch reads the
            // value just passed in.
            ConstantsCommon.surveyCompleted = completed

            // Earlier rules win. For example, with intro false and introScreen true,
            // LanguageActivity opens even when the survey is not completed.
            when {
                !intro && Constants.introScreen -> runCatching {
                    activity.startActivity(
                        Intent(activity.applicationContext, LanguageActivity::class.java)
                    )
                    activity.finish()
                }

                // SurveyActivity is started by class name. Any exception from startActivity is
                // swallowed by runCatching, which also skips finish.
                !ConstantsCommon.surveyCompleted && Constants.surveyScreenEnable -> runCatching {
                    val targetIntent = Intent().apply {
                        setClassName(
                            activity.applicationContext,
                            "com.example.questions_intro.ui.activity.SurveyActivity"
                        )
                    }
                    activity.startActivity(targetIntent)
                    activity.finish()
                }

                ConstantsCommon.showQuestionScreenTimeCheck -> runCatching {
                    activity.startActivity(
                        Intent(activity.applicationContext, QuestionsActivity::class.java)
                    )
                    // Passing zero for both animations suppresses the transition.
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                }

                Constants.openScreenIntroduction -> runCatching {
                    // With shortcut data present, the intro is skipped and MainActivity receives
                    // the data. Otherwise IntroActivity gets counter as "screen", and the shortcut
                    // extra it gets was just seen as null.
                    if (ConstantsCommon.receivedData != null) {
                        val intent = Intent(
                            activity.applicationContext,
                            MainActivity::class.java
                        ).apply {
                            putExtra("shortcut_extra_key", ConstantsCommon.receivedData)
                        }
                        activity.startActivity(intent)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    } else {
                        val intent = Intent(activity.applicationContext, IntroActivity::class.java).apply {
                            putExtra("shortcut_extra_key", ConstantsCommon.receivedData)
                            putExtra("screen", counter)
                        }

                        activity.startActivity(intent)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                }

                Constants.showBlendGuideScreen -> runCatching {
                    activity.startActivity(
                        Intent(activity, BlendOnBoardingActivity::class.java)
                    )
                    activity.overridePendingTransition(0, 0)
                    activity.finish()
                }

                // Pro users go straight to MainActivity, with no session-count check.
                InAppConstants.isProVersion() -> runCatching {
                    activity.startActivity(
                        Intent(activity.applicationContext, MainActivity::class.java)
                    )
                    activity.finish()
                }

                else -> activity.observeOnce(
                    activity.dataStoreViewModel.appSessions,
                    activity,
                    AppSessionsObserver(this, activity)
                )
            }
        }
    }
}
