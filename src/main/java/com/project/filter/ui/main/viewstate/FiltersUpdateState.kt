package com.project.filter.ui.main.viewstate

/**
 * Updates the editors send to the open filter or adjust panel.
 */
sealed class FiltersUpdateState {
    object Idle : FiltersUpdateState()

    /** Another image was selected: the panel loads that image's last state. */
    class UpdateLastState(@JvmField val position: Int, @JvmField val imagePath: String) : FiltersUpdateState()

    /** The theme changed: the panel recolours itself. */
    object UpdateUI : FiltersUpdateState()
}
