package com.project.blend_effect.ui.main.viewmodel

import com.project.common.db_table.FrameParentModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects the parent frame of a draft and loads its data on the main thread.
 */
internal class DraftFrameCollector(
    private val viewModel: BlendEffectViewModel
) : FlowCollector<FrameParentModel?> {

    override suspend fun emit(value: FrameParentModel?) {
        withContext(Dispatchers.Main) {
            // A null frame is passed on unchanged, and loading always runs on the main thread.
            value?.let { viewModel.applyDraftFrame(it) }
        }
    }
}
