package com.project.filter.ui.main.viewmodel

/**
 * Actions FilterViewModel handles on its channel.
 */
sealed class FiltersAction {
    /** Rebuilds the filter list from ConstantsCommon.filterList. */
    object GetFiltersCatAndPacks : FiltersAction()
}
