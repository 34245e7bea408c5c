/*
 * Drains the view model's intent channel through IntentCollector. A null channel returns
 * immediately.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import kotlinx.coroutines.flow.consumeAsFlow

internal class HandleIntentCollect(private val viewModel: AiEnhancerViewModel) {
    suspend fun run() {
        viewModel.enhancerIntent?.consumeAsFlow()?.collect(IntentCollector(viewModel))
    }
}
