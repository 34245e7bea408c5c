/*
 * Runs the blend editor's path from gallery to crop to blend editor under Robolectric with native
 * graphics, against a local backend server and an in-memory Room database. The frame is loaded
 * first through ApiViewModel, token then frame 201, and stored in
 * ConstantsCommon.currentFrameMain. The test then hands a generated 300 x 400 photo to the
 * gallery, taps the crop's tick, and checks the saved crop's size and the view model's ratio.
 * Setup sets the static key, network and draft flags; teardown clears the current frame and the
 * server property.
 */
package com.project.crop.ui.main.fragment

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.blend_effect.ui.main.activity.BlendEffectEditorActivity
import com.project.blend_effect.ui.main.fragments.BlendEditor
import com.project.blend_effect.ui.main.fragments.Gallery
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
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
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/** The blend's crop step: between the gallery and the blend editor, in the frame's proportions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropForBlendTest {

    private val server = BackendServer()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var apolloClient: ApolloClient
    private lateinit var appDatabase: AppDatabase

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // Empties the static key that an earlier test may have left behind.
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reports 8 GiB of total memory and 4 GiB available (8 shl 30 and 4096 shl 20 bytes).
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 4096L shl 20
        })
        ConstantsCommon.isDraft = false
        // Both flags are static and shared across the process, so they are set before any screen
        // is built.
        ConstantsCommon.isNetworkAvailable = false
    }

    @After
    fun stop() {
        // Cleared first so this test's frame does not carry into the next test.
        ConstantsCommon.currentFrameMain = null
        apolloClient.close()
        appDatabase.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Allows up to 120 seconds; each round advances the main looper by 100 ms of simulated
        // time before checking, and the short real sleep lets background work progress.
        val until = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun theGalleryHandsThePhotoToTheCropAndItsTickOpensTheBlendEditorWithTheCropInTheFramesRatio() {
        // The frame as MainActivity gets it (its background is 540 x 960, so 9:16).
        val api = ApiViewModel(
            OfflineDataRepo(context), NetworkCallRepo(apolloClient),
            FavouriteRepo(appDatabase.favouriteDao()), RecentRepo(appDatabase.recentsDao()),
        )
        api.getAuthToken(true)
        // Each request is awaited in turn, so the token is in place before getFrame runs.
        waitUntil("the token") { api.token.value is Response.Success }
        api.getFrame(201, true)
        waitUntil("the frame") { api.frame.value is Response.Success }
        // Set before buildActivity so the frame is already in place when the blend editor's
        // screens start.
        ConstantsCommon.currentFrameMain = (api.frame.value as Response.Success).data!!.frame!!

        val activity = Robolectric.buildActivity(
            BlendEffectEditorActivity::class.java, Intent(context, BlendEffectEditorActivity::class.java)
        ).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Looks the current screen up afresh on each call, because navigation replaces the primary
        // fragment.
        fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        waitUntil("the gallery") { screen() is Gallery }
        // Taken from the activity's ViewModel store, so it outlives the screen changes that
        // follow.
        val blend = ViewModelProvider(activity)[BlendEffectViewModel::class.java]

        // A 300 x 400 photo.
        val photo = File(context.cacheDir, "portrait.png")
        photo.outputStream().use {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val gallery = screen() as Gallery
        // Hands the path straight to the gallery's selection handler, skipping the picker UI.
        gallery.onSelection(photo.absolutePath)
        waitUntil("the crop screen") { navController.currentDestination?.id == R.id.crop }
        val crop = screen() as Crop
        // The loading animation going to GONE is taken as the sign that the photo is on screen.
        waitUntil("the photo on the crop screen") { crop.binding.animationView.visibility == View.GONE }
        // The frame fixes the ratio: no ratio buttons.
        assertEquals(View.GONE, crop.binding.scrollView.visibility)
        // Zeroes the single-click guard's static lastClickTime by reflection, then advances the
        // looper 400 ms, so the tick's tap is not dropped as a repeat.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        crop.binding.tickIcon.performClick()

        waitUntil("the blend editor") { screen() is BlendEditor }
        // Read only after the blend editor is open, by which point the crop has been written.
        val cropped = blend.imageEnhancedPath[0].croppedPath
        assertTrue(cropped.startsWith(context.filesDir.path))
        // inJustDecodeBounds fills in only the dimensions, so decodeFile returns no bitmap here.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(cropped, size)
        // The photo's placement in the frame fixes the ratio (2:3): from the 300 x 400 photo, its
        // full height and 267 wide.
        assertEquals("2:3", blend.cropRatio)
        // Worked numbers: a 2:3 crop of a 300 x 400 photo keeps the full height of 400 and takes
        // 400 × 2 / 3 ≈ 266.7 for the width, hence 267 within 1.5 pixels.
        assertEquals(400f, size.outHeight.toFloat(), 1f)
        assertEquals(267f, size.outWidth.toFloat(), 1.5f)
    }
}
