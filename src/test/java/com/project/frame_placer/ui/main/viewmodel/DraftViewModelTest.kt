/*
 * Drives DraftViewModel only through its draftIntent channel and checks the outcome by polling its
 * _stateDraft value, with a fresh in-memory Room database for each test that is closed afterwards.
 * One test adds a draft, lists it, then deletes it by id and checks that both its table row and
 * its folder on disk are gone. The other inserts through the repository directly and deletes with
 * DeleteDraft, expecting DraftDeleted and an empty table.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.project.common.data_source.MyDatabase
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.DraftRepository
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The drafts the editors save (DraftViewModel over the draft database), as the my-work list reads them. */
@RunWith(RobolectricTestRunner::class)
class DraftViewModelTest {

    /**
     * A getter rather than a stored value, so each use reads the application context of the
     * current Robolectric run.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var database: MyDatabase
    private lateinit var drafts: DraftViewModel

    @Before
    fun open() {
        // allowMainThreadQueries lets the assertions call the DAO directly on the test thread;
        // without it Room refuses queries on the main thread.
        database = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
        drafts = DraftViewModel(DraftRepository(database))
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun aSavedDraftIsListedAndDeletingItRemovesItsRowAndItsFolder() {
        // The timestamp makes the folder name differ per run, so a folder left from an earlier run
        // cannot decide the existence checks below.
        val folder = File(context.filesDir, "Frame ${System.currentTimeMillis()}").apply { mkdirs() }
        val frameFile = File(folder, "frame.png").apply { writeText("png") }
        val draft = DbAllTablesModel(
            FrameParentModel(type = "frame", framePath = frameFile.absolutePath, editor = "Solo", selectedId = 101L)
        )

        // trySend does not suspend and the intent is handled asynchronously, so the resulting
        // state is polled for rather than read at once.
        drafts.draftIntent.trySend(DraftIntent.AddDraft(draft))
        await { drafts._stateDraft.value as? DraftViewState.DraftAdded }

        drafts.draftIntent.trySend(DraftIntent.GetDraft)
        // takeIf skips a Success that still holds an empty list, so the wait ends only once the
        // added draft shows up.
        val listed = await { (drafts._stateDraft.value as? DraftViewState.Success)?.list?.takeIf { it.isNotEmpty() } }
        assertEquals(1, listed.size)
        assertEquals("Solo", listed[0].frameParentModel.editor)
        assertEquals(101L, listed[0].frameParentModel.selectedId)

        // The editor points filePathForDraft at a file of the draft's folder before deleting it.
        ConstantsCommon.filePathForDraft = frameFile.absolutePath
        drafts.draftIntent.trySend(DraftIntent.DeleteDraftNew(listed[0].frameParentModel.id))
        await { (drafts._stateDraft.value as? DraftViewState.Success)?.list?.takeIf { it.isEmpty() } }
        // The folder may be removed after the emptied list is published, so its absence is polled
        // for separately before the final asserts.
        awaitTrue { !folder.exists() }
        assertTrue(database.getYourDao().readAllDrafts().isEmpty())
        assertFalse(folder.exists())
    }

    @Test
    fun deletingTheDraftBeingEditedTellsTheEditor() {
        // insert returns the new row's id, which is the key DeleteDraft takes.
        val id = DraftRepository(database).insert(DbAllTablesModel(FrameParentModel(type = "pip", editor = "Pip")))

        drafts.draftIntent.trySend(DraftIntent.DeleteDraft(id))

        await { drafts._stateDraft.value as? DraftViewState.DraftDeleted }
        assertTrue(database.getYourDao().readAllDrafts().isEmpty())
    }

    /**
     * Polls for up to 60 seconds, draining the main looper before each read so posted work runs;
     * the first non-null read is returned, and on timeout the message shows the last state seen.
     */
    private fun <T : Any> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came: ${drafts._stateDraft.value}")
    }

    private fun awaitTrue(check: () -> Boolean) {
        // Unit stands for true and null for false, so await's loop and timeout serve Boolean
        // checks too.
        await { if (check()) Unit else null }
    }
}
