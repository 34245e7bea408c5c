/*
 * Implements RecentsDao over a RoomDatabase for the recents_frames table, which stores an id and a
 * frame string. It follows the same pattern as the favourites DAO: a prepared insert adapter and a
 * shared delete statement run inside transactions, and getAll returns LiveData that is recomputed
 * through the invalidation tracker when the table changes.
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

import com.project.common.repo.room.model.RecentsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentsDao_Impl implements RecentsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentsModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RecentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentsModel = new EntityInsertionAdapter(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif writes an id of 0 as NULL, and OR REPLACE replaces any row that clashes on a
        // unique or primary key rather than failing.
        return "INSERT OR REPLACE INTO `recents_frames` (`id`,`frame`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Object value) {
        bind(statement, (RecentsModel) value);
      }

      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentsModel value) {
        statement.bindLong(1, value.getId());
        // A null frame is bound as SQL NULL, because bindString is not called with null here.
        if (value.getFrame() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFrame());
        }
      }
    };
    // This statement is compiled once and shared, so delete must release it after every acquire.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recents_frames WHERE frame = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentsModel recents) {
    __db.assertNotSuspendingTransaction();
    // The transaction is ended in finally, so a failed insert is rolled back without being marked
    // successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentsModel.insert(recents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String frame) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binding null produces frame = NULL, which matches no row, so nothing is deleted.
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
      // Releasing in finally returns the statement to the pool even when execution throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RecentsModel>> getAll() {
    final String _sql = "SELECT * FROM recents_frames";
    // This query is reused on every rerun of call and freed only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(0, _sql);
    // Writes to recents_frames mark this LiveData stale and cause call to run again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"recents_frames"}, new Callable<List<RecentsModel>>() {
      @Override
      @Nullable
      public List<RecentsModel> call() throws Exception {
        final Cursor _cursor = Trace.query(__db, _statement);
        try {
          final int _cursorIndexOfId = Operation$1.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFrame = Operation$1.getColumnIndexOrThrow(_cursor, "frame");
          // The list is sized from the row count, and an empty table yields an empty list, never
          // null.
          final List<RecentsModel> _result = new ArrayList<RecentsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentsModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFrame;
            // A NULL frame is mapped to a null frame in the model.
            if (_cursor.isNull(_cursorIndexOfFrame)) {
              _tmpFrame = null;
            } else {
              _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
            }
            _item = new RecentsModel(_tmpId,_tmpFrame);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are declared for this DAO.
    return Collections.emptyList();
  }
}
