package com.project.photo_editor.ui.main.activity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.BlendModeCompat
import androidx.viewpager2.widget.ViewPager2
import com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity
import com.example.ai_enhancer.ui.main.fragments.EnhanceRequest
import com.project.common.enum_classes.EditorBottomTypes
import com.project.photo_editor.ui.main.adapters.EffectRecyclerAdapter
import com.project.photo_editor.ui.main.fragments.CoverPreviewBaseNew
import com.project.photo_editor.ui.main.viewstate.FrameViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.viewmodel.StickerViewModel
import com.project.text.ui.fragment.TextBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.project.photo_editor.ui.main.viewstate.DraftViewState
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import androidx.room.Room
import com.project.common.di.ApolloModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.common.viewmodels.ApiViewModel
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.fragment.Filter
import com.project.crop.ui.main.fragment.Crop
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

/**
 * The photo editor as the home screen opens it: pick a photo; filter, stickers, text, rotation,
 * effects, flips, replace, the AI enhancer and its before/after card, the watermark, discard; save.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A screen wide enough for the whole tool row.
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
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
        // The panel answers once it is up: a tick in its first frame finds the layout still at
        // its start, where closing has nothing to do.
        editor.waitForPanelOpen(activity, "the filter panel")
        val filter = editor.currentFragment as Filter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val recycler = filter.binding.adjustCatRecycler as RecyclerView
        recycler.measure(0, 0)
        recycler.layout(0, 0, 2000, 300)
        (recycler.findViewHolderForAdapterPosition(2) as EffectsPacksAdapter.ViewHolder).packImg.performClick()
        waitUntil("the filter on the photo") { image.colorFilter is ColorMatrixColorFilter }

        // The filter stays through a crop: the panel's tick, then the crop tab and the crop's tick.
        // (The tick answers once the pack's lock is read as free.)
        waitUntil("the free filter's tick") { filter.binding.resetImg.tag == "free" }
        tap(filter.requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the filter panel")
        editor.tapTab(R.string.crop)
        waitUntil("the crop screen") { activity.destination() == R.id.crop }
        val crop = activity.currentScreen() as Crop
        waitUntil("the photo on the crop screen") { crop.binding.animationView.visibility == View.GONE }
        tap(crop.binding.tickIcon)
        waitUntil("the crop on the editor") {
            frame(activity)
            activity.destination() == R.id.photo_editor && editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath != copied &&
                editor.frameEditorViewModel.state.value == FrameViewState.Idle
        }
        assertTrue(image.colorFilter is ColorMatrixColorFilter)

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
        // Mono: the red photo saved grey.
        val middle = BitmapFactory.decodeFile(saved.path).at(0.5, 0.5)
        assertTrue(Integer.toHexString(middle), Math.abs(Color.red(middle) - Color.green(middle)) < 10 && Math.abs(Color.green(middle) - Color.blue(middle)) < 10)
    }

    /** The photo editor opened from home (a plain intent) with [picture] picked in its gallery. */
    private fun openEditor(picture: File = photo): Pair<PhotoEditorActivity, PhotoEditor> {
        controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, Intent(app, PhotoEditorActivity::class.java)).setup()
        val activity = controller!!.get()
        val api = ViewModelProvider(activity)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }
        waitUntil("the photo picker") { activity.destination() == R.id.gallery }
        (activity.currentScreen() as Gallery).onSelection(picture.path)
        waitUntil("the editor") { activity.destination() == R.id.photo_editor }
        val editor = activity.currentScreen() as PhotoEditor
        // The photo is placed once the editor's state is back to Idle (Success shown).
        waitUntil("the photo on the editor") {
            frame(activity)
            editor.imageViewsList.isNotEmpty() && editor.frameEditorViewModel.state.value == FrameViewState.Idle
        }
        return activity to editor
    }

    /** The screen drawn, as the device draws each frame (MotionLayout moves on draws). */
    private fun frame(activity: PhotoEditorActivity) {
        activity.window.decorView.takeIf { it.width > 0 && it.height > 0 }?.let {
            if (screen?.width != it.width || screen?.height != it.height) {
                screen?.recycle()
                screen = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            }
            it.draw(Canvas(screen!!))
        }
    }

    private var screen: Bitmap? = null

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    /** Taps the tool row's tab titled [title] (a Compose row: its node's click action). */
    private fun PhotoEditor.tapTab(title: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val text = app.getString(title)
        fun SemanticsNode.find(): SemanticsNode? =
            takeIf { node -> node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
                ?: children.firstNotNullOfOrNull { it.find() }
        lateinit var tab: SemanticsNode
        waitUntil("the $text tab") {
            frame(requireActivity() as PhotoEditorActivity)
            ((binding.bottomComposeView as ViewGroup).getChildAt(0) as? ViewRootForTest)
                ?.semanticsOwner?.rootSemanticsNode?.find()?.also { tab = it } != null
        }
        tab.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for the panel to slide in (the layout at its end state). */
    private fun PhotoEditor.waitForPanelOpen(activity: PhotoEditorActivity, what: String) = waitUntil("$what open") {
        frame(activity)
        currentFragment?.view != null && (binding.motionLayout as MotionLayout).currentState == R.id.end
    }

    /** Waits for the open panel to close: no panel, no feature, the layout back at its start. */
    private fun PhotoEditor.waitForPanelClosed(activity: PhotoEditorActivity, what: String) = try { waitUntil("$what closed") {
        frame(activity)
        currentFragment == null && childFragmentManager.fragments.isEmpty() && currentFeature == EditorBottomTypes.NONE &&
            (binding.motionLayout as MotionLayout).currentState == R.id.start
    } } catch (e: AssertionError) { throw AssertionError("${e.message}: $currentFragment ${childFragmentManager.fragments} $currentFeature ${(binding.motionLayout as MotionLayout).currentState} ${R.id.start} ${R.id.end} ${(binding.motionLayout as MotionLayout).progress}") }

    private fun savedPicture(activity: PhotoEditorActivity, editor: PhotoEditor): Pair<Intent, Bitmap> {
        waitUntil("OpenCV") { ConstantsCommon.isOpenCVSuccess }
        // Save answers once the editor takes taps again (the app drops taps while it is busy).
        waitUntil("the editor taking taps") { ConstantsCommon.enableClicks && !editor.isSaving }
        tap(editor.binding.saveTxt)
        var next: Intent? = null
        // (The main screen, when it ran, asked for a permission before.)
        waitUntil("the save-and-share screen") {
            generateSequence { shadowOf(activity).nextStartedActivity }
                .firstOrNull { it.component?.className == "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity" }
                ?.also { next = it } != null
        }
        return next!! to BitmapFactory.decodeFile(next!!.getStringExtra("image_path")!!)
    }

    private fun Bitmap.at(x: Double, y: Double) = getPixel((width * x).toInt(), (height * y).toInt())

    /** The effects list, which the main screen loads before any editor opens (ConstantsCommon.effectList). */
    private fun loadEffectsAsTheMainScreenDoes() {
        val apollo = ApolloModule.provideApolloClient()
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val api = ApiViewModel(OfflineDataRepo(app), NetworkCallRepo(apollo), FavouriteRepo(db.favouriteDao()), RecentRepo(db.recentsDao()))
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }
        api.getEffects()
        waitUntil("the effects list") { api.effects.value is Response.Success }
        ConstantsCommon.effectList = (api.effects.value as Response.Success).data
        apollo.close()
        db.close()
    }

    @Test
    fun stickerTextRotationEffectAndFlipLandInTheSavedPictureAndEachPanelCloses() {
        // A photo blue on the left, green on the right.
        photo.outputStream().use {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.GREEN)
                Canvas(this).drawRect(0f, 0f, 60f, 90f, Paint().apply { color = Color.BLUE })
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        loadEffectsAsTheMainScreenDoes()
        val (activity, editor) = openEditor()
        val image = editor.imageViewsList.single()
        val stickers = editor.binding.stickerView as StickerView

        // Rotate: a quarter turn, kept by the tick.
        editor.tapTab(R.string.rotate)
        editor.waitForPanelOpen(activity, "the rotate panel")
        tap(editor.currentFragment!!.requireView().findViewById(R.id.rotate_image))
        waitUntil("the turned photo") { Math.abs(image.getImageRotation() - 90f) < 1f }
        // The turned photo is laid out and drawn before the tick, as a user sees it before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        waitUntil("the rotate panel still open") {
            frame(activity); (editor.binding.motionLayout as MotionLayout).currentState == R.id.end
        }
        tap(editor.currentFragment!!.requireView().findViewById(R.id.tick_icon))
        editor.waitForPanelClosed(activity, "the rotate panel")
        // The frame takes the turned photo's proportions (3:4).
        val turned = editor.binding.frameContainer
        assertEquals(turned.width * 4.0 / 3, turned.height.toDouble(), 2.0)

        // Stickers: a sticker of the free pack goes on the photo; the tick closes the panel.
        editor.tapTab(R.string.stickers)
        editor.waitForPanelOpen(activity, "the sticker panel")
        // The photo shows while the panel is open.
        waitUntil("the photo with the panel open") { frame(activity); image.isShown }
        lateinit var page: RecyclerView
        waitUntil("the sticker pack") {
            frame(activity)
            // The pack pages come with a layout pass of the panel.
            editor.currentFragment?.view?.apply {
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                layout(left, top, right, bottom)
            }
            ((editor.currentFragment as? Sticker)?.childFragmentManager?.fragments?.firstOrNull()?.view as? RecyclerView)
                ?.takeIf { it.measure(0, 0); it.layout(0, 0, 1080, 400); it.childCount > 0 }?.also { page = it } != null
        }
        tap(page.getChildAt(0))
        waitUntil("the sticker on the photo") { stickers.stickers.any { it is DrawableSticker } }
        tap((editor.currentFragment as Sticker).requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the sticker panel")

        // Text: the tab opens the text input; its tick makes a text sticker and the text panel.
        editor.tapTab(R.string.text)
        assertEquals(View.VISIBLE, editor.binding.editTextLayout.visibility)
        // Nothing typed: the tick asks for text.
        tap(editor.binding.textTick)
        waitUntil("the ask for text") { "Please add text" in activity.window.decorView.texts() }
        editor.binding.editText.setText("Hi")
        tap(editor.binding.textTick)
        editor.waitForPanelOpen(activity, "the text panel")
        waitUntil("the text on the photo") { frame(activity); stickers.stickers.any { it is TextSticker && it.text == "Hi" } }
        assertTrue(editor.currentFragment is TextBase)
        tap(editor.currentFragment!!.requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the text panel")

        // Effects: a free effect (Glow, screen blend) goes over the photo; Save and the tabs
        // answer again once it is there.
        editor.tapTab(R.string.effect)
        editor.waitForPanelOpen(activity, "the effects panel")
        lateinit var effects: RecyclerView
        waitUntil("the effects") {
            frame(activity)
            editor.currentFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.takeIf { it.measure(0, 0); it.layout(0, 0, 4000, 300); (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 }?.also { effects = it } != null
        }
        val glow = (effects.adapter as EffectRecyclerAdapter).myList.indexOfFirst { it.fileLink.toString().endsWith("effect_glow.png") }
        tap(effects.findViewHolderForAdapterPosition(glow)!!.itemView)
        waitUntil("the effect on the photo") { image.effectBitmap != null && ConstantsCommon.enableClicks }
        assertEquals(BlendModeCompat.SCREEN, image.effectMode)
        tap(editor.currentFragment!!.requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the effects panel")
        assertNotNull(image.effectBitmap)

        // Flip: mirrored at once.
        editor.tapTab(R.string.horizontal)
        waitUntil("the mirrored photo") { image.flipHorizontal }
        assertEquals(EditorBottomTypes.NONE, editor.currentFeature)

        val (_, saved) = savedPicture(activity, editor)
        // Saved in the turned proportions (3:4), the photo to its sides.
        assertEquals(saved.width * 4.0 / 3, saved.height.toDouble(), 1.0)
        assertEquals(255, Color.alpha(saved.at(0.02, 0.5)))
        // Mirrored, then turned a quarter clockwise: green (the left after the flip) on top, blue
        // below; the effect's light (screen blend) over both.
        val top = saved.at(0.5, 0.12)
        val bottom = saved.at(0.5, 0.88)
        assertTrue("top ${Integer.toHexString(top)}", Color.green(top) > Color.blue(top) && Color.red(top) > 100)
        assertTrue("bottom ${Integer.toHexString(bottom)}", Color.blue(bottom) > Color.green(bottom) && Color.red(bottom) > 100)
        // The sticker (a yellow star) and the text (black) lie over the middle.
        val middle = (saved.width * 3 / 8 until saved.width * 5 / 8).flatMap { x ->
            (saved.height * 3 / 8 until saved.height * 5 / 8).map { y -> saved.getPixel(x, y) }
        }.filter { Color.alpha(it) == 255 }
        assertTrue("the sticker", middle.any { Color.red(it) > 230 && Color.green(it) > 200 && Color.blue(it) < 100 })
        assertTrue("the text", middle.any { Color.red(it) < 60 && Color.green(it) < 60 && Color.blue(it) < 60 })
    }

    @Test
    fun theEffectsPanelOpenedAgainListsEachEffectOnce() {
        loadEffectsAsTheMainScreenDoes()
        val (activity, editor) = openEditor()
        repeat(2) { time ->
            editor.tapTab(R.string.effect)
            editor.waitForPanelOpen(activity, "the effects panel")
            lateinit var links: List<Any>
            waitUntil("the effects, opening ${time + 1}") {
                frame(activity)
                (editor.currentFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? EffectRecyclerAdapter)
                    ?.myList?.takeIf { it.isNotEmpty() }?.map { it.fileLink }?.also { links = it } != null
            }
            assertEquals("opening ${time + 1}", links.distinct(), links)
            activity.onBackPressedDispatcher.onBackPressed()
            editor.waitForPanelClosed(activity, "the effects panel")
        }
    }

    @Test
    fun replaceTakesAnotherPhotoFromTheGallery() {
        val (activity, editor) = openEditor()
        val first = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath
        val other = File(app.cacheDir, "other.png").apply {
            outputStream().use {
                Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }

        editor.tapTab(R.string.replace)
        waitUntil("the gallery") { activity.destination() == R.id.gallery }
        (activity.currentScreen() as Gallery).onSelection(other.path)
        waitUntil("the editor again") { activity.destination() == R.id.photo_editor }
        assertTrue(activity.currentScreen() === editor)
        val image = editor.imageViewsList.single()
        waitUntil("the other photo on the editor") {
            frame(activity)
            (image.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) == Color.YELLOW } == true &&
                editor.frameEditorViewModel.state.value == FrameViewState.Idle
        }
        val replaced = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath
        assertTrue(replaced != first && replaced.startsWith(app.filesDir.path))
        assertEquals(View.GONE, editor.binding.shimmerView.visibility)
    }

    @Test
    fun aLockedStickerPackOpensByTheRewardAndStaysOpen() {
        fun PhotoEditor.badges(activity: PhotoEditorActivity): Sticker {
            tapTab(R.string.stickers)
            lateinit var panel: Sticker
            waitUntil("the sticker packs") {
                frame(activity)
                (currentFragment as? Sticker)?.takeIf { it.packs.size == 2 }?.also { panel = it } != null
            }
            // The second pack is a paid one.
            (panel.binding.viewPager as ViewPager2).currentItem = 1
            frame(activity)
            return panel
        }

        val (activity, editor) = openEditor()
        val panel = editor.badges(activity)
        assertEquals("Badges", panel.packs[1].title)
        assertTrue(panel.isLocked(1))
        assertEquals(View.VISIBLE, panel.binding.proLayout.visibility)

        // The reward (the ad stand-in rewards) opens the pack and stores it.
        tap(panel.binding.proClickLayout)
        assertEquals(View.GONE, panel.binding.proLayout.visibility)
        assertFalse(panel.isLocked(1))
        val store = ViewModelProvider(activity)[StickerViewModel::class.java].stickerDataStore
        waitUntil("the stored unlock") { runBlocking { store.readIsUnlock(4)!!.first() } }
        assertFalse(runBlocking { store.readIsUnlock(1)!!.first() })

        // The editor opened again reads it back: the pack is open.
        controller!!.pause().stop().destroy()
        val (again, reopened) = openEditor()
        assertFalse(reopened.badges(again).isLocked(1))
    }

    @Test
    fun backOffersTheDiscardSheetAndDiscardGoesBackToTheGallery() {
        val (activity, editor) = openEditor()
        activity.onBackPressedDispatcher.onBackPressed()
        val sheet = editor.bottomSheetDiscardDialog!!
        assertTrue(sheet.isShowing)
        // The cross keeps the edit.
        tap(editor.bottomSheetDiscardDialogBinding!!.crossImg)
        assertFalse(sheet.isShowing)
        assertEquals(R.id.photo_editor, activity.destination())

        activity.onBackPressedDispatcher.onBackPressed()
        tap(editor.bottomSheetDiscardDialogBinding!!.discardTxt)
        waitUntil("the gallery") { activity.destination() == R.id.gallery }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anUnpaidUserSeesTheWatermarkAndTheRewardSavesWithoutIt() {
        val (activity, editor) = openEditor()
        waitUntil("the watermark chip") { editor.binding.waterMarkLayout.visibility == View.VISIBLE }
        assertFalse(editor.frameEditorViewModel.removeWaterMark)

        // Its sheet: watch an ad (the stand-in rewards) or go pro.
        tap(editor.binding.waterMarkLayout)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        tap(sheet.findViewById(R.id.watch_ad))
        assertEquals(View.GONE, editor.binding.waterMarkLayout.visibility)
        assertTrue(editor.frameEditorViewModel.removeWaterMark)

        val (_, saved) = savedPicture(activity, editor)
        // The corner where the watermark goes holds the photo.
        assertEquals(0xFFC83232.toInt(), saved.at(0.97, 0.97))
    }

    /** The enhancer as the editor's AI enhance tab starts it, run to its answer. */
    private fun enhanceFromTheEditor(activity: PhotoEditorActivity, editor: PhotoEditor): Pair<Intent, AIEnhancerActivity> {
        editor.tapTab(R.string.ai_enhance)
        var asked: Intent? = null
        waitUntil("the enhancer") { shadowOf(activity).nextStartedActivityForResult?.intent?.also { asked = it } != null }
        assertEquals("com.example.ai_enhancer.ui.main.activity.AIEnhancerActivity", asked!!.component?.className)
        assertEquals(editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath, asked!!.getStringExtra("path"))
        val enhancer = Robolectric.buildActivity(AIEnhancerActivity::class.java, asked).setup().get()
        waitUntil("the enhance request") {
            (enhancer.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment is EnhanceRequest
        }
        return asked!! to enhancer
    }

    private fun AIEnhancerActivity.request() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as EnhanceRequest

    @Test
    fun theEnhancedPhotoReplacesTheEditorsWithABeforeAfterCardAndAFailureLeavesIt() {
        val (activity, editor) = openEditor()
        val before = editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath

        // The enhanced photo (2x, from the backend stand-in) replaces the editor's, and the card
        // shows the photo before and after.
        val (ask, enhancer) = enhanceFromTheEditor(activity, editor)
        tap(enhancer.request()._binding!!.enhanceBtn)
        waitUntil("the enhancer's answer") { enhancer.isFinishing }
        val answer = shadowOf(enhancer).resultIntent
        shadowOf(activity).receiveResult(ask, android.app.Activity.RESULT_OK, answer)
        val enhanced = answer.getStringExtra("enhanced_image_path")!!
        waitUntil("the enhanced photo on the editor") {
            frame(activity)
            editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath == enhanced &&
                editor.frameEditorViewModel.state.value == FrameViewState.Idle &&
                editor.currentFragment is CoverPreviewBaseNew
        }
        assertEquals(View.VISIBLE, editor.binding.beforeAfterContainer.visibility)
        val card = editor.currentFragment!!.requireArguments()
        assertEquals(before, card.getString("before"))
        assertEquals(enhanced, card.getString("after"))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(enhanced, size)
        assertEquals(1600 to 1200, size.outWidth to size.outHeight)

        // The backend down: the enhancer shows its error; back returns nothing and the photo stays.
        server.stop()
        val (failedAsk, failing) = enhanceFromTheEditor(activity, editor)
        assertEquals(View.GONE, editor.binding.beforeAfterContainer.visibility)
        tap(failing.request()._binding!!.enhanceBtn)
        waitUntil("the enhancer's error") {
            "Error while applying enhance effect" in failing.window.decorView.texts()
        }
        failing.onBackPressedDispatcher.onBackPressed()
        waitUntil("the enhancer closed") { failing.isFinishing }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(failing).resultCode)
        shadowOf(activity).receiveResult(failedAsk, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(enhanced, editor.frameEditorViewModel.imageEnhancedPath.single().croppedPath)
        assertNotNull(editor.imageViewsList.single().drawable)
    }

    @Test
    fun theSaveScreensHomeAnswerClosesTheEditorForTheMainScreen() {
        val (activity, editor) = openEditor()
        val (shared, saved) = savedPicture(activity, editor)
        assertEquals("photo", shared.getStringExtra("from_editor"))
        // One watermark in the corner (the on-screen chip is not drawn into the save).
        assertEquals(saved.at(0.85, 0.95), saved.at(0.95, 0.985))
        shadowOf(activity).receiveResult(shared, android.app.Activity.RESULT_OK, Intent().putExtra("where", "home"))
        waitUntil("the editor closed") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("backpress", false))
    }

    @Test
    fun aDraftIsStoredListedInMyWorkReopenedWithItsStickersAndGoneOnceSaved() {
        // A red photo with a blue border, large enough to arrive after the reopened editor's first layout.
        photo.outputStream().use {
            Bitmap.createBitmap(4800, 3200, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.BLUE)
                Canvas(this).drawRect(480f, 320f, 4320f, 2880f, Paint().apply { color = Color.RED })
            }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val (activity, editor) = openEditor()
        val stickers = editor.binding.stickerView as StickerView
        editor.tapTab(R.string.stickers)
        editor.waitForPanelOpen(activity, "the sticker panel")
        lateinit var page: RecyclerView
        waitUntil("the sticker pack") {
            frame(activity)
            ((editor.currentFragment as? Sticker)?.childFragmentManager?.fragments?.firstOrNull()?.view as? RecyclerView)
                ?.takeIf { it.measure(0, 0); it.layout(0, 0, 1080, 400); it.childCount > 0 }?.also { page = it } != null
        }
        tap(page.getChildAt(0))
        waitUntil("the sticker on the photo") { stickers.stickers.any { it is DrawableSticker } }
        tap((editor.currentFragment as Sticker).requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the sticker panel")
        editor.tapTab(R.string.text)
        editor.binding.editText.setText("Hi")
        tap(editor.binding.textTick)
        waitUntil("the text panel") { frame(activity); editor.currentFragment is TextBase && stickers.stickers.isNotEmpty() }
        editor.waitForPanelOpen(activity, "the text panel")
        tap(editor.currentFragment!!.requireView().findViewById(R.id.tick_img))
        editor.waitForPanelClosed(activity, "the text panel")

        // Back, then Draft: the edit is stored and the editor closes.
        activity.onBackPressedDispatcher.onBackPressed()
        tap(editor.bottomSheetDiscardDialogBinding!!.draftTxt)
        waitUntil("the draft stored") { activity.isFinishing }
        controller!!.pause().stop().destroy()
        controller = null

        // The my-work tab lists it; a tap reopens the photo editor.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_mywork).performClick()
        val myWork = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull() as? MyWorkFragment }
        waitUntil("the my-work tab") { myWork()?.view != null }
        myWork()!!.requireView().findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(2)!!.select()
        lateinit var list: RecyclerView
        waitUntil("the draft listed") {
            myWork()!!.childFragmentManager.fragments.filterIsInstance<DraftFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.draft_rv)?.takeIf { it.getChildAt(0) != null }?.also { list = it } != null
        }
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        var reopen: Intent? = null
        waitUntil("the editor started") { shadowOf(main).nextStartedActivity?.also { reopen = it } != null }
        assertEquals(PhotoEditorActivity::class.java.name, reopen!!.component?.className)

        controller = Robolectric.buildActivity(PhotoEditorActivity::class.java, reopen).setup()
        val again = controller!!.get()
        waitUntil("the draft in the editor") { again.destination() == R.id.photo_editor }
        val reopened = again.currentScreen() as PhotoEditor
        waitUntil("its photo and text") {
            // Laid out on each frame, as a device lays out a changing screen (here before the photo is in).
            again.window.decorView.requestLayout()
            frame(again)
            reopened.imageViewsList.isNotEmpty() && reopened.imageViewsList[0].drawable != null &&
                (reopened.binding.stickerView as StickerView).stickers.any { it is TextSticker && it.text == "Hi" }
        }
        assertTrue(File(reopened.frameEditorViewModel.imageEnhancedPath.single().croppedPath).exists())

        // Saved: the picture is written, save-and-share opens and the draft is gone.
        val (_, saved) = savedPicture(again, reopened)
        // At the size it was left: the whole photo, its border at the edge.
        assertEquals(Color.BLUE, saved.at(0.03, 0.5))
        assertEquals(Color.RED, saved.at(0.12, 0.5))
        assertTrue(reopened.draftViewModel._stateDraft.value.let { it is DraftViewState.SuccessDeleteDraft && it.list.isEmpty() })
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
