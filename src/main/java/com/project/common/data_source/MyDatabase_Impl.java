/*
 * Implements MyDatabase on top of Room. It registers the four frame tables for change tracking,
 * builds the SQLite open helper from the supplied configuration and can wipe every table. It
 * creates one MyDao_Impl lazily and shares it across threads. clearAllTables has to be called off
 * the main thread.
 */
package com.project.common.data_source;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Volatile, so the unlocked read in getYourDao sees a fully built instance once another thread
     * has assigned it.
     */
    public volatile MyDao _myDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Observers are told when any of these four tables change. The two empty maps mean there
        // are no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "parent_frame_model", "frame_child_images_model", "frame_child_text_sticker_model", "frame_child_image_sticker_model");
    }

    @Override
    public final void clearAllTables() {
        // Room throws here when this is called on the main thread and main-thread queries are not
        // allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks are held until commit, so the tables can be emptied in this order
            // without failing part-way through.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDatabase.execSQL("DELETE FROM `parent_frame_model`");
            writableDatabase.execSQL("DELETE FROM `frame_child_images_model`");
            writableDatabase.execSQL("DELETE FROM `frame_child_text_sticker_model`");
            writableDatabase.execSQL("DELETE FROM `frame_child_image_sticker_model`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, so the log is folded into the main
            // file before any vacuum.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // Reclaim space only when no outer transaction is still open
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // MyDao needs no type converters supplied at build time.
        hashMap.put(MyDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Both version arguments of the delegate are 1, matching the version declared on
        // MyDatabase.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(this, 1, 1), "61ede0abfaa758b891d095bc397cd939", "0bebda5f58ec4d9adea5439aa0e3d74e");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    @Override
    public final MyDao getYourDao() {
        if (this._myDao != null) {
            return this._myDao;
        }
        // The lock is only taken when the first check found null. Checking again inside it stops
        // two racing threads from each creating a DAO.
        synchronized (this) {
            if (this._myDao == null) {
                this._myDao = new MyDao_Impl(this);
            }
            return this._myDao;
        }
    }
}
