/*
 * Turns flow emissions into FrameEditorViewModel calls. IntentCollector dispatches save intents.
 * The sticker, collage-template and draft collectors hand each received model to the view model's
 * matching update object on the Main dispatcher. Each collector holds the view model it was built
 * with and keeps no state of its own. The only view model state written directly here is
 * savingJob.
 */
package com.project.frame_placer.ui.main.viewmodel

import android.util.Log

import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.frame_placer.ui.main.intent.SaveIntent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Routes each SaveIntent to the matching FrameEditorViewModel call; each save gets a new
 * savingJob scope, which a cancel ends.
 */
class IntentCollector(
    private val viewModel: FrameEditorViewModel
) : FlowCollector<SaveIntent> {

    override suspend fun emit(value: SaveIntent) {
        // Any SaveIntent not matched below falls to the else branch and is ignored.
        when (value) {
            is SaveIntent.SaveClick -> viewModel.saveClicked(value.resolution)

            is SaveIntent.Saving -> {
                // A fresh IO scope with a SupervisorJob is assigned before the save starts, so
                // later progress and result updates check this new job's isActive. A failing child
                // does not cancel its siblings.
                viewModel.savingJob = CoroutineScope(Dispatchers.IO + SupervisorJob())
                // With a null context no save call is made, but the new savingJob stays assigned.
                value.context?.let { viewModel.saving(it, value.savingModelList) }
            }

            is SaveIntent.SavingCollage -> {
                viewModel.savingJob = CoroutineScope(Dispatchers.IO + SupervisorJob())
                viewModel.savingCollage(
                value.context,
                value.mainBitmap,
                value.overlayBitmap
            )
            }


            is SaveIntent.SavingPip -> {
                viewModel.savingJob = CoroutineScope(Dispatchers.IO + SupervisorJob())
                value.context?.let {
                    // The elvis return leaves emit entirely when cutBitmap is null, so savingPip
                    // is not called for that intent.
                    viewModel.savingPip(it, value.alpha, value.maskedBitmap, value.savingModelList, value.cutBitmap ?: return)
                }
            }

            else -> Unit
        }
    }

}

class ImageStickersCollector(
    private val viewModel: FrameEditorViewModel
) : FlowCollector<List<FrameChildImageStickerModel>> {

    override suspend fun emit(value: List<FrameChildImageStickerModel>) {
        // Stickers are passed on one at a time in list order, each in its own switch to Main; an
        // empty list does nothing.
        value.forEachIndexed { _, frameChildImageStickerModel ->
            withContext(Dispatchers.Main) {

                viewModel.imageStickerUpdate.run(frameChildImageStickerModel)

            }
        }

    }

}

class TextStickersCollector(
    private val viewModel: FrameEditorViewModel
) : FlowCollector<List<FrameChildTextStickerModel>> {

    override suspend fun emit(value: List<FrameChildTextStickerModel>) {
        value.forEachIndexed { _, frameChildTextStickerModel ->
            withContext(Dispatchers.Main) {

                viewModel.textStickerUpdate.run(frameChildTextStickerModel)

            }
        }

    }

}

class CollageTemplateCollector(
    private val viewModel: FrameEditorViewModel
) : FlowCollector<FrameParentModel> {

    override suspend fun emit(value: FrameParentModel) {
        // The update runs on the Main dispatcher whatever dispatcher the flow emits on.
        withContext(Dispatchers.Main) {

            viewModel.collageTemplateUpdate.run(value)

        }
    }

}

class DraftFrameCollector(
    private val viewModel: FrameEditorViewModel
) : FlowCollector<FrameParentModel> {

    override suspend fun emit(value: FrameParentModel) {
        Log.d("FrameEditor", "getDraftFrameData:getFrameData $value ")
        withContext(Dispatchers.Main) {

            viewModel.draftFrameUpdate.run(value)

        }
    }

}
