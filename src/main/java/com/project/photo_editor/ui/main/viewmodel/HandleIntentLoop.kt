package com.project.photo_editor.ui.main.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Collects [EffectIntent] from the viewmodel's channel and hands each one to [IntentCollector].
 */
internal class HandleIntentLoop(private val viewModel: PhotoEditorViewModel) {
    suspend fun collectIntents(scope: CoroutineScope) {
        // Returns at once if the channel is null; the channel can be collected once.
        viewModel.effectIntent?.consumeAsFlow()?.collect(IntentCollector(scope, viewModel))
    }
}
