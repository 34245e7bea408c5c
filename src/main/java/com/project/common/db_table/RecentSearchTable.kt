package com.project.common.db_table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One search the user ran (recent_searches), shown as a chip on the search screen. A search that
 * is run again replaces its row, so it moves to the newest place.
 */
@Entity(tableName = "recent_searches")
class RecentSearchTable(
    @PrimaryKey var searchValue: String,
    var time: Long = System.currentTimeMillis(),
)
