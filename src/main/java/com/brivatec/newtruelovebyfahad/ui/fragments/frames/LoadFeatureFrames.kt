/*
 * Builds frame models from a fetched list and sets each one's favourite flag on the default
 * dispatcher. For the "all" category it also pushes each item to the visible list on the main
 * dispatcher, then caches the whole list in the fragment's category map.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFeatureFrames(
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

        frameData.isFavourite = withContext(Dispatchers.Default) {
            isFavouriteFrame(frameData)
        }

        // The match ignores case, so "All" also updates the screen.
        if (currentCategory.lowercase() == "all") {
            withContext(Dispatchers.Main) { applyFrameUpdate(binding, fragment, frameData) }
        }
    }

    fragment.categoriesFramesSubData
        ?.put(currentCategory, frames)

}
