package com.project.frame_placer.ui.main.activity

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
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor
import com.project.frame_placer.ui.main.fragments.Save
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The frame job as MainActivity's frame click starts it: the backend stand-in's two-slot frame is
 * the current frame, FramePlacerActivity opens on its plain intent, the pre-editor shows one slot
 * per mask, a photo from the device's pictures goes into each slot, Next opens the frame editor
 * with both photos in place, and its save (the save panel's "save and continue") hands the saved
 * picture to save-and-share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        ConstantsCommon.isDraft = false
        // The save stops when the device reports less than 250 MB free.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 4096L shl 20
        })
        Pictures.photos.clear()
        Pictures.photos += photo("red.png", 300, 200, Color.RED)
        Pictures.photos += photo("blue.png", 200, 300, Color.BLUE)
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
        ConstantsCommon.currentFrameMain = frameFromServer(102)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get()
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]

        // The pre-editor: one slot per mask of the frame, and the device's pictures below.
        val preEditor = waitFor("the pre-editor") { currentScreen(activity) as? GalleryAndPreEditor }
        assertEquals(server.baseUrl() + "files/frame_102.png", frames.filePath)
        val slots = waitFor("a slot per mask") {
            layout(activity)
            preEditor.imageViewsList.filterIsInstance<ZoomableImageView>().takeIf { it.size == 2 }
        }
        val pictures = waitFor("the pictures") {
            layout(activity)
            preEditor.requireView().findViewById<RecyclerView?>(R.id.gallery_images_rv)
                ?.takeIf { it.layout(0, 0, 1080, 900); it.childCount == 2 }
        }

        // Each slot: tapped (it rises once the selection settles), then a picture tapped into it.
        for ((index, slot) in slots.withIndex()) {
            waitFor("the pre-editor taking taps") { preEditor.clickable.takeIf { it } }
            preEditor.onSinglePress(slot)
            waitFor("slot $index selected") { (preEditor.lastSelectedImg === slot && preEditor.clickable).takeIf { it } }
            pictures.layout(0, 0, 1080, 900)
            tap(pictures.findViewHolderForAdapterPosition(index)!!.itemView)
            waitFor("the picture in slot $index") {
                frames.imageEnhancedPath.getOrNull(index)?.croppedPath?.takeIf { it == Pictures.photos[index] }
            }
            waitFor("slot $index showing it") { slot.imagePopulated.takeIf { it } }
        }

        // Next: the frame editor, with both pictures in its slots.
        tap(preEditor.requireView().findViewById(R.id.gallery_next_btn))
        val editor = waitFor("the frame editor") { currentScreen(activity) as? FrameEditor }
        val placed = waitFor("both photos in the editor's slots, each under its mask") {
            layout(activity)
            editor.imageViewsList.takeIf { list ->
                list.size == 2 && list.all { it.drawable != null && it.maskBitmap != null && it.visibility == View.VISIBLE }
            }
        }
        assertEquals(listOf(0, 1), placed.map { it.tag.toString().toInt() })
        assertEquals(2, frames.imageEnhancedPath.count { File(it.croppedPath).exists() })

        // Save: the save panel, then "save and continue" at the free quality.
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
        // The frame's proportions (540 x 960).
        assertEquals(960f / 540f, saved.height.toFloat() / saved.width, 0.02f)
        // The user is not pro, so the save carried the watermark.
        assertEquals(R.drawable.water_mark, frames.waterMarkAsset)
        assertFalse(frames.removeWaterMark)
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
