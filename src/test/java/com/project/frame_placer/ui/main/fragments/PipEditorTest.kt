package com.project.frame_placer.ui.main.fragments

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
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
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
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The pip editor as a frame click opens it: the backend stand-in's pip frame (106: a 540 x 960
 * frame with a window at x 120, y 270, 300 x 420) or shape frame (105) is the current frame,
 * FramePlacerActivity opens on its plain intent, a photo from the device's pictures is picked in
 * the gallery, and PipEditor shows it in the frame's window over its blurred copy.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PipEditorTest {

    /** The device's pictures: the test's photo. */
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

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = BackendServer()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var apolloClient: ApolloClient
    private lateinit var appDatabase: AppDatabase

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        ConstantsCommon.isDraft = false
        // The taps' guard keeps the last tap's time across tests, whose clocks start over.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The save stops when the device reports less than 250 MB free.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 4096L shl 20
        })
        Pictures.photos.clear()
        Pictures.photos += photo("red.png", 300, 200, Color.RED)
        Pictures.photos += photo("green.png", 200, 300, Color.GREEN)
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
    fun aPipFrameShowsThePhotoInItsWindowAndSavesItWithTheWatermark() {
        val (activity, editor) = openEditor(106)
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        assertFalse(frames.isShape)

        // The editor: the frame's colour around the window, the photo in it.
        val shown = editorPicture(activity, editor)
        assertColor(FRAME_106, shown.getPixel(shown.width * 30 / 540, shown.height * 30 / 960))
        assertColor(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
        // The mask steps made the layers the save draws: the picture with the window cut out is
        // see-through in the window and opaque outside it.
        val cut = editor.cutBitmap!!
        assertEquals(0, Color.alpha(cut.getPixel(cut.width / 2, cut.height / 2)))
        assertEquals(255, Color.alpha(cut.getPixel(2, 2)))

        val saved = save(activity, editor)
        assertEquals(frames.savingWidth, saved.width)
        assertEquals(frames.savingHeight, saved.height)
        assertColor(FRAME_106, saved.getPixel(saved.width * 30 / 540, saved.height * 30 / 960))
        assertColor(Color.RED, saved.getPixel(saved.width / 2, saved.height / 2))
        // The user is not pro: the watermark (white, half see-through) lies on the bottom right.
        assertEquals(R.drawable.water_mark, frames.waterMarkAsset)
        assertFalse(frames.removeWaterMark)
        assertTrue(saved.getPixel(saved.width - 80, saved.height - 24).let { Color.red(it) > Color.red(FRAME_106) + 40 })
    }

    @Test
    fun aShapeFrameOpensThePipEditor() {
        val (activity, editor) = openEditor(105)
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        assertTrue(frames.isShape)
        val shown = editorPicture(activity, editor)
        assertColor(FRAME_105, shown.getPixel(3, 3))
        assertColor(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun aGreetingFrameGoesFromTheGalleryToItsEditor() {
        ConstantsCommon.currentFrameMain = frameFromServer(107)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get()
        tap(pictures(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        // This version's greeting editor has no view of its own.
        waitFor("the greeting editor") { currentScreen(activity) as? GreetingEditor }
    }

    /** Frame click → FramePlacerActivity → gallery → a picture tapped → the pip editor, its layers made. */
    private fun openEditor(frameId: Int): Pair<FramePlacerActivity, PipEditor> {
        ConstantsCommon.currentFrameMain = frameFromServer(frameId)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get()
        tap(pictures(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        val editor = waitFor("the pip editor") { currentScreen(activity) as? PipEditor }
        waitFor("the photo under the frame's window") {
            layout(activity)
            editor.takeIf {
                it.cutBitmap != null && it.maskedBitmap != null && ConstantsCommon.enableClicks &&
                    it.imageViewsList.singleOrNull()?.let { slot -> slot.visibility == View.VISIBLE && slot.imagePopulated } == true
            }
        }
        return activity to editor
    }

    /** The single-photo gallery's pictures. */
    private fun pictures(activity: FramePlacerActivity): RecyclerView {
        val gallery = waitFor("the gallery") { currentScreen(activity) as? Gallery }
        return waitFor("the pictures") {
            layout(activity)
            gallery.view?.findViewById<RecyclerView?>(R.id.gallery_images_rv)
                ?.takeIf { it.layout(0, 0, 1080, 900); it.childCount == 2 }
        }
    }

    /** What the editor's frame shows (its layers, the photo, the frame image and stickers). */
    private fun editorPicture(activity: FramePlacerActivity, editor: PipEditor): Bitmap {
        layout(activity)
        return editor.binding.photoEditorBtnIcon.drawToBitmap()
    }

    /** The save text, then the save panel's "save and continue": the picture save-and-share gets. */
    private fun save(activity: FramePlacerActivity, editor: PipEditor): Bitmap {
        tap(editor.binding.offlinePlaceHolderViewStub)
        val savePanel = waitFor("the save panel") {
            layout(activity)
            editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view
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

    private fun currentScreen(activity: FramePlacerActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun layout(activity: FramePlacerActivity) {
        activity.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun assertColor(expected: Int, actual: Int) {
        val near = listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) <= 12 }
        assertTrue("expected #%06X, was #%08X".format(expected and 0xFFFFFF, actual), near)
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
        val FRAME_106 = Color.parseColor("#607D8B")
        val FRAME_105 = Color.parseColor("#9C27B0")
    }
}
