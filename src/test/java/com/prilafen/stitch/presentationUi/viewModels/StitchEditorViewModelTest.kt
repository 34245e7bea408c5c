/*
 * Tests the stitch view model's saved strip sizes. Each test writes two blank PNGs into app
 * storage, registers them with the view model, sends a save intent and decodes the saved file to
 * read its width and height. setUp builds a fresh database and repository for each test, and
 * tearDown closes that database. save drives the main looper until the save state becomes Success,
 * and fails on Error or after a minute.
 */
package com.prilafen.stitch.presentationUi.viewModels

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.prilafen.stitch.intents.viewStates.SaveViewState
import com.project.common.data_source.MyDatabase
import com.project.common.di.HiltProvider
import com.project.common.intents.MultiFitStitchSaveIntent
import com.project.common.model.ImagesModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The strip's rules: side by side the widths add up at the lowest photo's height, one above the
 * other the heights add up at the narrowest photo's width, and the split puts that many pixels
 * between neighbours.
 */
@RunWith(RobolectricTestRunner::class)
class StitchEditorViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var database: MyDatabase
    private lateinit var viewModel: StitchEditorViewModel

    @Before
    fun setUp() {
        val provider = HiltProvider()
        database = provider.provideAppDatabase(context)
        viewModel = StitchEditorViewModel(provider.provideEditorRepo(database, context))
        // 300x150 has the same 2:1 ratio as 200x100, so it scales to exactly 200x100 on either
        // axis.
        val a = photo("a.png", 200, 100)
        val b = photo("b.png", 300, 150)
        viewModel.imageEnhancedPath += ImagesModel(a, a)
        viewModel.imageEnhancedPath += ImagesModel(b, b)
    }

    @After
    fun tearDown() = database.close()

    private fun photo(name: String, width: Int, height: Int): String {
        val file = File(context.filesDir, name)
        // use closes the stream, so the PNG is fully written before the view model reads the path.
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return file.absolutePath
    }

    /** Sends the save and returns the saved picture's size. */
    private fun save(intent: MultiFitStitchSaveIntent): Pair<Int, Int> {
        // runBlocking waits only for the send; the save itself finishes later, which the loop
        // below waits for.
        runBlocking { viewModel.saveIntent!!.send(intent) }
        val end = System.currentTimeMillis() + 60_000
        while (viewModel.saveState.value !is SaveViewState.Success) {
            // An Error state fails the test at once instead of spinning until the deadline.
            assertTrue("no save", System.currentTimeMillis() < end && viewModel.saveState.value !is SaveViewState.Error)
            // idleFor moves Robolectric's main-looper clock on by 50 ms so posted work runs, and
            // the sleep gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val saved = BitmapFactory.decodeFile((viewModel.saveState.value as SaveViewState.Success).path)
        return saved.width to saved.height
    }

    @Test
    fun sideBySideTheWidthsAddUpAtTheLowestHeight() {
        // 300x150 is scaled to the 100 px height: 200 wide.
        assertEquals(200 + 200 to 100, save(MultiFitStitchSaveIntent.SavingStitch(0, ColorMatrix(), false)))
    }

    @Test
    fun oneAboveTheOtherTheHeightsAddUpAtTheNarrowestWidth() {
        // 300x150 is scaled to the 200 px width: 100 high.
        assertEquals(200 to 100 + 100, save(MultiFitStitchSaveIntent.SavingStitchVertical(0, ColorMatrix(), false)))
    }

    @Test
    fun theSplitGoesBetweenNeighboursOnly() {
        // With the split flag set, 30 px appear once between the two photos and not at the outer
        // edges: 200 + 30 + 200 = 430.
        assertEquals(200 + 30 + 200 to 100, save(MultiFitStitchSaveIntent.SavingStitch(30, ColorMatrix(), true)))
    }

    @Test
    fun theStripIsNoThickerThanTheSavingQualityAllows() {
        // A saving height of 50 halves each 200x100 photo to 100x50, so the row is 200 wide.
        viewModel.savingHeight = 50
        assertEquals(100 + 100 to 50, save(MultiFitStitchSaveIntent.SavingStitch(0, ColorMatrix(), true)))
    }
}
