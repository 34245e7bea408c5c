package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.Manifest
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
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.project.crop.ui.main.fragment.Rotate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.brivatec.collage.templates.slants.NumberSlantLayout
import com.brivatec.collage.ui.bg.Backgrounds
import com.brivatec.collage.ui.layouts.LayoutFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.brivatec.newtruelovebyfahad.ui.activities.gallery_collage.GalleryActivityCollage
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.viewmodels.ApiViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.allViews
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.OnSingleClickListener
import com.project.frame_placer.ui.main.fragments.Save
import java.io.File
import java.time.Duration
import com.example.inapp.repo.datastore.BillingDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import androidx.navigation.fragment.NavHostFragment
import com.brivatec.newtruelovebyfahad.MainScreenStart
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkFragment
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.project.common.enum_classes.EditorBottomTypes
import org.robolectric.shadows.ShadowDialog
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.fragment.TextBase
import server.BackendServer

/**
 * The collage job as home starts it: the collage gallery, two photos picked and "next" open the
 * collage editor with both photos in the collage; the layout panel puts another template on it;
 * save (the save panel's "save and continue") stores the picture and hands it to save-and-share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageEditorTest {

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
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        Pictures.photos.clear()
        Pictures.photos += photo("red.png", 200, 100, Color.RED)
        Pictures.photos += photo("blue.png", 100, 200, Color.BLUE)
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        CollageEditorActivity.newImageList.clear()
        ConstantsCommon.isDraft = false
        // The billing store outlives a test (one class loader): the watermark is back on.
        runBlocking { BillingDataStore(context).writeWaterMark(0) }
        // A device with free memory: the editors stop their work below 250 MB.
        shadowOf(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 4L shl 30 })
        // The app's double-tap guard keeps its last tap's time across tests; the clock starts anew.
        OnSingleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun photo(name: String, width: Int, height: Int, color: Int): String {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    /** Taps the tab titled [title] of a tool strip (a Compose row: its node's click action). */
    private fun tapTab(strip: View, title: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        fun SemanticsNode.find(): SemanticsNode? =
            takeIf { node -> node.config.contains(SemanticsActions.OnClick) &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
                ?: children.firstNotNullOfOrNull { it.find() }
        lateinit var tab: SemanticsNode
        waitUntil("the $title tab") {
            strip.isShown && ((strip as ViewGroup).getChildAt(0) as? ViewRootForTest)
                ?.semanticsOwner?.rootSemanticsNode?.find()?.also { tab = it } != null
        }
        tab.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The app's own delays (the editor's 500 ms before it builds the collage) run on the
            // main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private companion object {
        const val SAVE_AND_SHARE = "com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity"
    }

    /** Save as a user does: the save panel, then "save and continue" at the free quality; the share screen's intent. */
    private fun save(editor: CollageEditorActivity): Intent {
        tap(editor.binding.saveTxt)
        lateinit var savePanel: Save
        waitUntil("the save panel") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            (editor.supportFragmentManager.fragments.firstOrNull { it is Save } as Save?)
                ?.takeIf { it.view != null }?.also { savePanel = it } != null &&
                // The panel reads the quality lock on an IO thread; until then the button is untagged.
                savePanel.requireView().findViewById<View>(R.id.save_and_continue).tag == "free"
        }
        tap(savePanel.requireView().findViewById(R.id.save_and_continue))

        var shared: Intent? = null
        val shareStarted = {
            editor.binding.root.layout(0, 0, 1080, 1920)
            // The record of started activities also holds the editor's own start.
            generateSequence { shadowOf(editor).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == SAVE_AND_SHARE }?.let { shared = it }
            shared != null
        }
        waitUntil("the save-and-share screen") { shareStarted() }
        return shared!!
    }

    /** Whether the watermark (white, partly see-through) lies over the bottom middle of a picture. */
    private fun watermarked(picture: Bitmap): Boolean {
        var pure = 0
        var all = 0
        for (x in picture.width / 2 - 60 until picture.width / 2 + 60 step 4) for (y in picture.height - 40 until picture.height - 12 step 4) {
            val pixel = picture.getPixel(x, y)
            all++
            if (minOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)) < 60) pure++
        }
        return pure < all / 10
    }

    /** The collage gallery started with intent: its first count photos are picked, then "next". */
    private fun pick(intent: Intent, count: Int): GalleryActivityCollage {
        val gallery = Robolectric.buildActivity(GalleryActivityCollage::class.java, intent).setup().get()
        lateinit var images: RecyclerView
        waitUntil("the photos") {
            gallery.findViewById<RecyclerView?>(R.id.gallery_images_rv)?.also { images = it }
                ?.let { it.layout(0, 0, 1080, 1920); it.childCount == Pictures.photos.size } == true
        }
        for (position in 0 until count) {
            shadowOf(Looper.getMainLooper()).idle()
            images.layout(0, 0, 1080, 1920)
            tap(images.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(gallery.findViewById(R.id.gallery_next_btn))
        return gallery
    }

    /** The collage job as home starts it: count photos picked in the collage gallery open the editor with them. */
    private fun openEditor(count: Int): CollageEditorActivity {
        val gallery = pick(Intent(context, GalleryActivityCollage::class.java), count)
        var started: Intent? = null
        waitUntil("the collage editor") {
            started = shadowOf(gallery).nextStartedActivity
            started != null
        }
        assertEquals(CollageEditorActivity::class.java.name, started!!.component?.className)
        assertEquals(count, started!!.getIntExtra("piece_size", 0))
        assertEquals(count, CollageEditorActivity.newImageList.size)
        val editor = Robolectric.buildActivity(CollageEditorActivity::class.java, started).setup().get()
        waitUntil("the photos in the collage") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            editor.binding.collageView.collagePieces.count { it.drawable != null } == count
        }
        assertEquals(count, editor.imagePath.size)
        return editor
    }

    /** A drawn frame: the panels slide on drawn frames (the composed tool strips can't be drawn here). */
    private fun frame(editor: CollageEditorActivity) {
        editor.binding.root.layout(0, 0, 1080, 1920)
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        runCatching { editor.binding.motionLayout.draw(canvas) }
        runCatching { editor.binding.bottomMotionLayout.draw(canvas) }
        // A view that asked for layout during that pass stopped at a parent then being laid out;
        // it asks again, as the device's ViewRootImpl has it do, for the next pass (the
        // background panel's pages otherwise never came, 2 runs in 3).
        editor.binding.root.allViews.filter { it.isLayoutRequested && (it.parent as? View)?.isLayoutRequested == false }.toList().forEach { it.requestLayout() }
    }

    /** The background tool from the strip; its first background's thumbnail, once the panel is up and it is wholly on screen. */
    private fun openBackgrounds(editor: CollageEditorActivity): View {
        // The backend token, as the splash screen gets it before the editors run (the backgrounds
        // come from the backend).
        val api = ViewModelProvider(editor)[ApiViewModel::class.java]
        api.getAuthToken(true)
        waitUntil("the token") { api.token.value is Response.Success }
        tapTab(editor.binding.bottomComposeView, context.getString(R.string.bg))
        lateinit var thumbnail: View
        waitUntil("a background's thumbnail on screen") {
            frame(editor)
            editor.binding.motionLayout.currentState == R.id.end &&
                editor.supportFragmentManager.fragments.firstOrNull { it is Backgrounds }?.view?.findViewById<RecyclerView?>(R.id.recyclerView)
                ?.findViewHolderForAdapterPosition(1)?.itemView?.takeIf { view ->
                    Rect().let { view.isShown && view.getGlobalVisibleRect(it) && it.height() == view.height && it.height() > 0 }
                }?.also { thumbnail = it } != null
        }
        return thumbnail
    }

    /** The text tool: the input, the text, its tick, then the text panel's tick. */
    private fun addText(editor: CollageEditorActivity, text: String) {
        editor.currentFeature = EditorBottomTypes.TEXT
        editor.binding.editTextLayout.visibility = View.VISIBLE
        editor.binding.editText.setText(text)
        tap(editor.binding.textTick)
        lateinit var panel: TextBase
        // The new sticker goes on the collage once the panel has slid in (drawn frames).
        waitUntil("the text panel and the text on the collage") {
            frame(editor)
            (editor.supportFragmentManager.fragments.firstOrNull { it is TextBase } as TextBase?)
                ?.takeIf { it.view?.findViewById<View>(R.id.edit_text_txt)?.visibility == View.VISIBLE }?.also { panel = it } != null &&
                editor.binding.stickerView.stickers.any { it is TextSticker && it.text == text }
        }
        tap(panel.requireView().findViewById(R.id.tick_img))
        waitUntil("the text kept") { editor.stickerTextViewModel.allTextStickersList.any { it.text == text } }
    }

    /** How many of a picture's pixels are near black (a text's; the photos are red, green and blue). */
    private fun darkPixels(picture: Bitmap) = (0 until picture.width step 2).sumOf { x ->
        (0 until picture.height step 2).count { y -> picture.getPixel(x, y).let { Color.red(it) < 60 && Color.green(it) < 60 && Color.blue(it) < 60 } }
    }

    @Test
    fun aReplacedPhotoAndATextAreSavedWithoutTheWatermarkOnceTheRewardIsWatched() {
        val editor = openEditor(2)
        val collage = editor.binding.collageView
        // A tap on the first photo selects it; the replace tool opens the collage gallery for a replace.
        val piece = collage.collagePieces.first { (it.drawable as BitmapDrawable).bitmap.let { b -> b.getPixel(b.width / 2, b.height / 2) } == Color.RED }
        val red = piece.imagePath
        val centre = piece.centerPoint
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
        assertEquals(piece, editor.lastSelectedImg)
        editor.collageImagePicker.launch(Intent(editor, GalleryActivityCollage::class.java).putExtra("for_replace", true))
        val request = shadowOf(editor).nextStartedActivityForResult
        Pictures.photos.add(0, photo("green.png", 150, 150, Color.GREEN))
        val gallery = pick(request.intent, 1)
        waitUntil("the gallery's answer") { gallery.isFinishing }
        shadowOf(editor).receiveResult(request.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        // The new photo is in the piece, on screen and in the photo list.
        waitUntil("the new photo in the collage") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            (piece.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.GREEN
        }
        assertEquals(piece.imagePath, editor.imagePath[piece.tag.toInt()])
        assertTrue(editor.imagePath.none { it == red })

        addText(editor, "Hi")

        // The watermark's sheet: the rewarded ad takes the watermark off.
        tap(editor.binding.waterMarkLayout)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        tap(sheet.findViewById(R.id.watch_ad))
        assertTrue(editor.frameEditorViewModel.removeWaterMark)
        waitUntil("the watermark hidden") { editor.binding.waterMarkLayout.visibility == View.INVISIBLE }

        val saved = BitmapFactory.decodeFile(save(editor).getStringExtra("image_path"))
        assertFalse(watermarked(saved))
        assertEquals(Color.GREEN, saved.getPixel((centre.x * saved.width / collage.width).toInt(), (centre.y * saved.height / collage.height).toInt()))
        assertTrue("the text is in the picture", darkPixels(saved) > 20)
    }

    @Test
    fun pickedPhotosBecomeACollageWhoseLayoutChangesAndWhichIsSaved() {
        // The gallery lists the two photos; both are picked, then "next".
        val editor = openEditor(2)
        val collage = editor.binding.collageView

        // The layout panel opens with the editor: its first page lists the templates; the second
        // one is picked.
        assertEquals(EditorBottomTypes.LAYOUT, editor.currentFeature)
        lateinit var templates: RecyclerView
        // The panel first applies the template it shows selected; the collage is built again and
        // the panel takes taps once that is done (the update state is back to Idle).
        waitUntil("the templates") {
            frame(editor)
            editor.findViewById<RecyclerView?>(R.id.collage_template_rv)?.also { templates = it }
                ?.let { it.layout(0, 0, 1080, 400); it.childCount > 1 } == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the shown template applied") {
            frame(editor)
            editor.collageViewModel._collageUpdatesLiveData.value == CollageMenuUpdateViewState.Idle &&
                collage.collagePieces.size == 2
        }
        val firstTheme = (collage.collageLayout as NumberSlantLayout).theme
        val picked = editor.collageViewModel.allTemplateList[1].templateList as NumberSlantLayout
        assertNotEquals(firstTheme, picked.theme)
        tap(templates.findViewHolderForAdapterPosition(1)!!.itemView)
        // The editor builds the picked template anew: same kind, same arrangement (theme).
        waitUntil("the new layout") {
            editor.binding.root.layout(0, 0, 1080, 1920)
            (collage.collageLayout as NumberSlantLayout).theme == picked.theme && collage.collagePieces.size == 2
        }
        assertEquals(picked.javaClass, collage.collageLayout.javaClass)
        val layoutPanel = editor.supportFragmentManager.fragments.first { it is LayoutFragment }
        tap(layoutPanel.requireView().findViewById(R.id.tick_img))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, editor.collageViewModel.lastCollageBordersModel.templatePosition)

        // The background panel: a tap on its first background (sky blue), then its tick, which
        // closes it, so the strip takes the next tool.
        waitUntil("the layout panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        tap(openBackgrounds(editor))
        val tick = editor.supportFragmentManager.fragments.first { it is Backgrounds }.requireView().findViewById<View>(R.id.tick_img)
        waitUntil("the background panel's tick on screen") { frame(editor); tick.isShown && tick.width > 0 }
        tap(tick)
        waitUntil("the background panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        tapTab(editor.binding.bottomComposeView, context.getString(R.string.layout_text))
        waitUntil("the layout panel again") { frame(editor); editor.supportFragmentManager.fragments.any { it is LayoutFragment && it.view != null } }
        tap(editor.supportFragmentManager.fragments.first { it is LayoutFragment }.requireView().findViewById(R.id.tick_img))
        waitUntil("the layout panel closed again") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }

        val shared = save(editor)
        assertEquals("collage", shared.getStringExtra("from_editor"))
        val saved = BitmapFactory.decodeFile(shared.getStringExtra("image_path"))
        assertNotNull(saved)
        // A free user's picture carries the watermark (centred at the bottom).
        assertTrue(watermarked(saved))
        // The stand-in's sky blue (#81D4FA) shows between the photos.
        assertTrue("the background in the picture", (0 until saved.width step 2).any { x -> (0 until saved.height step 2).any { y -> saved.getPixel(x, y).let { Color.red(it) in 121..137 && Color.green(it) in 204..220 && Color.blue(it) in 242..255 } } })
    }

    @Test
    fun backWithTheBackgroundPanelOpenClosesThePanelAndStaysInTheEditor() {
        val editor = openEditor(2)
        // Each panel answers once it is up: in its first frame the motion layout is still at its
        // start, where closing has nothing to do.
        waitUntil("the layout panel up") { frame(editor); editor.binding.motionLayout.currentState == R.id.end }
        tap(editor.supportFragmentManager.fragments.first { it is LayoutFragment }.requireView().findViewById(R.id.tick_img))
        waitUntil("the layout panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        openBackgrounds(editor)
        // The device's back key.
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        editor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitUntil("the background panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        assertFalse(editor.isFinishing)
    }

    @Test
    fun theRotatePanelsQuarterTurnTurnsTheSelectedPhotoInTheSave() {
        // A square photo, green on its left half and yellow on its right.
        val split = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
        Canvas(split).drawRect(0f, 0f, 100f, 200f, android.graphics.Paint().apply { color = Color.GREEN })
        Pictures.photos.add(0, File(context.cacheDir, "split.png").apply { outputStream().use { split.compress(Bitmap.CompressFormat.PNG, 100, it) } }.absolutePath)
        val editor = openEditor(2)
        tap(editor.supportFragmentManager.fragments.first { it is LayoutFragment }.requireView().findViewById(R.id.tick_img))
        waitUntil("the layout panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        val collage = editor.binding.collageView
        val piece = collage.collagePieces.first { (it.drawable as BitmapDrawable).bitmap.let { b -> b.getPixel(1, b.height / 2) } == Color.GREEN }
        val centre = piece.centerPoint
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        collage.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, centre.x, centre.y, 0))

        // The selected photo's rotate tool: the 90° button, then the tick.
        tapTab(editor.binding.bottomComposeViewImageEditor, context.getString(R.string.rotate))
        lateinit var rotate: Rotate
        waitUntil("the rotate panel") { frame(editor); (editor.supportFragmentManager.fragments.firstOrNull { it is Rotate && it.view != null } as Rotate?)?.also { rotate = it } != null }
        tap(rotate.requireView().findViewById(R.id.rotate_image))
        assertEquals("90°", rotate.requireView().findViewById<TextView>(R.id.current_value_text).text.toString())
        tap(rotate.requireView().findViewById(R.id.tick_icon))
        waitUntil("the rotate panel closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }

        // In the picture the photo's left half is now its top half.
        val saved = BitmapFactory.decodeFile(save(editor).getStringExtra("image_path"))
        val area = piece.area.areaRect
        fun red(x: Float, y: Float) = Color.red(saved.getPixel((x * saved.width / collage.width).toInt(), (y * saved.height / collage.height).toInt()))
        for (x in listOf(area.left + area.width() / 4, area.right - area.width() / 4)) {
            assertTrue("green above", red(x, area.top + area.height() / 5) < 100)
            assertTrue("yellow below", red(x, area.bottom - area.height() / 5) > 150)
        }
    }

    @Test
    fun aDraftWhoseLastPhotoIsGoneIsNotStoredAndTheEditorStaysOpen() {
        val editor = openEditor(2)
        File(editor.imagePath[1]).delete()
        editor.supportFragmentManager.fragments.filterIsInstance<LayoutFragment>().forEach { tap(it.requireView().findViewById(R.id.tick_img)) }
        waitUntil("the panels closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        tap(editor.binding.backImg)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.draft_txt))
        waitUntil("the save over") { editor.bottomSheetProcessDialog?.isShowing != true }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(editor.isFinishing)
    }

    @Test
    fun aCollageDraftIsListedReopensWithItsPhotosAndTextAndGoesOnceSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Pictures.photos += photo("green.png", 150, 150, Color.GREEN)
        val editor = openEditor(3)
        addText(editor, "Draft")
        // Back, then "Draft" on the discard sheet: the draft is stored and the editor left.
        editor.supportFragmentManager.fragments.filterIsInstance<LayoutFragment>().forEach { tap(it.requireView().findViewById(R.id.tick_img)) }
        waitUntil("the panels closed") { frame(editor); editor.currentFeature == EditorBottomTypes.NONE }
        tap(editor.binding.backImg)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.draft_txt))
        waitUntil("the editor left") { editor.isFinishing }

        // The my-work tab lists it; a tap reopens the collage editor.
        val main = MainScreenStart.launch()
        main.findViewById<BottomNavigationView>(R.id.bottom_bar).findViewById<View>(R.id.nav_mywork).performClick()
        val drafts = {
            ((main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
                .lastOrNull() as? MyWorkFragment)?.childFragmentManager?.fragments?.filterIsInstance<DraftFragment>()?.firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.draft_rv)
        }
        waitUntil("the my-work tab") { main.findViewById<TabLayout?>(R.id.my_work_tabs) != null }
        main.findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(2)!!.select()
        waitUntil("the draft listed") { drafts()?.getChildAt(0) != null }
        assertEquals(1, drafts()!!.adapter!!.itemCount)
        // Swiped away and back with no page kept aside, the tab is made anew and lists it again.
        (main.findViewById<ViewPager2>(R.id.my_work_pager).getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
        main.findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(0)!!.select()
        waitUntil("the drafts tab gone") { drafts() == null }
        main.findViewById<TabLayout>(R.id.my_work_tabs).getTabAt(2)!!.select()
        waitUntil("the draft listed again") { drafts()?.getChildAt(0) != null }
        drafts()!!.getChildAt(0).performClick()
        var opened: Intent? = null
        waitUntil("the editor opened") {
            opened = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == CollageEditorActivity::class.java.name }
            opened != null
        }
        val reopened = Robolectric.buildActivity(CollageEditorActivity::class.java, opened).setup().get()
        waitUntil("the draft's photos and text") {
            reopened.binding.root.layout(0, 0, 1080, 1920)
            reopened.binding.collageView.collagePieces.count { it.drawable != null } == 3 &&
                reopened.binding.stickerView.stickers.any { it is TextSticker && it.text == "Draft" }
        }
        assertEquals(3, reopened.imagePath.size)
        assertEquals(1, reopened.binding.stickerView.stickers.size)

        // Its save writes the picture, opens the share screen and deletes the draft.
        assertNotNull(BitmapFactory.decodeFile(save(reopened).getStringExtra("image_path")))
        waitUntil("the draft gone") { drafts()?.adapter?.itemCount == 0 }
    }
}
