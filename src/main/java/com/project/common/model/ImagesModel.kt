package com.project.common.model

/**
 * One picked photo of an editor: the path of the original and of the copy the editor works on
 * (cropped or enhanced). Empty paths stand for a slot not filled yet.
 */
data class ImagesModel(var originalPath: String = "", var croppedPath: String = "") {
    /** True once the frame editor has placed this photo in its slot (or copied it in). */
    var replace: Boolean = false

    /** The slot's image matrix to restore when the photo is placed again (null: fit anew). */
    var matrix: android.graphics.Matrix? = null

    /** The photo's matrix in its slot as fractions of the slot's size (ZoomableImageView). */
    var imgPerSkewX: Float = 0f
    var imgPerSkewY: Float = 0f
    var imgPerScaleX: Float = 0f
    var imgPerScaleY: Float = 0f
    var percentageX: Float = 0f
    var percentageY: Float = 0f

    /** The photo's flips in its slot (ZoomableImageView.flipHorizontal/flipVertical). */
    var flipHorizontal: Boolean = false
    var flipVertical: Boolean = false

    /** The filter and adjustment colour matrix applied to the photo (multi-fit pages); null: none. */
    var colorMatrix: android.graphics.ColorMatrix? = null
}
