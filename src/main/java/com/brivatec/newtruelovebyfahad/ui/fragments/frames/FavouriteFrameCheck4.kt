/*
 * Reports whether the given frame's id appears among the ids held in
 * ConstantsCommon.favouriteFrames.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

class FavouriteFrameCheck4(val frameModel: FramesRV.FrameModel){
    suspend operator fun invoke(): Boolean {
        val idList = ConstantsCommon.favouriteFrames.mapNotNull { it?.id }
        // The frame goes through the converter's JSON round trip before its id is read, and a null
        // id never matches because mapNotNull dropped nulls.
        return idList.contains(FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(frameModel.frame))?.id)
    }
}
