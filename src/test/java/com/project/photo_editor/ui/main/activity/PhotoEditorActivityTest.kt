package com.project.photo_editor.ui.main.activity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.fragment.Filter
import com.project.photo_editor.ui.main.fragments.Gallery
import com.project.photo_editor.ui.main.fragments.PhotoEditor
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
import org.robolectric.android.controller.ActivityController
import server.BackendServer

/** The photo editor as the home screen opens it: pick a photo, apply a filter, save. */
@RunWith(RobolectricTestRunner::class)
class PhotoEditorActivityTest {

    private val server = BackendServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var photo: File
    private var controller: ActivityController<PhotoEditorActivity>? = null

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ConstantsCommon.enableClicks = true
        // A device with 4 GB free: the editors stop their work below 250 MB.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 4L shl 30 })
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // A photo on the device (outside the app's data folder), 120 x 90.
        photo = File(app.cacheDir, "holiday.png")
        photo.outputStream().use {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFC83232.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun PhotoEditorActivity.host() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun PhotoEditorActivity.currentScreen(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    private fun PhotoEditorActivity.destination() = host().navController.currentDestination?.id

    @Test
    fun aPickedPhotoGetsAFilterAndIsSavedForTheSaveAndShareScreen() {
        // HomeFragment's SelectCategoryPhotoEditorLaunchAction: a plain intent to the activity.
        controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent(app, PhotoEditorActivity::class.java)).setup()
        val activity = controller!!.get()
        // The backend token, as the splash screen gets it before the editors run (the filters
        // come from the backend).
        val api = ViewModelProvider(activity)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }
        waitUntil("the photo picker") { activity.destination() == R.id.gallery }

        // The picker reports the chosen photo; it is copied into the app's data folder and the
        // editor opens with it.
        (activity.currentScreen() as Gallery).onSelection(photo.path)
        waitUntil("the editor") { activity.destination() == R.id.photo_editor }
        val editor = activity.currentScreen() as PhotoEditor
        val copied = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath
        assertTrue(copied.startsWith(app.filesDir.path))
        assertEquals("4:3", editor.frameEditorViewModel.frameRatio)
        waitUntil("the photo on the editor") { editor.imageViewsList.isNotEmpty() }
        val image = editor.imageViewsList.single()
        assertNotNull(image.drawable)

        // The filters tab opens the filter panel; a free filter (Mono) goes onto the photo.
        editor.currentFeature = com.project.common.enum_classes.EditorBottomTypes.FILTERS
        editor.navigate(editor.childFragmentManager, "filter")
        waitUntil("the filters") {
            ((editor.currentFragment as? Filter)?.recyclerAdapter?.itemCount ?: 0) == 4
        }
        val filter = editor.currentFragment as Filter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val recycler = filter.binding.adjustCatRecycler as RecyclerView
        recycler.measure(0, 0)
        recycler.layout(0, 0, 2000, 300)
        (recycler.findViewHolderForAdapterPosition(2) as EffectsPacksAdapter.ViewHolder).packImg.performClick()
        waitUntil("the filter on the photo") { image.colorFilter is ColorMatrixColorFilter }

        // Save: the picture is written and the save-and-share screen is opened with it.
        waitUntil("OpenCV") { ConstantsCommon.isOpenCVSuccess }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        editor.binding.saveTxt.performClick()
        var next: Intent? = null
        waitUntil("the save-and-share screen") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity", next!!.component?.className)
        val saved = File(next!!.getStringExtra("image_path")!!)
        assertTrue(saved.length() > 0)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, size)
        // Saved at the save quality's size, in the photo's proportions (4:3).
        assertEquals(editor.frameEditorViewModel.savingWidth, size.outWidth)
        assertEquals(size.outWidth * 3.0 / 4, size.outHeight.toDouble(), 1.0)
    }
}
