/*
 * Sends a SetFilterOpacity intent carrying the opacity value and the filter array. It goes to
 * every image index when forAllImages is set, or otherwise to the image at imagesIndexOrLimit,
 * checking coroutine cancellation before each send.
 */
package com.project.filter.ui.main.fragment

import com.project.filter.ui.main.intent.FilterIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.setFilterOpacityForImages(
    filter: Filter, 
    array: FloatArray,
    value: Float
) {
    if (filter.forAllImages) {
        for (i in 0 until filter.allImagesCount) {
            // Cancellation is checked before each send, so a cancelled scope leaves the later
            // images unchanged.
            if (!isActive) break
            filter.filterAndAdjustmentViewModel.filterAndAdjustmentIntent.send(
                FilterIntent.SetFilterOpacity(
                    value,
                    i,
                    array,
                )
            )
            // Stitch mode only applies to the first image
            if (filter.from == "stitch") {
                // For example, with allImagesCount 4 and from equal to "stitch", only the intent
                // for index 0 is sent.
                break
            }
        }
    } else {
        // In the single-image case, a cancelled scope sends nothing.
        if (isActive) {
            filter.filterAndAdjustmentViewModel.filterAndAdjustmentIntent.send(
                FilterIntent.SetFilterOpacity(
                    value,
                    filter.imagesIndexOrLimit,
                    array,
                )
            )
        }
    }
}
