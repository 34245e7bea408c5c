/*
 * Turns a category's frame list into adapter models, marks each as favourite or not, and shows the
 * models when the category matches newKey. Null frames are dropped first. The favourite checks
 * then run on Dispatchers.Default, and the key comparison decides whether the UI update runs on
 * Main. The models are cached in the fragment's category map under key only if the list is
 * non-empty.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.frames

import android.util.Log

import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.databinding.FragmentFramesBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.visible
import com.project.common.utils.ConstantsCommon

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FramesFavouriteLoader(
    private val value: List<GetMainScreenQuery.Frame?>,
    private val newKey: Ref.ObjectRef<Any?>,
    private val key: String,
    private val fragment: FramesFragment,
    private val binding: FragmentFramesBinding,
) {
    suspend fun execute() {
        val frames = value.filterNotNull()
        val framesRvList = frames.map { frame ->
            FrameModel(frame)
        }
        framesRvList.forEach { frameModel ->
            Log.d("FAHAD", "initObservers: SUCCESS --- " + frameModel.frame)

            // Each check is awaited before the next frame starts, so frames are checked one after
            // another, not in parallel.
            val isFav = withContext(Dispatchers.Default) {
                FramesIsFavouriteCheck(frameModel).check()
            }
            frameModel.isFavourite = isFav
        }
        Log.i("TAG", "initObservers: ${newKey.element}")
        // The comparison ignores case, so "Love" matches "love". newKey.element must hold a
        // non-null String, or the cast throws.
        if (key.lowercase() == (newKey.element as String).lowercase()) {
            withContext(Dispatchers.Main) {
                updateCategoryFrames(binding, fragment, framesRvList)
            }
        }
        // An empty result is not cached, so that category gets no entry from this load.
        if (framesRvList.isNotEmpty()) {
            fragment.categoriesFramesSubData?.put(key, framesRvList)
        }
    }

    // Shows the frames list of the selected category once it is loaded
    private fun updateCategoryFrames(
        binding: FragmentFramesBinding,
        fragment: FramesFragment,
        framesRvList: List<FrameModel>,
    ) {
        binding.categoryTagsRv.visible()
        binding.loadingView.gone()
        binding.loadingView.stopShimmer()

        // framesRv becomes visible only when the network is available. Offline, the data still
        // reaches the adapter, but the list's visibility is left unchanged.
        if (ConstantsCommon.isNetworkAvailable) {
            binding.framesRv.visible()
        }
        fragment.framesAdapter?.updateDataList(0, framesRvList)
    }
}
