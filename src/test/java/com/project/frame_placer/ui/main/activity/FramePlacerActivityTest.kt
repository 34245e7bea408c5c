package com.project.frame_placer.ui.main.activity

import android.app.Activity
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
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.view.allViews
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
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.project.common.enum_classes.EditorBottomTypes
import com.project.crop.ui.main.fragment.Crop
import com.project.crop.ui.main.fragment.Rotate
import com.project.filter.ui.main.fragment.Adjust
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.adapters.EffectsPacksAdapter
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.frame_placer.ui.main.fragments.BaseFrames
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.frame_placer.ui.main.fragments.FrameEditor
import com.project.frame_placer.ui.main.fragments.FrameEditorBottomClick
import com.project.frame_placer.ui.main.fragments.FrameEditorImageEditorClick
import com.project.sticker.ui.fragment.Sticker
import com.project.sticker.ui.fragment.StickerPacks
import com.project.text.ui.fragment.TextBase
import org.robolectric.shadows.ShadowDialog
import com.project.frame_placer.ui.main.fragments.GalleryAndPreEditor
import com.project.frame_placer.ui.main.fragments.Save
import com.project.frame_placer.ui.main.viewmodel.FrameEditorViewModel
import androidx.datastore.preferences.core.edit
import java.io.File
import java.time.Duration
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * The frame job as MainActivity's frame click starts it: the backend stand-in's frame is the
 * current frame, FramePlacerActivity opens on its plain intent, the pre-editor shows one slot per
 * mask, a finger tap selects a slot and a photo from the device's pictures goes into it, Next opens
 * the frame editor with the photos in place, and its save (the save panel's "save and continue")
 * hands the saved picture to save-and-share; the saved picture's windows hold the photos.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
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
    private var saveAndShare: Intent? = null
    private val screen by lazy {
        context.resources.displayMetrics.run { Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888) }
    }

    @Before
    fun start() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        ConstantsCommon.isDraft = false
        ConstantsCommon.enableClicks = true
        clearBillingStore()
        // The app's single-click guard keeps its last tap time across tests.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The save stops when the device reports less than 250 MB free.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30
            availMem = 4096L shl 20
        })
        Pictures.photos.clear()
        Pictures.photos += photo("red.png", 300, 200, Color.RED)
        Pictures.photos += photo("blue.png", 200, 300, Color.BLUE)
        Pictures.photos += photo("green.png", 240, 240, Color.GREEN)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stop() {
        clearBillingStore()
        ConstantsCommon.dualFramesSubData = linkedMapOf()
        ConstantsCommon.currentFrameMain = null
        apolloClient.close()
        appDatabase.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aTwoSlotFrameTakesAPhotoInEachSlotAndItsSaveOpensSaveAndShare() {
        val (activity, editor) = openEditor(102, 2)
        val frames = editor.frameEditorViewModel
        assertEquals(server.baseUrl() + "files/frame_102.png", frames.filePath)
        assertEquals(listOf(0, 1), editor.imageViewsList.map { it.tag.toString().toInt() })
        assertEquals(2, frames.imageEnhancedPath.count { File(it.croppedPath).exists() })

        val saved = save(activity, editor)
        // The frame's proportions (540 x 960), and its windows (frame_102's masks) hold the photos.
        assertEquals(960f / 540f, saved.height.toFloat() / saved.width, 0.02f)
        assertColor(Color.RED, saved.at(270, 270))
        assertColor(Color.BLUE, saved.at(270, 690))
        // The user is not pro, so the save carried the watermark (bottom right, over the frame).
        assertEquals(R.drawable.water_mark, frames.waterMarkAsset)
        assertFalse(frames.removeWaterMark)
        assertFalse(near(FRAME_102, saved.getPixel(saved.width - 3, saved.height - 3)))

        // The save screen's "home" goes back to the main screen, as the other editors' answers do.
        shadowOf(activity).receiveResult(saveAndShare!!, Activity.RESULT_OK, Intent().putExtra("where", "home"))
        waitFor("the editor closing") { activity.isFinishing.takeIf { it } }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("backpress", false))
    }

    @Test
    fun aThreeSlotFrameShowsEachPhotoInItsSlotAndSavesThemAll() {
        val (activity, editor) = openEditor(103, 3)
        assertEquals(Pictures.photos, editor.frameEditorViewModel.imageEnhancedPath.map { it.croppedPath })
        assertEquals(listOf(0, 1, 2), editor.imageViewsList.map { it.tag.toString().toInt() })

        val saved = save(activity, editor)
        assertColor(Color.RED, saved.at(270, 185))
        assertColor(Color.BLUE, saved.at(270, 480))
        assertColor(Color.GREEN, saved.at(270, 775))
    }

    @Test
    fun eachTabActsOnThePhotosClosesAndLeavesTheBarsWorking() {
        // Slot 1's photo: blue above, yellow below.
        Pictures.photos[1] = photo("blue_yellow.png", 200, 300, Color.BLUE, Color.YELLOW)
        val (activity, editor) = openEditor(102, 2)
        val (first, second) = editor.imageViewsList

        // The frame's Filters tab selects slot 0 for its panel; once the panel is closed, slot 0
        // is drawn in its window again.
        FrameEditorBottomClick(editor)(EditorBottomTypes.FILTERS)
        tap(panel<Filter>(activity, editor) { (it.recyclerAdapter?.itemCount ?: 0) == 4 }.binding.resetImg as ImageView)
        waitClosed(activity, editor)
        waitFor("slot 0 let go") { layout(activity); (first.z == 0f && first.scaleX == 1f && editor.lastSelectedImg == null).takeIf { it } }

        // Slot 0's bar: Mono from its filters, then its adjustment (brightness).
        selectSlot(activity, editor, first)
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.FILTERS)
        val filter = panel<Filter>(activity, editor) { (it.recyclerAdapter?.itemCount ?: 0) == 4 }
        val filters = (filter.binding.adjustCatRecycler as RecyclerView).also { it.measure(0, 0); it.layout(0, 0, 2000, 300) }
        tap((filters.findViewHolderForAdapterPosition(2) as EffectsPacksAdapter.ViewHolder).packImg)
        waitFor("Mono on slot 0") { first.colorFilter }
        tap(filter.binding.resetImg as ImageView)
        waitClosed(activity, editor)
        val mono = first.colorFilter
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.ADJUSTMENT)
        val adjust = panel<Adjust>(activity, editor) { (it.recyclerAdapter?.itemCount ?: 0) == 10 }
        tap((adjust.binding.adjustCatRecycler as RecyclerView).also { it.measure(0, 0); it.layout(0, 0, 2000, 300) }.findViewHolderForAdapterPosition(0)!!.itemView)
        val seekBar = adjust.binding.seekBar as SeekBar
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 150, true)
        waitFor("the brightness on slot 0") { first.colorFilter.takeIf { it != mono } }
        tap(adjust.binding.tickImg as ImageView)
        waitClosed(activity, editor)
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.CLOSE)
        waitFor("the frame's bar again") { layout(activity); (editor.lastSelectedImg == null && editor.binding.bottomMotionLayout.currentState == R.id.bottom_appbar_start_state).takeIf { it } }

        // Slot 1's bar: upside down, then a quarter turn.
        selectSlot(activity, editor, second)
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.VERTICAL)
        assertTrue(second.flipVertical)
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.ROTATE)
        val rotate = panel<Rotate>(activity, editor) { true }
        tap(rotate.requireView().findViewById(R.id.rotate_image))
        assertEquals(90f, abs(second.getImageRotation()), 1f)
        tap(rotate.requireView().findViewById(R.id.tick_icon))
        waitClosed(activity, editor)

        // The frame's bar: a sticker, then a text.
        addStickerAndText(activity, editor)

        val saved = save(activity, editor)
        // Slot 0 in grey; slot 1 turned upside down and a quarter: blue left, yellow right.
        saved.at(270, 270).let { assertTrue(abs(Color.red(it) - Color.green(it)) < 12 && abs(Color.green(it) - Color.blue(it)) < 12) }
        assertColor(Color.BLUE, saved.at(130, 690))
        assertColor(Color.YELLOW, saved.at(410, 690))
        // Saved straight, as the editor shows it: the two colours meet on the window's middle line.
        for (y in listOf(620, 870)) {
            assertColor(Color.BLUE, saved.at(263, y))
            assertColor(Color.YELLOW, saved.at(277, y))
        }
        // The stickers sit in the frame's middle, over its border.
        assertFalse(near(FRAME_102, saved.at(270, 480)))
    }

    @Test
    fun aSlotsCropChangesThatSlotOnly() {
        // Slot 0's photo: red left, yellow right.
        Pictures.photos[0] = photo("red_yellow.png", 300, 200, Color.RED, Color.YELLOW, sideBySide = true)
        val (activity, editor) = openEditor(102, 2)
        val before = editor.frameEditorViewModel.imageEnhancedPath.map { it.croppedPath }

        // The photo's crop, mirrored, and its tick.
        selectSlot(activity, editor, editor.imageViewsList[0])
        FrameEditorImageEditorClick(editor)(EditorBottomTypes.CROP)
        val crop = waitFor("the crop screen") { currentScreen(activity) as? Crop }
        waitFor("the photo on the crop screen") { crop.binding.animationView.takeIf { it.visibility == View.GONE } }
        tap(crop.binding.flipHorizon)
        tap(crop.binding.tickIcon)

        val back = waitFor("the editor again") { currentScreen(activity) as? FrameEditor }
        assertTrue(back === editor)
        val after = waitFor("slot 0 with the crop") {
            editor.frameEditorViewModel.imageEnhancedPath.map { it.croppedPath }.takeIf { it[0] != before[0] }
        }
        assertEquals(before[1], after[1])
        waitFor("the crop in slot 0") { layout(activity); editor.imageViewsList[0].drawable?.takeIf { editor.frameEditorViewModel.state.value is com.project.frame_placer.ui.main.viewstate.FrameViewState.Idle } }
        val saved = save(activity, editor)
        // Mirrored: yellow on the window's left, red on its right; slot 1 as it was.
        assertColor(Color.YELLOW, saved.at(100, 270))
        assertColor(Color.RED, saved.at(440, 270))
        assertColor(Color.BLUE, saved.at(270, 690))
    }

    @Test
    fun replaceTakesAnotherPhotoIntoTheSlotTappedInThePreEditor() {
        val (activity, editor) = openEditor(102, 2)
        FrameEditorBottomClick(editor)(EditorBottomTypes.REPLACE)
        val preEditor = waitFor("the pre-editor to replace") { currentScreen(activity) as? GalleryAndPreEditor }
        val slots = waitFor("its slots with the photos") {
            layout(activity)
            preEditor.imageViewsList.filterIsInstance<ZoomableImageView>().takeIf { it.size == 2 && it.all { slot -> slot.drawable != null } }
        }
        waitFor("the pre-editor taking taps") { layout(activity); (preEditor.clickable && slots[1].visibility == View.VISIBLE).takeIf { it } }
        fingerTap(activity, slots[1])
        waitFor("slot 1 selected") { layout(activity); (preEditor.lastSelectedImg === slots[1] && preEditor.clickable).takeIf { it } }
        val pictures = preEditor.requireView().findViewById<RecyclerView>(R.id.gallery_images_rv)
        val before = slots[1].drawable
        tap(pictures.findViewHolderForAdapterPosition(2)!!.itemView)
        waitFor("the green photo for slot 1") { editor.frameEditorViewModel.imageEnhancedPath[1].croppedPath.takeIf { it == Pictures.photos[2] } }
        waitFor("slot 1 showing it, fitted") { layout(activity); slots[1].takeIf { it.drawable !== before && it.imageInCenter } }
        tap(preEditor.requireView().findViewById(R.id.gallery_next_btn))

        waitFor("the editor again") { (currentScreen(activity) as? FrameEditor)?.takeIf { it === editor } }
        waitFor("the slots placed again") { layout(activity); editor.frameEditorViewModel.imageEnhancedPath.takeIf { list -> list.all { it.replace } } }
        assertEquals(listOf(Pictures.photos[0], Pictures.photos[2]), editor.frameEditorViewModel.imageEnhancedPath.map { it.croppedPath })
        val saved = save(activity, editor)
        assertColor(Color.RED, saved.at(270, 270))
        assertColor(Color.GREEN, saved.at(270, 690))
    }

    @Test
    fun anUnpaidUserGetsTheProScreenOrRemovesTheWatermarkWithARewardedAd() {
        val (activity, editor) = openEditor(102, 2)
        // The pro button opens the pro screen.
        tap(editor.binding.pro)
        assertEquals(PRO_SCREEN, shadowOf(activity).nextStartedActivity?.component?.className)

        // The watermark's sheet: "watch ad", and the reward removes the watermark.
        waitFor("the watermark on the frame") { layout(activity); editor.binding.waterMarkLayout.takeIf { it.visibility == View.VISIBLE } }
        tap(editor.binding.waterMarkLayout)
        val sheet = waitFor("the watermark sheet") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        tap(sheet.findViewById(R.id.watch_ad))
        waitFor("the watermark gone") { layout(activity); editor.binding.waterMarkLayout.takeIf { it.visibility == View.GONE } }
        assertTrue(editor.frameEditorViewModel.removeWaterMark)

        val saved = save(activity, editor)
        // The frame's corner, with no watermark over it.
        assertColor(FRAME_102, saved.getPixel(saved.width - 3, saved.height - 3))
    }

    @Test
    fun anotherFrameFromTheFramesPanelRedrawsTheEditorWithThePhotos() {
        // The Dual menu's frames (102 and 109, side by side), as the main screen keeps them.
        val api = apiViewModel()
        api.getMainScreen(true)
        val menus = (waitFor("the main screen") { api.mainScreen.value?.takeIf { it is Response.Success } } as Response.Success).data!!
        ConstantsCommon.dualFramesSubData = linkedMapOf(
            "Friends" to menus.childCategories!!.first { it!!.title == "Dual" }!!.children!![0]!!.frames!!
        )
        val (activity, editor) = openEditor(102, 2)

        FrameEditorBottomClick(editor)(EditorBottomTypes.FRAME)
        val frames = panel<BaseFrames>(activity, editor) { (it.recyclerAdapter?.itemCount ?: 0) == 2 }
        val list = frames.requireView().findViewById<RecyclerView>(R.id.recycler_view).also { it.measure(0, 0); it.layout(0, 0, 2000, 400) }
        val other = frames.recyclerAdapter!!.myList.indexOfFirst { (it as FrameAllDataModel).id == 109L }
        tap(list.findViewHolderForAdapterPosition(other)!!.itemView)
        waitFor("the editor drawn again with frame 109") {
            layout(activity)
            editor.takeIf {
                it.frameEditorViewModel.filePath == server.baseUrl() + "files/frame_109.png" && it.imageViewsList.size == 2 &&
                    it.imageViewsList.all { slot -> slot.drawable != null && slot.visibility == View.VISIBLE && slot.imageInCenter } &&
                    it.frameEditorViewModel.state.value is com.project.frame_placer.ui.main.viewstate.FrameViewState.Idle
            }
        }
        // The frame is free: the tick keeps it and closes the panel.
        tap(frames.requireView().findViewById(R.id.tick_img))
        waitClosed(activity, editor)

        val saved = save(activity, editor)
        assertColor(Color.RED, saved.at(140, 480))
        assertColor(Color.BLUE, saved.at(400, 480))
        assertColor(FRAME_109, saved.at(270, 100))
    }

    @Test
    fun aDraftIsStoredListedReopenedAsItWasAndGoneOnceItsPictureIsSaved() {
        val (activity, editor) = openEditor(102, 2)
        addStickerAndText(activity, editor)
        // Back: the discard sheet (once a first-run hint is out of the way), then "Draft".
        val sheet = waitFor("the discard sheet") {
            layout(activity)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.draft_txt) != null }
                ?: run { activity.onBackPressedDispatcher.onBackPressed(); null }
        }
        tap(sheet.findViewById(R.id.draft_txt))
        waitFor("the editor closed with its draft") { activity.isFinishing.takeIf { it } }

        // The my-work tab lists it; a tap opens the frame editor on it.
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
        val open = waitFor("the frame editor started") {
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == FramePlacerActivity::class.java.name }
        }

        // Reopened: the same photos under the same frame, with the sticker and the text.
        val reopened = Robolectric.buildActivity(FramePlacerActivity::class.java, open).setup().get()
        val again = waitFor("the frame editor on the draft") { currentScreen(reopened) as? FrameEditor }
        waitFor("the draft's photos, sticker and text") {
            layout(reopened)
            again.takeIf {
                it.imageViewsList.size == 2 && it.imageViewsList.all { slot -> slot.drawable != null && slot.maskBitmap != null && slot.visibility == View.VISIBLE } &&
                    it.binding.stickerView.stickers.size == 2 && it.binding.fgImage.drawable != null &&
                    it.frameEditorViewModel.state.value is com.project.frame_placer.ui.main.viewstate.FrameViewState.Idle
            }
        }
        assertEquals("Hello", again.binding.stickerView.stickers.filterIsInstance<TextSticker>().single().text)
        assertTrue(File(again.frameEditorViewModel.filePath as String).exists())

        // Its save writes the picture, opens save-and-share and deletes the draft.
        val saved = save(reopened, again)
        assertColor(Color.RED, saved.at(270, 270))
        assertColor(Color.BLUE, saved.at(270, 690))
        assertTrue(again.draftViewModel._stateDraft.value is DraftViewState.DraftDeleted)
        waitFor("the draft gone from the list") { drafts.adapter!!.itemCount.takeIf { it == 0 } }
    }

    /** The frame's bar: a sticker from the stickers panel, then a text typed into the text tab. */
    private fun addStickerAndText(activity: Activity, editor: FrameEditor) {
        FrameEditorBottomClick(editor)(EditorBottomTypes.STICKER)
        val sticker = panel<Sticker>(activity, editor) { it.childFragmentManager.fragments.any { page -> ((page as? StickerPacks)?.view as? RecyclerView)?.childCount ?: 0 > 0 } }
        val stickers = sticker.childFragmentManager.fragments.firstNotNullOf { (it as? StickerPacks)?.view as? RecyclerView }
        tap(stickers.getChildAt(0))
        waitFor("the sticker on the frame") { editor.binding.stickerView.stickers.size.takeIf { it == 1 } }
        tap(sticker.requireView().findViewById(R.id.tick_img))
        waitClosed(activity, editor)
        FrameEditorBottomClick(editor)(EditorBottomTypes.TEXT)
        waitFor("the text field") { layout(activity); editor.binding.editTextLayout.takeIf { it.visibility == View.VISIBLE } }
        editor.binding.editText.setText("Hello")
        tap(editor.binding.textTick)
        val text = panel<TextBase>(activity, editor) { true }
        waitFor("the text on the frame") { layout(activity); editor.binding.stickerView.stickers.size.takeIf { it == 2 } }
        tap(text.requireView().findViewById(R.id.tick_img))
        waitClosed(activity, editor)
    }

    /**
     * The billing store (a rewarded watermark removal, the hints seen) is one file-level DataStore
     * for the whole run: each test starts as a new install.
     */
    private fun clearBillingStore() = kotlinx.coroutines.runBlocking {
        @Suppress("UNCHECKED_CAST")
        val store = Class.forName("com.example.inapp.repo.datastore.BillingDataStoreKt")
            .getDeclaredMethod("getBillingPreferences", Context::class.java)
            .apply { isAccessible = true }
            .invoke(null, context) as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
        store.edit { it.clear() }
    }

    /** A finger on the slot: it is selected and its own bar comes up. */
    private fun selectSlot(activity: Activity, editor: FrameEditor, slot: ZoomableImageView) {
        waitFor("the editor taking taps") { layout(activity); (ZoomableImageView.clickable && editor.currentFeature == EditorBottomTypes.NONE).takeIf { it } }
        fingerTap(activity, slot)
        waitFor("the slot's bar") {
            layout(activity)
            (editor.lastSelectedImg === slot && editor.binding.bottomMotionLayout.currentState == R.id.end).takeIf { it }
        }
    }

    /** The panel the tab opened, once ready says it is. */
    private inline fun <reified T : Fragment> panel(activity: Activity, editor: FrameEditor, crossinline ready: (T) -> Boolean): T =
        waitFor("the ${T::class.simpleName} panel") {
            layout(activity)
            editor.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
                // Open once its slide-in is over (the state names the target from the start).
                ?.takeIf { it.view != null && editor.binding.motionLayout.run { currentState == R.id.end && progress == 1f } && ready(it) }
        }

    /** The panel closed: gone, its feature over, the editor's bars taking taps again. */
    private fun waitClosed(activity: Activity, editor: FrameEditor) {
        waitFor("the panel closed") {
            layout(activity)
            (editor.currentFeature == EditorBottomTypes.NONE &&
                editor.binding.motionLayout.run { currentState == R.id.start && progress == 0f } &&
                editor.childFragmentManager.fragments.none { it is Filter || it is Adjust || it is Rotate || it is Sticker || it is TextBase }).takeIf { it }
        }
    }

    /**
     * The frame as MainActivity opens it, with photo n tapped into slot n of the pre-editor (a
     * finger tap on the slot, then a tap on the picture), then Next: the editor with every photo
     * placed under its slot's mask.
     */
    private fun openEditor(frameId: Int, slotCount: Int): Pair<FramePlacerActivity, FrameEditor> {
        ConstantsCommon.currentFrameMain = frameFromServer(frameId)
        val activity = Robolectric.buildActivity(
            FramePlacerActivity::class.java, Intent(context, FramePlacerActivity::class.java)
        ).setup().get()
        val frames = ViewModelProvider(activity)[FrameEditorViewModel::class.java]

        val preEditor = waitFor("the pre-editor") { currentScreen(activity) as? GalleryAndPreEditor }
        val slots = waitFor("a slot per mask") {
            layout(activity)
            preEditor.imageViewsList.filterIsInstance<ZoomableImageView>().takeIf { it.size == slotCount }
        }
        val pictures = waitFor("the pictures") {
            layout(activity)
            preEditor.requireView().findViewById<RecyclerView?>(R.id.gallery_images_rv)
                ?.takeIf { it.childCount == Pictures.photos.size }
        }
        for ((index, slot) in slots.withIndex()) {
            waitFor("the pre-editor taking taps") { layout(activity); (preEditor.clickable && slot.visibility == View.VISIBLE).takeIf { it } }
            fingerTap(activity, slot)
            waitFor("slot $index selected") { layout(activity); (preEditor.lastSelectedImg === slot && preEditor.clickable).takeIf { it } }
            val before = slot.drawable
            tap(pictures.findViewHolderForAdapterPosition(index)!!.itemView)
            waitFor("the picture in slot $index") {
                frames.imageEnhancedPath.getOrNull(index)?.croppedPath?.takeIf { it == Pictures.photos[index] }
            }
            waitFor("slot $index showing it, fitted") { layout(activity); slot.takeIf { it.drawable !== before && it.imageInCenter } }
        }

        tap(preEditor.requireView().findViewById(R.id.gallery_next_btn))
        val editor = waitFor("the frame editor") { currentScreen(activity) as? FrameEditor }
        waitFor("every photo in the editor's slots, each under its mask") {
            layout(activity)
            editor.imageViewsList.takeIf { list ->
                list.size == slotCount && list.all { it.drawable != null && it.maskBitmap != null && it.visibility == View.VISIBLE }
            }
        }
        waitFor("the editor set up") { layout(activity); ConstantsCommon.enableClicks.takeIf { it && frames.state.value is com.project.frame_placer.ui.main.viewstate.FrameViewState.Idle } }
        return activity to editor
    }

    /** Save: the save panel, "save and continue" at the free quality, then the saved picture. */
    private fun save(activity: FramePlacerActivity, editor: FrameEditor): Bitmap {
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
        saveAndShare = shared
        val saved = BitmapFactory.decodeFile(shared.getStringExtra("image_path"))
        assertNotNull(saved)
        return saved
    }

    /** The pixel at (x, y) of the frame's own 540 x 960 coordinates. */
    private fun Bitmap.at(x: Int, y: Int) = getPixel(x * width / 540, y * height / 960)

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { abs(it(expected) - it(actual)) < 40 }

    private fun assertColor(expected: Int, actual: Int) =
        assertTrue("expected #%06X, got #%06X".format(expected and 0xFFFFFF, actual and 0xFFFFFF), near(expected, actual))

    private fun currentScreen(activity: FramePlacerActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** One frame of the screen: measured, laid out and drawn, as the device does. */
    private fun layout(activity: Activity) {
        activity.window.decorView.apply {
            // A full pass, as each frame of the device runs (MotionLayout reports its transitions
            // from its layout). A view that asked for layout during the last pass stopped at a
            // parent then being laid out; it asks again, as the device's ViewRootImpl has it do.
            allViews.filter { it.isLayoutRequested && (it.parent as? View)?.isLayoutRequested == false }.toList().forEach { it.requestLayout() }
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
            layout(0, 0, screen.width, screen.height)
            draw(Canvas(screen))
        }
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    /** A finger on the middle of view and off again, through the window as the screen delivers it. */
    private fun fingerTap(activity: Activity, view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0))
        // A single tap is confirmed once no second tap follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** A photo in color, or in two colours: the first above (or left of) the second. */
    private fun photo(name: String, width: Int, height: Int, color: Int, second: Int = color, sideBySide: Boolean = false): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(color)
            for (y in 0 until height) for (x in 0 until width) if (if (sideBySide) x >= width / 2 else y >= height / 2) setPixel(x, y, second)
        }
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
        const val PRO_SCREEN = "com.brivatec.newtruelovebyfahad.ui.activities.pro.ProActivity"
        /** frame_102's colour (the stand-in server's images.json). */
        val FRAME_102 = Color.parseColor("#3F51B5")
        val FRAME_109 = Color.parseColor("#795548")
    }
}
