/*
 * Returns true when the frame's id is found in the ids of ConstantsCommon.favouriteFrames.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

class FavouriteFrameCheck5(val frameModel: FramesRV.FrameModel){
    suspend operator fun invoke(): Boolean {
        val idList = ConstantsCommon.favouriteFrames.mapNotNull { it?.id }
        // Null favourite entries and null ids are excluded first, so a frame whose converted id is
        // null yields false.
        return idList.contains(FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(frameModel.frame))?.id)
    }
}
