/*
 * Turns fetched frames into adapter models, sets each one's favourite flag on the default
 * dispatcher, then caches the list in the fragment's per-category map under its key. A top-level
 * version uses isFavouriteFrame and applyFrameUpdate, and a FramesFragment extension does the same
 * with the fragment's own helpers.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCategoryFrames(
    value: List<GetMainScreenQuery.Frame?>,
    fragment: FramesFragment,
    currentCategory: String,
    binding: FragmentFramesBinding
) {
    // Null entries are dropped, so a list of only nulls stores an empty list.
    val frames = value.filterNotNull().map { frame ->
        FramesRV.FrameModel(frame)
    }
    frames.forEach { frameData ->
        Log.d("AppLog", "initObservers: SUCCESS --- ${frameData.frame}")
        // Frames are checked one at a time, so each item's UI update waits for its own favourite
        // check.
        frameData.isFavourite = withContext(Dispatchers.Default) { isFavouriteFrame(frameData) }
        // Only "all", in any case such as "All" or "ALL", updates the visible list item by item;
        // other categories are only cached.
        if (currentCategory.lowercase() == "all") {
            withContext(Dispatchers.Main) { applyFrameUpdate(binding, fragment, frameData) }
        }
    }

    // The map is filled after every item is processed; if the map is null, the frames are not
    // stored.
    fragment.categoriesFramesSubData
        ?.put(currentCategory, frames)

}

internal suspend fun FramesFragment.loadCategoryFrames(
    value: List<GetMainScreenQuery.Frame?>,
    key: String,
    binding: FragmentFramesBinding
) {
    value
        .filterNotNull()
        .map {
            FramesRV.FrameModel(it)
        }.also {
            it.forEach { frameModelObj ->
                Log.d("ROBIN", "initObservers: SUCCESS --- ${frameModelObj.frame}")
                frameModelObj.isFavourite =
                    withContext(Dispatchers.Default) { isFrameFavourite(frameModelObj) }
                // Only the "all" category refreshes the visible list item by item
                if (key.lowercase() == "all") {
                    withContext(Dispatchers.Main) {
                        showFramesAndUpdateItem(binding, frameModelObj)
                    }
                }
            }
            // Caches the same list whose favourite flags were just set, after the loop ends.
            categoriesFramesSubData?.set(key, it)
        }
}
