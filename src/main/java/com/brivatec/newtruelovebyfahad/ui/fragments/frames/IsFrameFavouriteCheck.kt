/*
 * Checks a frame model against the favourites without a fragment receiver: its frame is serialized
 * and reparsed through FavouriteTypeConverter, and that id is searched among the ids of non-null
 * ConstantsCommon.favouriteFrames entries.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

internal fun isFrameFavouriteCheck(it: FramesRV.FrameModel): Boolean =
    ConstantsCommon.favouriteFrames
        .filterNotNull()
        .map { x -> x.id }
        .contains(
            FavouriteTypeConverter.INSTANCE.fromJson(
                FavouriteTypeConverter.INSTANCE.toJson(it.frame)
            )?.id
        )
