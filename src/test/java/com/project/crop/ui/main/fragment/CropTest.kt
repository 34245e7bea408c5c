/*
 * Tests the photo editor's crop tab under Robolectric with native graphics, with a local backend
 * server supplying the token. openEditor writes a 120 x 90 PNG, half red and half blue, builds
 * PhotoEditorActivity, waits for the token and the gallery, selects the photo and waits until the
 * editor shows it. Each test then opens the crop screen through BottomTypeSelectedListener, taps
 * through it, and checks the saved crop's pixels. The two colour halves make a horizontal mirror
 * visible: blue on the left means the image was flipped. The activity controller is kept so that
 * teardown can pause, stop and destroy the activity.
 */
package com.project.crop.ui.main.fragment

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.photo_editor.ui.main.activity.PhotoEditorActivity
import com.project.photo_editor.ui.main.fragments.BottomTypeSelectedListener
import com.project.photo_editor.ui.main.fragments.Gallery
import com.project.photo_editor.ui.main.fragments.PhotoEditor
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/** The photo editor's crop tab: the crop screen opens on the photo, and its tick hands the crop back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropTest {

    private val server = BackendServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Null until openEditor builds the activity; teardown's safe calls skip the lifecycle steps if
     * it never did.
     */
    private var controller: ActivityController<PhotoEditorActivity>? = null

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // A static flag, so it is set here rather than left at whatever an earlier test set.
        ConstantsCommon.enableClicks = true
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reports 4 GiB of available memory (4 shl 30 bytes).
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 4L shl 30 })
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Each round advances the looper by 100 ms of simulated time, up to 60 seconds in all.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun tap(view: View) {
        // Zeroes the single-click guard's static lastClickTime and then advances the looper 400
        // ms, so each tap in a run of taps registers instead of being taken as a repeat.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun PhotoEditorActivity.host() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The primary navigation fragment is the screen on top; it is read fresh each time because
     * navigation replaces it.
     */
    private fun PhotoEditorActivity.currentScreen(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    private fun PhotoEditorActivity.destination() = host().navController.currentDestination?.id

    /** The editor on a 120 x 90 photo, red on the left half and blue on the right. */
    private fun openEditor(): Pair<PhotoEditorActivity, PhotoEditor> {
        val photo = File(app.cacheDir, "beach.png")
        photo.outputStream().use { out ->
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.RED)
                // Columns 60 to 119 turn blue, leaving the left half red and the right half blue.
                for (y in 0 until 90) for (x in 60 until 120) setPixel(x, y, Color.BLUE)
            }.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent(app, PhotoEditorActivity::class.java)).setup()
        val activity = controller!!.get()
        // The activity's own ApiViewModel fetches the token, and the wait below holds until it
        // reports Success before the picker is used.
        val api = ViewModelProvider(activity)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }
        waitUntil("the photo picker") { activity.destination() == R.id.gallery }
        (activity.currentScreen() as Gallery).onSelection(photo.path)
        waitUntil("the editor") { activity.destination() == R.id.photo_editor }
        val editor = activity.currentScreen() as PhotoEditor
        // An entry in imageViewsList marks the photo as loaded on the editor.
        waitUntil("the photo on the editor") { editor.imageViewsList.isNotEmpty() }
        return activity to editor
    }

    @Test
    fun theCropTabCropsThePhotoToTheChosenRatioFlippedAndTheEditorShowsIt() {
        val (activity, editor) = openEditor()
        // The editor's working copy of the photo; the crop counts as returned once this path
        // changes.
        val copied = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath

        // The crop tab, as the tab row hands it on.
        editor.lastSelectedImg = editor.imageViewsList.single()
        BottomTypeSelectedListener(editor)(EditorBottomTypes.CROP)
        waitUntil("the crop screen") { activity.destination() == R.id.crop }
        val crop = activity.currentScreen() as Crop
        waitUntil("the photo on the crop screen") { crop.binding.animationView.visibility == View.GONE }

        // tap resets the click guard before each press, so these three taps in a row all register.
        tap(crop.binding.oneRatioOne)
        assertTrue(crop.binding.oneRatioOne.isSelected)
        tap(crop.binding.flipHorizon)
        tap(crop.binding.tickIcon)

        waitUntil("the editor again with the crop") {
            activity.destination() == R.id.photo_editor &&
                editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath != copied
        }
        val cropped = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath
        // Worked numbers: a centred 1:1 crop of 120 x 90 keeps the height of 90 and takes columns
        // 15 to 104, red for 15 to 59 and blue for 60 to 104; after mirroring, x 5 is blue and x
        // 85 is red.
        val picture = BitmapFactory.decodeFile(cropped)
        // 1:1 from the middle of the 120 x 90 photo, mirrored: blue now on the left.
        assertEquals(90f, picture.height.toFloat(), 1f)
        assertEquals(picture.height.toFloat(), picture.width.toFloat(), 1f)
        assertEquals(Color.BLUE, picture.getPixel(5, picture.height / 2))
        assertEquals(Color.RED, picture.getPixel(picture.width - 5, picture.height / 2))
        assertEquals("1:1", editor.frameEditorViewModel.frameRatio)
        // The editor's photo is the square crop.
        waitUntil("the crop on the editor") {
            // The drawable becoming square is checked separately, as it can lag behind the path
            // change awaited above.
            editor.imageViewsList.lastOrNull()?.drawable?.let { it.intrinsicWidth == it.intrinsicHeight } == true
        }
    }

    @Test
    fun aFlipMadeOnTheEditorStaysInTheCrop() {
        val (activity, editor) = openEditor()
        editor.lastSelectedImg = editor.imageViewsList.single()
        BottomTypeSelectedListener(editor)(EditorBottomTypes.FLIP_HORIZONTAL)
        // Read after the flip, so the path change awaited below must come from the crop and not
        // from the flip.
        val copied = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath
        BottomTypeSelectedListener(editor)(EditorBottomTypes.CROP)
        waitUntil("the crop screen") { activity.destination() == R.id.crop }
        val crop = activity.currentScreen() as Crop
        waitUntil("the photo on the crop screen") { crop.binding.animationView.visibility == View.GONE }
        // No ratio or flip is chosen on the crop screen, so only the editor's earlier flip can
        // show in the crop.
        tap(crop.binding.tickIcon)
        waitUntil("the editor again with the crop") {
            activity.destination() == R.id.photo_editor &&
                editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath != copied
        }
        val picture = BitmapFactory.decodeFile(editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath)
        // Mirrored on the editor, so mirrored in the crop: blue on the left.
        assertEquals(Color.BLUE, picture.getPixel(5, picture.height / 2))
        assertEquals(Color.RED, picture.getPixel(picture.width - 5, picture.height / 2))
    }
}
