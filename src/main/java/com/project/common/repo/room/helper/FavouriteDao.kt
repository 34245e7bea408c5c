/*
 * Room queries on favourite_frames. A favourite is matched by its frame JSON string, and
 * FavouriteRepo makes the calls.
 */
package com.project.common.repo.room.helper

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.project.common.repo.room.model.FavouriteModel

@Dao
interface FavouriteDao {

    /**
     * REPLACE acts only on primary-key conflicts, and rows built with id 0 get a new generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favouriteModel: FavouriteModel)

    /**
     * Removes every row holding that JSON.
     */
    @Query("DELETE FROM favourite_frames WHERE frame = :frame")
    fun delete(frame: String?)

    @Query("SELECT * FROM favourite_frames")
    fun getAll(): LiveData<List<FavouriteModel>>

    /**
     * In SQL, frame = NULL is never true, so a null frame gives false.
     */
    @Query("SELECT EXISTS (SELECT * FROM favourite_frames WHERE frame = :frame)")
    fun checkExist(frame: String?): Boolean
}
