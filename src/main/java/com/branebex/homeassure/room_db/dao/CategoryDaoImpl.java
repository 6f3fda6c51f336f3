/*
 * Implements CategoryDao on a RoomDatabase using the name and category_id columns of
 * category_table. Two statements are prepared in the constructor and reused: an INSERT OR REPLACE
 * adapter that binds a Category, and a shared DELETE for the whole table. Writes happen inside
 * transactions that are rolled back if the statement throws. getAll runs a pooled SELECT, builds a
 * Category per row and releases its resources in a finally block.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.branebex.homeassure.pojos.sellkitspojos.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class CategoryDaoImpl implements CategoryDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfCategory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoryDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__database) {
            @Override
            public String createQuery() {
                // Parameter 1 is name and parameter 2 is category_id, matching the column list.
                // bind must keep the same order.
                return "INSERT OR REPLACE INTO `category_table`(`name`,`category_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                // A null name is written as NULL through bindNull and never reaches bindString.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                // The category id comes from getCatid and is widened from int to long for
                // bindLong.
                stmt.bindLong(2, value.getCatid());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM category_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Category category) {
        // The commit is marked only after the insert returns. An exception skips
        // setTransactionSuccessful, so endTransaction undoes the write.
        this.__database.beginTransaction();
        try {
            this.__insertionAdapterOfCategory.insert(category);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The statement is taken from the shared holder before the transaction opens. It is handed
        // back after the transaction ends, even on failure, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            // Returns how many category rows were deleted, which is 0 for an empty table.
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Category> getAll() {
        final String _sql = "SELECT * FROM category_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCatid = _cursor.getColumnIndexOrThrow("category_id");
            // Capacity comes from the row count, and an empty table yields an empty list.
            final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Category _item;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpCatid;
                _tmpCatid = _cursor.getInt(_cursorIndexOfCatid);
                // Each row becomes a Category built from name and category_id, in that order.
                _item = new Category(_tmpName,_tmpCatid);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if mapping fails partway, so neither the cursor nor the pooled
            // query is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
