package com.project.frame_placer.ui.main.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Collects user intents from the ViewModel and processes them.
 *
 * If the ViewModel has an intent channel, this function collects the intents
 * sent to the [FrameEditorViewModel] and processes each one as it arrives.
 *
 * @receiver [FrameEditorViewModel] The ViewModel containing the intent channel.
 * @param scope [CoroutineScope] The coroutine scope to use for the intent processing flow.
 */
private suspend fun FrameEditorViewModel.collectFrameIntents(scope: CoroutineScope) {
    // Converts the channel of intents into a flow of events.
    frameIntent?.consumeAsFlow()?.collect(DraftDataCollector(this, scope))
}
