package com.project.common.repo.room.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.repo.room.helper.FavouriteTypeConverter

/**
 * A frame the user marked as favourite (favourite_frames). The frame is kept as its JSON
 * (FavouriteTypeConverter), which is also what a favourite is found and removed by.
 */
@Entity(tableName = "favourite_frames")
class FavouriteModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val isFavourite: Boolean,
    val frame: String?,
) {
    /** A frame of the featured screen, with the flag the user just set on it. */
    @Ignore
    constructor(isFavourite: Boolean, frame: GetFeatureScreenQuery.Frame?) :
        this(0, isFavourite, FavouriteTypeConverter.INSTANCE.toJson(frame))

    /** A frame of the main screen's lists, with the flag the user just set on it. */
    @Ignore
    constructor(isFavourite: Boolean, tabRef: GetMainScreenQuery.Frame?) :
        this(0, isFavourite, FavouriteTypeConverter.INSTANCE.toJson(tabRef))
}
