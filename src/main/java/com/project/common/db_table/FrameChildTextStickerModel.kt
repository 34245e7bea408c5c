package com.project.common.db_table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One text sticker of a draft (frame_child_text_sticker_model): the text module's style values,
 * the tag that matches it to its sticker on screen, and its position matrix (set once the sticker
 * with that tag is found). frameChildId is the draft's parent id.
 */
@Entity(tableName = "frame_child_text_sticker_model")
class FrameChildTextStickerModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var frameChildId: Long = -1L,
    var fontName: String = "",
    var fontPosition: Int = 0,
    var text: String = "",
    var fontColor: Int = 0,
    var fontColorPosition: Int = -1,
    var fontColorOpacity: Float = 1f,
    var textBg: Int = 0,
    var textBgColor: Int = 0,
    var textBgColorPosition: Int = -1,
    var textBgColorOpacity: Float = 1f,
    var textStickerPosTag: String = "",
    var positionMatrix: FloatArray? = null,
    var fontResource: Int = -1,
)
