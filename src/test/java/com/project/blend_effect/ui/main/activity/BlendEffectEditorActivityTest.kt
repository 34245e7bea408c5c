package com.project.blend_effect.ui.main.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.project.blend_effect.ui.main.fragments.BlendEditor
import com.project.blend_effect.ui.main.fragments.Gallery
import com.project.blend_effect.ui.main.fragments.Save
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.viewmodel.BlendEffectViewModel
import com.project.common.model.ImagesModel
import com.project.blend_effect.ui.main.viewstate.FrameViewState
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The blend flow as MainActivity.frameClick starts it: the getFrame answer of the backend stand-in
 * is the current frame, BlendEffectEditorActivity opens on its plain intent, the base screen maps
 * the frame's files and goes on to the gallery, and a picked photo is copied into the app's storage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlendEffectEditorActivityTest {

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
        freeMemoryMb(4096)
        ConstantsCommon.isDraft = false
        ConstantsCommon.isNetworkAvailable = false
    }

    @After
    fun stop() {
        ConstantsCommon.currentFrameMain = null
        ConstantsCommon.isNetworkAvailable = false
        apolloClient.close()
        appDatabase.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aBlendFrameOpensTheGalleryAndThePickedPhotoIsCopiedIn() {
        ConstantsCommon.currentFrameMain = frameFromServer(201)

        val activity = launch()
        val blend = viewModel(activity)
        val gallery = currentScreen(activity) as Gallery
        // The frame's files, by key: BG with its size, FG, CLIP and OVERLAY with their modes.
        assertEquals(server.baseUrl() + "files/blend_bg.png", blend.bgPath)
        assertEquals(540, blend.originalWidth)
        assertEquals(960, blend.originalHeight)
        assertEquals(server.baseUrl() + "files/blend_fg.png", blend.filePath)
        assertEquals("BlendMode.SCREEN", blend.fgEffect)
        assertTrue(blend.isBlendClip)
        assertEquals(server.baseUrl() + "files/blend_clip.png", blend.blendEffectPath)
        assertEquals("BlendMode.OVERLAY", blend.blendMode)
        assertTrue(blend.isOverlayExist)
        assertEquals("BlendMode.SOFT_LIGHT", blend.overLayEffect)
        assertTrue(blend.removeBg)
        assertEquals(1, blend.imgAttributeList.size)

        val seen = CopyOnWriteArrayList<FrameViewState>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { blend.state.collect { seen.add(it) } }
        val picked = pickedPhoto()
        gallery.onSelection(picked.absolutePath)
        // The photo is placed, then its copy into the app's storage starts. The states come from
        // an IO thread and a StateFlow keeps only the latest, so any state of the copy will do.
        awaitLive {
            seen.firstOrNull {
                it is FrameViewState.SaveLoading || it is FrameViewState.IntoDataDir || it is FrameViewState.SaveComplete
            }
        }
        watch.cancel()
        val placed = seen.filterIsInstance<FrameViewState.UpdateImagePathsWithEnhancement>().single()
        assertEquals(picked.absolutePath, placed.path)
    }

    @Test
    fun thePickedPhotoIsBlendedWithTheFrameAndItsSaveOpensSaveAndShare() {
        // Online, so the frame's rembg goes to the server's background removal.
        ConstantsCommon.isNetworkAvailable = true
        ConstantsCommon.currentFrameMain = frameFromServer(201)
        val activity = launch()
        val blend = viewModel(activity)
        val gallery = currentScreen(activity) as Gallery
        val seen = CopyOnWriteArrayList<FrameViewState>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { blend.state.collect { seen.add(it) } }

        gallery.onSelection(subjectPhoto().absolutePath)
        // The copy is complete: the photo stands in the app's storage and the copy's states are
        // over (the gallery resets the state to Idle at once after SaveComplete, and a StateFlow
        // keeps only the latest, so SaveComplete itself may never be seen).
        awaitLive({ "for the copy; states seen: $seen" }) {
            (seen.any { it is FrameViewState.SaveComplete } ||
                (blend.imageEnhancedPath.firstOrNull()?.originalPath?.startsWith(context.filesDir.path) == true &&
                    blend.state.value.let { it !is FrameViewState.SaveLoading && it !is FrameViewState.IntoDataDir }))
                .takeIf { it }
        }
        // The gallery hands the copied photo to the crop screen after its 2 s; the crop's answer
        // (the cropped photo, to replace) comes back to the gallery.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        if (navController.currentDestination?.id != R.id.gallery) {
            navController.popBackStack(R.id.gallery, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val copied = blend.imageEnhancedPath[0].originalPath
        gallery.parentFragmentManager.setFragmentResult(
            "requestKey", bundleOf("replace" to true, "croppedImagePath" to copied)
        )

        val editor = awaitLive { currentScreen(activity) as? BlendEditor }
        val shown = awaitLive { seen.filterIsInstance<FrameViewState.BlendImageComplete>().firstOrNull() }
        watch.cancel()
        assertTrue(server.received().contains("POST /api/remove-bg/"))
        // The blend: the frame's background around the photo, the photo (its background removed)
        // in the frame's placement, clipped and overlaid.
        val blended = BitmapFactory.decodeFile(shown.bitmap as String)
        assertEquals(540, blended.width)
        assertEquals(960, blended.height)
        assertEquals(Color.rgb(3, 169, 244), blended.getPixel(10, 10) or 0xFF000000.toInt())
        val middle = blended.getPixel(270, 480)
        assertTrue("photo in the placement: " + Integer.toHexString(middle), Color.blue(middle) < 150 && Color.green(middle) < 150)
        val backImg = editor.requireView().findViewById<ImageView>(R.id.back_img)
        awaitLive { backImg.drawable?.takeIf { backImg.visibility == View.VISIBLE } }

        // Save: the save panel, then its save at the chosen quality.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        editor.requireView().findViewById<View>(R.id.move_forward).performClick()
        val savePanel = awaitLive { editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view }
        // The panel's lock is read from the billing data store on an IO thread.
        awaitLive { savePanel.findViewById<View>(R.id.save_and_continue).tag?.takeIf { it == "free" } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        savePanel.findViewById<View>(R.id.save_and_continue).performClick()

        val started = awaitLive { shadowOf(activity).nextStartedActivity }
        assertEquals(SaveAndShareActivity::class.java.name, started.component?.className)
        val saved = File(started.getStringExtra("image_path")!!)
        assertTrue(saved.length() > 0)
        val picture = BitmapFactory.decodeFile(saved.path)
        // The low quality's size, with the frame's proportions.
        assertEquals(blended.height.toFloat() / blended.width, picture.height.toFloat() / picture.width, 0.01f)
    }

    @Test
    fun withoutAConnectionThePhotosBackgroundIsRemovedOnTheDevice() {
        ConstantsCommon.currentFrameMain = frameFromServer(201)
        val activity = launch()
        val blend = viewModel(activity)
        val photo = subjectPhoto().absolutePath
        blend.imageEnhancedPath.add(ImagesModel(originalPath = photo, croppedPath = photo))
        val seen = CopyOnWriteArrayList<FrameViewState>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { blend.state.collect { seen.add(it) } }

        // What the blend editor sends when it opens.
        blend.blendIntent?.trySend(BlendIntent.CalculateImageDataBlend(activity))

        val shown = awaitLive { seen.filterIsInstance<FrameViewState.BlendImageComplete>().firstOrNull() }
        watch.cancel()
        assertFalse(server.received().contains("POST /api/remove-bg/"))
        val blended = BitmapFactory.decodeFile(shown.bitmap as String)
        assertEquals(Color.rgb(3, 169, 244), blended.getPixel(10, 10) or 0xFF000000.toInt())
        val middle = blended.getPixel(270, 480)
        assertTrue("photo in the placement: " + Integer.toHexString(middle), Color.blue(middle) < 150 && Color.green(middle) < 150)
    }

    @Test
    fun anEffectFrameTakesItsBlendFileAsOverlayAndItsOverlayFileAsFullCanvas() {
        ConstantsCommon.currentFrameMain = frameFromServer(202)

        val activity = launch()
        val blend = viewModel(activity)

        assertTrue(currentScreen(activity) is Gallery)
        assertTrue(blend.isBlendClip)
        assertEquals(server.baseUrl() + "files/blend_overlay.png", blend.overlayEffectPath)
        assertTrue(blend.isOverlayExist)
        assertEquals(server.baseUrl() + "files/blend_fg.png", blend.fullCanvasEffectPath)
        assertEquals("BlendMode.OVERLAY", blend.overLayEffect)
        // MASKBG comes after BLEND, so its mode is the one kept.
        assertTrue(blend.applyEffectMask)
        assertEquals(server.baseUrl() + "files/blend_clip.png", blend.blendEffectPath)
        assertEquals("BlendMode.MULTIPLY", blend.blendMode)
        // The USER file is the photo's placement.
        assertEquals(1, blend.imgAttributeList.size)
        assertEquals(70f, blend.imgAttributeList[0].x)
    }

    @Test
    fun aPhotoThatCannotBeReadIsReportedAndDropped() {
        ConstantsCommon.currentFrameMain = frameFromServer(201)
        val activity = launch()
        val blend = viewModel(activity)
        val gallery = currentScreen(activity) as Gallery
        val seen = CopyOnWriteArrayList<FrameViewState>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { blend.state.collect { seen.add(it) } }

        gallery.onSelection(File(context.cacheDir, "gone.png").absolutePath)

        val error = awaitLive { seen.filterIsInstance<FrameViewState.Error>().firstOrNull() }
        watch.cancel()
        assertEquals(context.getString(R.string.image_loading_failed), error.message)
        // The gallery drops the photo and takes picks again.
        awaitLive { (blend.imageEnhancedPath.isEmpty() && gallery.clickable).takeIf { it } }
        assertTrue(blend.state.value is FrameViewState.Idle)
    }

    private fun launch(): BlendEffectEditorActivity {
        val intent = Intent(context, BlendEffectEditorActivity::class.java)
        val activity = Robolectric.buildActivity(BlendEffectEditorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun viewModel(activity: BlendEffectEditorActivity) =
        ViewModelProvider(activity)[BlendEffectViewModel::class.java]

    private fun currentScreen(activity: BlendEffectEditorActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun freeMemoryMb(mb: Long) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = mb shl 20
        })
    }

    /** The frame as MainActivity gets it: token, then getFrame through ApiViewModel. */
    private fun frameFromServer(id: Int): GetFrameQuery.Frame {
        val api = ApiViewModel(
            OfflineDataRepo(context), NetworkCallRepo(apolloClient),
            FavouriteRepo(appDatabase.favouriteDao()), RecentRepo(appDatabase.recentsDao()),
        )
        api.getAuthToken(true)
        awaitLive { api.token.value?.takeIf { it is Response.Success } }
        api.getFrame(id, true)
        val answer = awaitLive { api.frame.value?.takeIf { it is Response.Success } } as Response.Success
        return answer.data!!.frame!!
    }

    /** A red 300 x 400 photo in the cache, outside the app's files folder, as the gallery gives. */
    private fun pickedPhoto(): File {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(context.cacheDir, "picked_${System.nanoTime()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** A dark square on a white 300 x 400 photo in the cache, as the gallery gives. */
    private fun subjectPhoto(): File {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 100 until 300) for (x in 50 until 250) bitmap.setPixel(x, y, Color.rgb(40, 60, 80))
        val file = File(context.cacheDir, "subject_${System.nanoTime()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun <T : Any> awaitLive(what: () -> String = { "" }, read: () -> T?): T {
        // A generous cap: on a loaded machine the first picture loads and copies take a while,
        // and a passing wait returns as soon as its answer is there.
        val until = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came " + what())
    }
}
