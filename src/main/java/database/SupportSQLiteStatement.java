package database;

import android.database.sqlite.SQLiteStatement;

import sqlite.StatementApi;

public final class SupportSQLiteStatement extends FallbackState implements StatementApi {
  public final SQLiteStatement statement;

  public SupportSQLiteStatement(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  /**
   * Returns the new row id; update returns the number of affected rows.
   */
  public final long insert() {
    return this.statement.executeInsert();
  }

  public final int update() {
    return this.statement.executeUpdateDelete();
  }
}
