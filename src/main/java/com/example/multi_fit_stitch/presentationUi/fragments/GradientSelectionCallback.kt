package com.example.multi_fit_stitch.presentationUi.fragments

import com.project.common.states.BackgroundState

class GradientSelectionCallback(
    private val fit: BackgroundMultiFit
) : (List<Int>) -> Unit {

    override fun invoke(selectedColors: List<Int>) {
        // When a gradient is selected:
        // 1. Start editing.
        // 2. Create a BackgroundState.Gradient object with the selected colors.
        // 3. Update the _backgroundState with the new gradient.

        fit.backgroundViewModel.startEditing()

        // Editing starts before the state is replaced. The colors are passed through unchanged, so
        // an empty list still makes a Gradient.
        val gradientState = BackgroundState.Gradient(selectedColors)
        fit.backgroundViewModel._backgroundState.value = gradientState
    }
}
