package com.project.common.repo.room

import com.project.common.data_source.RecentSearchDao
import com.project.common.db_table.RecentSearchTable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/** The searches the user ran. The writes block: run them off the main thread. */
@Singleton
class RecentSearchRepo @Inject constructor(private val recentSearchDao: RecentSearchDao) {

    /** The newest [limit] searches, newest first, again whenever they change. */
    fun lastSearches(limit: Int): Flow<List<RecentSearchTable>> = recentSearchDao.getLast(limit)

    fun allSearches(): List<RecentSearchTable> = recentSearchDao.getAll()

    fun addSearch(value: String) = recentSearchDao.insert(RecentSearchTable(value))

    fun clearAll() = recentSearchDao.deleteAll()
}
