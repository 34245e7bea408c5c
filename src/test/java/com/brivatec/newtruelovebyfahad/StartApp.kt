package com.brivatec.newtruelovebyfahad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.project.common.repo.api.apollo.helper.ApiConstants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Starts the program as a user would, with Robolectric as the device: starts the backend stand-in
 * (stubs/server) on this machine and points the app at it, launches the manifest's launcher
 * activity from the launch intent, follows each activity the program starts, and saves a PNG of
 * every screen it reaches. It stops on the first screen that waits for the user. See README.md,
 * "Starting the program":
 *
 *   mvn -B -o install -DskipTests && mvn -B -o -pl app surefire:test -Dtest=StartApp [-Dscreenshots=DIR]
 *
 * (Its name does not end in "Test", so the build's test run leaves it out.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = BackendServer()
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        val dir = File(System.getProperty("screenshots", "target/screenshots")).apply { mkdirs() }
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null && screen < MAX_SCREENS) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<out Activity>
                val controller = Robolectric.buildActivity(cls, intent).setup()
                val next = runUntilNextActivity()
                val file = File(dir, "%02d-%s.png".format(++screen, cls.simpleName))
                save(controller.get(), file)
                println("screen $screen: ${cls.name} -> ${file.path}")
                if (controller.get().isFinishing) controller.pause().stop().destroy()
                intent = next
            }
            println("backend received: ${server.received()}")
        } finally {
            server.stop()
            System.clearProperty(ApiConstants.SERVER_PROPERTY)
        }
    }

    /**
     * Lets the program run (the main looper on simulated time, background work on real time)
     * until it starts another activity, or until it has waited long enough for the user.
     */
    private fun runUntilNextActivity(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val until = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Draws the activity's window (decor view) into a bitmap and writes it as a PNG. */
    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 10
        const val WAIT_MS = 15_000L
    }
}
