package com.project.common.db_table

import android.graphics.Bitmap
import androidx.core.graphics.BlendModeCompat
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One photo of a draft (frame_child_images_model): the copied original and cropped files, the
 * filter and adjustment applied to it, where it sat in its slot (image matrix, crop percentages,
 * scale, skew, rotation), its mask and, from the photo editor, its effect layer. frameChildId is
 * the id of the draft's FrameParentModel; the repository sets it when the draft is stored.
 */
@Entity(tableName = "frame_child_images_model")
class FrameChildImagesModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var frameChildId: Long = 0L,
    var originalImagePath: String = "",
    var croppedImagePath: String = "",
    var adjustedColorMatrix: FloatArray = FloatArray(0),
    var selectedFilterMatrix: List<Float> = emptyList(),
    var filterMatrixPosition: Int = 0,
    var filterMatrixOpacity: Float = 1f,
    var adjustmentPosition: Int = -1,
    var adjustmentOpacity: Float = 100f,
    var orignalImagePos: Int = 0,
    var adjustableBrightness: Float = 100f,
    var adjustableContrast: Float = 100f,
    var adjustableHighlight: Float = 100f,
    var adjustableShadow: Float = 100f,
    var adjustableSharpen: Float = 100f,
    var adjustableSaturation: Float = 100f,
    var adjustableWarmth: Float = 100f,
    var adjustableHue: Float = 100f,
    var adjustableTint: Float = 100f,
    var adjustableColor: Float = 100f,
    var adjustableExposure: Float = 100f,
    var adjustableVignette: Float = 100f,
    var previousAdjustableVignette: Float = 100f,
    var imagePosValue: FloatArray = FloatArray(0),
    var cropPercentX: Float = 0f,
    var cropPercentY: Float = 0f,
    var cropPercentHeight: Float = 0f,
    var cropPercentWidth: Float = 0f,
    var finalCropPercentX: Float = 0f,
    var finalCropPercentY: Float = 0f,
    var imgPerScaleX: Float = 0f,
    var imgPerScaleY: Float = 0f,
    var imgPerSkewX: Float = 0f,
    var imgPerSkewY: Float = 0f,
    var imgPerRotation: Float = 0f,
    var maskBitmap: Bitmap? = null,
    var maskMaxtrix: FloatArray = FloatArray(0),
    var viewRotation: Float = 0f,
    var effectMatrix: FloatArray = FloatArray(0),
    var effectBitmap: Bitmap? = null,
    var effectMode: BlendModeCompat? = null,
    var effectOpacity: Float = 255f,
) {
    /** Marks the last image of a draft while the editor loads it; not stored. */
    @Ignore
    var last: Boolean = false

    /** Where a draft's picture sits in its frame, as parts of the frame (read by multi-fit drafts). */
    @Ignore
    var percentX: Float = 0f

    @Ignore
    var percentY: Float = 0f

    @Ignore
    var percentWidth: Float = 0f

    @Ignore
    var percentHeight: Float = 0f

    /** The position, size and rotation worked out from those parts. */
    @Ignore
    var x: Float = 0f

    @Ignore
    var y: Float = 0f

    @Ignore
    var width: Int = 0

    @Ignore
    var height: Int = 0

    @Ignore
    var rotation: Float = 0f

    /** The original file, as the draft readers name it. */
    val originalPath: String get() = originalImagePath

    /** The cropped file shown in the slot. */
    val croppedPath: String get() = croppedImagePath
}
