/*
 * Hilt view model for drafts. Intents sent to draftIntent are consumed by handleIntent1, which is
 * launched on IO when the model is built. Results reach observers through _stateDraft, and
 * draftFramesList holds the latest list loaded by getData. Cancelling the channel in onCleared
 * ends the intent collection.
 */
package com.project.blend_effect.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.blend_effect.ui.main.intent.DraftIntent
import com.project.blend_effect.ui.main.viewstate.DraftViewState
import com.project.blend_effect.ui.main.viewstate.FrameFetchingViewState
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.DraftRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
internal class DraftViewModel @Inject constructor(val draftRepo: DraftRepository) :
    ViewModel() {

    /**
     * The unlimited capacity means sending an intent never suspends the sender.
     */
    val draftIntent = Channel<DraftIntent>(Channel.UNLIMITED)

    val draftFramesList = ArrayList<DbAllTablesModel>()

    val _stateDraft = MutableLiveData<DraftViewState>(DraftViewState.Idle)

    private val _state = MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)
    init {
        viewModelScope.launch(Dispatchers.IO) { // Handle intents
            handleIntent1(this)
        }

    }

    override fun onCleared() {
        draftIntent.cancel()
    }
}
