/*
 * Adapts an Android SQLiteStatement to the androidx SupportSQLiteStatement interface by forwarding
 * each call to the wrapped statement. The superclass receives the same statement.
 */
package database;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class SupportSQLiteStatement extends FrameworkSQLiteProgram implements androidx.sqlite.db.SupportSQLiteStatement {
  public final SQLiteStatement statement;

  public SupportSQLiteStatement(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  /**
   * Returns the new row ID, or -1 if the insert failed, as SQLiteStatement.executeInsert does.
   * executeInsert delegates here.
   */
  public final long insert() {
    return this.statement.executeInsert();
  }

  /**
   * Returns the number of rows changed. executeUpdateDelete delegates here.
   */
  public final int update() {
    return this.statement.executeUpdateDelete();
  }

  /** The statement runs without a result (androidx.sqlite.db.SupportSQLiteStatement). */
  @Override
  public void execute() {
    this.statement.execute();
  }

  @Override
  public int executeUpdateDelete() {
    return update();
  }

  @Override
  public long executeInsert() {
    return insert();
  }

  /**
   * Reads the first column of the first row. SQLiteStatement throws SQLiteDoneException when the
   * query yields no rows.
   */
  @Override
  public long simpleQueryForLong() {
    return this.statement.simpleQueryForLong();
  }

  @Override
  public String simpleQueryForString() {
    return this.statement.simpleQueryForString();
  }
}
