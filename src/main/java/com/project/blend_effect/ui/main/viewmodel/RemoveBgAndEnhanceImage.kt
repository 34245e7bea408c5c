/*
 * Starts background removal for the first enhanced image. Without a network it hands off to the
 * Huawei path. Otherwise it sends the cropped file to the repository and counts no-internet
 * reports in a counter shared with the success callback. A missing path or any exception reports
 * an error.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context

import com.project.common.utils.ConstantsCommon

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal suspend fun BlendEffectViewModel.removeBgAndEnhanceImage(scope: CoroutineScope, context: Context?) {
    context ?: return
    startMonitoringRAM(context)
    try {
        if (!ConstantsCommon.isNetworkAvailable) {
            removeBgWithHuawei(context)
            return
        }
        if (imageEnhancedPath.isNotEmpty() && imageEnhancedPath[0].croppedPath.isNotBlank()) {
            val file = File(imageEnhancedPath[0].croppedPath)
            val counter = Ref.IntRef()
            maxCounter += 6

            editorRepository.getBgRemovedImage(
                context = context,
                file = file,
                onSuccess = EnhanceBgRemovalCallback(
                    counter = counter,
                    model = this@removeBgAndEnhanceImage,
                    scope = scope,
                    context = context
                ),
                reportNoInternet = {
                    if (counter.element <= 6) {
                        // The counter starts at 0, so with the <= 6 check at most seven
                        // no-internet reports advance the progress.
                        counter.element++
                        updateCounterAndViewState()
                    }
                }
            )
        } else {
            updateErrorForBgRemove()
        }
    } catch (e: Exception) {
        updateErrorForBgRemove()
    }
}
