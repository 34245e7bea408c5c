/*
 * insertDraft writes a whole draft, and the relation queries read it back whole. The per-table
 * queries stream a single draft's rows by parent id, and deleteDraft removes everything. Child
 * rows find their parent only through frameChildId, which these methods set on insert and match on
 * delete.
 */
package com.project.common.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.model.DbAllTablesModel
import kotlinx.coroutines.flow.Flow

/** The drafts: a parent row per draft and its child rows, linked by frameChildId. */
@Dao
abstract class MyDao {

    @Insert
    abstract fun insertParent(parent: FrameParentModel): Long

    @Insert
    abstract fun insertImages(images: List<FrameChildImagesModel>)

    @Insert
    abstract fun insertImageStickers(stickers: List<FrameChildImageStickerModel>)

    @Insert
    abstract fun insertTextStickers(stickers: List<FrameChildTextStickerModel>)

    /** Stores a whole draft at once; its children get the new parent's id. Returns that id. */
    @Transaction
    open fun insertDraft(draft: DbAllTablesModel): Long {
        // The parent goes in first because its generated row id is the key that every child needs.
        val id = insertParent(draft.frameParentModel)
        // Writing the id back lets the caller's model carry the stored id.
        draft.frameParentModel.id = id
        // Resetting id to 0 makes Room generate fresh child ids. Without it, saving a draft object
        // already loaded from the table would reuse existing keys and fail on insert.
        draft.frameChildImagesModel.forEach { it.id = 0L; it.frameChildId = id }
        draft.frameChildImageStickerModel.forEach { it.id = 0L; it.frameChildId = id }
        draft.frameChildTextStickerModel.forEach { it.id = 0L; it.frameChildId = id }
        // Everything runs in one transaction, so a child insert that throws also rolls back the
        // parent row.
        insertImages(draft.frameChildImagesModel)
        insertImageStickers(draft.frameChildImageStickerModel)
        insertTextStickers(draft.frameChildTextStickerModel)
        return id
    }

    /**
     * The transaction keeps the parent and its relation reads consistent, and the Flow emits again
     * whenever these tables change.
     */
    @Transaction
    @Query("SELECT * FROM parent_frame_model ORDER BY id")
    abstract fun getAllDrafts(): Flow<List<DbAllTablesModel>>

    /**
     * This is the blocking form of getAllDrafts. Room rejects it on the main thread because the
     * database builder doesn't allow that.
     */
    @Transaction
    @Query("SELECT * FROM parent_frame_model ORDER BY id")
    abstract fun readAllDrafts(): List<DbAllTablesModel>

    @Query("SELECT * FROM parent_frame_model WHERE id = :parentId")
    abstract fun getParent(parentId: Long): Flow<FrameParentModel?>

    /**
     * Sorting by orignalImagePos keeps the photos in slot order, with id breaking ties between
     * equal positions.
     */
    @Query("SELECT * FROM frame_child_images_model WHERE frameChildId = :parentId ORDER BY orignalImagePos, id")
    abstract fun getImages(parentId: Long): Flow<List<FrameChildImagesModel>>

    @Query("SELECT * FROM frame_child_image_sticker_model WHERE frameChildId = :parentId ORDER BY id")
    abstract fun getImageStickers(parentId: Long): Flow<List<FrameChildImageStickerModel>>

    @Query("SELECT * FROM frame_child_text_sticker_model WHERE frameChildId = :parentId ORDER BY id")
    abstract fun getTextStickers(parentId: Long): Flow<List<FrameChildTextStickerModel>>

    /**
     * Counts only this draft's images that have a mask stored.
     */
    @Query("SELECT COUNT(*) FROM frame_child_images_model WHERE frameChildId = :parentId AND maskBitmap IS NOT NULL")
    abstract fun countMasks(parentId: Long): Int

    @Query("DELETE FROM parent_frame_model WHERE id = :parentId")
    abstract fun deleteParent(parentId: Long)

    @Query("DELETE FROM frame_child_images_model WHERE frameChildId = :parentId")
    abstract fun deleteImages(parentId: Long)

    @Query("DELETE FROM frame_child_image_sticker_model WHERE frameChildId = :parentId")
    abstract fun deleteImageStickers(parentId: Long)

    @Query("DELETE FROM frame_child_text_sticker_model WHERE frameChildId = :parentId")
    abstract fun deleteTextStickers(parentId: Long)

    /** Removes a draft and all its children. */
    @Transaction
    open fun deleteDraft(parentId: Long) {
        // The children go before the parent, all in one transaction, so no child is left pointing
        // at a missing draft.
        deleteImages(parentId)
        deleteImageStickers(parentId)
        deleteTextStickers(parentId)
        deleteParent(parentId)
    }

    /**
     * Returns a list because several parents may share a path; it is empty when none match.
     */
    @Query("SELECT id FROM parent_frame_model WHERE thumbnailPath = :thumbnailPath")
    abstract fun findByThumbnail(thumbnailPath: String): List<Long>
}
