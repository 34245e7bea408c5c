/*
 * Turns one editor's cached frame lists into category rows for a frames panel and reports them
 * through LiveData. A tag sent into frameIntent is read by the collector started in init on the IO
 * dispatcher, which calls fetchFrames. fetchFrames picks the matching ConstantsCommon map, passes
 * its entries to addInMainList, then posts framesListWithCategory on the main thread.
 * addInMainList keeps only frames whose mask count fits the current frame, or the draft mask
 * count, and uses the shared counter to give each category its starting flat index.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.project.common.datastore.FrameDataStore
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.model.for_frame.FrameModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.enums.MainMenuOptions
import com.project.frame_placer.ui.main.fragments.BaseFrames
import com.project.frame_placer.ui.main.intent.FrameIntent
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class FrameViewModel @Inject constructor() : ViewModel() {
    /**
     * Unlimited capacity, so send never suspends; the init collector consumes it once and
     * onCleared cancels it.
     */
    val frameIntent = Channel<Any>(Channel.UNLIMITED)
    @Inject
    lateinit var frameDataStore: FrameDataStore
    val _state = MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)
    val state: LiveData<FrameFetchingViewState> get() = _state
    /**
     * Compared with each kept frame's id; on a match, that frame's flat position is written to
     * BaseFrames.selectedPosition.
     */
    var selectedId = -1L
    val framesListWithCategory = ArrayList<FrameModel>()
    /**
     * Running count of frames placed in earlier categories during the current fetch; fetchFrames
     * resets it to zero.
     */
    var counter = 0
    /**
     * Mask count a frame may match instead of the current frame's, but only while fromDraft is
     * true.
     */
    var maskCount = 0
    var fromDraft = false

    init {
        viewModelScope.launch(Dispatchers.IO) {
            Log.i("handleIntent", "handleIntent: $this")
            // FetchFrames (and a bare tag) fetch the list for that editor; any other type is read
            // and dropped.
            frameIntent.consumeAsFlow().collect { intent ->
                when (intent) {
                    is FrameIntent.FetchFrames -> fetchFrames(intent.currentListTag)
                    is String -> fetchFrames(intent)
                }
            }
        }
    }

    /**
     * Cancelling the channel ends the consumeAsFlow collection in the init coroutine.
     */
    override fun onCleared() {
        frameIntent.cancel()
    }

    /**
     * Like showProLayout and resetState, this assigns value directly, which LiveData allows only
     * on the main thread.
     */
    fun removeProTags() {
        _state.value = FrameFetchingViewState.RemovePro
    }

    fun showProLayout(visible: Boolean, isBottom: Boolean) {
        _state.value = FrameFetchingViewState.ShowProLayout(visible, isBottom)
    }

    /**
     * An unknown tag matches no branch, so only the counter reset and the state post happen.
     */
    private suspend fun fetchFrames(currentListTag: String) {
        counter = 0
        // Both sides are lowercased, so "Solo" and "SOLO" pick the same branch.
        when (currentListTag.lowercase()) {
            MainMenuOptions.SOLO.name.lowercase() -> {
                ConstantsCommon.soloFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }

            MainMenuOptions.DUAL.name.lowercase() -> {
                ConstantsCommon.dualFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }

            MainMenuOptions.MULTIPLEX.name.lowercase() -> {
                ConstantsCommon.multiplexFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }

            MainMenuOptions.SHAPE.name.lowercase() -> {
                ConstantsCommon.shapeFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }

            MainMenuOptions.PIP.name.lowercase() -> {
                ConstantsCommon.pipFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }

            MainMenuOptions.GREETING.name.lowercase() -> {
                ConstantsCommon.greetingFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }
            MainMenuOptions.COLLAGEFRAME.name.lowercase() -> {
                ConstantsCommon.collageFramesSubData?.let { dataList ->
                    addInMainList(
                        dataList.entries
                    )
                }
            }
        }

        // The frames panel lists what was found (frames with as many slots as the current frame).
        withContext(Dispatchers.Main) {
            _state.value = FrameFetchingViewState.FramesListWithCategory(framesListWithCategory)
        }
    }

    /**
     * Each entry becomes at most one category row, in the order the set yields the entries.
     */
    private suspend fun addInMainList(
        listData: Set<Map.Entry<String, List<GetMainScreenQuery.Frame?>>>
    ) {

        // The "all" key, in any letter case, is skipped and never becomes a row.
        listData.forEach { subData ->
            if (subData.key.lowercase() != "all") {
                val subDataList = ArrayList<FrameAllDataModel>()
                // Null items and non-frame assets are skipped, but they still count toward the
                // last-index check below.
                subData.value.forEachIndexed { index, it ->
                    val assetType = it?.assettype ?: "null"
                    if (
                        it != null &&
                        assetType.lowercase() == "frame"
                    ) {
                        // This is the index this category will take in framesListWithCategory,
                        // because nothing is added until the category's last item.
                        val openingAdapterPos = framesListWithCategory.size
                        // Matches the main frame's masks, else the feature frame's, else -1 when
                        // both are null; a draft also accepts maskCount.
                        if (
                            it.masks == (ConstantsCommon.currentFrameMain?.masks ?: ConstantsCommon.currentFrameFeature?.masks ?: -1)
                            || (
                                    (fromDraft) && it.masks == maskCount
                                    )
                        ) {
                            if (it.id.toLong() == selectedId) {
                                // Flat position across categories: with counter at 5 and 2 frames
                                // already kept here, this frame is at 7.
                                BaseFrames.selectedPosition = counter + subDataList.size
                            }
                            val imageLink = "${it.baseUrl}${it.thumb}"


                            // Suspends until the store emits its first value for this id.
                            val isFrameFreeInBackground = frameDataStore.readIsUnlock(it.id).first()


                            val thumbType = it.thumbtype.lowercase()

                            // Square and horizontal thumbs get their own placeholder; any other
                            // type gets the portrait one.
                            val placeholderImage = when {
                                thumbType == "square" -> R.drawable.frame_placeholder_squre
                                thumbType == "horizontal" -> R.drawable.frame_placeholder_landscape
                                else -> R.drawable.frame_placeholder_portrait
                            }

                            // -2 marks a frame that does not start a category; the tag is "Free"
                            // when the store marks the frame unlocked, otherwise it is the frame's
                            // tags, or "Free" when those are null or empty.
                            subDataList.add(
                                FrameAllDataModel(
                                    -2,
                                    imageLink,
                                    openingAdapterPos,
                                    "",
                                    it.id.toLong(),
                                    it,
                                    if (isFrameFreeInBackground == true) "Free" else it.tags?.takeIf { it.isNotEmpty() } ?: "Free",
                                    placeholderImage
                                )
                            )
                        }
                    }


                    // Runs on the last item even when that item was filtered out; an empty
                    // category list never reaches this point, so it adds no row.
                    if (index == subData.value.size - 1) {
                        if (subDataList.isNotEmpty()) {
                            val data = FrameModel(title = subData.key)
                            data.frames.addAll(subDataList)

                            val openingAdapterPos = framesListWithCategory.size
                            val frameModel = data.frames.first()
                            // The first frame is rebuilt with counter in place of -2, recording
                            // where its category starts: rows of 3 and then 2 frames get 0 and 3.
                            data.frames[0] = FrameAllDataModel(
                                counter,
                                frameModel.fileLink,
                                openingAdapterPos,
                                frameModel.frameTitle,
                                frameModel.id,
                                frameModel.obj,
                                frameModel.tag_title,
                                frameModel.placeholder
                            )


                            framesListWithCategory.add(data)
                            // Moves counter past this row, so a following category in that example
                            // would start at 5.
                            counter += subDataList.size
                        }
                    }

                }


            }
        }

    }


    fun resetState() {
        _state.value = FrameFetchingViewState.Idle
    }


}
