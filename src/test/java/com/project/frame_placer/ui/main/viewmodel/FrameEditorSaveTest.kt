/*
 * Runs the frame editor's view model against a local BackendServer: ApiViewModel fetches an auth
 * token and then the frame, and the editor is filled from the frame's files the way a Solo frame
 * is set up. The first test sends FetchFrames, SingleImageEnhancementAndPlacing and SaveImages in
 * that order, checking the slot geometry, the placed path and the copied file, then saves and
 * reads back pixels. The second saves the same frame once as a free user and once with
 * isProVersion set, and compares the two images. Frame states are collected into the shared states
 * list and waited on by polling, while save results are read from _saveState.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import com.brivatec.newtruelovebyfahad.GetFrameQuery
import com.example.inapp.helpers.Constants
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.data_source.MyDatabase
import com.project.common.di.ApolloModule
import com.project.common.enum_classes.SaveQuality
import com.project.common.model.ImagesModel
import com.project.common.model.ImgAttributeModel
import com.project.common.model.SavingModel
import com.project.common.repo.api.apollo.NetworkCallRepo
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.repo.api.apollo.helper.Response
import com.project.common.repo.offline.OfflineDataRepo
import com.project.common.repo.room.FavouriteRepo
import com.project.common.repo.room.RecentRepo
import com.project.common.repo.room.helper.AppDatabase
import com.project.common.repository.EditorRepository
import com.project.common.utils.gettingQuality
import com.project.common.viewmodels.ApiViewModel
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.intent.SaveIntent
import com.project.frame_placer.ui.main.viewstate.FrameViewState
import com.project.frame_placer.ui.main.viewstate.SaveViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import java.io.File
import kotlinx.coroutines.launch
import java.io.FileOutputStream

/**
 * The frame editor's data side against the backend stand-in: a frame of the getFrame answer gets
 * its slots placed, a picked photo is copied in and put in its slot, and the save draws photo,
 * frame and (for a free user only) the watermark into a file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameEditorSaveTest {

    private val server = BackendServer()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var apolloClient: ApolloClient
    private lateinit var appDatabase: AppDatabase
    private lateinit var draftDatabase: MyDatabase

    @Before
    fun start() {
        server.start(0)
        // Set before provideApolloClient runs, so the client built there can already see this
        // server's address.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ApiConstants.KEY = ""
        apolloClient = ApolloModule.provideApolloClient()
        appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        draftDatabase = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).build()
        // A device with memory to spare: the editor's memory watch stops work below 250 MB free.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // shl 30 multiplies by 2^30, so this reports 8 GiB total with 4 GiB available.
            totalMem = 8L shl 30
            availMem = 4L shl 30
        })
        // initDebug loads the OpenCV library directly into this process.
        OpenCVLoader.initDebug()
    }

    @After
    fun stop() {
        // isProVersion is shared state that the second test switches on; resetting it here keeps
        // each later test starting as a free user.
        Constants.isProVersion.value = false
        apolloClient.close()
        appDatabase.close()
        draftDatabase.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aSoloFrameGetsThePhotoInItsSlotAndAFreeUsersSaveCarriesTheWatermark() {
        val frame = frameFromServer(101)
        val editor = editorFor(frame)

        // FetchFrames places the slots given to addFrameImageData and reports each as an
        // UpdateImage state.
        editor.frameIntent.trySend(FrameIntent.FetchFrames())
        val slot = await(editor) { it as? FrameViewState.UpdateImage }
        // The slot of the MASKS file (x 70, y 180, 400 x 600 on a 540 x 960 frame), at the
        // container's size, which here is the frame's own.
        assertEquals(70f, slot.x, 0.5f)
        assertEquals(180f, slot.y, 0.5f)
        assertEquals(400, slot.width)
        assertEquals(600, slot.height)
        assertTrue(slot.isLast)
        // The mask comes back as its URL, built as baseUrl plus file in editorFor.
        assertEquals(server.baseUrl() + "files/mask_oval.png", slot.maskBitmap)

        val picked = pickedPhoto()
        // One empty entry is added first so that index 0 exists for the placing intent to fill.
        editor.imageEnhancedPath.add(ImagesModel())
        editor.frameIntent.trySend(FrameIntent.SingleImageEnhancementAndPlacing(picked.absolutePath, 0, false))
        val placed = await(editor) { it as? FrameViewState.UpdateImagePathsWithEnhancement }
        assertEquals(0, placed.index)
        assertEquals(picked.absolutePath, placed.path)

        // SaveImages copies each placed photo into the app's files folder; the checks below find
        // the copy in TempDirectoryForSavingImages and not empty.
        editor.frameIntent.trySend(FrameIntent.SaveImages(context))
        await(editor) { it as? FrameViewState.SaveComplete }
        val copy = File(editor.imageEnhancedPath[0].croppedPath)
        assertEquals(File(context.filesDir, "TempDirectoryForSavingImages"), copy.parentFile)
        assertTrue(copy.length() > 0)

        // The copy, not the picked original in the cache, is what gets drawn in the save.
        val saved = save(editor, copy)
        assertEquals(editor.savingWidth, saved.width)
        assertEquals(editor.savingHeight, saved.height)
        // The photo shows through the frame's window at the slot's centre.
        val photoPixel = saved.getPixel(saved.width / 2, saved.height / 2)
        // OR-ing in 0xFF000000 forces the alpha byte to full, so only the colour channels have to
        // match Color.RED.
        assertEquals(Color.RED, photoPixel or 0xFF000000.toInt())
        // gettingQuality, called inside save, picked the watermark drawable for a free user.
        assertEquals(R.drawable.water_mark, editor.waterMarkAsset)
    }

    @Test
    fun onlyTheFreeUsersSaveHasTheWatermark() {
        val frame = frameFromServer(101)

        val free = editorFor(frame)
        val freeImage = save(free, pickedPhoto())
        // Switched on between the two saves, so only the second editor saves as pro; stop switches
        // it back off.
        Constants.isProVersion.value = true
        val pro = editorFor(frame)
        val proImage = save(pro, pickedPhoto())

        // 0 means gettingQuality gave no watermark drawable to the pro save.
        assertEquals(0, pro.waterMarkAsset)
        // Same picture everywhere but in the watermark's corner (bottom right, 160 x 48).
        assertEquals(freeImage.getPixel(10, 10), proImage.getPixel(10, 10))
        assertEquals(freeImage.getPixel(freeImage.width / 2, freeImage.height / 2), proImage.getPixel(proImage.width / 2, proImage.height / 2))
        // Every pixel of the 160 x 48 block in the bottom-right corner, x from width - 160 and y
        // from height - 48.
        val corner = (0 until 48).flatMap { dy -> (0 until 160).map { dx -> freeImage.width - 160 + dx to freeImage.height - 48 + dy } }
        // any rather than all, since the watermark need not change every pixel of its block.
        assertTrue(corner.any { (x, y) -> freeImage.getPixel(x, y) != proImage.getPixel(x, y) })
    }

    /** The frame as MainActivity gets it: token, then getFrame through ApiViewModel. */
    private fun frameFromServer(id: Int): GetFrameQuery.Frame {
        val api = ApiViewModel(
            OfflineDataRepo(context), NetworkCallRepo(apolloClient),
            FavouriteRepo(appDatabase.favouriteDao()), RecentRepo(appDatabase.recentsDao()),
        )
        // The token must arrive before getFrame is called, so the wait sits between the two calls.
        api.getAuthToken(true)
        awaitLive { api.token.value?.takeIf { it is Response.Success } }
        api.getFrame(id, true)
        // takeIf lets only a Success end the wait, so the cast that follows matches whatever the
        // wait returns.
        val answer = awaitLive { api.frame.value?.takeIf { it is Response.Success } } as Response.Success
        return answer.data!!.frame!!
    }

    /** Every state the view model gave, in order (a later one can follow at once). */
    private val states = java.util.Collections.synchronizedList(arrayListOf<FrameViewState>())

    /** The editor's view model filled from the frame as the Base screen does for a Solo frame. */

    private fun editorFor(frame: GetFrameQuery.Frame): FrameEditorViewModel {
        val editor = FrameEditorViewModel(EditorRepository(draftDatabase, context))
        // Unconfined runs the collector on the emitting thread as each state comes out, so a state
        // that is replaced at once is still recorded; the list is synchronized because the
        // emissions may come from other threads.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { editor.state.collect { states += it } }
        val slots = arrayListOf<ImgAttributeModel>()
        frame.files.forEach {
            // A file's URL is its baseUrl plus its file name, the same form UpdateImage returns as
            // maskBitmap.
            val data = it.baseUrl + it.file
            // The size and position fields are cast to Number before conversion because they are
            // not typed as numbers.
            val width = (it.width as Number).toFloat()
            val height = (it.height as Number).toFloat()
            // MASKS files become the slots, in the order the answer lists them, with position,
            // size and rotation in frame pixels.
            if (it.key.name == "MASKS") {
                slots.add(
                    ImgAttributeModel(
                        (it.xaxis as Number).toFloat(), (it.yaxis as Number).toFloat(), width, height,
                        (it.rotation as Number).toFloat(), data
                    )
                )
            }
            // The FRAME file gives the overlay path and the original size that every percentage in
            // save divides by.
            if (it.key.name == "FRAME") {
                editor.filePath = data
                editor.originalWidth = width.toInt()
                editor.originalHeight = height.toInt()
            }
        }
        editor.addFrameImageData(slots)
        // The container is given the frame's own size, so slot positions keep their frame values
        // (x 70 stays 70), as the first test's asserts expect.
        editor.currentWidth = editor.originalWidth
        editor.currentHeight = editor.originalHeight
        return editor
    }

    /** A red 300 x 400 photo in the cache, outside the app's files folder, as the gallery gives. */
    private fun pickedPhoto(): File {
        // Solid red, so any pixel of the photo that shows in the saved image reads as red.
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(context.cacheDir, "picked_${System.nanoTime()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * The save as the editor runs it: the Save panel's quality gives the size and the watermark
     * (gettingQuality), the slot goes in with the photo filling it, and the file written is read.
     */
    private fun save(editor: FrameEditorViewModel, photo: File): Bitmap {
        // LOW quality for the frame's 540 x 960 size gives the saving size and, for a free user
        // only, the watermark drawable.
        val quality = gettingQuality(context as ContextWrapper, SaveQuality.LOW, editor.originalWidth, editor.originalHeight)
        editor.savingWidth = quality.pair.first
        editor.savingHeight = quality.pair.second
        editor.waterMarkAsset = quality.drawable
        editor.imageEnhancedPath.clear()
        editor.imageEnhancedPath.add(ImagesModel(photo.absolutePath, photo.absolutePath))
        val slot = editor.imgAttributeList[0]
        // The slot's size as a fraction of the frame: a 400 x 600 slot on 540 x 960 gives about
        // 0.741 by 0.625.
        val percentWidth = slot.width / editor.originalWidth
        val percentHeight = slot.height / editor.originalHeight
        val bitmap = BitmapFactory.decodeFile(photo.absolutePath)
        val slotWidth = editor.savingWidth * percentWidth
        val slotHeight = editor.savingHeight * percentHeight
        // Scales the 300 x 400 photo separately in each direction so it exactly fills the slot at
        // the saving size.
        val matrix = Matrix().apply { setScale(slotWidth / bitmap.width, slotHeight / bitmap.height) }
        // The save takes the matrix as its nine raw values.
        val values = FloatArray(9).also { matrix.getValues(it) }
        val model = SavingModel(
            percentWidth = percentWidth,
            percentHeight = percentHeight,
            percentX = slot.x / editor.originalWidth,
            percentY = slot.y / editor.originalHeight,
            drawable = BitmapDrawable(context.resources, bitmap),
            floatArray = values
        )
        editor.saveIntent.trySend(SaveIntent.Saving(context as ContextWrapper, listOf(model)))
        // Success ends the wait with the written file's path; Error fails at once instead of
        // waiting out the 60 seconds.
        val path = awaitLive {
            when (val state = editor._saveState.value) {
                is SaveViewState.Success -> state.path
                is SaveViewState.Error -> throw AssertionError("save failed: ${state.message}")
                else -> null
            }
        }
        // The path is the failure message, so a missing or empty file is named in the report.
        assertTrue(path, File(path).length() > 0)
        return BitmapFactory.decodeFile(path)
    }

    /**
     * The editor argument is not read: states holds the states of every editor made in the test.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun <T : Any> await(editor: FrameEditorViewModel, pick: (FrameViewState) -> T?): T =
        awaitLive { synchronized(states) { states.asReversed().firstNotNullOfOrNull(pick) } }

    /**
     * Polls for up to 60 seconds, running posted main-looper work before each read, and returns
     * the first non-null value.
     */
    private fun <T : Any> awaitLive(read: () -> T?): T {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }
}
