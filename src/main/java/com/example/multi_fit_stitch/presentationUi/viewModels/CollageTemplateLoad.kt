/*
 * Collects the repository's images-and-stickers flow into the model's collector, suspending until
 * the flow completes.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

class CollageTemplateLoad(private val model: MultiFitEditorViewModel) {
    suspend fun run() {
        model.editorRepository.getImagesAndStickersData(0).collect(ImagesAndStickerDataCollector(model))

    }
}
