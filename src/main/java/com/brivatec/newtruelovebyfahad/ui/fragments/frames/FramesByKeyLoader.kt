/*
 * Turns the main-screen query's nullable frames into adapter models, marks each one as a favourite
 * or not, and stores the list in the fragment's per-key map. The favourite check runs on
 * Dispatchers.Default. When the key is "all", each model is also pushed to the adapter on
 * Dispatchers.Main as soon as it is built, and the shimmer loader is hidden. Frames are handled
 * one at a time, and the full list is stored only after the loop ends.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.repo.room.helper.FavouriteTypeConverter
import com.project.common.utils.ConstantsCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class FramesByKeyLoader(
    private val value: List<GetMainScreenQuery.Frame?>,
    private val fragment: FramesFragment,
    private val key: String,
    private val binding: FragmentFramesBinding
) {

    suspend fun load() {
        val frameList = mutableListOf<FramesRV.FrameModel>()
        value.forEach { frameObj ->
            if (frameObj != null) {
                val frameModel = FramesRV.FrameModel(frameObj)
                frameList.add(frameModel)
                Log.d("DEV_TAG", "initObservers: SUCCESS --- ${frameModel.frame}")
                // The frame is converted to JSON and back, and its id is looked up among the saved
                // favourites. If the conversion gives no id, contains(null) is false, because
                // mapNotNull has already dropped the null ids.
                frameModel.isFavourite = withContext(Dispatchers.Default) {
                    ConstantsCommon.favouriteFrames.mapNotNull { it?.id }
                        .contains(FavouriteTypeConverter.INSTANCE.fromJson(FavouriteTypeConverter.INSTANCE.toJson(frameModel.frame))?.id)
                }

                // The match ignores case, so "All" counts too. Any other key only fills the map
                // and never touches the UI.
                if (key.lowercase() == "all") {
                    withContext(Dispatchers.Main) {
                        binding.categoryTagsRv.visible()
                        binding.loadingView.gone()
                        binding.loadingView.stopShimmer()
                        if (ConstantsCommon.isNetworkAvailable) binding.framesRv.visible()

                        fragment.framesAdapter?.updateSingleItem(frameModel)
                    }
                }
            }
        }
        // If categoriesFramesSubData is null, the built list is discarded.
        fragment.categoriesFramesSubData?.put(key, frameList)
    }
}
