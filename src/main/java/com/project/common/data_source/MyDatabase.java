/*
 * Declares the Room database over four frame tables, at schema version 1 and without exporting its
 * schema. DraftTypeConverters handles column conversions for all of them, and a single abstract
 * accessor hands out the DAO.
 */
package com.project.common.data_source;

import androidx.annotation.Keep;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.project.common.db_table.FrameChildImageStickerModel;
import com.project.common.db_table.FrameChildImagesModel;
import com.project.common.db_table.FrameChildTextStickerModel;
import com.project.common.db_table.FrameParentModel;

@Keep
@Database(
        entities = {FrameParentModel.class, FrameChildImagesModel.class, FrameChildTextStickerModel.class, FrameChildImageStickerModel.class},
        version = 1,
        exportSchema = false
)
@TypeConverters(DraftTypeConverters.class)
public abstract class MyDatabase extends RoomDatabase {
    public static final int $stable = 0;

    // Room provides the body, which returns the shared DAO for this database.
    public abstract MyDao getYourDao();

}
