/*
 * Reads and writes weight records in a Room database through the database, prepared statements and
 * insert adapter that a UserDataAccess instance exposes. Every write follows one pattern: assert
 * that no suspending transaction is active, begin a transaction, run a shared statement or the
 * insert adapter, mark the transaction successful, and end it in a finally block, so anything
 * thrown rolls the change back. Every read acquires a pooled RoomSQLiteQuery, binds its
 * parameters, maps each cursor row by column name into WeightModel or WeightImmutable, and closes
 * the cursor and releases the query in a finally block. Some queries are limited to the user id
 * that SessionStore reports at call time, while getAll, getBetween and getByIds apply no user
 * filter.
 */
package app.dailyrecord3

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.database.Cursor
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.migrations.Converters
import app.dailyrecord2.UserDataAccess
import app.notifications4.DateUtils
import app.meal2.SessionStore
import java.util.Date

/**
 * Both constructor values are read-only properties: weightDao supplies the database and the
 * prepared statements, and userSession supplies the user id for the queries that are limited to
 * one user.
 */
class WeightDaoImpl(
  val weightDao: UserDataAccess,
  val userSession: SessionStore,
) {
  /**
   * Runs the shared cleanupStatement inside one transaction. The statement is acquired from
   * UserDataAccess and released in the outer finally, even when execution throws, so it goes back
   * for reuse.
   */
  fun deleteAll() {
    // Room's guard against blocking database calls made inside a suspending transaction; it throws
    // before any work starts.
    weightDao.database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = weightDao.cleanupStatement.acquire()
    try {
      weightDao.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        // Without this mark, endTransaction rolls the change back instead of committing it.
        weightDao.database.setTransactionSuccessful()
      } finally {
        weightDao.database.endTransaction()
      }
    } finally {
      weightDao.cleanupStatement.release(_stmt)
    }
  }

  /**
   * Inserts the whole list in one transaction, so if the adapter throws partway through, none of
   * the rows stay. An empty list commits an empty transaction. How a duplicate uid is handled
   * depends on the insert adapter's conflict rule, which this class does not set.
   */
  fun insertAll(list: ArrayList<WeightModel>) {
    weightDao.database.assertNotSuspendingTransaction()
    weightDao.database.beginTransaction()
    try {
      weightDao.insertAdapter.insert(list)
      weightDao.database.setTransactionSuccessful()
    } finally {
      weightDao.database.endTransaction()
    }
  }

  /**
   * Deletes any row with the model's uid and then inserts the model. The delete and the insert
   * commit in two separate transactions, so the delete is already committed when the insert
   * starts. If no row had that uid, the delete affects nothing and the insert still runs.
   */
  fun replace(weightModel: WeightModel) {
    val uid = weightModel.uid
    weightDao.database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = weightDao.deleteByUidStatement.acquire()
    _stmt.bindString(1, uid)
    try {
      weightDao.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        weightDao.database.setTransactionSuccessful()
      } finally {
        weightDao.database.endTransaction()
      }
    } finally {
      weightDao.deleteByUidStatement.release(_stmt)
    }
    weightDao.database.assertNotSuspendingTransaction()
    weightDao.database.beginTransaction()
    try {
      weightDao.insertAdapter.insert(weightModel)
      weightDao.database.setTransactionSuccessful()
    } finally {
      weightDao.database.endTransaction()
    }
  }

  /**
   * Uses the same single-transaction insert as insertAll, but any Exception, including one from
   * the guard, stops here and goes to Crashlytics. The caller gets no signal, and a failed batch
   * leaves no rows because its transaction rolls back.
   */
  fun saveAllSafely(model: ArrayList<WeightModel>) {
    try {
      weightDao.database.assertNotSuspendingTransaction()
      weightDao.database.beginTransaction()
      try {
        weightDao.insertAdapter.insert(model)
        weightDao.database.setTransactionSuccessful()
      } finally {
        weightDao.database.endTransaction()
      }
    } catch (e: Exception) {
      // Failures are reported instead of being rethrown
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  /**
   * Widens the range to whole days through DateUtils.startOfDay and DateUtils.endOfDay before
   * deleting, so start and end may carry any time of day. For example, passing the same date as
   * start and end covers that whole date, as DateUtils sets its bounds.
   */
  fun deleteBetween(start: Date, end: Date) {
    val lowerTime = DateUtils.startOfDay(start).getTime()
    val upperTime = DateUtils.endOfDay(end).getTime()
    weightDao.database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = weightDao.resetStatement.acquire()
    // The upper bound is bound to parameter 1 and the lower bound to parameter 2, the same order
    // getBetween uses for its <= and >= comparisons.
    _stmt.bindLong(1, upperTime)
    _stmt.bindLong(2, lowerTime)
    try {
      weightDao.database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        weightDao.database.setTransactionSuccessful()
      } finally {
        weightDao.database.endTransaction()
      }
    } finally {
      weightDao.resetStatement.release(_stmt)
    }
  }

  /** Every stored weight, newest first: [getAll] under the name the progress screens call. */
  fun getAllWeights(): ArrayList<WeightModel> = getAll()

  /**
   * Returns every row in the table, with no user filter, newest registrationDateUTC first. An
   * empty table gives an empty list.
   */
  fun getAll(): ArrayList<WeightModel> {
    val _sql: String = "SELECT * FROM WEIGHTMODEL ORDER BY registrationDateUTC DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfUserID: Int = getColumnIndexOrThrow(_cursor, "userID")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      // Sized to the row count up front, so the list does not grow while it fills.
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        // A NULL date column reaches Converters.toDate as null, and if the converted Date is null,
        // error throws IllegalStateException and the whole read fails. source stays null when its
        // column is NULL, while uid, userID and images are read without a null check.
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      // Runs on both return and exception. release hands the query back to Room's pool, so
      // _statement must not be used after this.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Both ends are inclusive, and only rows whose source is the literal healthConnect and whose
   * userID equals userId match. The SQL has no ORDER BY, so rows come back in whatever order
   * SQLite returns them. Example: startTime 1000 ms and endTime 5000 ms match a row at 5000 but
   * not one at 5001.
   */
  fun getBetweenForUser(
    startTime: Date,
    endTime: Date,
    userId: String,
  ): ArrayList<WeightModel> {
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND registrationDateUTC >= ? AND source = ? AND userID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    val _tmpEndTime: Long = endTime.getTime()
    _statement.bindLong(1, _tmpEndTime)
    val _tmpStartTime: Long = startTime.getTime()
    _statement.bindLong(2, _tmpStartTime)
    _statement.bindString(3, "healthConnect")
    _statement.bindString(4, userId)
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfUserID: Int = getColumnIndexOrThrow(_cursor, "userID")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Finds the latest record at or before targetTime for the current session user. Because rows
   * come newest first, moveToFirst lands on that record. Example: with rows at 10:00 and 14:00 and
   * a target of 12:00, the 10:00 row is returned. A target earlier than every row returns null.
   */
  fun getRecordByDate(targetTime: Date): WeightModel? {
    // The id is read on each call, so a change of session user affects the next lookup.
    val userId = userSession.currentUserId()
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND userID = ? ORDER BY registrationDateUTC DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    val _tmpTargetTime: Long = targetTime.getTime()
    _statement.bindLong(1, _tmpTargetTime)
    _statement.bindString(2, userId)
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfUserID: Int = getColumnIndexOrThrow(_cursor, "userID")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _result: WeightModel?
      if (_cursor.moveToFirst()) {
        _result = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Takes raw epoch-millisecond bounds, upper first, both inclusive, across all users, newest
   * first. If lowerTime is greater than upperTime, no row can meet both conditions and the list is
   * empty.
   */
  fun getBetween(upperTime: Long, lowerTime: Long): ArrayList<WeightModel> {
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND registrationDateUTC >= ? ORDER BY registrationDateUTC DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, upperTime)
    _statement.bindLong(2, lowerTime)
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfUserID: Int = getColumnIndexOrThrow(_cursor, "userID")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Builds the IN clause at run time because its length depends on the input. Three ids give three
   * comma-separated placeholders, an _argCount of 3, and bindings at indexes 1, 2 and 3. An empty
   * list gives no placeholders at all. A duplicate id still matches its row only once, and rows
   * come back in no set order.
   */
  fun getByIds(ids: ArrayList<String>): ArrayList<WeightModel> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM WEIGHTMODEL WHERE uid in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    // SQLite parameter indexes start at 1.
    var _argIndex: Int = 1
    for (_item: String in ids) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfUserID: Int = getColumnIndexOrThrow(_cursor, "userID")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: WeightModel
        _item_1 = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Uses the same filter and order as getRecordByDate but keeps every matching row. Each row is
   * mapped into a WeightImmutable whose constructor here takes no userID, so that column is never
   * read. Unlike the WeightModel mappings, a NULL value column is read as null.
   */
  fun getImmutableUpTo(upperTime: Long): ArrayList<WeightImmutable> {
    val userId = userSession.currentUserId()
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND userID = ? ORDER BY registrationDateUTC DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, upperTime)
    _statement.bindString(2, userId)
    weightDao.database.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
      val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = getColumnIndexOrThrow(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _result: ArrayList<WeightImmutable> = ArrayList<WeightImmutable>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightImmutable
        _item = WeightImmutable(_cursor.getString(_cursorIndexOfUid),if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
