/*
 * Turns stored favourite rows into GraphQL frame objects and publishes them as
 * ConstantsCommon.favouriteFrames, replacing the whole list on each emission.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.repo.room.model.FavouriteModel
import com.project.common.utils.ConstantsCommon

internal object FavouritesObserver : (List<FavouriteModel>) -> Unit {
    override fun invoke(favourites: List<FavouriteModel>) {
        // An empty list clears favouriteFrames.
        if (favourites.isNotEmpty()) {
            val favs: MutableList<GetFeatureScreenQuery.Frame> = mutableListOf()
            favourites.forEach {
                // Rows that the converter turns into null are skipped, so favs can be shorter than
                // favourites; for example, three rows with one null give two frames.
                FavouriteTypeConverter.INSTANCE.fromJson(it.frame)?.let { download -> favs.add(download) }
            }
            ConstantsCommon.favouriteFrames = favs
        } else {
            ConstantsCommon.favouriteFrames = mutableListOf()
        }
    }
}
