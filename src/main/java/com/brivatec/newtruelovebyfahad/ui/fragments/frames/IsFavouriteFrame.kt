/*
 * Checks whether a frame's id is among the ids of the shared favourites, converting the frame
 * through the favourites JSON converter first; null favourites are skipped, so a null id never
 * matches.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

internal fun isFavouriteFrame(frameData: FramesRV.FrameModel): Boolean {
    return ConstantsCommon.favouriteFrames.mapNotNull { frame ->
        frame?.id
    }.contains(FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(frameData.frame))?.id)
}
