package com.project.blend_effect.ui.main.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DraftViewModel.deleteDraft1(id: Long) {
        withContext(Dispatchers.Main) {

        }
    }
