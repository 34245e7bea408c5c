/*
 * Sets the pro banner from a ShowProLayout state: the layout is visible or invisible, the reward
 * text and ad image show only when not paid, and the pro view is always shown.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.view.View
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState

fun MultiFitEditor.updateProLayout(viewState: SetAdjustmentAndFiltersViewState) {
    binding.proLayout.visibility =
        if ((viewState as SetAdjustmentAndFiltersViewState.ShowProLayout).visibility) View.VISIBLE else View.INVISIBLE
    binding.rewardTxt.visibility = if (!viewState.paid) View.VISIBLE else View.GONE
    binding.adImg.visibility = if (!viewState.paid) View.VISIBLE else View.GONE
    binding.pro.visibility = View.VISIBLE
}
