/*
 * Consumes draftIntent as a flow until the channel is cancelled. Each intent gets its own IO
 * coroutine in viewModelScope, so a slow insert or delete does not hold up the next intent. A
 * consumed flow can be collected only once, so this function must run a single time per model.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.project.blend_effect.ui.main.intent.DraftIntent
import com.project.blend_effect.ui.main.viewstate.DraftViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

internal suspend fun DraftViewModel.handleIntent1(scope: CoroutineScope) {
        Log.i("handleIntent", "handleIntent: $scope")
        draftIntent.consumeAsFlow().collect {
            when (it) {

                is DraftIntent.AddDraft -> {
                    try {
                        val draftModel = it.obj
                        viewModelScope.launch(Dispatchers.IO) {
                            draftRepo.insert(draftModel)
                            // postValue is used because this runs on an IO thread, not the main
                            // thread.
                            _stateDraft.postValue(DraftViewState.DraftAdded)
                        }
                    } catch (e: Exception) {
                        Log.e("error", "addDraft: ",e )
                    }

                }

                is DraftIntent.DeleteDraft -> {


                    val itemId = it.id
                    // The id is read before launching, and deleteDraft1 switches to the main
                    // dispatcher itself to publish DraftDeleted.
                    viewModelScope.launch(Dispatchers.IO) {
                        deleteDraft1(itemId)
                    }

                }
            }
        }
    }
