/*
 * Robolectric tests that start the program from the launcher's intent and check which screen the
 * splash opens next. The outcome depends on the first-run flags stored in AppDataStore, the
 * open-screen introduction setting and whether the backend answers. Before each test, a local
 * BackendServer is started and its base URL is put in a system property so the program's API calls
 * reach it, and the stored flags are cleared. After each test, all of that is undone.
 * launchAndWaitForNextScreen and waitForNextScreen poll the main looper until an activity start is
 * recorded.
 */
package com.brivatec.newtruelovebyfahad.ui.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.brivatec.newtruelovebyfahad.FreshInstall
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.example.apponboarding.ui.main.activity.LanguageActivity
import com.example.questions_intro.ui.activity.IntroActivity
import com.example.questions_intro.ui.activity.QuestionsActivity
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration
import com.example.ads.Constants as AdsConstants

/** The program's start, from the launcher's intent to the screen the splash hands over to. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val server = BackendServer()
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built so stopServer can put it back, because one test
     * turns it on.
     */
    private val introductionSetting = AdsConstants.openScreenIntroduction

    @Before
    fun freshInstall() {
        server.start(0)
        // The server must be started before this line, since its base URL is read here.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        FreshInstall.clearAppFlags(app)
        // Set through the class, so it persists beyond one test and is reset here.
        MainActivity.isFirstTime = true
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so a later test doesn't reach a server that is already stopped.
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        AdsConstants.openScreenIntroduction = introductionSetting
        FreshInstall.clearAppFlags(app)
    }

    @Test
    fun aFirstRunGetsTheTokenAndOpensTheLanguageScreen() {
        val next = launchAndWaitForNextScreen()

        assertEquals(LanguageActivity::class.java.name, next.component?.className)
        // The trailing space in the prefix matches only the request named getToken, not longer
        // names that begin with it.
        assertTrue(server.received().any { it.startsWith("getToken ") })
    }

    @Test
    fun aFirstRunGoesOnThroughTheQuestionsToTheIntroduction() {
        // The language and on-boarding pages and the survey are done; the questions are not.
        runBlocking {
            // Written before launch so the splash reads these flags as already done.
            AppDataStore(app).writeIntroComplete()
            AppDataStore(app).writeSurveyComplete()
        }

        val questions = launchAndWaitForNextScreen()
        assertEquals(QuestionsActivity::class.java.name, questions.component?.className)

        // The last question answered, the introduction follows.
        Robolectric.buildActivity(QuestionsActivity::class.java, questions).setup().get().navigateToIntroActivity()
        assertEquals(IntroActivity::class.java.name, waitForNextScreen().component?.className)
    }

    @Test
    fun aLaterRunWithTheIntroductionSwitchOnOpensTheIntroduction() {
        storeFirstRunDone()
        AdsConstants.openScreenIntroduction = true

        val next = launchAndWaitForNextScreen()

        assertEquals(IntroActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aLaterRunOpensTheMainScreenOnItsHomeTab() {
        storeFirstRunDone()

        val next = launchAndWaitForNextScreen()

        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Lets the main screen's pending navigation work run before the current destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_home, main.navController?.currentDestination?.id)
    }

    @Test
    fun withTheServerDownTheStartStillReachesTheMainScreen() {
        storeFirstRunDone()
        // Stopped before launch, so the token request fails and the splash must still move on.
        server.stop()

        val next = launchAndWaitForNextScreen()

        assertEquals(MainActivity::class.java.name, next.component?.className)
    }

    /** What the first-run screens store once the user has gone through them. */
    private fun storeFirstRunDone() = runBlocking {
        val store = AppDataStore(app)
        store.writeIntroComplete()
        store.writeSurveyComplete()
        store.writeQuestionScreenCompleted()
        store.writeBlendObGuideCompleted()
    }

    /** Starts the launcher's intent and lets the splash run until it opens another screen. */
    private fun launchAndWaitForNextScreen(): Intent {
        // The non-null assertion fails the test if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        return waitForNextScreen()
    }

    /** Lets the program run until it opens another screen. */
    private fun waitForNextScreen(): Intent {
        // Real-time limit: each round sleeps at least 20 ms, so there are at most about 3000
        // rounds. Each round advances the looper clock by 100 ms, which gives the splash's delays
        // time to fire.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // nextStartedActivity removes the record it returns, so a later call sees only later
            // starts.
            shadowOf(app).nextStartedActivity?.let { return it }
            // Real sleep gives off-main-thread work, such as the server call, time to finish.
            Thread.sleep(20)
        }
        throw AssertionError("no screen was opened")
    }
}
