/*
 * Reacts to each adjustment-and-filter view state by updating the stitch editor fragment it holds.
 * A new color matrix goes into the image adapter that matches the view model's orientation, and
 * all of that adapter's rows are redrawn. Tick and Cancel close the child tool fragment, restore
 * the bottom bar and toolbar, clear the current feature and reset the filter view model's state.
 * ShowProLayout toggles the pro banner and its reward and ad hints, while the idle, loading and
 * slider states only log. The fragment's binding, view models and adapters are read directly, so
 * they must exist before a state arrives.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.util.Log
import android.view.View
import com.project.common.enum_classes.EditorBottomTypes
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

/**
 * Implements Function1, so an instance can be passed wherever a function taking this view state
 * and returning Unit is expected.
 */
internal class AdjustAndFilterStateObserver(
    private val fragment: StitchEditorFragment,
) : Function1<SetAdjustmentAndFiltersViewState, Unit> {
    override fun invoke(viewState: SetAdjustmentAndFiltersViewState) {
        val state = viewState
        Log.d("StitchEditorFragment", "adjustAndFilterLiveData State: ${state::class.simpleName}")
        when (state) {
            SetAdjustmentAndFiltersViewState.Idle -> {
                Log.d("StitchEditorFragment", "observeData: ")
                Log.d("StitchEditorFragment", "State: Idle")
            }

            SetAdjustmentAndFiltersViewState.Loading -> {
                Log.d("StitchEditorFragment", "observeData: ")
                Log.d("StitchEditorFragment", "State: Loading")
            }

            is SetAdjustmentAndFiltersViewState.UpdateFilterAndAdjustment -> {
                // Only one adapter is touched, picked by the view model's orientation flag, and
                // the other keeps whatever matrix it had before.
                if (fragment.stitchEditorViewModel.isHorizontalOrientation) {
                    // Check for null and safe adapter list
                    fragment.stitchImageHorizontalAdapter?.let { adapter ->
                        val colorMatrix = state.matrix
                        val recyclerView = adapter.recyclerView
                        // A null RecyclerView or a layout pass in progress drops this update
                        // without a retry, so the matrix stays old until the next state. Skipping
                        // during layout avoids notifying RecyclerView while it computes a layout,
                        // which it rejects with an exception.
                        if (recyclerView != null && !recyclerView.isComputingLayout) {
                            val oldList = adapter.list
                            // With an empty list the matrix is not stored either. With 5 images,
                            // notifyItemRangeChanged(0, 5) rebinds all five rows with the new
                            // matrix.
                            if (oldList.isNotEmpty()) {
                                adapter.colorMatrix = colorMatrix
                                adapter.notifyItemRangeChanged(0, oldList.size)
                            }
                        }
                    }
                } else {
                    fragment.stitchImageVerticalAdapter?.let { adapter ->
                        val colorMatrix = state.matrix
                        val recyclerView = adapter.recyclerView
                        if (recyclerView != null && !recyclerView.isComputingLayout) {
                            val oldList = adapter.list
                            if (oldList.isNotEmpty()) {
                                adapter.colorMatrix = colorMatrix
                                adapter.notifyItemRangeChanged(0, oldList.size)
                            }
                        }
                    }
                }
            }

            SetAdjustmentAndFiltersViewState.Tick -> {
                Log.d("StitchEditorFragment", "State: Tick")
                // Tick and Cancel run the same teardown, and Cancel only adds hiding the pro
                // layout. The view model reset comes last, after the views are restored.
                fragment.hideFragment(fragment.childFragmentManager)
                fragment.binding.apply {
                    bottomComposeView.alpha = 1.0f
                    toolbarView.visibility = View.VISIBLE
                    fragment.currentFeature = EditorBottomTypes.NONE
                    fragment.filterAndAdjustmentViewModel.resetViewState()
                }
            }

            SetAdjustmentAndFiltersViewState.Cancel -> {
                Log.d("StitchEditorFragment", "State: Cancel")
                fragment.hideFragment(fragment.childFragmentManager)
                fragment.binding.apply {
                    bottomComposeView.alpha = 1.0f
                    toolbarView.visibility = View.VISIBLE
                    fragment.currentFeature = EditorBottomTypes.NONE
                    proLayout.visibility = View.GONE
                    fragment.filterAndAdjustmentViewModel.resetViewState()
                }
            }

            is SetAdjustmentAndFiltersViewState.ShowProLayout -> {
                fragment.binding.apply {
                    // A paid state hides both the reward text and the ad image. A false visibility
                    // makes proLayout INVISIBLE, so it keeps its space instead of going GONE,
                    // while pro itself is always made visible.
                    rewardTxt.visibility = if (state.paid) View.GONE else View.VISIBLE
                    adImg.visibility = if (state.paid) View.GONE else View.VISIBLE

                    proLayout.visibility = if (state.visibility) View.VISIBLE else View.INVISIBLE
                    pro.visibility = View.VISIBLE
                }
            }

            SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust -> {
                Log.d("StitchEditorFragment", "State: UpdateSliderVisibilityAdjust")

            }

            SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter -> {
                Log.d("StitchEditorFragment", "State: UpdateSliderVisibilityFilter")

            }

            else -> Log.d("StitchEditorFragment", "State: $state")
        }
    }
}
