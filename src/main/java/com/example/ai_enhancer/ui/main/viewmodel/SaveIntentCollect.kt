/*
 * Forwards each save-channel intent, in order, to handleSaveIntent. A null channel skips
 * collection.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import kotlinx.coroutines.flow.consumeAsFlow

internal class SaveIntentCollect(private val viewModel: AiEnhancerViewModel) {
    suspend fun run() {
        viewModel.saveIntent?.consumeAsFlow()?.collect { intent ->
            viewModel.handleSaveIntent(intent)
        }
    }
}
