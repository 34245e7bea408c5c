package com.example.multi_fit_stitch.presentationUi.activities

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
import com.example.multi_fit_stitch.presentationUi.fragments.BottomTypeClickHandler
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor
import com.example.multi_fit_stitch.presentationUi.fragments.RatioFragment
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.states.MultiFitStitchViewState
import com.project.common.utils.OnSingleClickListener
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
 * The multi-fit job as the home button starts it: MultiFitActivity opens the gallery, two photos
 * are picked and the editor shows one page each; the ratio panel sets the pages' ratio; save
 * writes the pages and hands them to the save-and-share screen.
 */
@RunWith(RobolectricTestRunner::class)
class MultiFitActivityTest {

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
        // The single-click guard keeps its last tap time in a static field.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        Pictures.photos.clear()
        Pictures.photos += photo("wide.png", 200, 100, Color.RED)
        Pictures.photos += photo("tall.png", 100, 300, Color.BLUE)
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun twoPickedPhotosGetARatioAndAreSavedForTheSaveScreen() {
        // The intent the home tab's multi-fit button builds (HomeFragment.navigateToMultiFit).
        val activity = Robolectric.buildActivity(
            MultiFitActivity::class.java, Intent(context, MultiFitActivity::class.java)
        ).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the gallery") { navHost.navController.currentDestination?.id == R.id.newMultiFitGallery }

        // The gallery lists the two photos; the second pick opens the editor.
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

        waitUntil("the editor") { navHost.navController.currentDestination?.id == R.id.multiFitEditor }
        val editor = navHost.childFragmentManager.primaryNavigationFragment as MultiFitEditor
        waitUntil("the pages") { editor.imagePagerAdapter?.imageList?.size == 2 }
        assertEquals(Pictures.photos, editor.multiFitEditorViewModel.imageEnhancedPath.map { it.croppedPath })

        // The Ratio tab opens the ratio panel; picking 16:9 gives the pages that ratio, the tick
        // closes the panel.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.RATIO)
        lateinit var panel: RatioFragment
        waitUntil("the ratio panel") {
            (editor.childFragmentManager.fragments.firstOrNull { it is RatioFragment } as RatioFragment?)
                ?.also { panel = it }?._binding?.recyclerView?.adapter != null
        }
        val ratios = panel._binding!!.recyclerView
        val wide = panel.ratioList.indexOfFirst { it.ratioText == "16:9" }
        ratios.scrollToPosition(wide)
        waitUntil("the 16:9 item") {
            ratios.layout(0, 0, 1080, 200)
            ratios.findViewHolderForAdapterPosition(wide) != null
        }
        tap(ratios.findViewHolderForAdapterPosition(wide)!!.itemView)
        waitUntil("the pages' ratio") { editor.binding.viewPager2.tag == "16:9" }
        editor.ratioViewModel.ratiosStateUpdatesFlow.value = MultiFitStitchViewState.Tick
        waitUntil("the panel to close") { !editor.binding.bottomFeaturesContainer.isShown }

        // The toolbar's save: each page is saved and the pictures go to the save-and-share screen.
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
        val saved = started!!.getStringArrayListExtra("imagePathsMultiFit")!!
        assertEquals(2, saved.size)
        saved.forEach { assertNotNull(BitmapFactory.decodeFile(it)) }
    }
}
