/*
 * Advances the shared counter once per step and reports its share of imageEnhancedPathCopy as a
 * percent, pausing delayPerStep between ticks.
 */
package com.project.common.repository

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun stitchProgressUpdates(
    totalSteps: Int,
    counter: Ref.IntRef,
    imageEnhancedPathCopy: List<String>,
    repository: EditorRepository,
    updateProgress: (Int, String) -> Unit,
    delayPerStep: Long
) {
    for (step in 1..totalSteps) {
        // Ends early when counter reaches the list size; starting from 0 with 4 paths, the ticks
        // report 25, 50, 75, 100.
        if (counter.element < imageEnhancedPathCopy.size) {
            counter.element++
            val progress = (counter.element * 100) / imageEnhancedPathCopy.size

            repository.logMessage("update progress $progress")
            updateProgress(progress, "Saving")
            delay(delayPerStep)
        } else {
            break
        }
    }
}
