/*
 * Keeps ratio view state and ratio text in two state flows, starting at Back and "1:1".
 */
package com.project.common.viewmodels;

import androidx.lifecycle.ViewModel;

import com.project.common.states.MultiFitStitchViewState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RatioViewModel extends ViewModel {
    /**
     * The getters return these same mutable flows, so any caller can both collect them and set new
     * values.
     */
    public final MutableStateFlow<MultiFitStitchViewState> _ratiosStateUpdatesFlow = StateFlowKt.MutableStateFlow(MultiFitStitchViewState.Back);

    public final MutableStateFlow<String> _ratiosValueFlow = StateFlowKt.MutableStateFlow("1:1");

    /**
     * Plain field that nothing observes; it starts equal to the text flow's value, and nothing in
     * this class keeps the two in step.
     */
    public String previousRatio = "1:1";

    public final MutableStateFlow<MultiFitStitchViewState> getRatiosStateUpdatesFlow() {
        return this._ratiosStateUpdatesFlow;
    }

    public final MutableStateFlow<String> getRatiosValueFlow() {
        return this._ratiosValueFlow;
    }

}
