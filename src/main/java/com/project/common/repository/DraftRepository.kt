package com.project.common.repository

import com.project.common.data_source.MyDatabase
import com.project.common.utils.ConstantsCommon
import com.project.common.model.DbAllTablesModel
import kotlinx.coroutines.flow.Flow

/**
 * The drafts the editors save and the draft lists show. The plain calls block (run them off the
 * main thread); the flows send the drafts again whenever they change.
 */
class DraftRepository(database: MyDatabase) {

    private val dao = database.getYourDao()

    /** Every draft with its images and stickers, oldest first. */
    fun getAllData(): Flow<List<DbAllTablesModel>> = dao.getAllDrafts()

    fun getAllDraftData(): Flow<List<DbAllTablesModel>> = dao.getAllDrafts()

    fun fetchAllDraftFrames(): List<DbAllTablesModel> = dao.readAllDrafts()

    /** Stores a draft with its images and stickers; returns the new draft's id. */
    fun insert(obj: DbAllTablesModel): Long = dao.insertDraft(obj)

    fun addDraft(obj: DbAllTablesModel): Long = dao.insertDraft(obj)

    /** Removes the draft and its images and stickers. */
    fun deleteSpecificId(id: Long) = dao.deleteDraft(id)

    /**
     * Removes the drafts whose thumbnail is [thumbnailPath]; without a path, the draft being
     * edited (ConstantsCommon.parentId).
     */
    fun deleteDraft(thumbnailPath: String? = null) {
        val ids = thumbnailPath?.let { dao.findByThumbnail(it) }
            ?: listOf(ConstantsCommon.parentId)
        ids.forEach { dao.deleteDraft(it) }
    }
}
