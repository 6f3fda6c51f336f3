/*
 * Implements BrandDao on a RoomDatabase over the name and brand_id columns of brand_table. The
 * constructor builds two reusable statements once: an insertion adapter that binds a Brand into an
 * INSERT OR REPLACE, and a shared DELETE. insert and deleteAll each run inside a transaction that
 * commits only when the statement completes. getAll borrows a pooled query, turns each cursor row
 * into a new Brand, and returns the cursor and query in a finally block.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.branebex.homeassure.pojos.sellkitspojos.Brand;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class BrandDaoImpl implements BrandDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfBrand;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BrandDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        // Column order in this SQL fixes the bind indexes below: 1 is name and 2 is brand_id.
        // Reordering one side means reordering the other.
        this.__insertionAdapterOfBrand = new EntityInsertionAdapter<Brand>(__database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `brand_table`(`name`,`brand_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Brand value) {
                // A null name goes through bindNull and is stored as SQL NULL rather than being
                // passed to bindString.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                stmt.bindLong(2, value.getBrandid());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM brand_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Brand brand) {
        // setTransactionSuccessful runs only if the insert returns normally. If the insert throws,
        // endTransaction in the finally block rolls the row back.
        this.__database.beginTransaction();
        try {
            this.__insertionAdapterOfBrand.insert(brand);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The shared statement is acquired before the transaction and released after
        // endTransaction in the finally block. It therefore goes back for reuse even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, for example 0 when the table
            // is already empty.
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Brand> getAll() {
        final String _sql = "SELECT * FROM brand_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfBrandid = _cursor.getColumnIndexOrThrow("brand_id");
            // The list is presized to the cursor's row count. An empty table gives an empty list,
            // never null.
            final List<Brand> _result = new ArrayList<Brand>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Brand _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpBrandid;
                _tmpBrandid = _cursor.getInt(_cursorIndexOfBrandid);
                // Brand is built through its two-argument constructor, in the order name then
                // brand_id.
                _item = new Brand(_tmpName,_tmpBrandid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a lookup such as
            // getColumnIndexOrThrow throws because a column is missing.
            _cursor.close();
            _statement.release();
        }
    }
}
