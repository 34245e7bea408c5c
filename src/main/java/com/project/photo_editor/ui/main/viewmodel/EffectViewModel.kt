/*
 * Turns the effect catalogue held in ConstantsCommon.effectList into per-category lists of effect
 * items and publishes them as view states. Callers send EffectIntent values into effectIntent, and
 * one coroutine started in init collects them on the IO dispatcher. For FetchEffects it posts
 * Loading, fills EffectFrames.list with a one-item preview, rebuilds effectsListWithCategory
 * through addInMainList and then posts the finished list. addInMainList reads each item's lock
 * state from frameDataStore; if that property was never set, the read throws and every item is
 * tagged Free. counter and effectsListWithCategory are shared by the handler and addInMainList,
 * and both are reset at the start of each fetch.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.os.Build
import android.util.Log
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetEffectsQuery
import com.project.common.datastore.FrameDataStore
import com.project.common.utils.ConstantsCommon
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.project.photo_editor.data.constant.model.EffectModel
import com.project.photo_editor.ui.main.intent.EffectIntent
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class EffectViewModel @Inject constructor() : ViewModel() {
    /**
     * Running count of file items added so far, used as the start offset that each category's
     * first item carries.
     */
    var counter = 0

    lateinit var frameDataStore: FrameDataStore

    var opacity = 255f
    var effectOption: BlendModeCompat = BlendModeCompat.LIGHTEN

    var effectPath: Any = ""

    /**
     * Unlimited capacity means send never suspends and intents queue until the collector takes
     * them; consumeAsFlow allows only one collector, which is the one started in handleIntent.
     */
    val effectIntent = Channel<EffectIntent>(Channel.UNLIMITED)

    var selectedId = -1L

    /**
     * Starts as Idle; the IO coroutine uses postValue, while resetState sets the value directly
     * and so must run on the main thread.
     */
    val _state = MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)

    val effectsListWithCategory = ArrayList<EffectModel>()

    init {
        // Starting the collector here means intents sent right after construction are handled; any
        // sent earlier are buffered by the channel.
        this.handleIntent()
    }

    private suspend fun addInMainList() {
        // Copies the categories into a local list; when effectList or its categories are null, the
        // list is empty and nothing is added.
        val list = ArrayList<GetEffectsQuery.ParentCategory?>()
        ConstantsCommon.effectList?.parentCategories?.let { list.addAll(it) }
        list.forEach { parentCategory ->
            if (!parentCategory?.frames.isNullOrEmpty()) {
                Log.i("TAG", "addInMainList: $parentCategory")
                Log.i("TAG", "addInMainList: " + effectsListWithCategory.size)
            }
            val tagList = ArrayList<EffectAllDataModel>()

            // The index this category will take in effectsListWithCategory, shared by all its
            // items. Categories skipped below take no index.
            val size = effectsListWithCategory.size
            // A null category or null frames skips the category. An empty frames list also adds
            // nothing, because the last-index check below is never reached.
            val categoryFrames = parentCategory?.frames ?: return@forEach
            categoryFrames.forEachIndexed { index, data ->
                (data?.title ?: "").let { title ->
                    data?.files?.forEach { filesItem ->
                        // Any failure while reading the unlock state marks the item as free
                        val tagName = try {
                            val tagTitle = data.tags
                            // Null tags read position 0, while empty or non-numeric tags read -1.
                            // For example, "3" gives 3 and "abc" gives -1.
                            val position = if (tagTitle != null) {
                                (if (tagTitle.isNotEmpty()) {
                                    try {
                                        tagTitle.toLong()
                                    } catch (e: Exception) {
                                        -1L
                                    }
                                } else -1L).toInt()
                            } else 0
                            val isUnlock = frameDataStore.readIsUnlock(position).first()
                            // The tag text is kept only for a locked item. With tags "3" and
                            // readIsUnlock(3) emitting false the tag is "3"; if it emits true, the
                            // tag is "Free".
                            tagTitle?.takeIf { isUnlock.not() && tagTitle.isNotEmpty() }
                                ?: "Free"
                        } catch (e: Exception) {
                            "Free"
                        }
                        if (filesItem != null) {
                            // Every item gets -2 here; only a category's first item is later
                            // rebuilt with the counter.
                            EffectAllDataModel(
                                -2,
                                filesItem.baseUrl + filesItem.file,
                                size,
                                title,
                                filesItem.id.let {
                                    // An empty or non-numeric id becomes -1.
                                    when {
                                        it.isEmpty() -> -1L
                                        it.isNotEmpty() -> try {
                                            it.toLong()
                                        } catch (e: Exception) {
                                            -1L
                                        }
                                        else -> -1L
                                    }
                                },
                                null,
                                tagName,
                                R.drawable.frame_placeholder_portrait,
                                getEffectMode(filesItem.effect)
                            ).also { it1 -> tagList.add(it1) }
                        }
                    }
                }
                // The category model is built once, after the files of its last frame have been
                // collected into tagList.
                if (index == categoryFrames.size - 1) {
                    val effectModel = EffectModel(
                        null,
                        parentCategory?.title ?: "Basic",
                        1,
                        null
                    )
                    effectModel.frames.addAll(tagList)
                    if (tagList.isNotEmpty()) {
                        // The first item of a category carries the running counter
                        val firstItem = effectModel.frames.first()
                        // With categories of 3 and 2 file items, the first category's first item
                        // gets 0 and the second category's first item gets 3, after which counter
                        // is 5.
                        effectModel.frames[0] = EffectAllDataModel(
                            counter,
                            firstItem.fileLink,
                            size,
                            firstItem.frameTitle,
                            firstItem.id,
                            firstItem.obj,
                            firstItem.tag_title,
                            effectOption = firstItem.effectOption
                        )
                    }
                    effectsListWithCategory.add(effectModel)
                    // counter is reset before each fetch, so it counts only this fetch's items.
                    counter += tagList.size
                }
            }
        }
    }

    fun resetState() {
        // Lets the UI return to Idle after it has handled a result.
        _state.value = FrameFetchingViewState.Idle
    }

    private fun handleIntent() {
        // Intents are handled one at a time in order, so a second FetchEffects waits until the
        // first one has posted its list.
        viewModelScope.launch(Dispatchers.IO) {
            Log.i("handleIntent", "handleIntent: $this")
            effectIntent
                .consumeAsFlow()
                .collect {
                    when (it) {
                        is EffectIntent.FetchEffects -> {
                            _state.postValue(FrameFetchingViewState.Loading)

                            // Holds a single model built from the first file of the first frame of
                            // the first category; an id that is not numeric becomes -1, and a null
                            // effectList gives an empty list.
                            EffectFrames.list =
                                ArrayList(ConstantsCommon.effectList?.let { it ->
                                    EffectModel(
                                        null,
                                        it.parentCategories?.getOrNull(0)?.title ?: "Basic",
                                        0,
                                        it.parentCategories?.getOrNull(0)?.frames?.getOrNull(0)
                                            ?.let { it1 ->
                                                EffectAllDataModel(
                                                    id = it1.files?.getOrNull(0)?.id
                                                        ?.toLongOrNull() ?: -1L,
                                                    fileLink = it1.files?.getOrNull(0)?.baseUrl + it1.files?.getOrNull(0)?.file
                                                )
                                            }
                                    )


                                }?.let {
                                    listOf(
                                        it
                                    )
                                } ?: emptyList())

                            // addInMainList only appends and takes category indexes from the list
                            // size, so both the list and the counter must start from zero.
                            effectsListWithCategory.clear()
                            counter = 0
                            // Suspends on one data-store read per file item before the result is
                            // posted.
                            addInMainList()
                            // The list goes to the panels only after every category has been added.
                            _state.postValue(FrameFetchingViewState.FramesListWithCategory(effectsListWithCategory))
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Maps an effect name to a blend mode. Null, empty or unknown names give SCREEN.
     */
    private fun getEffectMode(effect: String?): BlendModeCompat {
        val effectName = effect ?: ""
        Log.i("TAG", "getEffectMode: $effectName")
        return when (effectName) {
            "BlendMode.OVERLAY" -> {
                BlendModeCompat.OVERLAY
            }
            "BlendMode.COLOR_DODGE" -> {
                // This mode and the others checked the same way are used only on Android Q and
                // later; older devices get LIGHTEN instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.COLOR_DODGE else BlendModeCompat.LIGHTEN
            }
            "BlendMode.MULTIPLY" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.MULTIPLY else BlendModeCompat.LIGHTEN
            }
            "BlendMode.HARD_LIGHT" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.HARD_LIGHT else BlendModeCompat.LIGHTEN
            }
            "BlendMode.SOFT_LIGHT" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.SOFT_LIGHT else BlendModeCompat.LIGHTEN
            }
            "BlendMode.LIGHTEN" -> {
                BlendModeCompat.LIGHTEN
            }
            "BlendMode.COLOR_BURN" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.COLOR_BURN else BlendModeCompat.LIGHTEN
            }
            "BlendMode.HUE" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    BlendModeCompat.HUE else BlendModeCompat.LIGHTEN
            }

            else -> {
                BlendModeCompat.SCREEN
            }
        }
    }

    override fun onCleared() {
        // Cancelling the channel ends the collect loop, and any later send into effectIntent
        // fails.
        effectIntent.cancel()
    }
}
