package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.lifecycle.lifecycleScope
import com.project.frame_placer.ui.main.viewmodel.CollageTemplateCollector
import com.project.frame_placer.ui.main.viewmodel.ImageStickersCollector
import com.project.frame_placer.ui.main.viewmodel.TextStickersCollector
import com.project.frame_placer.ui.main.viewmodel.updateImageFromDraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reopens the collage draft parentId (CollageEditorRunnable 0, on IO). Its template and photos go
 * to ScrollButtonCollector (the last photo builds the collage, applyDraftToCollage); its stickers
 * and texts go to the built collage's collector (observeFrameData), once, and the states are then
 * back to Idle, so that no later collector takes them again.
 */
internal class InitCollageDraftBlock(private val activity: CollageEditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.frameEditorViewModel
        val repository = viewModel.editorRepository
        // Subscribed at once on the main thread, so it takes each state as it is set there.
        val collector = withContext(Dispatchers.Main) {
            activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                viewModel.state.collect(ScrollButtonCollector(activity, 1))
            }
        }
        repository.getFrameData(viewModel.parentId).filterNotNull().take(1).collect(CollageTemplateCollector(viewModel))
        val images = repository.getImagesAndStickersData(viewModel.parentId).first()
        images.forEachIndexed { index, image ->
            withContext(Dispatchers.Main) { viewModel.updateImageFromDraft(image, index, images) }
        }
        // Queued after the collector's turn with the last photo.
        withContext(Dispatchers.Main) { collector.cancel() }
        while (viewModel._state.subscriptionCount.value == 0 ||
            activity.binding.collageView.collagePieces.size + (activity.mFramePhotoLayout?.mItemImageViews?.size ?: 0) < images.size
        ) delay(100)
        repository.getImageStickersData(viewModel.parentId).take(1).collect(ImageStickersCollector(viewModel))
        repository.getTextStickersData(viewModel.parentId).take(1).collect(TextStickersCollector(viewModel))
        withContext(Dispatchers.Main) { viewModel.resetFrameState() }
    }
}
