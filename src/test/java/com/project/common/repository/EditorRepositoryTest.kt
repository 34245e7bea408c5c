/*
 * Runs EditorRepository's AI enhancement, background removal, single-image save and multi-photo
 * save against a local BackendServer. The server's base URL is passed in through a system
 * property. Each test starts the server on a free port, builds a fresh MyDatabase and repository,
 * and writes a 40x30 PNG as the input photo. Results arrive through callbacks, so the tests
 * collect them in CompletableDeferred values and poll with await, which drains the main looper
 * between checks.
 */
package com.project.common.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.project.common.data_source.MyDatabase
import com.project.common.di.HiltProvider
import com.project.common.model.ImagesModel
import com.project.common.states.BackgroundState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.common.utils.ConstantsCommon
import java.io.File
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** EditorRepository's enhancer, background remover and saving against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditorRepositoryTest {

    private val server = BackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var database: MyDatabase
    private lateinit var repository: EditorRepository
    private lateinit var photo: File

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port; baseUrl() then gives the address that the
        // returned result URLs are checked against.
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        ConstantsCommon.TOKEN = ""
        val provider = HiltProvider()
        database = provider.provideAppDatabase(context)
        repository = provider.provideEditorRepo(database, context)
        photo = File(context.filesDir, "photo.png")
        // A 40x30 bitmap saved as PNG at quality 100; the enhancement test expects it back at
        // 80x60.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun anEnhancedPhotoComesBackTwiceAsLargeAndIsSavedToThePictures() {
        var token: String? = null
        val url = CompletableDeferred<String?>()
        // The call runs in a GlobalScope async on Dispatchers.IO so the test thread stays free to
        // idle the main looper while it waits.
        val enhancement = GlobalScope.async(Dispatchers.IO) {
            repository.resetValues()
            // The third callback completes url with null, so a failed call makes the
            // getCompleted()!! below throw.
            repository.applyEnhancement(
                context.packageName, "", photo,
                { token = it }, { url.complete(it) }, { url.complete(null) }, {},
            )
        }
        await { enhancement.isCompleted }

        val address = url.getCompleted()!!
        assertTrue(address.startsWith(server.baseUrl() + "results/"))
        assertNotNull(token)
        // The server logs each request as its method and path; both the token request and the
        // enhancer request must appear.
        assertTrue(server.received().containsAll(listOf("POST /generate-token", "POST /AI-Enhancer")))

        // Downloads the result from the returned address, then decodes it for saving.
        val enhanced = URL(address).openStream().use { it.readBytes() }
        val saved = CompletableDeferred<Any?>()
        GlobalScope.launch(Dispatchers.IO) {
            repository.saveMediaToStorage(BitmapFactory.decodeByteArray(enhanced, 0, enhanced.size), context) { saved.complete(it) }
        }
        await { saved.isCompleted }
        // saveMediaToStorage reports the saved file's path through its callback, which is typed
        // Any? here, so it is cast to String.
        val file = File(saved.getCompleted() as String)
        assertTrue(file.exists())
        assertEquals(EditorRepository.SAVE_FOLDER, file.parentFile!!.name)
        // inJustDecodeBounds reads only the width and height. 80x60 is twice the 40x30 input in
        // each direction.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, size)
        assertEquals(80, size.outWidth)
        assertEquals(60, size.outHeight)
    }

    @Test
    fun withTheBackendUnreachableTheEnhancementEndsInItsError() {
        // With the server stopped, the request cannot connect, so the error callback, which sets
        // failed, is the one expected.
        server.stop()
        var failed = false
        val enhancement = GlobalScope.async(Dispatchers.IO) {
            repository.applyEnhancement(context.packageName, "", photo, {}, { }, { failed = true }, {})
        }
        await { enhancement.isCompleted }
        assertTrue(failed)
    }

    @Test
    fun aBackgroundRemovalAsksForATokenOnceAndAnswersTheCutOut() {
        val first = CompletableDeferred<String?>()
        // getBgRemovedImage is called straight from the test thread; its callback completes the
        // deferred.
        repository.getBgRemovedImage(context, photo, { first.complete(it) }, {})
        await { first.isCompleted }
        val stored = ConstantsCommon.TOKEN
        assertTrue(stored.isNotBlank())
        assertTrue(first.getCompleted()!!.startsWith(server.baseUrl() + "results/"))

        val second = CompletableDeferred<String?>()
        repository.getBgRemovedImage(context, photo, { second.complete(it) }, {})
        await { second.isCompleted }
        assertNotNull(second.getCompleted())
        // Two removals need only one token request. The second call reuses the token the first
        // stored in ConstantsCommon.TOKEN, which stays unchanged.
        assertEquals(1, server.received().count { it == "POST /generate-token" })
        assertEquals(2, server.received().count { it == "POST /api/remove-bg/" })
        assertEquals(stored, ConstantsCommon.TOKEN)
    }

    @Test
    fun theMultiFitSaveWritesEachPhotoAtTheChosenSizeAndCountsThem() {
        val second = File(context.filesDir, "second.png")
        // A 30x60 portrait photo sits beside the 40x30 landscape one, so both orientations are
        // scaled to the same target.
        second.outputStream().use { Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val progress = mutableListOf<Int>()
        val saved = CompletableDeferred<List<String>>()
        GlobalScope.launch(Dispatchers.IO) {
            // Each of the two photos is saved at 200x100 whatever its own shape, on a green colour
            // background. The progress callback gets the count saved so far, giving 1 then 2.
            repository.processAndSaveImages(
                200, 100, R.drawable.water_mark, false,
                listOf(ImagesModel(photo.path, photo.path), ImagesModel(second.path, second.path)),
                BackgroundState.Color(Color.GREEN), { saved.complete(it) }, { progress.add(it) },
            )
        }
        await { saved.isCompleted }

        val paths = saved.getCompleted()
        assertEquals(2, paths.size)
        assertEquals(listOf(1, 2), progress)
        paths.forEach { path ->
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, size)
            assertEquals(200, size.outWidth)
            assertEquals(100, size.outHeight)
        }
    }

    private fun await(done: () -> Boolean) {
        // Uses the same polling as awaitUntil elsewhere: up to 60 seconds, the main looper idled
        // each pass, 20 ms between checks, then a timed-out failure.
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
