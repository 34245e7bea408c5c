/*
 * Sends save and restore payloads to the editor view model according to a classId fixed at
 * construction. Id 0 treats each value as a save intent and runs the repository's image
 * processing. Ids 1 and 2 apply a frame model as a collage template or as a draft frame, id 3
 * applies image stickers, and any other id applies text stickers. The generic emit casts the
 * untyped value to the type its id expects, so a payload of the wrong type fails with a
 * ClassCastException. Each frame and sticker update runs on the main dispatcher.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.util.Log
import com.example.multi_fit_stitch.presentationUi.viewstate.SaveViewState
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel
import com.project.common.intents.MultiFitStitchSaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MultiFitStitchSaveCollector (private val viewModel: MultiFitEditorViewModel, private val classId :Int)  : FlowCollector<Any>  {
    override suspend fun emit(intent: Any)  {
        when (classId) {
            0 -> {
                (intent as MultiFitStitchSaveIntent)

                when (intent) {

                    is MultiFitStitchSaveIntent.Saving -> {

                        Log.d("ThreadCheck","runfun thread: ${currentCoroutineContext()}")

                        with(viewModel){
                            // The repository gets the saving size, watermark asset, pro flag, slot
                            // paths and background state, and reports back through a result
                            // callback and a progress callback.
                            editorRepository.processAndSaveImages(
                                viewModel.savingWidth,
                                viewModel.savingHeight,
                                viewModel.waterMarkAsset,
                                intent.isProVersion,
                                viewModel.imageEnhancedPath,
                                viewModel.backgroundState,
                                {
                                    // postValue lets the callback run off the main thread; an
                                    // empty result becomes Error, and any other result becomes
                                    // Success carrying it.
                                    _saveState.postValue(
                                        if (it.isNotEmpty()) SaveViewState.Success(
                                            it
                                        ) else
                                            SaveViewState.Error()
                                    )
                                },
                                {
                                    // Progress is the step count as a percentage of the slot count
                                    // plus one; with 3 slots, step 2 gives 200 / 4 = 50, and
                                    // integer division truncates.
                                    _saveState.postValue(
                                        SaveViewState.UpdateProgress(
                                            (it * 100) / (viewModel.imageEnhancedPath.size + 1)
                                        )
                                    )
                                }
                            )


                        }
                    }
                    // The stitch saves are handled by the stitch editor's own view model.
                    else -> Unit


                }
            }

            1 -> {
                (intent as FrameParentModel)
                withContext(Dispatchers.Main) {
                    CollageTemplateUpdate(viewModel, intent).run()

                }
            }


            2 -> {
                (intent as FrameParentModel)
                withContext(Dispatchers.Main) {
                    DraftFrameUpdate(viewModel, intent).run()

                }
            }
            3 -> {
                (intent as List<FrameChildImageStickerModel>)
                // Each sticker gets its own switch to the main thread, so stickers are applied one
                // after another in list order, and an empty list does nothing.
                intent.forEachIndexed{index, it ->

                    withContext(Dispatchers.Main) {
                        ImageStickersUpdate(viewModel, it).run()

                    }

                }
            }
            else ->{
                (intent as List<FrameChildTextStickerModel>)

                intent.forEachIndexed{ index, it ->

                    withContext(Dispatchers.Main) {
                        TextStickersDraftUpdate(viewModel, it).invoke()

                    }


                }
            }

        }
    }

    /**
     * This overload is for callers holding a frame model directly: id 1 applies it as a collage
     * template and any other id as a draft frame, so id 0 also takes the draft path.
     */
    suspend fun emit(intent: FrameParentModel)  {

        with(viewModel){
            when (classId) {
                1 ->  withContext(Dispatchers.Main){
                    CollageTemplateUpdate(viewModel, intent).run()
                }
                else -> withContext(Dispatchers.Main) {
                    DraftFrameUpdate(viewModel, intent).run()
                }
            }
        }
    }

    // Class id 3 carries image stickers, any other id text stickers.
    suspend fun emit(intent: List<*>)  {
        when (classId) {
            // Elements are cast one at a time, so an element of the wrong type fails only when it
            // is reached, after the earlier ones have been applied.
            3 -> intent.forEachIndexed { index, it ->

                with(viewModel) {
                    withContext(Dispatchers.Main) {
                        ImageStickersUpdate(viewModel, it as FrameChildImageStickerModel).run()
                    }
                }
            }
            else -> intent.forEachIndexed{
                    index, it ->

                with(viewModel){
                    withContext(Dispatchers.Main) {
                        TextStickersDraftUpdate(viewModel, it as FrameChildTextStickerModel).invoke()
                    }

                }
            }
        }
    }


}
