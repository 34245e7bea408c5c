/*
 * Turns fetched frames into FramesRV models, sets each model's favourite flag on
 * Dispatchers.Default, and caches the list in the fragment's per-category map under key.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFramesTask4(val value: List<GetMainScreenQuery.Frame?>, val fragment: FramesFragment, val key: String, val binding: FragmentFramesBinding) {
    suspend operator fun invoke(){
        // Null frames are dropped, so empty or all-null input caches an empty list.
        val arrayList = value.filterNotNull().map { FramesRV.FrameModel(it) }.toMutableList()
        arrayList.forEach {
            Log.d("FRAMES_DEBUG", "initObservers: SUCCESS --- " + it.frame)
            val result = withContext(Dispatchers.Default){
                FavouriteFrameCheck4(it)()
            }
            it.isFavourite = result
            // Case-insensitive, so "All" also pushes each model to the adapter on Main as soon as
            // its flag is set.
            if (key.lowercase() == "all") {
                withContext(Dispatchers.Main){
                    FrameUiUpdate4(binding, fragment, it)()
                }
            }
        }
        // Runs only after every item is processed, and nothing is cached if the map is null.
        fragment.categoriesFramesSubData?.put(key, arrayList)
    }
}
