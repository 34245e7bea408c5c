/*
 * Collects search view-model states and applies list updates to the parent recycler adapter on the
 * main thread. repeatOnLifecycle restarts collection each time the view lifecycle reaches RESUMED
 * and cancels it when the lifecycle drops below that state. The call suspends until the view
 * lifecycle is destroyed, so it must run in a coroutine.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.project.common.viewmodels.SearchViewStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer

internal suspend fun SearchFragment.observeStates() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Up to 1000 pending states are held so the emitter is not suspended by a slow collector;
        // beyond that the oldest ones are discarded.
        searchViewModel._state.buffer(1000, BufferOverflow.DROP_OLDEST).collect { viewState ->
            when (viewState) {
                // Idle and Loading (and the found-frames states of the results screen) leave the
                // views unchanged.
                SearchViewStates.Idle, SearchViewStates.Loading, SearchViewStates.Error,
                is SearchViewStates.UpdateListFrames -> Unit
                is SearchViewStates.UpdateList -> withContext(Dispatchers.Main) {
                    // An update that arrives while the RecyclerView is computing layout is skipped
                    // and not retried.
                    _binding?.let { binding ->
                        if (binding.recyclerView.isComputingLayout.not()) {
                            recyclerParentAdapter?.addList(viewState.list)
                        }
                    }
                }

                is SearchViewStates.UpdateObject -> {
                    withContext(Dispatchers.Main) {
                        _binding?.let { binding ->
                            if (binding.recyclerView.isComputingLayout.not()) {
                                recyclerParentAdapter?.apply {
                                    // Only the new last position is notified, e.g. a list of size
                                    // 4 after the add notifies position 3.
                                    myList.add(viewState.objectValue)
                                }?.also { adapter -> adapter.notifyItemInserted(adapter.myList.size - 1) }
                            }
                        }
                    }
                }
            }
        }
    }
