package com.prilafen.stitch.presentationUi.activities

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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.prilafen.stitch.presentationUi.fragments.StitchEditorFragment
import com.project.common.repo.api.apollo.helper.ApiConstants
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
 * it to the save-and-share screen.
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
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        Pictures.photos.clear()
        Pictures.photos += photo("wide.png", 200, 100, Color.RED)
        Pictures.photos += photo("narrow.png", 300, 100, Color.BLUE)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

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

    @Test
    fun twoPickedPhotosAreSavedAsOneHorizontalStrip() {
        val activity = Robolectric.buildActivity(
            StitchActivity::class.java, Intent(context, StitchActivity::class.java)
        ).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the gallery") { navHost.navController.currentDestination?.id == R.id.stitchGallery }

        // The gallery lists the two photos; both are picked, then "next".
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
        val editor = navHost.childFragmentManager.primaryNavigationFragment as StitchEditorFragment
        waitUntil("the strip") { editor.stitchImageHorizontalAdapter?.itemCount == 2 }
        assertEquals(
            Pictures.photos.size,
            editor.stitchEditorViewModel.imageEnhancedPath.count { File(it.croppedPath).exists() }
        )

        // The toolbar's save: the strip is stitched and handed to the save-and-share screen.
        editor.onSaveButtonClick()
        var started: Intent? = null
        waitUntil("the save screen") {
            started = shadowOf(activity).nextStartedActivityForResult?.intent
            started != null
        }
        assertEquals(
            "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity",
            started!!.component?.className
        )
        val saved = BitmapFactory.decodeFile(started!!.getStringExtra("image_path"))
        assertNotNull(saved)
        // Side by side at the photos' common height: the width is the sum of the widths.
        assertEquals(200 + 300, saved.width)
        assertEquals(100, saved.height)
    }
}
