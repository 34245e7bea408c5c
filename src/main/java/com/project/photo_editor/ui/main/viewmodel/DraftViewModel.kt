/*
 * Turns draft intents sent through an unbounded channel into LiveData states. One collector,
 * started in init, reads the channel on IO. Adding a draft stores it through the repository and
 * posts a success state. Deleting removes drafts on IO, then publishes the remaining list from the
 * main thread. onCleared cancels the channel, which ends the collector.
 */
package com.project.photo_editor.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.project.common.model.DbAllTablesModel
import com.project.common.repository.DraftRepository
import com.project.photo_editor.ui.main.intent.DraftIntent
import com.project.photo_editor.ui.main.viewstate.DraftViewState
import com.project.photo_editor.ui.main.viewstate.FrameFetchingViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DraftViewModel @Inject constructor(
    private val draftRepo:DraftRepository,
) : ViewModel()  {
    /**
     * Unlimited capacity means send never suspends, and consumeAsFlow allows only one collection,
     * the one started in init.
     */
    val draftIntent = Channel<DraftIntent>(Channel.UNLIMITED)
    val draftFramesList= arrayListOf<DbAllTablesModel>()
    val _stateDraft:MutableLiveData<DraftViewState>
    val _stateForFrameFetching:MutableLiveData<FrameFetchingViewState>

    init {
        _stateDraft= MutableLiveData<DraftViewState>(DraftViewState.Idle)
        _stateForFrameFetching= MutableLiveData<FrameFetchingViewState>(FrameFetchingViewState.Idle)
        viewModelScope.launch(Dispatchers.IO)
        {
            Log.i("handleIntent", "handleIntent: ${this}")
            // Each intent gets its own coroutine, so a slow add or delete does not hold up later
            // intents.
            draftIntent.consumeAsFlow().collect {
                when (it) {
                    is DraftIntent.AddDraft -> {
                        val obj=it.obj
                        try {
                            viewModelScope.launch(Dispatchers.IO) {
                                // launch returns at once, so repository errors are caught here
                                // inside the child, not by the surrounding try.
                                try { addDraft(obj) } catch (e:Exception) { Log.e("error", "addDraft: ",e ) }

                            }
                        }catch (e:Exception)
                        {
                            Log.e("error", "addDraft: ",e )
                        }

                    }
                    is DraftIntent.DeleteDraft -> {
                        viewModelScope.launch(Dispatchers.IO) {
                     // deleteDraftInner assigns value, which LiveData accepts only on the main
                     // thread.
                     withContext(Dispatchers.Main)
                     {
                         deleteDraftInner()
                     }
                        }

                    }

                    else -> {}

                }
            }
        }
    }

    override fun onCleared() {
        // Cancelling the channel closes the consumed flow, so the collector stops.
        draftIntent.cancel(null)
        super.onCleared()
    }

    private fun addDraft(obj: DbAllTablesModel) {
        draftRepo.addDraft(obj)
        // postValue is used because this runs on an IO thread.
        _stateDraft.postValue(DraftViewState.SuccessInsertDraft)
    }

    /**
     * The DeleteDraft branch calls this without an argument, so the repository receives a null
     * camId.
     */
    private suspend fun deleteDraftInner(camId:String?=null){
        try {
            // Room refuses the main thread: the database work runs on IO, the state on Main.
            val left = withContext(Dispatchers.IO) {
                draftRepo.deleteDraft(camId)
                draftRepo.fetchAllDraftFrames()
            }
            // left is fetched after the delete, so observers receive the drafts that remain.
            _stateDraft.value=DraftViewState.SuccessDeleteDraft(left)
        }
        catch (e:Exception)
        {
            Log.e("error", "deleteDraft: ",e )
        }
    }


}
