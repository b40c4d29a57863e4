/*
 * Mutable slot for a FrameworkSQLiteDatabase that stays null until it is assigned.
 */
package database;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Holder {
  public FrameworkSQLiteDatabase callback;

  public Holder() {
    this.callback = null;
  }
}
