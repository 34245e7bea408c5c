/*
 * Reports whether a frame model's frame matches an entry in the shared
 * ConstantsCommon.favouriteFrames list, by id.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

/**
 * The frame is converted to JSON and back to read its id, which is then looked up among the ids of
 * non-null favourites.
 */
internal fun FramesFragment.isFrameFavourite(it: FramesRV.FrameModel): Boolean =
    ConstantsCommon.favouriteFrames
        .filterNotNull()
        .map { x -> x.id }
        .contains(
            FavouriteTypeConverter.INSTANCE.fromJson(
                FavouriteTypeConverter.INSTANCE.toJson(it.frame)
            )?.id
        )
