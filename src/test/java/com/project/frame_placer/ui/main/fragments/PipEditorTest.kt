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
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.constraintlayout.motion.widget.MotionLayout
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
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.di.ApolloModule
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.helper.AppDatabase
import com.google.android.material.slider.Slider
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.getProScreen
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.filter.ui.main.fragment.Filter
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.DrawableSticker
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.fragment.StickerPacks
import com.project.text.ui.fragment.TextBase
import org.robolectric.shadows.ShadowDialog
import com.project.common.utils.OnSingleClickListener
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.main.activity.FramePlacerActivity
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import java.io.File
import java.time.Duration
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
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
@Config(qualifiers = "w540dp-h960dp")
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
        // The rewarded watermark removal lasts a day in the app's data store, which outlives a test.
        runBlocking { BillingDataStore(context).writeWaterMark(0L) }
        ConstantsCommon.currentFrameMain = null
        ConstantsCommon.pipFramesSubData = linkedMapOf()
        ConstantsCommon.shapeFramesSubData = linkedMapOf()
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
    fun aSaveWhoseFramePictureIsGoneEndsAsAFailure() {
        val (activity, editor) = openEditor(106)
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        val states = ArrayList<SaveViewState>()
        frames.saveState.observeForever { states += it }
        // The frame's picture is gone from the server by the time of the save.
        frames.setFilePath("${frames.filePath}.gone")
        tap(editor.binding.offlinePlaceHolderViewStub)
        tap(waitFor("the save panel") {
            editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view
                ?.findViewById<View>(R.id.save_and_continue)?.takeIf { it.tag == "free" }
        })
        waitFor("the save under way") { states.firstOrNull { it is SaveViewState.UpdateProgress } }
        // The failure ends the save: its sheet goes and the editor takes a save again.
        waitFor("the failed save over") { editor.takeIf { !it.isSaving && it.bottomSheetProcessDialog == null } }
    }

    @Test
    fun aShapeFrameOpensThePipEditorWhoseFramesPanelListsAndSwitchesToTheShapeFrames() {
        ConstantsCommon.shapeFramesSubData = linkedMapOf("Circles" to menuFrames("Shape"))
        val (activity, editor) = openEditor(105)
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        assertTrue(frames.isShape)
        val shown = editorPicture(activity, editor)
        assertColor(FRAME_105, shown.getPixel(3, 3))
        assertColor(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))

        // The Frame tab lists the Shape menu's frames; its cross closes it, and back still offers
        // the discard sheet.
        var panel = framesPanel(editor)
        assertEquals(listOf(105L, 111L), panel.recyclerAdapter!!.myList.map { (it as FrameAllDataModel).id })
        tap(panel.requireView().findViewById(R.id.cross_img))
        waitFor("the frames panel closed") { editor.takeIf { it.childFragmentManager.fragments.isEmpty() && it.currentFeature == EditorBottomTypes.NONE } }
        activity.onBackPressedDispatcher.onBackPressed()
        val sheet = waitFor("the discard sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.discard_txt) != null } }
        sheet.cancel()

        // 111 picked in the panel and kept by its tick: the ring around the photo.
        panel = framesPanel(editor)
        pickFrame(panel, 111)
        waitFor("the ring frame in the editor") {
            editor.takeIf {
                it.currentFragment == null && ConstantsCommon.enableClicks && it.imageViewsList.singleOrNull()?.imagePopulated == true &&
                    near(FRAME_111, editorPicture(activity, it).getPixel(3, 3))
            }
        }
        assertColor(Color.RED, editorPicture(activity, editor).let { it.getPixel(it.width / 2, it.height / 2) })
    }

    @Test
    fun aGreetingFrameGoesFromTheGalleryToItsEditor() {
        ConstantsCommon.currentFrameMain = frameFromServer(107)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get().also { screen = it }
        tap(pictures(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        // This version's greeting editor has no view of its own.
        waitFor("the greeting editor") { currentScreen(activity) as? GreetingEditor }
    }

    @Test
    fun textAndAStickerLandInTheSave() {
        val (activity, editor) = openEditor(106)
        val stickers = editor.binding.swipeToRefresh as StickerView

        // Text: the tab opens the text box; its tick makes a text sticker that the text panel edits.
        compose.onNodeWithText(context.getString(R.string.text)).performClick()
        waitFor("the text box") { editor.binding.appBarLayout.takeIf { it.visibility == View.VISIBLE } }
        (editor.binding.stitchContainer as EditText).setText("HELLO")
        tap(editor.binding.giftIcon)
        val textPanel = waitFor("the text panel") {
            editor.childFragmentManager.fragments.filterIsInstance<TextBase>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(R.id.edit_text_txt)?.visibility == View.VISIBLE }
        }
        // The sticker goes on the frame once the panel has slid in.
        waitFor("the text on the frame") { stickers.stickers.singleOrNull() as? TextSticker }
        tap(textPanel.findViewById(R.id.tick_img))
        waitFor("the text panel closed") { editor.currentFeature.takeIf { it == EditorBottomTypes.NONE && editor.currentFragment == null } }
        assertEquals("HELLO", (stickers.stickers.single() as TextSticker).text)

        // A sticker: the stickers tab, a sticker of the backend's first pack, the panel's tick.
        compose.onNodeWithText(context.getString(R.string.stickers)).performClick()
        val pack = waitFor("the sticker pack") {
            editor.childFragmentManager.fragments.filterIsInstance<Sticker>().firstOrNull()?.view
                ?.let { descendants(it).filterIsInstance<RecyclerView>().firstOrNull { list -> list.adapter is StickerPacks.StickerItemsAdapter && list.childCount > 0 } }
        }
        tap(pack.getChildAt(0))
        val star = waitFor("the sticker on the frame") { stickers.stickers.filterIsInstance<DrawableSticker>().singleOrNull() }
        // Dragged below the text, as a user would.
        star.matrix.postTranslate(0f, stickers.height / 4f)
        tap(editor.childFragmentManager.fragments.filterIsInstance<Sticker>().single().requireView().findViewById(R.id.tick_img))
        waitFor("the sticker panel closed") { editor.currentFeature.takeIf { it == EditorBottomTypes.NONE && editor.currentFragment == null } }

        val saved = save(activity, editor)
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        // The star (#FFEB3B) and the black text are on the saved picture.
        assertTrue(pixels.any { Color.red(it) > 230 && Color.green(it) in 200..250 && Color.blue(it) < 100 })
        assertTrue(pixels.any { Color.red(it) < 40 && Color.green(it) < 40 && Color.blue(it) < 40 })
    }

    @Test
    fun anotherFrameFromTheFramesPanelRedrawsTheEditorAndKeepsThePhotosFilter() {
        // The Pip menu's frames (106 and the square 110), as the main screen keeps them.
        ConstantsCommon.pipFramesSubData = linkedMapOf("Windows" to menuFrames("Pip"))
        val (activity, editor) = openEditor(106)
        mono(editor)
        val panel = framesPanel(editor)
        assertEquals(listOf(106L, 110L), panel.recyclerAdapter!!.myList.map { (it as FrameAllDataModel).id })
        pickFrame(panel, 110)

        waitFor("the square frame in the editor") {
            editor.takeIf {
                it.currentFragment == null && ConstantsCommon.enableClicks && it.imageViewsList.singleOrNull()?.imagePopulated == true &&
                    editorPicture(activity, it).getPixel(3, 3).let { corner -> near(FRAME_110, corner) }
            }
        }
        val shown = editorPicture(activity, editor)
        assertEquals(1f, shown.width.toFloat() / shown.height, 0.02f)
        // The photo keeps its Mono, on the editor and in the save.
        assertGrey(shown.getPixel(shown.width / 2, shown.height / 2))
        val saved = save(activity, editor)
        assertGrey(saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun backFromTheFramesGridLeavesAnEditorThatStillTakesAnotherFrame() {
        ConstantsCommon.pipFramesSubData = linkedMapOf("Windows" to menuFrames("Pip"))
        val (activity, editor) = openEditor(106)
        // The frames panel's More button opens the grid of all frames; back returns to the editor,
        // its panel still up.
        tap(framesPanel(editor).requireView().findViewById<View>(R.id.more_frames_img).also { assertTrue(it.isShown) })
        waitFor("the frames grid") { (currentScreen(activity) as? BaseFramesVerticle)?.view }
        activity.onBackPressedDispatcher.onBackPressed()
        val back = waitFor("the pip editor again") { (currentScreen(activity) as? PipEditor)?.takeIf { it.view != null } }
        pickFrame(back.childFragmentManager.fragments.filterIsInstance<BaseFrames>().single(), 110)
        waitFor("the square frame in the editor") {
            back.takeIf {
                it.currentFragment == null && ConstantsCommon.enableClicks && it.imageViewsList.singleOrNull()?.imagePopulated == true &&
                    near(FRAME_110, editorPicture(activity, it).getPixel(3, 3))
            }
        }
    }

    /** A menu's frames (its first sub-category), as the main screen keeps them for the frames panel. */
    private fun menuFrames(menu: String): List<GetMainScreenQuery.Frame?> {
        val api = apiViewModel()
        api.getMainScreen(true)
        val menus = (waitFor("the main screen") { api.mainScreen.value?.takeIf { it is Response.Success } } as Response.Success).data!!
        return menus.childCategories!!.first { it!!.title == menu }!!.children!![0]!!.frames!!
    }

    /** The Frame tab's panel, slid in with the menu's two frames. */
    private fun framesPanel(editor: PipEditor): BaseFrames {
        compose.onNodeWithText(context.getString(R.string.frame)).performClick()
        return waitFor("the frames panel with both frames") {
            editor.childFragmentManager.fragments.filterIsInstance<BaseFrames>().firstOrNull()?.takeIf {
                it.view != null && it.recyclerAdapter?.itemCount == 2 && (editor.binding.frameMeIv as MotionLayout).progress == 1f
            }
        }
    }

    /** Taps frame [id] in the panel; once its details are in, the tick keeps it and the panel closes. */
    private fun pickFrame(panel: BaseFrames, id: Long) {
        val list = panel.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val other = panel.recyclerAdapter!!.myList.indexOfFirst { (it as FrameAllDataModel).id == id }
        tap(waitFor("frame $id in the list") { list.findViewHolderForAdapterPosition(other)?.itemView?.takeIf { it.isShown } })
        tap(waitFor("frame $id picked") { panel.view?.findViewById<View>(R.id.tick_img)?.takeIf { it.tag == "free" && ConstantsCommon.enableClicks } })
    }

    /** Mono from the filters panel, kept by its tick. */
    private fun mono(editor: PipEditor) {
        compose.onNodeWithText(context.getString(R.string.filters)).performClick()
        val filter = waitFor("the filter panel") {
            editor.childFragmentManager.fragments.filterIsInstance<Filter>().firstOrNull()?.takeIf {
                (it.recyclerAdapter?.itemCount ?: 0) == 4 && (editor.binding.frameMeIv as MotionLayout).progress == 1f
            }
        }
        tapFilter(filter, 2)
        waitFor("Mono on the photo") { editor.imageViewsList.single().colorFilter }
        tap(filter.binding.resetImg)
        waitFor("the filter panel closed") { editor.takeIf { it.currentFragment == null && it.currentFeature == EditorBottomTypes.NONE } }
    }

    @Test
    fun replaceChangesThePhotoUnderTheWindowAndTheBlurSliderIsResetForIt() {
        val (activity, editor) = openEditor(106)
        // The blur slider, dragged to its first fifth, makes the blurred layers see-through.
        val slider = editor.binding.rootView as Slider
        drag(slider, 0.2f)
        assertTrue(editor.binding.dot7.alpha < 0.5f)
        assertEquals(editor.binding.dot7.alpha, editor.binding.dot3.alpha)

        compose.onNodeWithText(context.getString(R.string.replace)).performClick()
        tap(pictures(activity).findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor("the new photo in the window") {
            (currentScreen(activity) as? PipEditor)?.takeIf {
                ConstantsCommon.enableClicks && slider.value == 1f &&
                    near(Color.GREEN, editorPicture(activity, it).let { shown -> shown.getPixel(shown.width / 2, shown.height / 2) })
            }
        }
        // The new photo's layers come with the blur back at full strength.
        assertEquals(1f, editor.binding.dot7.alpha)

        // A crop of the photo, answered as the crop screen answers ("fromCrop"), goes under the mask too.
        editor.onSinglePress(editor.imageViewsList.single())
        waitFor("the photo selected") { editor.lastSelectedImg }
        editor.parentFragmentManager.setFragmentResult("fromCrop", bundleOf("replace" to true, "croppedImagePath" to Pictures.photos[0]))
        waitFor("the cropped photo in the window") {
            editor.takeIf {
                ConstantsCommon.enableClicks &&
                    near(Color.RED, editorPicture(activity, it).let { shown -> shown.getPixel(shown.width / 2, shown.height / 2) })
            }
        }
    }

    @Test
    fun theWatermarkSheetOpensTheProScreenOrRemovesTheWatermarkForARewardedAd() {
        val (activity, editor) = openEditor(106)
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]
        val watermark = waitFor("the watermark") { editor.binding.topPager.takeIf { it.visibility == View.VISIBLE } }

        tap(watermark)
        tap(waitFor("the watermark sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.pro) })
        assertEquals(getProScreen(), shadowOf(activity).nextStartedActivity.component?.className)

        tap(watermark)
        tap(waitFor("the watermark sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.watch_ad) })
        waitFor("the watermark gone") { editor.binding.topPager.takeIf { it.visibility == View.GONE } }
        assertTrue(frames.removeWaterMark)

        val saved = save(activity, editor)
        assertColor(FRAME_106, saved.getPixel(saved.width - 80, saved.height - 24))
    }

    @Test
    fun aLockedFilterIsUnlockedByARewardedAdAndColoursThePhoto() {
        val (activity, editor) = openEditor(106)
        compose.onNodeWithText(context.getString(R.string.filters)).performClick()
        val filter = waitFor("the filter panel") {
            // Slid in, with its list (the restored state's adapter) filled.
            editor.childFragmentManager.fragments.filterIsInstance<Filter>().firstOrNull()?.takeIf {
                (it.recyclerAdapter?.itemCount ?: 0) == 4 && (it.binding.adjustCatRecycler as RecyclerView).adapter === it.recyclerAdapter &&
                    (editor.binding.frameMeIv as MotionLayout).progress == 1f
            }
        }
        // Cool, the backend's paid filter: the pro strip offers the rewarded unlock.
        tapFilter(filter, 3)
        waitFor("the pro strip") { editor.binding.menuContainer.takeIf { it.visibility == View.VISIBLE } }
        tap(editor.binding.homeParentRecyclerView)
        waitFor("the pro strip gone") { editor.binding.menuContainer.takeIf { it.visibility == View.GONE } }
        tap(filter.binding.resetImg)
        waitFor("the filter kept and its panel closed") {
            editor.takeIf { it.currentFragment == null && it.currentFeature == EditorBottomTypes.NONE }
        }
        // Cool lowers red (x 0.8): the photo in the window is no longer pure red.
        val shown = editorPicture(activity, editor)
        assertTrue(Color.red(shown.getPixel(shown.width / 2, shown.height / 2)) < 230)
    }

    @Test
    fun backShowsTheDiscardSheetWhoseDiscardClosesTheFrameScreen() {
        val (activity, _) = openEditor(106)
        activity.onBackPressedDispatcher.onBackPressed()
        tap(waitFor("the discard sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.discard_txt) })
        waitFor("the frame screen closed") { activity.takeIf { it.isFinishing } }
    }

    @Test
    fun aDraftIsStoredListedReopenedWithItsFilteredPhotoAndTextAndGoneOnceSaved() {
        val (activity, editor) = openEditor(106)
        mono(editor)
        compose.onNodeWithText(context.getString(R.string.text)).performClick()
        waitFor("the text box") { editor.binding.appBarLayout.takeIf { it.visibility == View.VISIBLE } }
        (editor.binding.stitchContainer as EditText).setText("HELLO")
        tap(editor.binding.giftIcon)
        waitFor("the text on the frame") { (editor.binding.swipeToRefresh as StickerView).stickers.singleOrNull() as? TextSticker }
        tap(editor.childFragmentManager.fragments.filterIsInstance<TextBase>().single().requireView().findViewById(R.id.tick_img))
        waitFor("the text panel closed") { editor.currentFeature.takeIf { it == EditorBottomTypes.NONE && editor.currentFragment == null } }
        // Back, then the discard sheet's "Draft": the draft is stored and the frame screen closes.
        tap(waitFor("the discard sheet") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.draft_txt)
                ?: run { activity.onBackPressedDispatcher.onBackPressed(); null }
        })
        waitFor("the frame screen closed with its draft") { activity.takeIf { it.isFinishing } }

        // The my-work tab lists it; a tap opens the frame screen on it.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_mywork).performClick()
        val myWork = waitFor("the my-work tab") {
            ((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.lastOrNull() as? MyWorkFragment)?.takeIf { it.view != null }
        }
        myWork.requireView().findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(2)!!.select()
        val drafts = waitFor("the draft listed") {
            myWork.childFragmentManager.fragments.filterIsInstance<DraftFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.draft_rv)?.takeIf { it.getChildAt(0) != null }
        }
        assertEquals(1, drafts.adapter!!.itemCount)
        drafts.getChildAt(0).performClick()
        val open = waitFor("the frame screen started") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == FramePlacerActivity::class.java.name }
        }

        // Reopened in the pip editor: the photo in the frame's window, the text on it.
        val reopened = Robolectric.buildActivity(FramePlacerActivity::class.java, open).setup().get().also { screen = it }
        val again = waitFor("the pip editor on the draft") { currentScreen(reopened) as? PipEditor }
        waitFor("the draft's photo under the window and its text") {
            again.takeIf {
                it.cutBitmap != null && ConstantsCommon.enableClicks && it.imageViewsList.singleOrNull()?.imagePopulated == true &&
                    (it.binding.swipeToRefresh as StickerView).stickers.filterIsInstance<TextSticker>().singleOrNull()?.text == "HELLO"
            }
        }
        val shown = editorPicture(reopened, again)
        assertColor(FRAME_106, shown.getPixel(shown.width * 30 / 540, shown.height * 30 / 960))
        assertGrey(shown.getPixel(shown.width / 2, shown.height / 2))

        // Its save goes to save-and-share and deletes the draft.
        val saved = save(reopened, again)
        assertGrey(saved.getPixel(saved.width / 2, saved.height / 2))
        waitFor("the draft gone") { again.draftViewModel._stateDraft.value as? DraftViewState.DraftDeleted }
        waitFor("the draft gone from the list") { drafts.adapter!!.itemCount.takeIf { it == 0 } }
    }

    /** Frame click → FramePlacerActivity → gallery → a picture tapped → the pip editor, its layers made. */
    private fun openEditor(frameId: Int): Pair<FramePlacerActivity, PipEditor> {
        ConstantsCommon.currentFrameMain = frameFromServer(frameId)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get().also { screen = it }
        tap(pictures(activity).findViewHolderForAdapterPosition(0)!!.itemView)
        val editor = waitFor("the pip editor") { currentScreen(activity) as? PipEditor }
        waitFor("the photo under the frame's window") {
            editor.takeIf {
                it.cutBitmap != null && it.maskedBitmap != null && ConstantsCommon.enableClicks &&
                    it.imageViewsList.singleOrNull()?.let { slot -> slot.visibility == View.VISIBLE && slot.imagePopulated } == true
            }
        }
        // The photo's slot is the frame's window (x 120, 300 wide of 540 for 106).
        val scale = editor.binding.photoEditorBtnIcon.width / editor.frameEditorViewModel.originalWidth.toFloat()
        val window = ConstantsCommon.currentFrameMain!!.files!!.first { it!!.key.name == "MASKS" }!!
        val slot = editor.imageViewsList.single()
        assertEquals(window.xaxis.toString().toFloat() * scale, slot.x, 2f)
        assertEquals(window.width.toString().toFloat() * scale, slot.width.toFloat(), 2f)
        return activity to editor
    }

    /** The single-photo gallery's pictures. */
    private fun pictures(activity: FramePlacerActivity): RecyclerView {
        val gallery = waitFor("the gallery") { currentScreen(activity) as? Gallery }
        return waitFor("the pictures") {
            gallery.view?.findViewById<RecyclerView?>(R.id.gallery_images_rv)
                ?.takeIf { it.layout(0, 0, 1080, 900); it.childCount == 2 }
        }
    }

    /** What the editor's frame shows (its layers, the photo, the frame image and stickers). */
    private fun editorPicture(activity: FramePlacerActivity, editor: PipEditor): Bitmap {
        return editor.binding.photoEditorBtnIcon.drawToBitmap()
    }

    /** The save text, then the save panel's "save and continue": the picture save-and-share gets. */
    private fun save(activity: FramePlacerActivity, editor: PipEditor): Bitmap {
        tap(editor.binding.offlinePlaceHolderViewStub)
        val savePanel = waitFor("the save panel") {
            editor.childFragmentManager.fragments.filterIsInstance<Save>().firstOrNull()?.view
                ?.takeIf { it.findViewById<View>(R.id.save_and_continue).tag == "free" }
        }
        tap(savePanel.findViewById(R.id.save_and_continue))
        val shared = waitFor("the save-and-share screen") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == SAVE_AND_SHARE }
        }
        val saved = BitmapFactory.decodeFile(shared.getStringExtra("image_path"))
        assertNotNull(saved)
        return saved
    }

    private fun tapFilter(filter: Filter, position: Int) {
        val list = filter.binding.adjustCatRecycler as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 2000, 300)
        tap((list.findViewHolderForAdapterPosition(position) as EffectsPacksAdapter.ViewHolder).packImg)
    }

    /** A finger put down and lifted on the slider at fraction of its track. */
    private fun drag(slider: Slider, fraction: Float) {
        val x = slider.trackSidePadding + slider.trackWidth * fraction
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    private fun currentScreen(activity: FramePlacerActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) <= 12 }

    private fun assertColor(expected: Int, actual: Int) {
        assertTrue("expected #%06X, was #%08X".format(expected and 0xFFFFFF, actual), near(expected, actual))
    }

    /** The red photo under Mono: a dark grey. */
    private fun assertGrey(actual: Int) {
        assertTrue("expected grey, was #%08X".format(actual), Color.red(actual) < 200 && near(Color.rgb(Color.red(actual), Color.red(actual), Color.red(actual)), actual))
    }

    private fun photo(name: String, width: Int, height: Int, color: Int): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** The backend as MainActivity reaches it, with its token. */
    private fun apiViewModel(): ApiViewModel {
        val api = ApiViewModel(
            OfflineDataRepo(context), NetworkCallRepo(apolloClient),
            FavouriteRepo(appDatabase.favouriteDao()), RecentRepo(appDatabase.recentsDao()),
        )
        api.getAuthToken(true)
        waitFor("the token") { api.token.value?.takeIf { it is Response.Success } }
        return api
    }

    /** The frame as MainActivity gets it: token, then getFrame through ApiViewModel. */
    private fun frameFromServer(id: Int): GetFrameQuery.Frame {
        val api = apiViewModel()
        api.getFrame(id, true)
        val answer = waitFor("the frame") { api.frame.value?.takeIf { it is Response.Success } } as Response.Success
        return answer.data!!.frame!!
    }

    /** The screen under test: drawn on every wait, as a display would, which moves its motion layouts on. */
    private var screen: FramePlacerActivity? = null

    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            screen?.window?.decorView?.takeIf { it.width > 0 }?.run {
                draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
            }
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private companion object {
        const val SAVE_AND_SHARE = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
        val FRAME_106 = Color.parseColor("#607D8B")
        val FRAME_105 = Color.parseColor("#9C27B0")
        val FRAME_110 = Color.parseColor("#00BCD4")
        val FRAME_111 = Color.parseColor("#CDDC39")
    }
}
