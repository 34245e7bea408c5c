package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.EditorBottomTypes
import com.project.common.repo.api.apollo.helper.ApiConstants
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.TextSticker
import com.project.text.ui.fragment.TextBase
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * Text on a collage: blank text is refused; typed text becomes a text sticker that the text panel
 * (TextBase) edits, and the panel's tick keeps it under its tag.
 */
@RunWith(RobolectricTestRunner::class)
class CollageTextTest {

    private val server = BackendServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        server.start(0)
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl())
        // What the collage gallery leaves for the editor: the picked photos.
        CollageEditorActivity.newImageList.clear()
        CollageEditorActivity.newImageList += listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(context.cacheDir, "photo$i.png").apply {
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /** A tap as a user makes it: the app ignores taps closer than 300 ms to the last one. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
    }

    private fun frame(root: View) = root.layout(0, 0, 1080, 1920)

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun blankTextIsRefusedAndTypedTextIsKeptByTheTextPanelsTick() {
        val editor = Robolectric.buildActivity(
            CollageEditorActivity::class.java, Intent(context, CollageEditorActivity::class.java)
        ).setup().get()
        val binding = editor.binding
        shadowOf(Looper.getMainLooper()).idle()

        // The text tool opens the text input (the tool strip's TEXT).
        editor.currentFeature = EditorBottomTypes.TEXT
        binding.editTextLayout.visibility = View.VISIBLE

        binding.editText.setText("   ")
        tap(binding.textTick)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(editor.supportFragmentManager.fragments.none { it is TextBase })
        assertTrue(binding.stickerView.stickers.isEmpty())

        binding.editText.setText("Hello")
        tap(binding.textTick)
        lateinit var panel: TextBase
        waitUntil("the text panel") {
            frame(binding.root)
            (editor.supportFragmentManager.fragments.firstOrNull { it is TextBase } as TextBase?)
                ?.also { panel = it } != null
        }
        waitUntil("the text panel's pages") {
            frame(binding.root)
            panel.view?.findViewById<View>(R.id.edit_text_txt)?.visibility == View.VISIBLE
        }
        // The new sticker is the one being edited (it goes on the collage once the panel has
        // slid in, which takes a drawn frame).
        val sticker = editor.currentSticker as TextSticker
        assertEquals("Hello", sticker.text)

        tap(panel.requireView().findViewById(R.id.tick_img))
        waitUntil("the kept text") { editor.stickerTextViewModel.allTextStickersList.size == 1 }
        val kept = editor.stickerTextViewModel.allTextStickersList.single()
        assertEquals("Hello", kept.text)
        assertTrue(kept.textStickerPosTag.isNotBlank())
        assertEquals(kept.textStickerPosTag, sticker.tag)
    }
}
