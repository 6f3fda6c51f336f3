/*
 * Implements StateDao over the id, name and cities columns of state_table. The cities list is not
 * stored directly: a single CityConverter turns it into one string when writing and back into a
 * list when reading. Both the insertion adapter and getAll depend on that converter. Writes run
 * inside transactions that commit only when the statement completes. getAll builds each State with
 * its no-argument constructor and setters, unlike the other tables, which use constructors.
 */
package com.branebex.homeassure.room_db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.branebex.homeassure.pojos.sellkitspojos.State;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class StateDaoImpl implements StateDao {
    private final RoomDatabase __database;
    private final EntityInsertionAdapter __insertionAdapterOfState;
    // One converter instance is created with the DAO and shared by every bind and read. A change
    // to how it encodes cities affects rows written earlier, because both directions go through
    // it.
    private final State.CityConverter __cityConverter = new com.branebex.homeassure.pojos.sellkitspojos.State.CityConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StateDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfState = new EntityInsertionAdapter<State>(__database) {
            @Override
            public String createQuery() {
                // Parameter 1 is id, 2 is name and 3 is the encoded cities string, matching this
                // column list.
                return "INSERT OR REPLACE INTO `state_table`(`id`,`name`,`cities`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, State value) {
                // id is bound with bindLong and no null check, so it is always written as a
                // number.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                final String _tmp;
                // The city list is encoded before binding. If the converter returns null, the
                // column is stored as SQL NULL.
                _tmp = __cityConverter.fromCityList(value.getCities());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM state_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final State state) {
        // If the insert or the city conversion throws, the commit is never marked and
        // endTransaction rolls the write back.
        this.__database.beginTransaction();
        try {
            this.__insertionAdapterOfState.insert(state);
            this.__database.setTransactionSuccessful();
        } finally {
            this.__database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so it is returned even on failure.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__database.beginTransaction();
        try {
            // Gives the count of deleted state rows, 0 when the table is empty.
            final int _result = _stmt.executeUpdateDelete();
            this.__database.setTransactionSuccessful();
            return _result;
        } finally {
            this.__database.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<State> getAll() {
        final String _sql = "SELECT * FROM state_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCities = _cursor.getColumnIndexOrThrow("cities");
            // Presized to the row count, the list is empty rather than null when there are no
            // rows.
            final List<State> _result = new ArrayList<State>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final State _item;
                // State has no constructor call taking fields here. Each column is copied in
                // through a setter after the empty object is made.
                _item = new State();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpCities;
                _tmpCities = _cursor.getString(_cursorIndexOfCities);
                // The stored cities string, which may be null, is decoded by the same converter
                // that encoded it.
                _item.setCities(__cityConverter.toCityList(_tmpCities));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if a column lookup or the city decoding throws, so the cursor is
            // closed and the pooled query returned.
            _cursor.close();
            _statement.release();
        }
    }
}
