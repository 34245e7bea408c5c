/*
 * Drives each step of the first-run sequence by calling its finish function on a bare Robolectric
 * Activity with a real AppDataStore: onboarding, survey, questions, introduction, blend guide,
 * then the main screen. Each test reads the stored flag back from the data store's flow, and reads
 * the screen started next from the activity's shadow. The flags in ConstantsCommon and Constants
 * are process-wide and would otherwise carry from one test into the next. setUp and tearDown reset
 * them around each test.
 */
package com.example.questions_intro.ui.activity

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.ads.Constants
import com.example.apponboarding.ui.main.activity.OnBoardingActivity
import com.project.common.repo.datastore.AppDataStore
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunFlowTest {

    private val appDataStore = AppDataStore(ApplicationProvider.getApplicationContext<Context>())
    private lateinit var screen: Activity

    @Before
    fun setUp() {
        screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A first start: every first-run screen still to show, as the ads module's defaults say.
        ConstantsCommon.surveyCompleted = false
        ConstantsCommon.showQuestionScreenTimeCheck = true
        ConstantsCommon.receivedData = null
        Constants.showBlendGuideScreen = true
    }

    /**
     * Leaves every flag false or null rather than at the setUp values. This includes
     * openScreenIntroduction, which only the shortcut test sets.
     */
    @After
    fun tearDown() {
        ConstantsCommon.surveyCompleted = false
        ConstantsCommon.showQuestionScreenTimeCheck = false
        ConstantsCommon.receivedData = null
        Constants.showBlendGuideScreen = false
        Constants.openScreenIntroduction = false
    }

    /**
     * nextStartedActivity takes a recorded start off the shadow's list. The !! fails the test when
     * nothing was started or the intent names no class.
     */
    private fun nextScreen(): String = shadowOf(screen).nextStartedActivity.component!!.className

    @Test
    fun finishingTheOnBoardingStoresTheIntroAndOpensTheSurvey() = runBlocking {
        screen.finishOnBoarding(appDataStore)

        assertTrue(appDataStore.introComplete.first())
        assertEquals(SurveyActivity::class.java.name, nextScreen())
        // Only this step is checked to finish the calling screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun finishingTheSurveyStoresItAndOpensTheQuestions() = runBlocking {
        screen.finishSurvey(appDataStore)

        assertTrue(appDataStore.surveyComplete.first())
        assertTrue(ConstantsCommon.surveyCompleted)
        assertEquals(QuestionsActivity::class.java.name, nextScreen())
    }

    @Test
    fun answeringTheQuestionsStoresThemAndOpensTheIntroduction() = runBlocking {
        screen.finishQuestions(appDataStore)

        assertTrue(appDataStore.questionScreenCompleted.first())
        assertEquals(IntroActivity::class.java.name, nextScreen())
    }

    @Test
    fun theIntroductionStoresItsCountAndOpensTheBlendGuide() = runBlocking {
        // The stored count is the screen number plus one: screen 2 gives 3.
        screen.finishIntroduction(appDataStore, screen = 2)

        assertEquals(3, appDataStore.introCounter.first())
        assertEquals(BlendOnBoardingActivity::class.java.name, nextScreen())
    }

    @Test
    fun theBlendGuideStoresItAndOpensTheMainScreen() = runBlocking {
        screen.finishBlendGuide(appDataStore)

        assertTrue(appDataStore.blendObGuideCompleted.first())
        assertEquals(MAIN_ACTIVITY, nextScreen())
    }

    @Test
    fun screensAlreadyDoneAreSkippedAndAShortcutStartGoesToTheMainScreenWithItsExtra() {
        Constants.openScreenIntroduction = true
        ConstantsCommon.surveyCompleted = true
        ConstantsCommon.showQuestionScreenTimeCheck = false
        ConstantsCommon.receivedData = "collage"

        // With these values the next screen after onboarding is the main screen, and receivedData
        // travels on as the shortcut_extra_key extra.
        screen.openNextFirstRunScreen(OnBoardingActivity::class.java)

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(MAIN_ACTIVITY, intent.component!!.className)
        assertEquals("collage", intent.getStringExtra("shortcut_extra_key"))
    }
}
