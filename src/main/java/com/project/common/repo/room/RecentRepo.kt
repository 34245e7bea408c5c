package com.project.common.repo.room

import androidx.lifecycle.LiveData
import com.project.common.repo.room.helper.RecentsDao
import com.project.common.repo.room.model.RecentsModel
import javax.inject.Inject
import javax.inject.Singleton

/** The frames the user opened. [addToRecent] blocks: run it off the main thread. */
@Singleton
class RecentRepo @Inject constructor(private val recentsDao: RecentsDao) {

    val allRecents: LiveData<List<RecentsModel>> get() = recentsDao.getAll()

    /** A frame opened again leaves its old row and is added as the newest. */
    fun addToRecent(model: RecentsModel) {
        recentsDao.delete(model.frame)
        recentsDao.insert(model)
    }
}
