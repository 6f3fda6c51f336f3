/*
 * Implements FcmPayloadDao over the twelve-column fcm_payload table. To write a payload, each
 * field is bound to a positional parameter of an INSERT OR REPLACE: strings as text or NULL, ints
 * as longs, floats as doubles, and the used flag as 1 or 0. Reading reverses each of those
 * mappings. findByUniqueKeys assembles its SQL at call time because the IN list needs one
 * placeholder per key; it binds the keys in list order and maps each matching row back into an
 * FCMPayload. insert and deleteAll run in transactions that roll back if the statement throws.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.branebex.homeassure.pojos.fcm.FCMPayload;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class FcmPayloadDaoImpl implements FcmPayloadDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfFCMPayload;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FcmPayloadDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfFCMPayload = new EntityInsertionAdapter<FCMPayload>(__database) {
            @Override
            public String createQuery() {
                // The twelve columns here set bind indexes 1 to 12. Adding or reordering a column
                // means renumbering every bind call after it, and the constructor call in
                // findByUniqueKeys as well.
                return "INSERT OR REPLACE INTO `fcm_payload`(`reason`,`result`,`msg`,`bid`,`bname`,`pid`,`pname`,`pprice`,`ppremium`,`pcoverage`,`uniquekey`,`is_used`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FCMPayload value) {
                // Each nullable string field, reason, msg, bname, pname and uniquekey, is bound
                // through bindNull when it is null and through bindString otherwise.
                if (value.getReason() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getReason());
                }
                // result, bid and pid are ints, and they widen without loss when passed to
                // bindLong.
                stmt.bindLong(2, value.getResult());
                if (value.getMsg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMsg());
                }
                stmt.bindLong(4, value.getBid());
                if (value.getBname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBname());
                }
                stmt.bindLong(6, value.getPid());
                if (value.getPname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPname());
                }
                // The three float fields are widened to double for binding and narrowed back with
                // getFloat on read. A value such as 12.5f therefore round-trips unchanged.
                stmt.bindDouble(8, value.getPprice());
                stmt.bindDouble(9, value.getPpremium());
                stmt.bindDouble(10, value.getPcoverage());
                if (value.getUniquekey() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUniquekey());
                }
                final int _tmp;
                // The used flag is stored as the integer 1 or 0. findByUniqueKeys relies on this
                // when it filters with is_used=0.
                _tmp = value.isUsed() ? 1 : 0;
                stmt.bindLong(12, _tmp);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM fcm_payload";
                return _query;
            }
        };
    }

    @Override
    public Long insert(final FCMPayload payload) {
        this.__database.beginTransaction();
        try {
            // insertAndReturnId yields the row id of the new row. The id is captured before the
            // commit is marked, so a throw skips both the commit and the return.
            final Long _result = this.__insertionAdapterOfFCMPayload.insertAndReturnId(payload);
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The shared DELETE is acquired before the transaction and released in the finally block
        // after endTransaction. It is returned whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<FCMPayload> findByUniqueKeys(List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM fcm_payload WHERE uniquekey IN (");
        // ids must not be null because size() is called on it directly. One placeholder is
        // appended per key: three keys give IN (?,?,?). An empty list gives IN (), which SQLite
        // accepts and which matches nothing.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND is_used=0");
        final String _sql = _stringBuilder.toString();
        // The query has no parameters besides the keys, so the argument count equals the list
        // size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite parameters are 1-based, so the first key binds at index 1 and the nth key at
        // index n.
        int _argIndex = 1;
        for (String _item : ids) {
            // A null key is bound as NULL. Under SQL comparison NULL equals no uniquekey, so that
            // entry matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Example: for keys a and b where only a exists and has is_used=1, the result is empty
        // because rows already marked used are filtered out.
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
            final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
            final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            final int _cursorIndexOfBid = _cursor.getColumnIndexOrThrow("bid");
            final int _cursorIndexOfBname = _cursor.getColumnIndexOrThrow("bname");
            final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
            final int _cursorIndexOfPname = _cursor.getColumnIndexOrThrow("pname");
            final int _cursorIndexOfPprice = _cursor.getColumnIndexOrThrow("pprice");
            final int _cursorIndexOfPpremium = _cursor.getColumnIndexOrThrow("ppremium");
            final int _cursorIndexOfPcoverage = _cursor.getColumnIndexOrThrow("pcoverage");
            final int _cursorIndexOfUniquekey = _cursor.getColumnIndexOrThrow("uniquekey");
            final int _cursorIndexOfIsUsed = _cursor.getColumnIndexOrThrow("is_used");
            // The list is presized to the number of matching rows. No match gives an empty list.
            final List<FCMPayload> _result = new ArrayList<FCMPayload>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FCMPayload _item_1;
                final String _tmpReason;
                _tmpReason = _cursor.getString(_cursorIndexOfReason);
                final int _tmpResult;
                _tmpResult = _cursor.getInt(_cursorIndexOfResult);
                final String _tmpMsg;
                _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                final int _tmpBid;
                _tmpBid = _cursor.getInt(_cursorIndexOfBid);
                final String _tmpBname;
                _tmpBname = _cursor.getString(_cursorIndexOfBname);
                final int _tmpPid;
                _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                final String _tmpPname;
                _tmpPname = _cursor.getString(_cursorIndexOfPname);
                final float _tmpPprice;
                _tmpPprice = _cursor.getFloat(_cursorIndexOfPprice);
                final float _tmpPpremium;
                _tmpPpremium = _cursor.getFloat(_cursorIndexOfPpremium);
                final float _tmpPcoverage;
                _tmpPcoverage = _cursor.getFloat(_cursorIndexOfPcoverage);
                final String _tmpUniquekey;
                _tmpUniquekey = _cursor.getString(_cursorIndexOfUniquekey);
                final boolean _tmpIsUsed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
                // Any nonzero value in is_used is read as true, not only 1.
                _tmpIsUsed = _tmp != 0;
                // The arguments follow the same order as the INSERT column list. Swapping two
                // same-typed arguments, such as bid and pid or two of the floats, would still
                // compile but would mix up the fields.
                _item_1 = new FCMPayload(_tmpReason,_tmpResult,_tmpMsg,_tmpBid,_tmpBname,_tmpPid,_tmpPname,_tmpPprice,_tmpPpremium,_tmpPcoverage,_tmpUniquekey,_tmpIsUsed);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup or row
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
