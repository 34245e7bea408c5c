/*
 * Toggles one choice's selection, reports the new value to onItemClick, then recomputes
 * showSelectedNext from the whole map; a missing key counts as unselected.
 */
package com.example.questions_intro.ui.compose_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ToggleItemClick(
    private val selectedItems: SnapshotStateMap<Int, Boolean>,
    private val index: Int,
    private val showSelectedNext: MutableState<Boolean>,
    private val onItemClick: (Int, Boolean) -> Unit
) :
    Function0<Unit> {
    override fun invoke() {
        // Toggle the state on item click
        selectedItems[index] = !(selectedItems[index] ?: false)
        selectedItems[index]?.let {
            if (it) {
                onItemClick(index, true)
            } else {
                onItemClick(index, false)
            }
        }
        // Deselected entries stay in the map as false, so this checks for any true value rather
        // than for emptiness: {0=true, 3=false} keeps Next enabled.
        showSelectedNext.value = selectedItems.containsValue(true)
    }
}
