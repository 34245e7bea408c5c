/*
 * Implements FavouriteDao over a RoomDatabase for the favourite_frames table. The constructor
 * builds one insertion adapter and one shared delete statement, and insert and delete reuse them
 * inside their own transactions. getAll gives Room's invalidation tracker a callable that reruns
 * the select and maps each row to a FavouriteModel whenever the table changes. checkExist runs a
 * one-shot EXISTS query on the caller's thread. insert, delete and checkExist first assert that no
 * suspending transaction is active.
 */
package com.project.common.repo.room.helper;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.tracing.Trace;
import androidx.work.Operation$1;

import com.project.common.repo.room.model.FavouriteModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDao_Impl implements FavouriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavouriteModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FavouriteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteModel = new EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a model with id 0 is written with a NULL id while
        // id 7 is written as 7. OR REPLACE makes a row that clashes on a unique or primary key
        // replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `favourite_frames` (`id`,`isFavourite`,`frame`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object value) {
        bind(statement, (FavouriteModel) value);
      }

      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavouriteModel value) {
        statement.bindLong(1, value.getId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getAll reads any
        // nonzero value back as true.
        final int _tmp = value.isFavourite() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (value.getFrame() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFrame());
        }
      }
    };
    // A single compiled statement is shared across calls, so every acquire must be matched by a
    // release, as delete does.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM favourite_frames WHERE frame = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavouriteModel favouriteModel) {
    __db.assertNotSuspendingTransaction();
    // The transaction is ended in finally, so an insert that throws is rolled back because
    // setTransactionSuccessful was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteModel.insert(favouriteModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String frame) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens, and the outer finally returns it for
    // reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null frame becomes frame = NULL in SQL, which is never true, so no rows are deleted.
    if (frame == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, frame);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavouriteModel>> getAll() {
    final String _sql = "SELECT * FROM favourite_frames";
    // One query object serves every rerun of call below and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    // The table list tells the tracker which writes mark the LiveData stale and rerun call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favourite_frames"}, new Callable<List<FavouriteModel>>() {
      @Override
      @Nullable
      public List<FavouriteModel> call() throws Exception {
        final Cursor _cursor = Trace.query(__db, _statement);
        try {
          // Columns are looked up by name on each run, so the column order of SELECT * does not
          // matter.
          final int _cursorIndexOfId = Operation$1.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsFavourite = Operation$1.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfFrame = Operation$1.getColumnIndexOrThrow(_cursor, "frame");
          final List<FavouriteModel> _result = new ArrayList<FavouriteModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouriteModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp != 0;
            final String _tmpFrame;
            // A NULL frame column yields a null frame in the model rather than a string.
            if (_cursor.isNull(_cursorIndexOfFrame)) {
              _tmpFrame = null;
            } else {
              _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
            }
            _item = new FavouriteModel(_tmpId,_tmpIsFavourite,_tmpFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean checkExist(final String frame) {
    // EXISTS always yields one row holding 0 or 1; a stored matching frame gives 1 and so true.
    final String _sql = "SELECT EXISTS (SELECT * FROM favourite_frames WHERE frame = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(1, _sql);
    int _argIndex = 1;
    if (frame == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, frame);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = Trace.query(__db, _statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Only reached if the cursor has no first row, which is treated as absent.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, and both happen even if reading throws.
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty, so this DAO needs no type converters.
    return Collections.emptyList();
  }
}
