package com.prilafen.stitch.presentationUi.activities

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment
import com.prilafen.stitch.intents.viewStates.StitchViewState
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getProScreen
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The stitch job as the home button starts it: StitchActivity opens the gallery, two photos are
 * picked and "next" opens the editor with the strip; save writes the stitched picture and hands
 * it to the save-and-share screen, whose answer goes back to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StitchActivityTest {

    /** The device's pictures: the test's photos, newest first. */
    class Pictures : ContentProvider() {
        override fun query(
            uri: Uri, projection: Array<out String>?, selection: String?,
            selectionArgs: Array<out String>?, sortOrder: String?
        ): Cursor = MatrixCursor(projection).apply { photos.forEach { addRow(arrayOf(it, "Camera")) } }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            val photos = arrayListOf<String>()
        }
    }

    private val server = BackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        MainScreenStart.startServer(server)
        Pictures.photos.clear()
        Pictures.photos += photo("wide.png", 200, 100, Color.RED)
        Pictures.photos += photo("narrow.png", 300, 100, Color.BLUE)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() = MainScreenStart.stopServer(server)

    private fun photo(name: String, width: Int, height: Int, color: Int): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The app's own delays (the processing sheet's 2 s) run on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** Picks both photos in the gallery and taps next; returns the editor once the strip is up. */
    private fun pickBothAndOpenTheEditor(activity: StitchActivity): StitchEditorFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the gallery") { navHost.navController.currentDestination?.id == R.id.stitchGallery }
        lateinit var images: RecyclerView
        waitUntil("the photos") {
            activity.findViewById<RecyclerView?>(R.id.gallery_images_rv)?.also { images = it }
                ?.let { it.layout(0, 0, 1080, 1920); it.childCount == 2 } == true
        }
        for (position in 0..1) {
            shadowOf(Looper.getMainLooper()).idle()
            images.layout(0, 0, 1080, 1920)
            tap(images.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(activity.findViewById(R.id.gallery_next_btn))
        waitUntil("the editor") { navHost.navController.currentDestination?.id == R.id.stitchEditor }
        return navHost.childFragmentManager.primaryNavigationFragment as StitchEditorFragment
    }

    /** The toolbar's save; returns the save-and-share screen's intent (other starts are passed over). */
    private fun save(activity: StitchActivity, editor: StitchEditorFragment): Intent {
        editor.onSaveButtonClick()
        var started: Intent? = null
        waitUntil("the save screen") {
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started?.component?.className == "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
        }
        return started!!
    }

    @Test
    fun twoPickedPhotosAreSavedAsOneHorizontalStrip() {
        val activity = Robolectric.buildActivity(
            StitchActivity::class.java, Intent(context, StitchActivity::class.java)
        ).setup().get()
        val editor = pickBothAndOpenTheEditor(activity)
        waitUntil("the strip") { editor.stitchImageHorizontalAdapter?.itemCount == 2 }
        assertEquals(
            Pictures.photos.size,
            editor.stitchEditorViewModel.imageEnhancedPath.count { File(it.croppedPath).exists() }
        )

        // An unpaid user's Pro on the pro overlay opens the pro screen.
        tap(editor.binding.pro)
        assertEquals(getProScreen(), shadowOf(activity).nextStartedActivity.component?.className)

        // The toolbar's save: the strip is stitched and handed to the save-and-share screen.
        val started = save(activity, editor)
        val saved = BitmapFactory.decodeFile(started.getStringExtra("image_path"))
        assertNotNull(saved)
        // Side by side at the photos' common height: the width is the sum of the widths.
        assertEquals(200 + 300, saved.width)
        assertEquals(100, saved.height)

        // The save screen's back returns to the editor.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("where", "back"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        // A view model error shows on the editor (a snackbar), and the editor takes taps again.
        editor.stitchEditorViewModel._state.value = StitchViewState.Error("Unable to load image")
        waitUntil("the error shown") { shows(activity.window.decorView, "Unable to load image") }
        assertEquals(StitchViewState.Idle, editor.stitchEditorViewModel.state.value)
        assertTrue(ConstantsCommon.enableClicks)
    }

    @Test
    fun aVerticalSplitStripsAnswerFromTheSaveScreenReachesTheMainScreen() {
        // The main screen opens stitch (home's stitch button) through its result launcher.
        val main = MainScreenStart.launch()
        main.activityLauncher.launch(Intent(main, StitchActivity::class.java))
        val request = shadowOf(main).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(StitchActivity::class.java, request.intent).setup().get()
        val editor = pickBothAndOpenTheEditor(activity)

        // The Vertical tab, then the split slider half way: 50 px between the photos.
        editor.stitchEditorViewModel._recyclerViewOrientation.value = false
        waitUntil("the vertical strip") { editor.stitchImageVerticalAdapter?.itemCount == 2 }
        editor.stitchImageVerticalAdapter!!.makeViewSplitVertical(0.5f)
        val started = save(activity, editor)
        val saved = BitmapFactory.decodeFile(started.getStringExtra("image_path"))
        // One above the other at the photos' common width (200): 100 + 50 + 66 high.
        assertEquals(200, saved.width)
        assertEquals(100 + 50 + 66, saved.height)

        // The save screen's Template: the stitch screens close, and the main screen opens the
        // layout frames.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("where", "template"))
        waitUntil("the stitch screens to finish") { activity.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        MainScreenStart.waitUntil("the frames list") { main.navController?.currentDestination?.id == R.id.nav_frames_fragment }
    }
}
