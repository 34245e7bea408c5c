/*
 * Room queries on recents_frames. RecentRepo deletes a frame's old row, then inserts it again, so
 * the frame becomes the newest row.
 */
package com.project.common.repo.room.helper

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.project.common.repo.room.model.RecentsModel

@Dao
interface RecentsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recents: RecentsModel)

    @Query("DELETE FROM recents_frames WHERE frame = :frame")
    fun delete(frame: String?)

    /**
     * There is no ORDER BY, so the rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM recents_frames")
    fun getAll(): LiveData<List<RecentsModel>>
}
