package com.project.frame_placer.ui.main.activity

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
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.di.ApolloModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor
import com.project.frame_placer.ui.main.fragments.Save
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import java.io.File
import java.time.Duration
import kotlin.math.abs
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The frame job as MainActivity's frame click starts it: the backend stand-in's frame is the
 * current frame, FramePlacerActivity opens on its plain intent, the pre-editor shows one slot per
 * mask, a finger tap selects a slot and a photo from the device's pictures goes into it, Next opens
 * the frame editor with the photos in place, and its save (the save panel's "save and continue")
 * hands the saved picture to save-and-share; the saved picture's windows hold the photos.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class FramePlacerActivityTest {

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
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var apolloClient: ApolloClient
    private lateinit var appDatabase: AppDatabase
    private val screen by lazy {
        context.resources.displayMetrics.run { Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888) }
    }

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        ConstantsCommon.isDraft = false
        ConstantsCommon.enableClicks = true
        // The app's single-click guard keeps its last tap time across tests.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The save stops when the device reports less than 250 MB free.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 4096L shl 20
        })
        Pictures.photos.clear()
        Pictures.photos += photo("red.png", 300, 200, Color.RED)
        Pictures.photos += photo("blue.png", 200, 300, Color.BLUE)
        Pictures.photos += photo("green.png", 240, 240, Color.GREEN)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stop() {
        ConstantsCommon.currentFrameMain = null
        apolloClient.close()
        appDatabase.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aTwoSlotFrameTakesAPhotoInEachSlotAndItsSaveOpensSaveAndShare() {
        val (activity, editor) = openEditor(102, 2)
        val frames = editor.frameEditorViewModel
        assertEquals(server.baseUrl() + "files/frame_102.png", frames.filePath)
        assertEquals(listOf(0, 1), editor.imageViewsList.map { it.tag.toString().toInt() })
        assertEquals(2, frames.imageEnhancedPath.count { File(it.croppedPath).exists() })

        val saved = save(activity, editor)
        // The frame's proportions (540 x 960), and its windows (frame_102's masks) hold the photos.
        assertEquals(960f / 540f, saved.height.toFloat() / saved.width, 0.02f)
        assertColor(Color.RED, saved.at(270, 270))
        assertColor(Color.BLUE, saved.at(270, 690))
        // The user is not pro, so the save carried the watermark.
        assertEquals(R.drawable.water_mark, frames.waterMarkAsset)
        assertFalse(frames.removeWaterMark)
    }

    @Test
    fun aThreeSlotFrameShowsEachPhotoInItsSlotAndSavesThemAll() {
        val (activity, editor) = openEditor(103, 3)
        assertEquals(Pictures.photos, editor.frameEditorViewModel.imageEnhancedPath.map { it.croppedPath })
        assertEquals(listOf(0, 1, 2), editor.imageViewsList.map { it.tag.toString().toInt() })

        val saved = save(activity, editor)
        assertColor(Color.RED, saved.at(270, 185))
        assertColor(Color.BLUE, saved.at(270, 480))
        assertColor(Color.GREEN, saved.at(270, 775))
    }

    /**
     * The frame as MainActivity opens it, with photo n tapped into slot n of the pre-editor (a
     * finger tap on the slot, then a tap on the picture), then Next: the editor with every photo
     * placed under its slot's mask.
     */
    private fun openEditor(frameId: Int, slotCount: Int): Pair<FramePlacerActivity, FrameEditor> {
        ConstantsCommon.currentFrameMain = frameFromServer(frameId)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get()
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]

        val preEditor = waitFor("the pre-editor") { currentScreen(activity) as? GalleryAndPreEditor }
        val slots = waitFor("a slot per mask") {
            layout(activity)
            preEditor.imageViewsList.filterIsInstance<ZoomableImageView>().takeIf { it.size == slotCount }
        }
        val pictures = waitFor("the pictures") {
            layout(activity)
            preEditor.requireView().findViewById<RecyclerView?>(R.id.gallery_images_rv)
                ?.takeIf { it.childCount == Pictures.photos.size }
        }
        for ((index, slot) in slots.withIndex()) {
            waitFor("the pre-editor taking taps") { layout(activity); preEditor.clickable.takeIf { it } }
            fingerTap(activity, slot)
            waitFor("slot $index selected") { layout(activity); (preEditor.lastSelectedImg === slot && preEditor.clickable).takeIf { it } }
            tap(pictures.findViewHolderForAdapterPosition(index)!!.itemView)
            waitFor("the picture in slot $index") {
                frames.imageEnhancedPath.getOrNull(index)?.croppedPath?.takeIf { it == Pictures.photos[index] }
            }
            waitFor("slot $index showing it") { slot.imagePopulated.takeIf { it } }
        }

        tap(preEditor.requireView().findViewById(R.id.gallery_next_btn))
        val editor = waitFor("the frame editor") { currentScreen(activity) as? FrameEditor }
        waitFor("every photo in the editor's slots, each under its mask") {
            layout(activity)
            editor.imageViewsList.takeIf { list ->
                list.size == slotCount && list.all { it.drawable != null && it.maskBitmap != null && it.visibility == View.VISIBLE }
            }
        }
        waitFor("the editor set up") { layout(activity); ConstantsCommon.enableClicks.takeIf { it && frames.state.value is com.project.frame_placer.ui.main.viewstate.FrameViewState.Idle } }
        return activity to editor
    }

    /** Save: the save panel, "save and continue" at the free quality, then the saved picture. */
    private fun save(activity: FramePlacerActivity, editor: FrameEditor): Bitmap {
        tap(editor.requireView().findViewById(R.id.save_txt))
        val savePanel = waitFor("the save panel") {
            layout(activity)
            editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view
                // The panel reads the quality lock on an IO thread; until then the button is untagged.
                ?.takeIf { it.findViewById<View>(R.id.save_and_continue).tag == "free" }
        }
        tap(savePanel.findViewById(R.id.save_and_continue))
        val shared = waitFor("the save-and-share screen") {
            layout(activity)
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == SAVE_AND_SHARE }
        }
        val saved = BitmapFactory.decodeFile(shared.getStringExtra("image_path"))
        assertNotNull(saved)
        return saved
    }

    /** The pixel at (x, y) of the frame's own 540 x 960 coordinates. */
    private fun Bitmap.at(x: Int, y: Int) = getPixel(x * width / 540, y * height / 960)

    private fun assertColor(expected: Int, actual: Int) {
        val near = listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 40 }
        assertTrue("expected #%06X, got #%06X".format(expected and 0xFFFFFF, actual and 0xFFFFFF), near)
    }

    private fun currentScreen(activity: FramePlacerActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** One frame of the screen: measured, laid out and drawn, as the device does. */
    private fun layout(activity: Activity) {
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
            layout(0, 0, screen.width, screen.height)
            draw(Canvas(screen))
        }
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    /** A finger on the middle of view and off again, through the window as the screen delivers it. */
    private fun fingerTap(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0))
        // A single tap is confirmed once no second tap follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun photo(name: String, width: Int, height: Int, color: Int): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** The frame as MainActivity gets it: token, then getFrame through ApiViewModel. */
    private fun frameFromServer(id: Int): GetFrameQuery.Frame {
        val api = ApiViewModel(
            OfflineDataRepo(context), NetworkCallRepo(apolloClient),
            FavouriteRepo(appDatabase.favouriteDao()), RecentRepo(appDatabase.recentsDao()),
        )
        api.getAuthToken(true)
        waitFor("the token") { api.token.value?.takeIf { it is Response.Success } }
        api.getFrame(id, true)
        val answer = waitFor("the frame") { api.frame.value?.takeIf { it is Response.Success } } as Response.Success
        return answer.data!!.frame!!
    }

    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        // A generous cap for a loaded machine; a passing wait returns as soon as its answer is there.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private companion object {
        const val SAVE_AND_SHARE = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
    }
}
