/*
 * Saves drafts made of a frame parent, its photos, image stickers and text stickers, then reads
 * them back through both DraftRepository and EditorRepository over one MyDatabase from
 * HiltProvider. The draft builder fixes every field except the thumbnail and the photo count. That
 * lets the tests tell drafts apart and check that child rows are tied to their own parent id.
 * Queries run inside runBlocking on Dispatchers.IO, off the main thread.
 */
package com.project.common.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.BlendModeCompat
import androidx.test.core.app.ApplicationProvider
import com.project.common.data_source.MyDatabase
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.di.HiltProvider
import com.project.common.model.DbAllTablesModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A draft saved as the frame editor saves it (DraftRepository.insert of a DbAllTablesModel), listed
 * as the draft list reads it, and reopened as the editors read it (EditorRepository).
 */
@RunWith(RobolectricTestRunner::class)
class DraftsTest {

    private lateinit var database: MyDatabase
    private lateinit var drafts: DraftRepository
    private lateinit var editor: EditorRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val provider = HiltProvider()
        database = provider.provideAppDatabase(context)
        drafts = provider.provideDraftRepository(database)
        editor = provider.provideEditorRepo(database, context)
    }

    @After
    fun tearDown() {
        database.close()
    }

    /**
     * Each photo carries its index in its paths and in orignalImagePos, a 20-value colour matrix
     * of 0, 0.5, 1 up to 9.5, and the MULTIPLY blend mode; only photo 0 has a mask. The one image
     * sticker is a 6x3 red bitmap, and the one text sticker reads Hello.
     */
    private fun draft(thumbnail: String, photos: Int) = DbAllTablesModel(
        FrameParentModel(
            0L, "solo", "/drafts/frame.png", thumbnail, "/drafts/mask.png", "/drafts/bg.png", "/drafts/effect.png", 0.5f,
            editor = "Solo", selectedId = 102L, ratio = "1:1", originalWidth = 720, originalHeight = 960,
        ),
        List(photos) { index ->
            FrameChildImagesModel(
                0, 1,
                originalImagePath = "/drafts/original_$index.png",
                croppedImagePath = "/drafts/cropped_$index.png",
                adjustedColorMatrix = FloatArray(20) { it * 0.5f },
                orignalImagePos = index,
                imagePosValue = floatArrayOf(1f, 0f, 10f, 0f, 1f, 20f, 0f, 0f, 1f),
                maskBitmap = if (index == 0) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) else null,
                effectMode = BlendModeCompat.MULTIPLY,
            )
        },
        listOf(
            FrameChildImageStickerModel(
                0, -1, Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) },
                floatArrayOf(2f, 0f, 5f, 0f, 2f, 6f, 0f, 0f, 1f), stickersMaskBitmap = null,
            )
        ),
        listOf(
            FrameChildTextStickerModel(
                0, -1, "serif", 3, "Hello", Color.BLUE, 4, 0.8f, 1, Color.WHITE, 2, 0.5f, "text_1",
                null, 17,
            )
        ),
    )

    @Test
    fun aSavedDraftIsListedAndReopensWithItsPhotosAndStickers() = runBlocking(Dispatchers.IO) {
        // insert returns the new parent id, which every later lookup uses.
        val id = drafts.insert(draft("/drafts/thumb.png", 2))

        val listed = drafts.getAllData().first()
        // Exactly one listed draft is expected, so the database must hold no other drafts when
        // this test runs.
        assertEquals(1, listed.size)
        assertEquals(id, listed[0].frameParentModel.id)
        assertEquals("/drafts/thumb.png", listed[0].frameParentModel.thumbnailPath)
        assertEquals(2, listed[0].frameChildImagesModel.size)

        val parent = editor.getFrameData(id).first()!!
        assertEquals("Solo", parent.editor)
        assertEquals(102L, parent.selectedId)
        assertEquals(720, parent.originalWidth)
        val photos = editor.getImagesAndStickersData(id).first()
        // Photos come back in insertion order, and the croppedImagePath given at save time reads
        // back as croppedPath.
        assertEquals(listOf("/drafts/cropped_0.png", "/drafts/cropped_1.png"), photos.map { it.croppedPath })
        // A delta of 0 requires the colour matrix to survive storage exactly.
        assertArrayEquals(FloatArray(20) { it * 0.5f }, photos[0].adjustedColorMatrix, 0f)
        assertEquals(BlendModeCompat.MULTIPLY, photos[1].effectMode)
        // Only photo 0 had a maskBitmap, so the mask count is 1 and not 2.
        assertEquals(1, editor.getMaskCount(id))
        val sticker = editor.getImageStickersData(id).first().single()
        // The sticker bitmap comes back as drawable, and its width of 6 shows the 6x3 bitmap was
        // restored at its size.
        assertEquals(6, sticker.drawable!!.width)
        assertArrayEquals(floatArrayOf(2f, 0f, 5f, 0f, 2f, 6f, 0f, 0f, 1f), sticker.positionMatrix, 0f)
        val text = editor.getTextStickersData(id).first().single()
        assertEquals("Hello", text.text)
        assertEquals("text_1", text.textStickerPosTag)
        // 17 is the last constructor argument of the text sticker, and it reads back as
        // fontResource.
        assertEquals(17, text.fontResource)
    }

    @Test
    fun eachDraftKeepsOnlyItsOwnChildrenAndADeletedDraftTakesThemAlong() = runBlocking(Dispatchers.IO) {
        val first = drafts.insert(draft("/drafts/a.png", 1))
        // The second draft is saved with addDraft instead of insert; the id it returns also works
        // with EditorRepository.
        val second = drafts.addDraft(draft("/drafts/b.png", 3))

        // One photo for the first draft and three for the second show that child queries filter by
        // parent id.
        assertEquals(1, editor.getImagesAndStickersData(first).first().size)
        assertEquals(3, editor.getImagesAndStickersData(second).first().size)

        // Deleting the first draft by id also removes its photos, its stickers and its parent row.
        // Each lookup below therefore comes back empty or null, while the second draft remains.
        drafts.deleteSpecificId(first)

        assertEquals(listOf(second), drafts.fetchAllDraftFrames().map { it.frameParentModel.id })
        assertTrue(editor.getImagesAndStickersData(first).first().isEmpty())
        assertTrue(editor.getImageStickersData(first).first().isEmpty())
        assertEquals(null, editor.getFrameData(first).first())

        // deleteDraft takes the thumbnail path given when the second draft was saved and removes
        // that draft, leaving the list empty.
        drafts.deleteDraft("/drafts/b.png")
        assertTrue(drafts.getAllDraftData().first().isEmpty())
    }
}
