package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.main.viewmodel.CollageTemplateCollector
import com.project.frame_placer.ui.main.viewmodel.ImageStickersCollector
import com.project.frame_placer.ui.main.viewmodel.TextStickersCollector
import com.project.frame_placer.ui.main.viewmodel.updateImageFromDraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reopens the collage draft parentId (CollageEditorRunnable 0, on IO): the editor's states go to
 * ScrollButtonCollector, then the draft's template, its photos (the last one builds the collage,
 * applyDraftToCollage) and its stickers and texts are handed over in that order, once.
 */
internal class InitCollageDraftBlock(private val activity: CollageEditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.frameEditorViewModel
        val repository = viewModel.editorRepository
        val collector = activity.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.state.collect(ScrollButtonCollector(activity, 1))
        }
        repository.getFrameData(viewModel.parentId).filterNotNull().take(1).collect(CollageTemplateCollector(viewModel))
        val images = repository.getImagesAndStickersData(viewModel.parentId).first()
        images.forEachIndexed { index, image ->
            withContext(Dispatchers.Main) { viewModel.updateImageFromDraft(image, index, images) }
        }
        repository.getImageStickersData(viewModel.parentId).take(1).collect(ImageStickersCollector(viewModel))
        repository.getTextStickersData(viewModel.parentId).take(1).collect(TextStickersCollector(viewModel))
        // Handed over once: the states go back to Idle, so no later collector takes a sticker again.
        withContext(Dispatchers.Main) {
            collector.cancel()
            viewModel.resetFrameState()
        }
    }
}
