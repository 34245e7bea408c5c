package com.project.common.data_source;

import androidx.annotation.Keep;
import androidx.room.RoomDatabase;

/**
 * Room finds the generated implementation by this class name, so shrinking must not rename it.
 */
@Keep
public abstract class MyDatabase extends RoomDatabase {
    public static final int $stable = 0;

    public abstract MyDao getYourDao();

}
