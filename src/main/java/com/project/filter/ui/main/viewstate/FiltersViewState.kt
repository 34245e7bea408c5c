package com.project.filter.ui.main.viewstate

import com.project.filter.data.model.EffectsSpecificCategoryDataModel

/**
 * States of the filter list the Filter panel shows.
 */
sealed class FiltersViewState {
    object Idle : FiltersViewState()
    object Loading : FiltersViewState()

    /** Keeps the given list by reference. */
    class Success(@JvmField val list: List<EffectsSpecificCategoryDataModel>) : FiltersViewState()

    /** One more filter for the list. */
    class UpdateFilterObject(@JvmField val obj: EffectsSpecificCategoryDataModel) : FiltersViewState()

    /** The selected filter was unlocked. */
    object RemovePro : FiltersViewState()

    /** The theme changed: the panel recolours itself. */
    object UpdateFilterUI : FiltersViewState()
}
