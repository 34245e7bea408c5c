/*
 * Sends a SetFilter intent for the chosen filter position. It goes either to each image index in
 * turn or to the single index imagesIndexOrLimit, and the send is skipped once the calling scope
 * is cancelled.
 */
package com.project.filter.ui.main.fragment

import com.project.filter.ui.main.intent.FilterIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.setFilterForImages(
    filter: Filter, 
    array: FloatArray,
    filterPosition: Int
) {
    if (filter.forAllImages) {
        for (i in 0 until filter.allImagesCount) {
            // Once the scope is cancelled the loop stops, and images already sent keep the new
            // filter.
            if (!isActive) break
            filter.filterAndAdjustmentViewModel.filterAndAdjustmentIntent.send(
                FilterIntent.SetFilter(array, i, filterPosition)
            )
            // Stitch mode only applies to the first image
            if (filter.from == "stitch") {
                // For example, with allImagesCount 3 in stitch mode, only SetFilter(array, 0,
                // filterPosition) is sent.
                break
            }
        }
    } else {
        if (isActive) {
            filter.filterAndAdjustmentViewModel.filterAndAdjustmentIntent.send(
                FilterIntent.SetFilter(array, filter.imagesIndexOrLimit, filterPosition)
            )
        }
    }
}
