/*
 * Turns intents sent on a channel into repository calls and LiveData states for the draft list. A
 * coroutine started at construction drains the channel on the IO dispatcher and passes each intent
 * to a collector that dispatches by type. A fetch subscribes to the repository flow, refills a
 * shared list on each emission and posts it as Success. Adding and deleting run in their own
 * coroutines, and some of them report back on the main thread.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.DraftRepository
import com.project.common.utils.ConstantsCommon
import com.project.frame_placer.ui.main.intent.DraftIntent
import com.project.frame_placer.ui.main.viewstate.DraftViewState
import com.project.frame_placer.ui.main.viewstate.FrameFetchingViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow

@HiltViewModel
class DraftViewModel @Inject constructor(
    private val draftRepo: DraftRepository
) : ViewModel() {

    val _stateDraft = MutableLiveData<DraftViewState>(DraftViewState.Idle)
    val draftFramesList: ArrayList<DbAllTablesModel> = arrayListOf()
    private val _stateFrames = MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)

    /**
     * With an unlimited buffer, sending never suspends, and intents queue until the collector
     * takes them in order.
     */
    val draftIntent = Channel<DraftIntent>(Channel.UNLIMITED)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            Log.i("handleIntent", "handleIntent: $this")
            // The channel can be consumed only once. Intents are read one at a time, but most
            // handlers launch their own coroutine, so their work can overlap.
            draftIntent.consumeAsFlow().collect(IntentCollector(this@DraftViewModel))
        }
    }
    private class IntentCollector(private val model: DraftViewModel) : FlowCollector<DraftIntent> {
        override suspend fun emit(value: DraftIntent) {
            when (value) {
                is DraftIntent.GetDraft -> {
                    model._stateDraft.postValue(DraftViewState.Loading)
                    // The collection is launched separately so the long-lived repository flow does
                    // not block later intents. Each GetDraft starts another collection.
                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.draftRepo.getAllData().collect(GetDataCollector(model, this))
                    }
                }

                is DraftIntent.DeleteDraft -> {
                    model.deleteDraft(value.id)
                }

                is DraftIntent.AddDraft -> {
                    model.addDraft(value.obj)
                }

                is DraftIntent.DeleteDraftNew -> {
                    model.deleteDraftNew(value.id)
                }
            }
        }
    }
    private class GetDataCollector(val model: DraftViewModel, private val scope: CoroutineScope) : FlowCollector<List<DbAllTablesModel>?> {
        override suspend fun emit(value: List<DbAllTablesModel>?) {
            try {
                try {
                    model.draftFramesList.clear()
                } catch (error: Throwable) {
                    return
                }

                // A null emission fails this cast after the clear. The outer catch swallows the
                // error, which leaves the list empty and posts no Success.
                model.draftFramesList.addAll(value as Collection<DbAllTablesModel>)
                // The state holds the same list instance, so a later emission changes its contents
                // in place.
                model._stateDraft.postValue(DraftViewState.Success(model.draftFramesList))
            } catch (error: Throwable) {
                // Failures while refreshing the list are ignored
            }
        }
    }

    override fun onCleared() {
        // Cancelling stops the intake loop from accepting or delivering further intents.
        draftIntent.cancel()
    }

    /** Removes the draft's rows and tells the editor (DraftDeleted) on the main thread. */
    private fun deleteDraft(id: Long) {
        viewModelScope.launch(Dispatchers.IO){
            draftRepo.deleteSpecificId(id)
            withContext(Dispatchers.Main){
                // Assigning value must happen on the main thread, hence the context switch.
                _stateDraft.value = DraftViewState.DraftDeleted
            }
        }
    }

    private fun deleteDraftNew(id: Long){
        viewModelScope.launch(Dispatchers.IO) {
            // The row is removed before the folder, and no state is posted afterwards.
            draftRepo.deleteSpecificId(id)
            // Removes the whole folder that holds the draft files
            try {
                // This targets the parent directory of the shared draft path, not a file tied to
                // this id. A null parent throws, and the catch absorbs it.
                val file = File(ConstantsCommon.filePathForDraft).parentFile
                if (file.exists())
                    file.deleteRecursively()
            } catch (error: Throwable) {
            }
        }
    }

    private fun addDraft(obj: DbAllTablesModel) {
        // This try only covers starting the coroutine. Failures inside insert are not caught here.
        try {
            viewModelScope.launch(Dispatchers.IO) {
                draftRepo.insert(obj)
                withContext(Dispatchers.Main) {
                    _stateDraft.value = DraftViewState.DraftAdded
                }
            }
        } catch (error: Exception) {
            Log.e("error", "addDraft: ",error )
        }
    }

}
