/*
 * Running it triggers the view model's enhancement error update.
 */
package com.example.ai_enhancer.ui.main.viewmodel

internal class LoadFailedUpdate(private val viewModel: AiEnhancerViewModel) {
     suspend fun run () {
        viewModel.updateErrorForEnhance()
    }
}
