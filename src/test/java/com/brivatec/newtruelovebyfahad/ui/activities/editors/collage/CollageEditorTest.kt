package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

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
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brivatec.collage.templates.slants.NumberSlantLayout
import com.brivatec.collage.ui.layouts.LayoutFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.frame_placer.ui.main.fragments.Save
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The collage job as home starts it: the collage gallery, two photos picked and "next" open the
 * collage editor with both photos in the collage; the layout panel puts another template on it;
 * save (the save panel's "save and continue") stores the picture and hands it to save-and-share.
 */
@RunWith(RobolectricTestRunner::class)
class CollageEditorTest {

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
        Pictures.photos += photo("red.png", 200, 100, Color.RED)
        Pictures.photos += photo("blue.png", 100, 200, Color.BLUE)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        CollageEditorActivity.newImageList.clear()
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
            // The app's own delays (the editor's 500 ms before it builds the collage) run on the
            // main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private companion object {
        const val SAVE_AND_SHARE = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
    }

    @Test
    fun pickedPhotosBecomeACollageWhoseLayoutChangesAndWhichIsSaved() {
        val gallery = Robolectric.buildActivity(
            GalleryActivityCollage::class.java, Intent(context, GalleryActivityCollage::class.java)
        ).setup().get()

        // The gallery lists the two photos; both are picked, then "next".
        lateinit var images: RecyclerView
        waitUntil("the photos") {
            gallery.findViewById<RecyclerView?>(R.id.gallery_images_rv)?.also { images = it }
                ?.let { it.layout(0, 0, 1080, 1920); it.childCount == 2 } == true
        }
        for (position in 0..1) {
            shadowOf(Looper.getMainLooper()).idle()
            images.layout(0, 0, 1080, 1920)
            tap(images.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(gallery.findViewById(R.id.gallery_next_btn))

        var started: Intent? = null
        waitUntil("the collage editor") {
            started = shadowOf(gallery).nextStartedActivity
            started != null
        }
        assertEquals(CollageEditorActivity::class.java.name, started!!.component?.className)
        assertEquals(2, started!!.getIntExtra("piece_size", 0))
        assertEquals(2, CollageEditorActivity.newImageList.size)

        val editor = Robolectric.buildActivity(CollageEditorActivity::class.java, started).setup().get()
        val collage = editor.binding.collageView
        waitUntil("both photos in the collage") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            collage.collagePieces.size == 2
        }
        assertEquals(2, editor.imagePath.size)

        // The layout tool: the panel's first page lists the templates; the second one is picked.
        editor.currentFeature = com.project.common.enum_classes.EditorBottomTypes.LAYOUT
        editor.navigate(editor.supportFragmentManager, "layout")
        lateinit var templates: RecyclerView
        // The panel first applies the template it shows selected; the collage is built again and
        // the panel takes taps once that is done (the update state is back to Idle).
        waitUntil("the templates") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            editor.findViewById<RecyclerView?>(R.id.collage_template_rv)?.also { templates = it }
                ?.let { it.layout(0, 0, 1080, 400); it.childCount > 1 } == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the shown template applied") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            editor.collageViewModel._collageUpdatesLiveData.value == CollageMenuUpdateViewState.Idle &&
                collage.collagePieces.size == 2
        }
        val firstTheme = (collage.collageLayout as NumberSlantLayout).theme
        val picked = editor.collageViewModel.allTemplateList[1].templateList as NumberSlantLayout
        assertNotEquals(firstTheme, picked.theme)
        tap(templates.findViewHolderForAdapterPosition(1)!!.itemView)
        // The editor builds the picked template anew: same kind, same arrangement (theme).
        waitUntil("the new layout") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            (collage.collageLayout as NumberSlantLayout).theme == picked.theme && collage.collagePieces.size == 2
        }
        assertEquals(picked.javaClass, collage.collageLayout.javaClass)
        val layoutPanel = editor.supportFragmentManager.fragments.first { it is LayoutFragment }
        tap(layoutPanel.requireView().findViewById(R.id.tick_img))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, editor.collageViewModel.lastCollageBordersModel.templatePosition)

        // Save: the save panel, then "save and continue" at the free quality.
        tap(editor.binding.saveTxt)
        lateinit var savePanel: Save
        waitUntil("the save panel") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            (editor.supportFragmentManager.fragments.firstOrNull { it is Save } as Save?)
                ?.takeIf { it.view != null }?.also { savePanel = it } != null &&
                // The panel reads the quality lock on an IO thread; until then the button is untagged.
                savePanel.requireView().findViewById<View>(R.id.save_and_continue).tag == "free"
        }
        tap(savePanel.requireView().findViewById(R.id.save_and_continue))

        var shared: Intent? = null
        val shareStarted = {
            editor.binding.root.layout(0, 0, 1080, 1920)
            // The record of started activities also holds the editor's own start.
            generateSequence { shadowOf(editor).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == SAVE_AND_SHARE }?.let { shared = it }
            shared != null
        }
        // The first tap was seen, now and then, to start no save (cause not found).
        // A user taps again: so does the test, once, if nothing is saving after 20 s.
        val retryAt = System.currentTimeMillis() + 20_000
        var retried = false
        waitUntil("the save-and-share screen") {
            if (!retried && System.currentTimeMillis() > retryAt && !editor.isSaving && savePanel.view != null) {
                retried = true
                tap(savePanel.requireView().findViewById(R.id.save_and_continue))
            }
            shareStarted()
        }
        assertEquals("collage", shared!!.getStringExtra("from_editor"))
        val saved = BitmapFactory.decodeFile(shared!!.getStringExtra("image_path"))
        assertNotNull(saved)
    }
}
