/*
 * Implements KitItemStatusDao over the two text columns id and name of kit_item_status. The
 * constructor prepares an INSERT OR REPLACE adapter and a shared DELETE once, and both are reused
 * for the life of the object. insert and deleteAll wrap their statement in a transaction that
 * commits only when the statement returns normally. getAll reads through a pooled query and maps
 * each row to a KitItemStatus, releasing the cursor and query in a finally block.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.branebex.homeassure.pojos.KitItemStatus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class KitItemStatusDaoImpl implements KitItemStatusDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfKitItemStatus;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public KitItemStatusDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfKitItemStatus = new EntityInsertionAdapter<KitItemStatus>(__database) {
            @Override
            public String createQuery() {
                // Parameter 1 is id and parameter 2 is name, following the column list.
                return "INSERT OR REPLACE INTO `kit_item_status`(`id`,`name`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KitItemStatus value) {
                // Both fields are strings, and each one is written as SQL NULL when it is null,
                // including the id.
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
                final String _query = "DELETE FROM kit_item_status";
                return _query;
            }
        };
    }

    @Override
    public void insert(final KitItemStatus status) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the write back.
        this.__database.beginTransaction();
        try {
            this.__insertionAdapterOfKitItemStatus.insert(status);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The shared statement is borrowed before the transaction and returned after it ends. It
        // is returned on failure too, so the next deleteAll can reuse it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            // The return value is the number of deleted rows, so 0 means the table was already
            // empty.
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<KitItemStatus> getAll() {
        final String _sql = "SELECT * FROM kit_item_status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            // Presized to the row count, this list stays empty rather than null when the table has
            // no rows.
            final List<KitItemStatus> _result = new ArrayList<KitItemStatus>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final KitItemStatus _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // Each row becomes a KitItemStatus built from id then name, the same order as the
                // INSERT columns.
                _item = new KitItemStatus(_tmpId,_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if getColumnIndexOrThrow throws because the id or name column is
            // missing.
            _cursor.close();
            _statement.release();
        }
    }
}
