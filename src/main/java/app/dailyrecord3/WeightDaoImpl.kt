package app.dailyrecord3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import D5.y_2
import Ja.v0_2
import Jm.e_2
import L7.f_2
import N5.j_2
import android.database.Cursor
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.migrations.Converters
import app.dailyrecord2.UserDataAccess
import app.notifications4.DateUtils
import app.meal2.SessionStore
import java.util.Date

class WeightDaoImpl(
  val weightDao: UserDataAccess,
  val userSession: SessionStore,
) {
  /**
   * Removes every weight row for all users, not just the current one.
   */
  fun deleteAll() {
    weightDao.database.b()
    val _stmt: j_2 = weightDao.cleanupStatement.a()
    try {
      weightDao.database.c()
      try {
        _stmt.h()
        weightDao.database.n()
      } finally {
        weightDao.database.k()
      }
    } finally {
      weightDao.cleanupStatement.c(_stmt)
    }
  }

  /**
   * The whole list is written in one transaction, so either all rows are stored or none are.
   */
  fun insertAll(list: ArrayList<WeightModel>) {
    weightDao.database.b()
    weightDao.database.c()
    try {
      weightDao.deleteAdapter.f(list)
      weightDao.database.n()
    } finally {
      weightDao.database.k()
    }
  }

  /**
   * Delete and insert run in two separate transactions, so a failure in the insert leaves the row
   * with this uid already removed.
   */
  fun replace(weightModel: WeightModel) {
    val uid = weightModel.uid
    weightDao.database.b()
    val _stmt: j_2 = weightDao.deleteByUidStatement.a()
    _stmt.f(1, uid)
    try {
      weightDao.database.c()
      try {
        _stmt.h()
        weightDao.database.n()
      } finally {
        weightDao.database.k()
      }
    } finally {
      weightDao.deleteByUidStatement.c(_stmt)
    }
    weightDao.database.b()
    weightDao.database.c()
    try {
      weightDao.insertAdapter.f(weightModel)
      weightDao.database.n()
    } finally {
      weightDao.database.k()
    }
  }

  /**
   * Unlike insertAll, any exception is swallowed after being reported, so callers cannot tell
   * whether the rows were written.
   */
  fun saveAllSafely(model: ArrayList<WeightModel>) {
    try {
      weightDao.database.b()
      weightDao.database.c()
      try {
        weightDao.insertAdapter.e(model)
        weightDao.database.n()
      } finally {
        weightDao.database.k()
      }
    } catch (e: Exception) {
      // Failures are reported instead of being rethrown
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

  fun deleteBetween(start: Date, end: Date) {
    val lowerTime = DateUtils.startOfDay(start).getTime()
    val upperTime = DateUtils.endOfDay(end).getTime()
    weightDao.database.b()
    val _stmt: j_2 = weightDao.resetStatement.a()
    // The SQL binds the upper bound first and the lower bound second, so the order here must match
    // the statement; widening to whole days means deleteBetween(d, d) clears everything recorded
    // on day d.
    _stmt.m(1, upperTime)
    _stmt.m(2, lowerTime)
    try {
      weightDao.database.c()
      try {
        _stmt.h()
        weightDao.database.n()
      } finally {
        weightDao.database.k()
      }
    } finally {
      weightDao.resetStatement.c(_stmt)
    }
  }

  fun getAll(): ArrayList<WeightModel> {
    val _sql: String = "SELECT * FROM WEIGHTMODEL ORDER BY registrationDateUTC DESC"
    val _statement: y_2 = y_2.c(0, _sql)
    weightDao.database.b()
    // The cursor and statement are released in finally, so an exception while mapping a row still
    // closes them.
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfUserID: Int = v0_2.H(_cursor, "userID")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        // A null registration date aborts the whole read with an exception, while a null source
        // becomes null and the value column is read as a double without a null check.
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }

  fun getBetweenForUser(
    startTime: Date,
    endTime: Date,
    userId: String,
  ): ArrayList<WeightModel> {
    // Only rows whose source is "healthConnect" are returned, so entries from any other source, or
    // with a null source, never appear here even inside the time window.
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND registrationDateUTC >= ? AND source = ? AND userID = ?"
    val _statement: y_2 = y_2.c(4, _sql)
    // Both bounds are inclusive and compared as epoch milliseconds; parameter 1 is the end and
    // parameter 2 the start, so swapping them yields an empty result rather than an error.
    val _tmpEndTime: Long = endTime.getTime()
    _statement.m(1, _tmpEndTime)
    val _tmpStartTime: Long = startTime.getTime()
    _statement.m(2, _tmpStartTime)
    _statement.f(3, "healthConnect")
    _statement.f(4, userId)
    weightDao.database.b()
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfUserID: Int = v0_2.H(_cursor, "userID")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }

  /**
   * Returns the most recent record at or before targetTime for the current session user, or null
   * when that user has none, so it acts as "last known weight" rather than an exact-date match.
   */
  fun getRecordByDate(targetTime: Date): WeightModel? {
    val userId = userSession.currentUserId()
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND userID = ? ORDER BY registrationDateUTC DESC"
    val _statement: y_2 = y_2.c(2, _sql)
    val _tmpTargetTime: Long = targetTime.getTime()
    _statement.m(1, _tmpTargetTime)
    _statement.f(2, userId)
    weightDao.database.b()
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfUserID: Int = v0_2.H(_cursor, "userID")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: WeightModel?
      if (_cursor.moveToFirst()) {
        _result = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }

  /**
   * Unlike the other range queries this one does not filter by user, so it returns rows from every
   * stored user.
   */
  fun getBetween(upperTime: Long, lowerTime: Long): ArrayList<WeightModel> {
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND registrationDateUTC >= ? ORDER BY registrationDateUTC DESC"
    val _statement: y_2 = y_2.c(2, _sql)
    _statement.m(1, upperTime)
    _statement.m(2, lowerTime)
    weightDao.database.b()
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfUserID: Int = v0_2.H(_cursor, "userID")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightModel
        _item = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }

  /**
   * One placeholder is generated per id, so the argument count equals ids.size; for three ids the
   * clause becomes "uid in (?,?,?)". Results come back in database order, not in the order of ids,
   * and duplicate ids match each row only once.
   */
  fun getByIds(ids: ArrayList<String>): ArrayList<WeightModel> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM WEIGHTMODEL WHERE uid in (")
    val _inputSize: Int = ids.size
    // An empty list produces an IN clause with no placeholders, which matches no rows.
    f_2.E(_inputSize, _stringBuilder)
    _stringBuilder.append(") ")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _statement: y_2 = y_2.c(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String in ids) {
      _statement.f(_argIndex, _item)
      _argIndex++
    }
    weightDao.database.b()
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfUserID: Int = v0_2.H(_cursor, "userID")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: ArrayList<WeightModel> = ArrayList<WeightModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item_1: WeightModel
        _item_1 = WeightModel(_cursor.getString(_cursorIndexOfUid),_cursor.getString(_cursorIndexOfUserID),_cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }

  /**
   * Reads only up to upperTime for the current session user, newest first; the userID column is
   * not mapped into WeightImmutable.
   */
  fun getImmutableUpTo(upperTime: Long): ArrayList<WeightImmutable> {
    val userId = userSession.currentUserId()
    val _sql: String = "SELECT * FROM WEIGHTMODEL WHERE registrationDateUTC <= ? AND userID = ? ORDER BY registrationDateUTC DESC"
    val _statement: y_2 = y_2.c(2, _sql)
    _statement.m(1, upperTime)
    _statement.f(2, userId)
    weightDao.database.b()
    val _cursor: Cursor = e_2.T(weightDao.database, _statement, false)
    try {
      val _cursorIndexOfUid: Int = v0_2.H(_cursor, "uid")
      val _cursorIndexOfValue: Int = v0_2.H(_cursor, "value")
      val _cursorIndexOfRegistrationDateUTC: Int = v0_2.H(_cursor, "registrationDateUTC")
      val _cursorIndexOfImages: Int = v0_2.H(_cursor, "images")
      val _cursorIndexOfSource: Int = v0_2.H(_cursor, "source")
      val _result: ArrayList<WeightImmutable> = ArrayList<WeightImmutable>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: WeightImmutable
        // Unlike WeightModel, the value is nullable here, so a null weight is kept as null rather
        // than read as 0.0.
        _item = WeightImmutable(_cursor.getString(_cursorIndexOfUid),if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getDouble(_cursorIndexOfValue),Converters.toDate(if (_cursor.isNull(_cursorIndexOfRegistrationDateUTC)) null else _cursor.getLong(_cursorIndexOfRegistrationDateUTC)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),Converters.toList(_cursor.getString(_cursorIndexOfImages)),if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.i()
    }
  }
}
