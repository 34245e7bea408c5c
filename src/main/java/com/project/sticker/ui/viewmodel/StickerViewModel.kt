package com.project.sticker.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatec.newtruelovebyfahad.GetStickersQuery
import com.project.sticker.ui.viewstate.StickersUpdateViewState
import com.project.sticker.ui.viewstate.StickersViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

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

    /** The packs the server sent, each with its stickers. */
    fun setStickers(packs: List<GetStickersQuery.ParentCategory>) {
        _stickersLiveData.value = StickersViewState.Success(packs)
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
