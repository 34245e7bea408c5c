package com.project.common.model

/**
 * One photo slot of a frame template, in the template's own pixels: position, size, rotation and
 * the slot's mask (a mask address, a mask bitmap, or "" for none).
 */
data class ImgAttributeModel(
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
    var rotation: Float = 0f,
    var mask: Any = ""
)
