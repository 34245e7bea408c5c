package com.project.blend_effect.ui.main.viewmodel


import com.project.blend_effect.ui.main.intent.SaveIntent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Does nothing when saveIntent is null. The channel is consumed here, so it can be collected only
 * once.
 */
internal suspend fun BlendEffectViewModel.collectSaveIntents() {
    saveIntent?.consumeAsFlow()?.collect {
        when (it) {
            is SaveIntent.SaveClick -> {
                // Save clicks are handled on the main thread.
                withContext(Dispatchers.Main) {
                    saveClicked(it.resolution)
                }
            }

            is SaveIntent.SavingBlend -> {
                // The scope itself is kept so progress updates can check whether it is still active;
                // a child of viewModelScope, so cancelling a save leaves the view model running.
                val scope = workScope()
                savingJob = scope
                // Saving runs on the IO dispatcher inside viewModelScope, so it is cancelled with
                // the ViewModel.
                scope.launch(Dispatchers.IO) {
                    savingBlend(it.context, it.overlayBitmap)
                }
            }
        }
    }
}
