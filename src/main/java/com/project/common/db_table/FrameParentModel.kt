package com.project.common.db_table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.project.common.utils.enums.CollageStyle

/**
 * One saved draft (a row of parent_frame_model): the editor that reopens it, the frame, mask and
 * background files copied for it, its thumbnail, size and ratio, and for collages the border
 * settings. Its images and stickers are the frame_child_* rows whose frameChildId is this id.
 */
@Entity(tableName = "parent_frame_model")
class FrameParentModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var type: String = "",
    var framePath: String = "",
    var thumbnailPath: String = "",
    var mask: String = "",
    var bgPath: String = "",
    var effectPath: String = "",
    var blurRadius: Float = 1f,
    var editor: String = "",
    var selectedId: Long = -1L,
    var ratio: String = "",
    var originalWidth: Int = 0,
    var originalHeight: Int = 0,
    var isComplexShapes: Boolean = false,
    var categoryName: String = "",
    var collageBorderColor: Int = 0,
    var collageBorderColorOpacity: Float = 0f,
    var collageBorderSize: Float = 0f,
    var collageBorderRadius: Float = 0f,
    var collagePieces: Int = 0,
    var collageTheme: Int = 0,
    var collageType: Int = 0,
    var collageTemplatePosition: Int = 0,
    var collageBackgroundImagePath: String = "",
    var collageBorderBackgroundType: String = "",
    var colorBgPosition: Int = 0,
    var collageBgPadding: Float = 10f,
    var collageStyle: CollageStyle = CollageStyle.REGULAR,
)
