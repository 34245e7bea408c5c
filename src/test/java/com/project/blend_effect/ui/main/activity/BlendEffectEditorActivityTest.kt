package com.project.blend_effect.ui.main.activity

import android.Manifest
import android.app.ActivityManager
import android.graphics.Canvas
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.project.common.enum_classes.EditorBottomTypes
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.fragment.TextBase
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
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
import com.project.common.utils.OnSingleClickListener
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
        // The app's double-tap guard keeps its last tap's time across tests; the clock starts anew.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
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
        val placed = seen.filterIsInstance<FrameViewState.UpdateImagePathsWithEnhancement>().single()
        assertEquals(picked.absolutePath, placed.path)
        // The copy ends with the photo in the app's storage (and none of its work runs on into
        // the next test).
        awaitLive {
            (blend.imageEnhancedPath.firstOrNull()?.originalPath?.startsWith(context.filesDir.path) == true &&
                blend.state.value.let { it !is FrameViewState.SaveLoading && it !is FrameViewState.IntoDataDir }).takeIf { it }
        }
        watch.cancel()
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
        val navController = navController(activity)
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

        // A text, which the user drags to the frame's top left, over the frame's background.
        val text = addText(editor, "Hi")
        text.matrix.postTranslate(60f - text.mappedCenterPoint[0], 40f - text.mappedCenterPoint[1])
        // The finished blend's progress label stays gone through the panels' slides.
        assertEquals(View.GONE, editor.requireView().findViewById<View>(R.id.water_mark_layout).visibility)

        val started = save(activity, editor)
        assertEquals(SaveAndShareActivity::class.java.name, started.component?.className)
        assertEquals("blend", started.getStringExtra("from_editor"))
        val saved = File(started.getStringExtra("image_path")!!)
        assertTrue(saved.length() > 0)
        val picture = BitmapFactory.decodeFile(saved.path)
        assertTrue("the text is in the picture", darkPixels(picture, picture.width / 3, picture.height / 6) > 10)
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

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        view.performClick()
    }

    /** Save as a user does: the save panel, then its save at the free quality; the save screen's intent. */
    private fun save(activity: BlendEffectEditorActivity, editor: BlendEditor): Intent {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        editor.requireView().findViewById<View>(R.id.move_forward).performClick()
        val savePanel = awaitLive { editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view }
        // The panel's lock is read from the billing data store on an IO thread.
        awaitLive { savePanel.findViewById<View>(R.id.save_and_continue).tag?.takeIf { it == "free" } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        savePanel.findViewById<View>(R.id.save_and_continue).performClick()
        // The record of started activities also holds those started before.
        return awaitLive {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == SaveAndShareActivity::class.java.name }
        }
    }

    /** The text tool: its input and tick, the text panel (the sticker goes on as it slides in), the panel's tick. */
    private fun addText(editor: BlendEditor, text: String): TextSticker {
        val view = editor.requireView()
        editor.currentFeature = EditorBottomTypes.TEXT
        view.findViewById<View>(R.id.edit_text_layout).visibility = View.VISIBLE
        view.findViewById<EditText>(R.id.edit_text).setText(text)
        tap(view.findViewById(R.id.text_tick))
        val stickers = view.findViewById<StickerView>(R.id.sticker_view)
        val panel = awaitLive {
            view.findViewById<View>(R.id.motion_layout).draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            editor.childFragmentManager.fragments.filterIsInstance<TextBase>().firstOrNull()?.view
                ?.takeIf { stickers.stickers.any { it is TextSticker && it.text == text } }
        }
        tap(panel.findViewById(R.id.tick_img))
        awaitLive { editor.stickerTextViewModel.allTextStickersList.firstOrNull { it.text == text } }
        return stickers.stickers.filterIsInstance<TextSticker>().single { it.text == text }
    }

    /** A drawn frame: the editor's panels slide on drawn frames. */
    private fun frame(editor: BlendEditor) {
        editor.requireView().layout(0, 0, 1080, 1920)
        editor.requireView().findViewById<View>(R.id.motion_layout).draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    /** Near-black pixels (a text's) in the width x height top left corner of a picture. */
    private fun darkPixels(picture: Bitmap, width: Int, height: Int) =
        (0 until width).sumOf { x -> (0 until height).count { y -> picture.getPixel(x, y).let { Color.red(it) < 60 && Color.green(it) < 60 && Color.blue(it) < 60 } } }

    /** The blend editor as the gallery hands over to it, the photo in place; its blend shown. */
    private fun openEditor(activity: BlendEffectEditorActivity, blended: Boolean = true): BlendEditor {
        val photo = subjectPhoto().absolutePath
        viewModel(activity).imageEnhancedPath.apply { clear(); add(ImagesModel(originalPath = photo, croppedPath = photo)) }
        navController(activity).navigate(R.id.action_gallery_to_blendEditor)
        val editor = awaitLive { currentScreen(activity) as? BlendEditor }
        val backImg = editor.requireView().findViewById<ImageView>(R.id.back_img)
        if (blended) awaitLive { backImg.drawable?.takeIf { backImg.visibility == View.VISIBLE } }
        return editor
    }

    private fun navController(activity: BlendEffectEditorActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun withTheBackendDownTheBlendsErrorShowsAndDiscardGoesBackToTheGallery() {
        ConstantsCommon.currentFrameMain = frameFromServer(201)
        val activity = launch()
        // The network is there, the backend is not: the background removal and the frame's files fail.
        ConstantsCommon.isNetworkAvailable = true
        server.stop()
        openEditor(activity, blended = false)
        val message = awaitLive {
            activity.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertEquals("Error while applying blend", message)

        // Back: the discard sheet; discard goes back to the gallery.
        activity.onBackPressedDispatcher.onBackPressed()
        val sheet = awaitLive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        tap(sheet.findViewById(R.id.discard_txt))
        awaitLive { (currentScreen(activity) as? Gallery)?.takeIf { navController(activity).currentDestination?.id == R.id.gallery } }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBlendDraftMadeAfterADiscardIsListedReopensWithItsOwnTextAndGoesOnceSaved() {
        ConstantsCommon.currentFrameMain = frameFromServer(201)
        val activity = launch()
        // A first photo's text is discarded: back, discard, the gallery again.
        val discarded = openEditor(activity)
        addText(discarded, "Sunny")
        // Back once the text panel has closed.
        awaitLive { frame(discarded); discarded.takeIf { it.currentFeature == EditorBottomTypes.NONE && it.childFragmentManager.fragments.isEmpty() } }
        activity.onBackPressedDispatcher.onBackPressed()
        tap(awaitLive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById(R.id.discard_txt))
        awaitLive { (currentScreen(activity) as? Gallery)?.takeIf { navController(activity).currentDestination?.id == R.id.gallery } }
        val editor = openEditor(activity)
        addText(editor, "Draft")
        // "Draft": the blend and its text are stored and the editor is left.
        tap(editor.requireView().findViewById(R.id.save_txt))
        awaitLive { activity.isFinishing.takeIf { it } }

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_mywork).performClick()
        val drafts = {
            ((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
                .lastOrNull() as? MyWorkFragment)?.childFragmentManager?.fragments?.filterIsInstance<DraftFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.draft_rv)
        }
        awaitLive { main.findViewById<TabLayout?>(R.id.my_work_tabs) }.getTabAt(2)!!.select()
        awaitLive { drafts()?.getChildAt(0) }.performClick()
        val opened = awaitLive {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == BlendEffectEditorActivity::class.java.name }
        }
        val reopened = Robolectric.buildActivity(BlendEffectEditorActivity::class.java, opened).setup().get()
        val reopenedEditor = awaitLive { currentScreen(reopened) as? BlendEditor }
        val stickers = reopenedEditor.requireView().findViewById<StickerView>(R.id.sticker_view)
        awaitLive { stickers.stickers.firstOrNull { it is TextSticker && it.text == "Draft" } }
        val backImg = reopenedEditor.requireView().findViewById<ImageView>(R.id.back_img)
        awaitLive { backImg.drawable?.takeIf { backImg.visibility == View.VISIBLE } }
        assertEquals(1, stickers.stickers.size)

        // Its save opens the save screen with the picture, and the draft goes.
        val started = save(reopened, reopenedEditor)
        assertEquals("blend", started.getStringExtra("from_editor"))
        assertNotNull(BitmapFactory.decodeFile(started.getStringExtra("image_path")))
        awaitLive { drafts()?.adapter?.itemCount?.takeIf { it == 0 } }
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
