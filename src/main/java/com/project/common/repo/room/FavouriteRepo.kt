package com.project.common.repo.room

import androidx.lifecycle.LiveData
import com.project.common.repo.room.helper.FavouriteDao
import com.project.common.repo.room.model.FavouriteModel
import javax.inject.Inject
import javax.inject.Singleton

/** The favourite frames. Calls other than [allFavourites] block: run them off the main thread. */
@Singleton
class FavouriteRepo @Inject constructor(private val favouriteDao: FavouriteDao) {

    val allFavourites: LiveData<List<FavouriteModel>> get() = favouriteDao.getAll()

    /** Stores the frame when it is marked favourite, removes it when it is not. */
    fun favourite(model: FavouriteModel) {
        if (model.isFavourite) favouriteDao.insert(model) else favouriteDao.delete(model.frame)
    }

    fun isFavourite(frame: String?): Boolean = favouriteDao.checkExist(frame)
}
