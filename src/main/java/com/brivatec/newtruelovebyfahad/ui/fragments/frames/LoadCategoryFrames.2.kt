package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FramesFragment.loadCategoryFrames(
    value: List<GetMainScreenQuery.Frame?>,
    key: String,
    binding: FragmentFramesBinding
) {
    // Null frames are dropped before wrapping.
    value
        .filterNotNull()
        .map {
            FramesRV.FrameModel(it)
        }.also {
            it.forEach { frameModelObj ->
                Log.d("ROBIN", "initObservers: SUCCESS --- ${frameModelObj.frame}")
                // The favourites scan runs off the main thread.
                frameModelObj.isFavourite =
                    withContext(Dispatchers.Default) { isFrameFavourite(frameModelObj) }
                // Only the "all" category refreshes the visible list item by item
                if (key.lowercase() == "all") {
                    // View updates must run on the main thread.
                    withContext(Dispatchers.Main) {
                        showFramesAndUpdateItem(binding, frameModelObj)
                    }
                }
            }
            // The whole list is cached under the key only after every item is processed; nothing
            // is cached if the map is null.
            categoriesFramesSubData?.set(key, it)
        }
}
