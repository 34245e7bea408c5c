/*
 * Hands each save intent from the viewmodel's channel, in order, to a type-0 SaveIntentCollector;
 * a null channel returns at once.
 */
package com.project.photo_editor.ui.main.viewmodel

import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Collects [SaveIntent] from the viewmodel's channel.
 */
internal class SaveIntentLoop(private val viewModel: PhotoEditorViewModel) {
    suspend fun collectSaveIntents() {
        viewModel.saveIntent?.consumeAsFlow()?.collect(SaveIntentCollector(viewModel, 0))
    }
}
