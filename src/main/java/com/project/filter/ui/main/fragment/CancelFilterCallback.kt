package com.project.filter.ui.main.fragment

/**
 * Runs when "all images" is unchecked, once every image is back to its kept filter: the panel
 * edits the selected image alone again and re-applies the selected pack to it.
 */
class CancelFilterCallback(private val filter: Filter) : (Pair<Int, String>) -> Unit {
    override fun invoke(result: Pair<Int, String>) {
        filter.forAllImages = false
        filter.fromChecked = false
        filter.lastSelectedPack?.let { pack -> filter.setFilter(pack.positionInList, pack.colorList) }
    }
}
