package com.example.multi_fit_stitch.presentationUi.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.multi_fit_stitch.presentationUi.adapter.ColorAdapter
import com.example.multi_fit_stitch.presentationUi.adapter.GradientAdapter
import com.example.multi_fit_stitch.presentationUi.fragments.BackgroundMultiFit
import com.example.multi_fit_stitch.presentationUi.fragments.BottomTypeClickHandler
import com.example.multi_fit_stitch.presentationUi.fragments.MultiFitEditor
import com.example.multi_fit_stitch.presentationUi.fragments.RatioFragment
import com.example.multi_fit_stitch.presentationUi.fragments.updateTick
import com.example.multi_fit_stitch.presentationUi.views.ForegroundImageView
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.states.BackgroundState
import com.project.common.states.MultiFitStitchViewState
import com.project.common.utils.OnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.fragment.Filter
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The multi-fit job as the home button starts it: MultiFitActivity opens the gallery, the picked
 * photos are copied into the app's storage and the editor shows one page each; the ratio, filter
 * and background panels change the pages, and save writes them for the save-and-share screen,
 * whose answers the editor follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    private lateinit var activity: MultiFitActivity
    private lateinit var navHost: NavHostFragment

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // The single-click guard keeps its last tap time in a static field.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // A device with memory to spare (the copy step stops when less than 250 MB is free; it
        // copies one photo at a time below 2000 MB).
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1536L shl 20 })
        // Robolectric's native graphics set up their JNI class table on first use, which may not
        // happen on two threads at once (the app decodes on its background threads): first use
        // here, on the test's thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        Pictures.photos.clear()
        Pictures.photos += photo("wide.png", 200, 100, Color.RED)
        Pictures.photos += photo("tall.png", 100, 300, Color.BLUE)
        Pictures.photos += photo("square.png", 150, 150, Color.GREEN)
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

    /** Taps the item at [position] of [list] (or the part of it [part] gives) once it is laid out. */
    private fun tapItem(list: RecyclerView, position: Int, part: (RecyclerView.ViewHolder) -> View = { it.itemView }) {
        list.scrollToPosition(position)
        waitUntil("item $position") {
            list.measure(0, 0)
            list.layout(0, 0, 4000, 400)
            list.findViewHolderForAdapterPosition(position) != null
        }
        tap(part(list.findViewHolderForAdapterPosition(position)!!))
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

    private fun destination() = navHost.navController.currentDestination?.id

    private fun editor() = navHost.childFragmentManager.primaryNavigationFragment as MultiFitEditor

    /** The intent the home tab's multi-fit button builds (HomeFragment.navigateToMultiFit). */
    private fun openMultiFit() {
        activity = Robolectric.buildActivity(
            MultiFitActivity::class.java, Intent(context, MultiFitActivity::class.java)
        ).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil("the gallery") { destination() == R.id.newMultiFitGallery }
    }

    /** Picks the photos at [positions] in the gallery on screen (none: its picks stand), then taps next. */
    private fun pick(vararg positions: Int) {
        lateinit var images: RecyclerView
        waitUntil("the photos") {
            activity.findViewById<RecyclerView?>(R.id.gallery_images_rv)?.also { images = it }
                ?.let { it.layout(0, 0, 1080, 1920); it.childCount == Pictures.photos.size } == true
        }
        for (position in positions) {
            shadowOf(Looper.getMainLooper()).idle()
            images.layout(0, 0, 1080, 1920)
            tap(images.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(activity.findViewById(R.id.gallery_next_btn))
    }

    /** The toolbar's save; returns the save-and-share screen's intent and the saved pages. */
    private fun save(editor: MultiFitEditor): Pair<Intent, List<Bitmap>> {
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
        return started!! to started!!.getStringArrayListExtra("imagePathsMultiFit")!!.map { BitmapFactory.decodeFile(it) }
    }

    private fun assertColor(expected: Int, actual: Int) {
        listOf(Color::red, Color::green, Color::blue).forEach {
            assertTrue("expected ${Integer.toHexString(expected)}, got ${Integer.toHexString(actual)}", abs(it(expected) - it(actual)) <= 12)
        }
    }

    @Test
    fun threePickedPhotosAreSavedWithTheirRatioFilterAndBackground() {
        openMultiFit()
        // The filters come from the backend, with the token the splash screen gets.
        val api = ViewModelProvider(activity)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }

        // Three picks, then next: each is copied into the app's storage and gets its own page.
        pick(0, 1, 2)
        waitUntil("the editor") { destination() == R.id.multiFitEditor }
        val editor = editor()
        waitUntil("the pages") { editor.imagePagerAdapter?.imageList?.size == 3 }
        editor.multiFitEditorViewModel.imageEnhancedPath.forEach {
            assertTrue(it.croppedPath, it.croppedPath.startsWith(context.filesDir.path))
        }

        // The Ratio tab: 1:1 goes onto the pages, the tick closes the panel.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.RATIO)
        lateinit var ratioPanel: RatioFragment
        waitUntil("the ratio panel") {
            (editor.currentFragment as? RatioFragment)?.also { ratioPanel = it }?._binding?.recyclerView?.adapter != null
        }
        tapItem(ratioPanel._binding!!.recyclerView, ratioPanel.ratioList.indexOfFirst { it.ratioText == "1:1" })
        waitUntil("the pages' ratio") { editor.binding.viewPager2.tag == "1:1" }
        editor.ratioViewModel._ratiosStateUpdatesFlow.value = MultiFitStitchViewState.Tick
        waitUntil("the ratio panel to close") { editor.currentFragment == null }

        // The Filter tab: Mono goes onto the first page, the tick closes the panel.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.FILTERS)
        waitUntil("the filters") { ((editor.currentFragment as? Filter)?.recyclerAdapter?.itemCount ?: 0) == 4 }
        val filter = editor.currentFragment as Filter
        tapItem(filter.binding.adjustCatRecycler as RecyclerView, 2) { (it as EffectsPacksAdapter.ViewHolder).packImg }
        val firstPage = { (editor.binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        waitUntil("Mono on the first page") {
            firstPage()?.findViewById<ForegroundImageView>(R.id.foregroundView)?.colorFilter is ColorMatrixColorFilter
        }
        tap(filter.binding.resetImg)
        waitUntil("the filter panel to close") { editor.currentFragment == null }

        // The Background tab: a gradient, then a colour from the colours, then its tick.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.BG)
        lateinit var backgroundPanel: BackgroundMultiFit
        waitUntil("the background panel") {
            ((editor.currentFragment as? BackgroundMultiFit)?.also { backgroundPanel = it }?.backgroundAdapter?.itemCount ?: 0) >= 5
        }
        val items = backgroundPanel._binding!!.dataRecyclerView
        tapItem(backgroundPanel._binding!!.recyclerView, 4)
        waitUntil("the gradients") { items.adapter is GradientAdapter }
        tapItem(items, 0)
        waitUntil("a gradient behind the pages") { editor.backgroundViewModel.backgroundState.value is BackgroundState.Gradient }
        tapItem(backgroundPanel._binding!!.recyclerView, 3)
        waitUntil("the colours") { items.adapter is ColorAdapter }
        tapItem(items, 5)
        val chosen = Color.parseColor("#CA3226")
        waitUntil("the colour behind the pages") { editor.backgroundViewModel.backgroundState.value == BackgroundState.Color(chosen) }
        updateTick(editor.backgroundViewModel, editor.backgroundViewModel.backgroundState.value)
        waitUntil("the background panel to close") { editor.currentFragment == null }
        assertEquals(BackgroundState.Color(chosen), editor.multiFitEditorViewModel.backgroundState)

        // Save: three square pages; the wide and the tall photo leave the colour above and beside
        // them; the first one is in Mono.
        val (started, pages) = save(editor)
        assertEquals(3, pages.size)
        pages.forEach { assertEquals(it.width, it.height) }
        assertColor(chosen, pages[0].getPixel(pages[0].width / 2, 2))
        assertColor(chosen, pages[1].getPixel(2, pages[1].height / 2))
        assertColor(Color.rgb(84, 84, 84), pages[0].getPixel(pages[0].width / 2, pages[0].height / 2))
        assertColor(Color.BLUE, pages[1].getPixel(pages[1].width / 2, pages[1].height / 2))

        // The save screen's back returns to the same editor.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("where", "back"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertEquals(R.id.multiFitEditor, destination())
        assertSame(editor, editor())

        // Saved again, its home goes back to the main screen (MainActivityResultCallback).
        val (again, _) = save(editor)
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, Intent().putExtra("where", "home"))
        waitUntil("the editor to finish") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("backpress", false))
    }

    @Test
    fun addAndAGalleryBackgroundReturnToTheSameEditorAndDiscardGoesBackToTheGallery() {
        openMultiFit()
        pick(0, 1)
        waitUntil("the editor") { destination() == R.id.multiFitEditor }
        val editor = editor()
        waitUntil("the pages") { editor.imagePagerAdapter?.imageList?.size == 2 }

        // Add: the gallery over the editor; the third photo joins the same editor.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.ADD)
        waitUntil("the gallery for Add") { destination() == R.id.newMultiFitGallery }
        pick(2)
        waitUntil("back in the editor") { destination() == R.id.multiFitEditor }
        assertSame(editor, editor())
        assertEquals(R.id.newMultiFitGallery, navHost.navController.previousBackStackEntry?.destination?.id)
        waitUntil("three pages") { editor.imagePagerAdapter?.imageList?.size == 3 }
        assertTrue(editor.multiFitEditorViewModel.imageEnhancedPath.all { it.croppedPath.startsWith(context.filesDir.path) })

        // The Background tab's Gallery: the picked photo is the pages' background.
        BottomTypeClickHandler(editor).invoke(EditorBottomTypes.BG)
        lateinit var backgroundPanel: BackgroundMultiFit
        waitUntil("the background panel") {
            ((editor.currentFragment as? BackgroundMultiFit)?.also { backgroundPanel = it }?.backgroundAdapter?.itemCount ?: 0) >= 5
        }
        tapItem(backgroundPanel._binding!!.recyclerView, 2)
        waitUntil("the gallery for the background") { destination() == R.id.newMultiFitGallery }
        pick(2)
        waitUntil("back in the editor") { destination() == R.id.multiFitEditor }
        assertSame(editor, editor())
        waitUntil("the photo behind the pages") { editor.backgroundViewModel.backgroundState.value is BackgroundState.Image }
        assertEquals(3, editor.multiFitEditorViewModel.imageEnhancedPath.size)
        val (_, pages) = save(editor)
        assertEquals(3, pages.size)
        // The blue photo (tall) leaves the page's sides to the green background.
        assertColor(Color.GREEN, pages[1].getPixel(1, pages[1].height / 2))

        // Back, then Discard: the gallery again, with the editor gone.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("the discard sheet") { editor.bottomSheetDiscardDialog?.isShowing == true }
        tap(editor.bottomSheetDiscardDialogBinding!!.discardTxt)
        waitUntil("the gallery") { destination() == R.id.newMultiFitGallery }
        assertFalse(activity.isFinishing)
        // Discard starts afresh: no page of the discarded edit is kept, and next opens a new editor
        // with the gallery's picks alone.
        assertTrue(editor.multiFitEditorViewModel.imageEnhancedPath.isEmpty())
        pick()
        waitUntil("a new editor with the picks") {
            destination() == R.id.multiFitEditor && editor() !== editor && editor().imagePagerAdapter?.imageList?.size == 2
        }
    }
}
