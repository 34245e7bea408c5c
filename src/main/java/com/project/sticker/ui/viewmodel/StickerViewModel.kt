package com.project.sticker.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.sticker.datastore.StickerDataStore
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.project.sticker.ui.viewstate.StickersViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Shared by the sticker panel and the editor hosting it (activity scope): the panel's packs go to
 * [_stickersLiveData]; what the user does there (pick, tick, back) goes to the editor through
 * [_stickersUpdatesLiveData].
 */
@HiltViewModel
class StickerViewModel @Inject constructor(
    @ApplicationContext val context: Context
) : ViewModel() {

    val _stickersLiveData = MutableLiveData<StickersViewState>(StickersViewState.Loading)
    val stickersLiveData: LiveData<StickersViewState> get() = _stickersLiveData

    val _stickersUpdatesLiveData = MutableLiveData<StickersUpdateViewState>()
    val stickersUpdatesLiveData: LiveData<StickersUpdateViewState> get() = _stickersUpdatesLiveData

    @Inject
    lateinit var stickerDataStore: StickerDataStore

    /** The ids of the packs a rewarded ad unlocked, as stored in [stickerDataStore]. */
    val unlockedPacks = HashSet<String>()

    /** The packs the server sent, each with its stickers, once their stored unlocks are read. */
    fun setStickers(packs: List<GetStickersQuery.ParentCategory>) {
        viewModelScope.launch {
            packs.forEach { pack ->
                if (stickerDataStore.readIsUnlock(pack.id.toInt())?.first() == true) unlockedPacks += pack.id
            }
            _stickersLiveData.value = StickersViewState.Success(packs)
        }
    }

    /** The rewarded path: the pack stays unlocked, now and after a restart. */
    fun unlockPack(id: String) {
        unlockedPacks += id
        viewModelScope.launch { stickerDataStore.writeUnlockedId(id.toInt()) }
    }

    fun updateSticker(sticker: GetStickersQuery.Sticker) {
        _stickersUpdatesLiveData.value = StickersUpdateViewState.UpdateStickerObject(sticker)
    }

    fun updateTick() {
        _stickersUpdatesLiveData.value = StickersUpdateViewState.Tick
    }

    fun updateBack() {
        _stickersUpdatesLiveData.value = StickersUpdateViewState.Back
    }

    fun resetViewState() {
        _stickersUpdatesLiveData.value = StickersUpdateViewState.Idle
    }
}
