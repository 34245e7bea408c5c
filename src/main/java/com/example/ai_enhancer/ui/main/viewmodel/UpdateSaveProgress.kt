/*
 * Publishes save progress as a truncated integer percentage, so 1 of 3 gives 33; a total of zero
 * throws.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import kotlin.jvm.internal.Ref

fun AiEnhancerViewModel.updateSaveProgress(currentProgress: Ref.IntRef, total: Int) {
    _saveState.value = SaveViewState.UpdateProgress(currentProgress.element * 100 / total)
}
