/*
 * Builds cursors in one of two ways, chosen by type. Type 0 delegates to a CursorCreator held in
 * data. Any other value binds data, as an Object[] of arguments, to the query and returns a plain
 * SQLiteCursor.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import db.SqlBinder;

import java.io.Serializable;

public final class CursorFactory implements SQLiteDatabase.CursorFactory {

  public final int type;

  public final Serializable data;

  public CursorFactory(int type, Serializable data) {
    this.type = type;
    this.data = data;
  }

  @Override
  public final Cursor newCursor(
      SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
    // data must match type. A CursorCreator with a nonzero type, or an array with type 0, fails
    // with ClassCastException.
    switch (this.type) {
      case 0:
        CursorCreator creator = (CursorCreator) this.data;
        return (Cursor) creator.createCursor(db, masterQuery, editTable, query);
      default:
        Object[] args = (Object[]) this.data;
        SqlBinder.bindArgs(query, args);
        return new SQLiteCursor(masterQuery, editTable, query);
    }
  }
}
