package com.project.frame_placer.ui.main.viewmodel

import com.project.common.model.ImgAttributeModel
import com.project.frame_placer.ui.main.viewstate.FrameViewState

internal class CalculateFrameValuesUpdate(
    // Captured parameter: the image's index
    private val index: Int,
    // Captured reference to the ViewModel
    private val model: FrameEditorViewModel,
    // Captured: x position
    private val x: Float,
    // Captured: y position
    private val y: Float,
    // Captured: width
    private val width: Int,
    // Captured: height
    private val height: Int,
    // Captured image model containing rotation and mask information
    private val obj: ImgAttributeModel,
    // Captured: percent X coordinate
    private val percentX: Float,
    // Captured: percent y coordinate
    private val percentY: Float,
    // Captured: percent height value
    private val percentHeight: Float,
    // Captured: percent width value
    private val percentWidth: Float,
) {
    /**
     * isLastImage is true only when index is the final position of imgAttributeList, e.g. size 4
     * and index 3 gives true, index 2 false.
     */
    fun invoke() {
        // Check if this is the last image to be processed
        val isLastImage = (model.imgAttributeList.size - 1 == index)

        // Get the image's rotation and mask
        val rotation = obj.rotation
        // The mask is read when invoke runs, not when this update is built, so a later change to
        // model.mask is what gets sent.
        var mask = model.mask

        // Fall back to the image's own mask when the ViewModel mask is an empty string
        mask = when (mask) {
            is String -> if (mask.isEmpty()) obj.mask else mask
            else -> mask
        }

        // A non-String mask passes through unchanged; only an empty String falls back to obj.mask.
        model._state.value = FrameViewState.UpdateImage(
            x,
            y,
            width,
            height,
            rotation,
            index,
            isLastImage,
            percentX,
            percentY,
            percentHeight,
            percentWidth,
            mask
        )
    }
}
