/*
 * Decides whether a frame is a favourite by comparing ids. It collects the ids of the non-null
 * entries in the global favourites list. It then converts the frame to JSON and back with the
 * favourite converter and reads the id of the result. A null converted frame gives a null id,
 * which matches only if some favourite also has a null id.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon

class FramesIsFavouriteCheck(private val model: FrameModel) {
    suspend fun check(): Boolean {
        val favList = ConstantsCommon.favouriteFrames
        val favouriteFrameIds = mutableListOf<Int?>()

        favList.forEach { frame ->
            if (frame != null) {
                favouriteFrameIds.add(
                    frame.id
                )
            }
        }

        val convertedFrame =
            FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(model.frame))
        val frameId = convertedFrame?.id
        return favouriteFrameIds.contains(frameId)
    }

}
