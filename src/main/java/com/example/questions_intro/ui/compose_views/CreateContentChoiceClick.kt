package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Sets clickable interactions for views.
 *
 * Toggles the selection of the item at [index], reports it and
 * updates whether the Next button is shown as selected.
 */
internal class CreateContentChoiceClick(
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val index: Int,
    private val showSelectedNext: MutableState<Boolean>,
    private val onItemClick: (Int, Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {

        val i = index
        // A missing key counts as false, so the first click on an item selects it.
        selectedItems[i] = !(selectedItems[i] ?: false)
        // The key was just written, so this block always runs and reports the new state.
        selectedItems[i]?.let { selected ->
            if (selected) {
                onItemClick(i, true)
            } else {
                onItemClick(i, false)
            }
        }

        // Deselected items stay in the map as false, so Next is enabled only while at least one
        // value is true.
        showSelectedNext.value = selectedItems.containsValue(true)
    }

}
