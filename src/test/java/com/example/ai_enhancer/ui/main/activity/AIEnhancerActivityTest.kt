package com.example.ai_enhancer.ui.main.activity

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.example.ai_enhancer.ui.main.fragments.EnhanceRequest
import com.example.ai_enhancer.ui.main.fragments.EnhanceResult
import com.example.ai_enhancer.ui.main.fragments.Gallery
import com.example.ai_enhancer.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer

/** The AI enhancer as the home screen opens it: pick a photo, enhance it on the backend, save. */
@RunWith(RobolectricTestRunner::class)
class AIEnhancerActivityTest {

    private val server = BackendServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private lateinit var photo: File
    private var controller: ActivityController<AIEnhancerActivity>? = null

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ConstantsCommon.enableClicks = true
        // The single-click guard keeps its last tap time in a static field, while each test's
        // clock starts again: forget an earlier test's taps.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // A photo on the device (outside the app's data folder), 120 x 90.
        photo = File(app.cacheDir, "holiday.png")
        photo.outputStream().use {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /** Runs the main looper (and its delays) until [done], while the IO threads and the server work. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun AIEnhancerActivity.currentScreen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun AIEnhancerActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    private fun openFromHome(): AIEnhancerActivity {
        // HomeFragment's OpenEnhancerLaunchFirst: a plain intent to the activity.
        controller = Robolectric.buildActivity(AIEnhancerActivity::class.java, Intent(app, AIEnhancerActivity::class.java)).setup()
        val activity = controller!!.get()
        waitUntil("the photo picker") { activity.destination() == R.id.gallery }
        return activity
    }

    @Test
    // Real drawing: the saved picture's pixels are read.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoIsEnhancedOnTheBackendShownTwiceAsLargeAndSaved() {
        val activity = openFromHome()

        // The picker reports the chosen photo to the enhancer's gallery screen.
        (activity.currentScreen() as Gallery).onSelection(photo.path)
        waitUntil("the enhance request") { activity.destination() == R.id.enhanceRequest }
        val request = activity.currentScreen() as EnhanceRequest
        // The photo was copied into the app's data folder first.
        val copied = request.aiEnhancerViewModel.imageEnhancedPath.single().croppedPath
        assertTrue(copied.startsWith(app.filesDir.path))

        // A free user: Enhance goes through the rewarded ad, which rewards, then the backend.
        request._binding!!.enhanceBtn.performClick()
        waitUntil("the result screen") { activity.destination() == R.id.enhanceResult }
        assertTrue(request.rewardGranted)
        assertTrue(server.received().containsAll(listOf("POST /generate-token", "POST /AI-Enhancer")))

        val result = activity.currentScreen() as EnhanceResult
        waitUntil("the enhanced picture") { result.aiEnhancerViewModel.originalWidth != 0 }
        assertEquals(240, result.aiEnhancerViewModel.originalWidth)
        assertEquals(180, result.aiEnhancerViewModel.originalHeight)
        assertTrue(result.aiEnhancerViewModel.resultImgPath!!.startsWith(server.baseUrl() + "results/"))

        // Save: the picture is written and the save-and-share screen is opened with it.
        waitUntil("OpenCV") { ConstantsCommon.isOpenCVSuccess }
        result._binding!!.saveTxt.performClick()
        var next: Intent? = null
        waitUntil("the save-and-share screen") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity", next!!.component?.className)
        assertEquals("enhancer", next!!.getStringExtra("from_editor"))
        assertTrue(app.packageManager.queryIntentActivities(next!!, 0).isNotEmpty())
        val saved = File(next!!.getStringExtra("image_path")!!)
        assertTrue(saved.length() > 0)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, size)
        // Saved at the save quality's width, in the enhanced picture's proportions (4:3), the
        // picture to its edges (no empty bands).
        assertEquals(result.aiEnhancerViewModel.savingWidth, size.outWidth)
        assertEquals(size.outWidth * 3.0 / 4, size.outHeight.toDouble(), 1.0)
        val picture = BitmapFactory.decodeFile(saved.path)
        listOf(picture.getPixel(picture.width / 2, 2), picture.getPixel(2, picture.height - 3)).forEach {
            assertEquals(Integer.toHexString(it), 0xFF3366CC.toInt(), it)
        }
    }

    private fun android.view.View.texts(): List<String> = when (this) {
        is android.widget.TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun withTheBackendDownTheRequestScreenShowsTheErrorAndStaysForARetry() {
        val activity = openFromHome()
        (activity.currentScreen() as Gallery).onSelection(photo.path)
        waitUntil("the enhance request") { activity.destination() == R.id.enhanceRequest }
        val request = activity.currentScreen() as EnhanceRequest

        server.stop()
        request._binding!!.enhanceBtn.performClick()
        waitUntil("the error message") {
            "Error while applying enhance effect" in activity.window.decorView.texts()
        }

        // The progress is gone, the controls are back and the screen stays for another try.
        assertEquals(R.id.enhanceRequest, activity.destination())
        assertEquals(android.view.View.VISIBLE, request._binding!!.bottomLayout.visibility)
        assertEquals(android.view.View.INVISIBLE, request._binding!!.enhanceProgressLayout.visibility)
        assertEquals(0, request._binding!!.seekBar.progress)
        assertTrue(request.aiEnhancerViewModel.state.value is FrameViewState.Idle)
    }

    @Test
    fun openedFromThePhotoEditorTheEnhancedPictureGoesBackWithItsSize() {
        // BottomTypeSelectedListener: the editor's picture, by class name, for a result.
        val editorPicture = File(app.filesDir, "editor.png").also { photo.copyTo(it) }
        val intent = Intent().setClassName(app, "com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity")
            .putExtra("from_editor", true)
            .putExtra("path", editorPicture.path)
        controller = Robolectric.buildActivity(AIEnhancerActivity::class.java, intent).setup()
        val activity = controller!!.get()
        waitUntil("the enhance request") { activity.destination() == R.id.enhanceRequest }
        val request = activity.currentScreen() as EnhanceRequest

        request._binding!!.enhanceBtn.performClick()
        waitUntil("the editor's result") { activity.isFinishing }

        val answer = shadowOf(activity)
        assertEquals(android.app.Activity.RESULT_OK, answer.resultCode)
        assertTrue(server.received().contains("POST /AI-Enhancer"))
        // The enhanced picture, stored in the app's data folder, and the size it was stored at
        // (the preload fills a 1200 px box, so the 4:3 picture comes back 1600 x 1200).
        val enhanced = File(answer.resultIntent.getStringExtra("enhanced_image_path")!!)
        assertTrue(enhanced.path.startsWith(app.filesDir.path))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(enhanced.path, size)
        assertEquals(size.outWidth, answer.resultIntent.getIntExtra("width", 0))
        assertEquals(size.outHeight, answer.resultIntent.getIntExtra("height", 0))
        assertEquals(1600 to 1200, size.outWidth to size.outHeight)
    }

    /** Home flow up to the result screen: a picked photo, enhanced on the backend. */
    private fun enhanced(): Pair<AIEnhancerActivity, EnhanceResult> {
        val activity = openFromHome()
        (activity.currentScreen() as Gallery).onSelection(photo.path)
        waitUntil("the enhance request") { activity.destination() == R.id.enhanceRequest }
        (activity.currentScreen() as EnhanceRequest)._binding!!.enhanceBtn.performClick()
        waitUntil("the result screen") { activity.destination() == R.id.enhanceResult }
        val result = activity.currentScreen() as EnhanceResult
        waitUntil("the enhanced picture") { result.aiEnhancerViewModel.originalWidth != 0 }
        return activity to result
    }

    /** The screen drawn, as the device draws each frame (MotionLayout moves on draws). */
    private fun frame(activity: AIEnhancerActivity) {
        activity.window.decorView.takeIf { it.width > 0 && it.height > 0 }?.let {
            if (screen?.width != it.width || screen?.height != it.height) {
                screen = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            }
            it.draw(android.graphics.Canvas(screen!!))
        }
    }

    private var screen: Bitmap? = null

    @Test
    fun theResultsBeforeAfterSwingsAndBackOffersTheDiscardSheetBackToTheGallery() {
        val (activity, result) = enhanced()
        val motion = result._binding!!.rootView
        // The divider swings between the picture before and after, and keeps swinging.
        val seen = HashSet<Int>()
        waitUntil("a swing each way") {
            frame(activity)
            seen += result.currentState
            R.id.end_before_after in seen && R.id.start_before_after in seen && motion.progress in 0.01f..0.99f
        }

        // Back (the arrow, or the system's) shows the discard sheet; its cross keeps the screen.
        result._binding!!.backImg.performClick()
        assertTrue(result.bottomSheetDiscardDialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        result.bottomSheetDiscardDialogBinding!!.crossImg.performClick()
        assertFalse(result.bottomSheetDiscardDialog!!.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(result.bottomSheetDiscardDialog!!.isShowing)
        assertEquals(R.id.enhanceResult, activity.destination())
        // Discard: back to the gallery for another photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        result.bottomSheetDiscardDialogBinding!!.discardTxt.performClick()
        waitUntil("the gallery") { activity.destination() == R.id.gallery }
    }

    @Test
    fun editHandsTheEnhancedPictureToThePhotoEditor() {
        val (activity, result) = enhanced()
        frame(activity)
        result._binding!!.editMoreButton.performClick()
        var next: Intent? = null
        waitUntil("the photo editor") { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("com.project.photo_editor.ui.main.activity.PhotoEditorActivity", next!!.component?.className)
        assertTrue(next!!.getBooleanExtra("fromEnhancer", false))
        assertTrue(activity.isFinishing)
        // The enhanced picture as shown, stored in the app's data folder for the editor.
        val handed = File(ConstantsCommon.enhanceImageUrl!!)
        assertTrue(handed.path.startsWith(app.filesDir.path) && handed.length() > 0)
        val shown = result._binding!!.afterImage
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(handed.path, size)
        assertEquals(shown.width to shown.height, size.outWidth to size.outHeight)
    }
}
