/*
 * A suspend block that ignores its scope and clears the replace flag on the ImagesModel it was
 * built with.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import com.project.common.model.ImagesModel
import kotlinx.coroutines.CoroutineScope

class ProcessImageResetBlock(private val imagesModel: ImagesModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        imagesModel.replace =
            false
    }
}
