package com.project.common.repo.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.project.common.repo.room.helper.RecentTypeConverter

/**
 * A frame the user opened (recents_frames), kept as its JSON (RecentTypeConverter). Opening the
 * same frame again replaces its row.
 */
@Entity(tableName = "recents_frames")
class RecentsModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val frame: String?,
) {
    /** A frame as the lists hold it (a GraphQL frame record), kept as its JSON. */
    @Ignore
    constructor(frame: Any?) : this(0, RecentTypeConverter.INSTANCE.toJson(frame))
}
