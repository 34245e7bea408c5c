package com.project.common.repository

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal suspend fun processAndSaveImagesStitchHorizontal(
    scope: CoroutineScope,
    repository: EditorRepository,
    bitmap: Bitmap,
    counter: Ref.IntRef,
    imageEnhancedPathCopy: List<String>,
    updateProgress: (Int, String) -> Unit,
    action: (String) -> Unit,
    failure: (String) -> Unit,
): Result<Unit> = try {
    repository.logMessage("saving image")
    // Progress ticks every 2 s for at most 50 steps, about 100 s, while the save runs. The save
    // callback cancels this job. Its first tick runs at once, before the save starts, so no tick can
    // land after the save's own result.
    val progressJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        stitchProgressUpdates(
            totalSteps = 50,
            counter = counter,
            imageEnhancedPathCopy = imageEnhancedPathCopy,
            repository = repository,
            updateProgress = updateProgress,
            delayPerStep = 2000
        )
    }

    val finalCallback: (Any?) -> Unit = StitchImageSaveCallback(
        progressJob = progressJob,
        repository = repository,
        finalBitmap = bitmap,
        updateProgress = updateProgress,
        action = action,
        failure = failure
    )
    repository.saveMediaToStorage(
        bitmap,
        repository.context,
        finalCallback
    )
    // Success only means the save was started. The real outcome arrives later through action or
    // failure.
    Result.success(Unit)
} catch (e: Throwable) {
    // If saving throws before the callback runs, the bitmap is recycled here instead, and failure
    // is reported.
    repository.logMessage("clearing canvas bitmap")
    if (!bitmap.isRecycled) bitmap.recycle()
    repository.logMessage("exception while saving ${e.message}")
    failure("failed to save image")
    Result.failure(e)
}
