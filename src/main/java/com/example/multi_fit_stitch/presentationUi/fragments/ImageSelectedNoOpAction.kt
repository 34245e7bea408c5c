/*
 * Image-selected callback that ignores its ImagesModel and does nothing.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import com.project.common.model.ImagesModel

object ImageSelectedNoOpAction : (ImagesModel) -> Unit {
    override fun invoke(image: ImagesModel) = Unit
}
