package com.brivatec.newtruelovebyfahad

import android.app.Application
import android.os.Looper
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.datastore.AppDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/**
 * Reaches the main screen as the program does on a later run: the first-run screens are done, the
 * launcher's intent starts the splash, which gets the backend's token and opens MainActivity.
 */
object MainScreenStart {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    fun startServer(server: BackendServer) {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        MainActivity.isFirstTime = true
        FreshInstall.clearAppFlags(app)
    }

    fun stopServer(server: BackendServer) {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        FreshInstall.clearAppFlags(app)
    }

    /** Starts the splash with [launch] (the launcher's intent, or e.g. a launcher shortcut's). */
    fun launch(launch: android.content.Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        runBlocking {
            val store = AppDataStore(app)
            store.writeIntroComplete()
            store.writeSurveyComplete()
            store.writeQuestionScreenCompleted()
            store.writeBlendObGuideCompleted()
        }
        Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup()
        var next: android.content.Intent? = null
        waitUntil("the splash opens the main screen") {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Lets the main thread and the backend calls run until [done] holds (at most 20 s). */
    fun waitUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting until $what")
    }
}
