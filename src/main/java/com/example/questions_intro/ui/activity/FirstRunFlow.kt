package com.example.questions_intro.ui.activity

import android.app.Activity
import android.content.Intent
import com.example.ads.Constants
import com.example.apponboarding.ui.main.activity.OnBoardingActivity
import com.project.common.repo.datastore.AppDataStore
import com.project.common.utils.ConstantsCommon

/** MainActivity, opened by name like the splash's other targets outside these modules. */
internal const val MAIN_ACTIVITY = "com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity"

/**
 * Opens the first-run screen that follows [after], checking what the splash checks (in
 * SurveyFlowLauncher), in the same order, but only for the screens after [after]: the survey, the
 * questions, the introduction (skipped for a shortcut start, which goes to MainActivity with its
 * extra), the blend guide, then MainActivity. Closes this screen.
 */
internal fun Activity.openNextFirstRunScreen(after: Class<out Activity>) {
    val order = listOf(
        OnBoardingActivity::class.java,
        SurveyActivity::class.java,
        QuestionsActivity::class.java,
        IntroActivity::class.java,
        BlendOnBoardingActivity::class.java
    )
    val from = order.indexOf(after)
    fun later(screen: Class<out Activity>) = order.indexOf(screen) > from

    val next = when {
        later(SurveyActivity::class.java) && !ConstantsCommon.surveyCompleted && Constants.surveyScreenEnable ->
            Intent(this, SurveyActivity::class.java)

        later(QuestionsActivity::class.java) && ConstantsCommon.showQuestionScreenTimeCheck ->
            Intent(this, QuestionsActivity::class.java)

        later(IntroActivity::class.java) && Constants.openScreenIntroduction && ConstantsCommon.receivedData == null ->
            Intent(this, IntroActivity::class.java)

        later(IntroActivity::class.java) && Constants.openScreenIntroduction ->
            mainIntent()

        later(BlendOnBoardingActivity::class.java) && Constants.showBlendGuideScreen ->
            Intent(this, BlendOnBoardingActivity::class.java)

        else -> mainIntent()
    }
    startActivity(next)
    overridePendingTransition(0, 0)
    finish()
}

/** MainActivity, with the launcher shortcut's extra when the app was started from one. */
private fun Activity.mainIntent(): Intent = Intent().apply {
    setClassName(applicationContext, MAIN_ACTIVITY)
    ConstantsCommon.receivedData?.let { putExtra("shortcut_extra_key", it) }
}

/** The on-boarding pages are done: the intro (language and on-boarding) is stored as complete. */
internal suspend fun Activity.finishOnBoarding(appDataStore: AppDataStore) {
    appDataStore.writeIntroComplete()
    ConstantsCommon.isIntroOnBoardingCompleted = true
    openNextFirstRunScreen(OnBoardingActivity::class.java)
}

/** The survey was answered or skipped: it is stored as complete and does not show again. */
internal suspend fun Activity.finishSurvey(appDataStore: AppDataStore) {
    appDataStore.writeSurveyComplete()
    ConstantsCommon.surveyCompleted = true
    openNextFirstRunScreen(SurveyActivity::class.java)
}

/**
 * The last question was answered: the questions are stored as complete (skipping them stores
 * nothing, so they come back a day later) and the introduction opens.
 */
internal suspend fun Activity.finishQuestions(appDataStore: AppDataStore) {
    appDataStore.writeQuestionScreenCompleted()
    ConstantsCommon.showQuestionScreenTimeCheck = false
    openIntroduction()
}

/** Opens the introduction after the questions, passing on the shortcut's extra. */
internal fun Activity.openIntroduction() {
    startActivity(Intent(this, IntroActivity::class.java).apply {
        putExtra("shortcut_extra_key", ConstantsCommon.receivedData)
    })
    overridePendingTransition(0, 0)
    finish()
}

/** The introduction [screen] was shown: the next start opens the one after it. */
internal suspend fun Activity.finishIntroduction(appDataStore: AppDataStore, screen: Int) {
    appDataStore.writeIntroCounter(screen + 1)
    openNextFirstRunScreen(IntroActivity::class.java)
}

/** The blend guide was seen: it is stored as complete and does not show again. */
internal suspend fun Activity.finishBlendGuide(appDataStore: AppDataStore) {
    appDataStore.writeBlendObGuideCompleted()
    Constants.showBlendGuideScreen = false
    openNextFirstRunScreen(BlendOnBoardingActivity::class.java)
}
