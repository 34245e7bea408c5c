/*
 * Runs one image enhancement and retries it at most once, while a launched job ticks the loading
 * callback until the shared isLoading flag is cleared. A token is fetched through getToken when
 * needed, and both callback APIs are turned into suspend calls. The result of getEnhanceImage then
 * decides between success, a retry through applyEnhancement, or the error callback. The
 * retryEnhance counter carries the retry state between these calls.
 */
package com.project.common.repository

import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun EditorRepository.runApplyEnhancement(
    scope: CoroutineScope,
    key: String,
    isLoading: Ref.BooleanRef,
    successCallback: (result: String) -> Unit,
    packageName: String,
    imgPathFile: File,
    updateToken: (key: String) -> Unit,
    errorCallback: () -> Unit,
    loading: () -> Unit
) {
    // Ticks the loading callback, slowing down after the first five seconds
    val job = scope.launch {
        // The ticker starts only if the caller has already set the flag; setting it later does not
        // start the ticker.
        if (!isLoading.element)
            return@launch

        delay(if (currentSeconds >= 5000) 2500 else 1000)
        while (true) {
            // currentSeconds grows by 1000 per tick whatever the delay was, so from 0 the fifth
            // tick reaches 5000 and every later wait is 2500 ms.
            currentSeconds += 1000
            try {
                loading.invoke()
            } catch (e: Throwable) {
                // A failing loading callback ends the ticker but not the enhancement.
                isLoading.element = false
            }
            if (!isLoading.element)
                break
            delay(if (currentSeconds >= 5000) 2500 else 1000)
        }
    }
    val startTime = System.currentTimeMillis()
    // A blank key, or the retry pass (retryEnhance 1), fetches a fresh token; otherwise the
    // caller's key is used as is.
    val finalKey = if (key.isBlank() || retryEnhance == 1) {
        (suspendCancellableCoroutine<String?> { continuation ->
            getToken(packageName) { result ->
                continuation.resume(result, null)
            }
        } ?: run {
            // With no token, the ticker stops and failure is reported without calling the
            // enhancer.
            isLoading.element = false
            job.cancel()
            errorCallback.invoke()
            return
        }).apply {
            updateToken.invoke(this)
        }
    } else key
    val result = suspendCancellableCoroutine<String?> { continuation ->
        getEnhanceImage(startTime, imgPathFile, finalKey) { result ->
            continuation.resume(result, null)
        }
    }
    // The ticker is stopped before any result callback runs.
    isLoading.element = false
    job.cancel()
    if (result != null) {
        retryEnhance = 0
        successCallback.invoke(result)
    } else if (retryEnhance == 0) {
        // On the first failure the counter becomes 1 and the whole flow runs again with the same
        // key, so the token branch above fetches a new token. A second failure resets the counter
        // and reports the error.
        retryEnhance += 1
        Log.i(aiEnhancerLogger, "enhancing main retry")
        applyEnhancement(
            packageName,
            key,
            imgPathFile,
            updateToken,
            successCallback,
            errorCallback,
            loading
        )
    } else {
        retryEnhance = 0
        errorCallback.invoke()
    }
}
