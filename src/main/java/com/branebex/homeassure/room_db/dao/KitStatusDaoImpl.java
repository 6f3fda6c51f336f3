/*
 * Implements KitStatusDao over the id and name text columns of kit_status. Two statements are
 * built in the constructor and reused: an INSERT OR REPLACE adapter that binds a KitStatus, and a
 * shared DELETE. Writes run inside a transaction that is rolled back if the statement throws.
 * getAll uses a pooled SELECT, builds one KitStatus per row, and closes its cursor and releases
 * the query whatever happens.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.branebex.homeassure.pojos.KitStatus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class KitStatusDaoImpl implements KitStatusDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfKitStatus;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public KitStatusDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfKitStatus = new EntityInsertionAdapter<KitStatus>(__database) {
            @Override
            public String createQuery() {
                // Bind index 1 is id and index 2 is name, matching this column list.
                return "INSERT OR REPLACE INTO `kit_status`(`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KitStatus value) {
                // A null id or name is stored as SQL NULL through bindNull and never passed to
                // bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM kit_status";
                return _query;
            }
        };
    }

    @Override
    public void insert(final KitStatus status) {
        // The commit is marked only after the insert returns. Otherwise endTransaction undoes the
        // write.
        this.__database.beginTransaction();
        try {
            this.__insertionAdapterOfKitStatus.insert(status);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The statement is acquired before the transaction begins and released in the finally
        // block after the transaction ends, so it is reusable after both success and failure.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            // Returns the number of kit_status rows removed, for example 0 if none existed.
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<KitStatus> getAll() {
        final String _sql = "SELECT * FROM kit_status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            // The capacity equals the row count, and an empty table produces an empty list.
            final List<KitStatus> _result = new ArrayList<KitStatus>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final KitStatus _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // KitStatus is constructed from id then name, the same column order used when
                // inserting.
                _item = new KitStatus(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
