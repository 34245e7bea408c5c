package com.project.common.model

import androidx.room.Embedded
import androidx.room.Relation
import com.project.common.db_table.FrameChildImageStickerModel
import com.project.common.db_table.FrameChildImagesModel
import com.project.common.db_table.FrameChildTextStickerModel
import com.project.common.db_table.FrameParentModel

/**
 * A whole draft: the parent row with its images, image stickers and text stickers. Editors build
 * one to store a draft; the draft list reads them back with the children of each parent.
 */
class DbAllTablesModel(
    @Embedded var frameParentModel: FrameParentModel,
    @Relation(parentColumn = "id", entityColumn = "frameChildId")
    var frameChildImagesModel: List<FrameChildImagesModel> = emptyList(),
    @Relation(parentColumn = "id", entityColumn = "frameChildId")
    var frameChildImageStickerModel: List<FrameChildImageStickerModel> = emptyList(),
    @Relation(parentColumn = "id", entityColumn = "frameChildId")
    var frameChildTextStickerModel: List<FrameChildTextStickerModel> = emptyList(),
)
