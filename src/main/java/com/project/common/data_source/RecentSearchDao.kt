/*
 * Stores and reads recent searches. getLast streams the newest rows up to limit for display,
 * getAll reads every row once, and deleteAll clears the table.
 */
package com.project.common.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.project.common.db_table.RecentSearchTable
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(search: RecentSearchTable)

    /** The newest searches first. */
    @Query("SELECT * FROM recent_searches ORDER BY time DESC LIMIT :limit")
    fun getLast(limit: Int): Flow<List<RecentSearchTable>>

    /**
     * A plain blocking read, not a Flow, so it must run off the main thread.
     */
    @Query("SELECT * FROM recent_searches ORDER BY time DESC")
    fun getAll(): List<RecentSearchTable>

    @Query("DELETE FROM recent_searches")
    fun deleteAll()
}
