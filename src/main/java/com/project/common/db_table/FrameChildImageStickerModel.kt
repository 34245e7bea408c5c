package com.project.common.db_table

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One image sticker of a draft (frame_child_image_sticker_model): its bitmap, its 3x3 position
 * matrix on the sticker view and an optional mask. frameChildId is the draft's parent id.
 */
@Entity(tableName = "frame_child_image_sticker_model")
class FrameChildImageStickerModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var frameChildId: Long = -1L,
    var drawable: Bitmap? = null,
    var positionMatrix: FloatArray = FloatArray(9),
    var stickersMaskBitmap: Bitmap? = null,
)
