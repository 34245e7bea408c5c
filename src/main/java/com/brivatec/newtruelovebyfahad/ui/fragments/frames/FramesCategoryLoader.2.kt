package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FramesCategoryLoader(
    private val value: List<GetMainScreenQuery.Frame?>,
    private val fragment: FramesFragment,
    private val key: String,
    private val binding: FragmentFramesBinding,

    ) {
    suspend fun execute() {
        val frames = value.filterNotNull()
        val framesRvList = frames.map { frame ->
            FrameModel(frame)
        }
        framesRvList.forEach { frameModel ->
            val isFav = withContext(Dispatchers.Default) {
                FramesIsFavouriteCheck(frameModel).check()
            }
            frameModel.isFavourite = isFav

            // For "all", matched ignoring case, each item goes to the adapter as soon as its
            // favourite flag is set, not as one list.
            if (key.lowercase() == "all") {
                withContext(Dispatchers.Main) {
                    FramesUpdateAdapterItem(binding, fragment, frameModel).update()
                }
            }

        }
        // Unlike FramesFavouriteLoader, an empty list is cached too.
        fragment.categoriesFramesSubData?.put(key, framesRvList)
    }
}
