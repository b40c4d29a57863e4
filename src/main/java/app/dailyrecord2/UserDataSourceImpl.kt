/*
 * Reads and writes the one stored user and that user's related rows through Room, using blocking
 * calls that each assert they are not running under a suspending transaction. Writes go through
 * inTransaction, either directly with an insertion or update adapter, or through runStatement,
 * which acquires a shared statement, binds its arguments, executes it in a transaction and
 * releases it. The user row is read through UserWithRelationsCallable, either once or as a
 * CoroutinesRoom Flow that re-runs the callable whenever one of six listed tables is invalidated.
 * Each load* method takes an ArrayMap, matches its keys against a child table with an IN query,
 * and fills the map's values from the rows. Key sets above 999 are split into chunks, and
 * loadPreferences calls loadNotificationPreferences between two passes over its own cursor.
 */
package app.dailyrecord2

import androidx.collection.ArrayMap
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchArrayMap
import android.database.Cursor
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.CaloriesAndMacrosPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExercisePreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MetricPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.FastNotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealsNotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.PreferencesWithRelations
import app.migrations.Converters
import java.util.Date
import app.text.StringFormatter
import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements PlannerDao on top of the given database. Every method here runs on the calling thread
 * and blocks it, so callers must stay off the main thread unless the database allows main-thread
 * queries.
 */
class UserDataSourceImpl(
    @JvmField val database: DraletoDatabase_Impl
) : PlannerDao {

    /**
     * Instance converters for the list and JSON columns read by the loaders: toIntList,
     * toMealNotificationList, toOtherCardsPreferencesList and its gson field. The timestamp and
     * string-list conversions are instead called on the Converters type itself.
     */
    val __converters = Converters()
    /**
     * Insertion adapter whose holder is this DAO; insertUser is its only caller here, always
     * inside inTransaction.
     */
    val __insertionAdapter = DailyRecordInsertionAdapter(this, database, 24)

    init {
        EntityDeletionAdapterImpl(database, 15)
    }

    val __updateAdapter = MultiEntityUpdateAdapter(this, database, 19)

    init {
        SqlQueryFactory(database, 26)
        SqlQueryFactory(database, 27)
    }

    val __preparedStmt28 = SqlQueryFactory(database, 28)
    /**
     * Shared statement that updatePremium runs through runStatement, binding a single integer
     * argument at index 1.
     */
    val __preparedStmt29 = SqlQueryFactory(database, 29)
    val __statementFactory0 = SqlStatementFactory(database, 0)
    val __statementFactory1 = SqlStatementFactory(database, 1)
    /**
     * Shared statement for updateUserId, which binds two string arguments: the new id at index 1
     * and the old id at index 2.
     */
    val __preparedStmtOfUpdateUserId = SqlQueryFactory(database, 21)
    /**
     * Run by deleteUsers with no bound arguments, so any filtering must come from the statement's
     * own SQL. The name is used as it stands; check that SQL, not the name, before calling it from
     * elsewhere.
     */
    val __preparedStmtOfDeleteAllActiveFoodsEntries = SqlQueryFactory(database, 22)

    init {
        SqlQueryFactory(database, 23)
        SqlQueryFactory(database, 24)
    }

    val __preparedStmtOfDeleteFast = SqlQueryFactory(database, 25)

    /** The converters as [UserWithRelationsCallable] reads them. */
    @JvmField
    val converters: Converters = __converters

    /** The preferences rows; their binder reads its converters from a [HistoryDao] holder. */
    private val preferencesHolder = HistoryDao(database)
    /**
     * Insertion adapter built on preferencesHolder rather than on this DAO, so its binder uses
     * that holder's converters; insertPreferences runs it inside a transaction.
     */
    private val preferencesInsertionAdapter = DailyRecordInsertionAdapter(preferencesHolder, database, 11)
    /**
     * Update adapter on the same holder; updatePreferences calls handle on it inside a
     * transaction.
     */
    private val preferencesUpdateAdapter = MultiEntityUpdateAdapter(preferencesHolder, database, 10)

    /**
     * Returns the first column of the first UserModel row, or null when the table is empty. The
     * query has no ORDER BY, so if several rows exist, SQLite decides which one comes first.
     */
    override fun getCurrentUserId(): String? {
        val _statement = RoomSQLiteQuery.acquire("SELECT id FROM UserModel LIMIT 1", 0)
        // Room throws here when the thread carries a suspending transaction's context without
        // being inside it, so a blocking read cannot slip outside that transaction.
        database.assertNotSuspendingTransaction()
        // The false argument tells Room's query helper not to copy the cursor into memory; one
        // forward read is enough here.
        val _cursor: Cursor = query(database, _statement, false)
        try {
            // moveToFirst returns false on an empty result, which becomes null instead of a read
            // from an invalid position.
            return if (_cursor.moveToFirst()) _cursor.getString(0) else null
        } finally {
            // The cursor is closed before the pooled RoomSQLiteQuery is released. The finally
            // block runs on both the return path and any exception, and the statement must not be
            // touched after release.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Rewrites the id stored as oldId to newUuid with one UPDATE-style statement in its own
     * transaction. If no row matches oldId, the statement changes nothing and no error is raised.
     */
    override fun updateUserId(
        newUuid: String,
        oldId: String
    ) {
        database.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfUpdateUserId.acquire()
        var _argIndex = 1
        // Argument order must match the statement's placeholders. Swapping the two indexes would
        // look for rows with the new id and set them to the old one.
        _stmt.bindString(_argIndex, newUuid)

        _argIndex = 2
        _stmt.bindString(_argIndex, oldId)

        try {
            // Binding happens before the transaction begins, so a failed bind never opens a
            // transaction.
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Reached only if executeUpdateDelete returns normally. On an exception,
                // endTransaction rolls the change back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // The statement is released in the outer finally, so it goes back to the shared pool
            // even when beginTransaction or the update throws.
            __preparedStmtOfUpdateUserId.release(_stmt)
        }
    }

    /**
     * Runs the callable synchronously with a freshly acquired query and returns its result cast to
     * a nullable user, so a null result passes through unchanged.
     */
    override fun getUserWithRelations(): UserWithRelations? =
        UserWithRelationsCallable(this, RoomSQLiteQuery.acquire(USER_QUERY, 0)).call() as UserWithRelations?

    @Suppress("UNCHECKED_CAST")
    override fun observeUserWithRelations(): Flow<UserWithRelations?> = CoroutinesRoom.createFlow(
        database,
        true,
        arrayOf("PreferencesModel", "NotificationPreferencesModel", "WeightModel", "BodyMesureModel", "MedalModel", "UserModel"),
        UserWithRelationsCallable(this, RoomSQLiteQuery.acquire(USER_QUERY, 0)) as Callable<UserWithRelations?>
    )

    /**
     * The insert runs in its own transaction. If the adapter throws, nothing is committed, because
     * inTransaction only marks success after the block returns.
     */
    override fun insertUser(user: UserModel) = inTransaction { __insertionAdapter.insert(user) }

    /**
     * SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. For
     * example, updatePremium(true) binds 1L at index 1.
     */
    override fun updatePremium(isPremium: Boolean) =
        runStatement(__preparedStmt29) { bindLong(1, if (isPremium) 1L else 0L) }

    /**
     * The empty bind block means the statement runs exactly as prepared, with no arguments.
     */
    override fun deleteUsers() = runStatement(__preparedStmtOfDeleteAllActiveFoodsEntries) {}

    /**
     * Inserts through the holder-backed adapter. The whole insert commits or rolls back as one
     * unit.
     */
    override fun insertPreferences(preferences: PreferencesModel) =
        inTransaction { preferencesInsertionAdapter.insert(preferences) }

    override fun updatePreferences(preferences: PreferencesModel) {
        // handle applies the update to whatever row the adapter matches for this object. The
        // result count is not checked, so updating a missing row is silent.
        inTransaction { preferencesUpdateAdapter.handle(preferences) }
    }

    /**
     * Wraps a block in a Room transaction. The block is committed only if it returns without
     * throwing, and endTransaction always runs. If this is nested inside another open transaction
     * on the same database, an inner failure makes the outer transaction roll back as well.
     */
    private fun inTransaction(block: () -> Unit) {
        // The assertion comes before beginTransaction, so a misuse fails before any transaction is
        // left open.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            block()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Runs one of the shared update/delete statements with the arguments that [bind] sets. */
    private fun runStatement(statement: SharedSQLiteStatement, bind: SupportSQLiteStatement.() -> Unit) {
        // The assertion runs once here and again inside inTransaction. The first one prevents
        // acquiring a statement that would then be used under the wrong context.
        database.assertNotSuspendingTransaction()
        // Shared statements are pooled and reused between calls. Each acquire must be matched by
        // the release in the finally below, or later callers would share a statement that still
        // holds old bindings.
        val stmt = statement.acquire()
        try {
            // Arguments are bound outside the transaction. Only executeUpdateDelete runs inside
            // it, so a binding error never begins a transaction.
            stmt.bind()
            inTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    /** The database this DAO reads; app.exercise2.RepetitiveExerciseRepository reads it as `db`. */
    val db: DraletoDatabase_Impl get() = database

    private companion object {
        /** The one user row that the app stores, read with its relations by [UserWithRelationsCallable]. */
        const val USER_QUERY = "SELECT * FROM UserModel LIMIT 1"
    }

    /**
     * Appends the BodyMesureModel rows whose userID equals a key to that key's list. Keys whose
     * value is null receive nothing, so callers must put an empty list for each key first. Rows
     * are appended rather than replacing the list, so a second call with the same lists duplicates
     * entries.
     */
    fun loadBodyMeasures(map: ArrayMap<String, ArrayList<BodyMesureModel>?>) {
        val keySet = map.keys

        // With no keys there is nothing to match, and the query would otherwise end in an empty IN
        // list.
        if (keySet.isEmpty()) {
            return
        }

        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Room's helper passes the keys to this method in chunks of at most 999, which is
            // SQLite's default limit on bound parameters. For example, 2500 keys run as 999, 999
            // and 502. The true argument marks a collection relation, so each chunk fills the
            // shared list objects in place.
            recursiveFetchArrayMap(map, true) { loadBodyMeasures(it) }
            return
        }

        val _stringBuilder = StringBuilder("SELECT `uid`,`userID`,`registrationDateUTC`,`hip`,`waist`,`neck`,`chest`,`arm`,`thigh`,`forearm`,`calf`,`fatPercentage`,`fatPercentageType` FROM `BodyMesureModel` WHERE `userID` IN (")
        val _inputSize = keySet.size
        // The statement is bound below at indexes 1 through _inputSize, one per key. It must
        // therefore carry exactly that many parameters after the IN opening.
        val _stmt = StringFormatter.acquireQuery(_stringBuilder, ")", _inputSize, _inputSize)
        var _argIndex = 1

        // ArrayMap key order decides which index each key gets. Order does not affect an IN match.
        for (item in keySet) {
            _stmt.bindString(_argIndex, item)
            _argIndex++
        }

        // No copy is requested, because this cursor is read once front to back and is never
        // rewound.
        val _cursor: Cursor = query(database, _stmt, false)
        try {
            // getColumnIndex gives -1 when the column is missing. The method then returns with the
            // map untouched, and the finally block still closes the cursor.
            val _itemKeyIndex = getColumnIndex(_cursor, "userID")
            if (_itemKeyIndex == -1) {
                return
            }

            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_itemKeyIndex)
                // get returns null both for keys outside the map and for keys mapped to null, so
                // such rows are skipped.
                val _tmpRelation = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _tmpUid: String
                    // Positions 0 through 12 follow the SELECT list above. Adding or reordering a
                    // column in that list means shifting every index below.
                    _tmpUid = _cursor.getString(0)
                    val _tmpUserID: String
                    _tmpUserID = _cursor.getString(1)
                    val _tmpRegistrationDateUTC: Date?
                    val _tmp: Long?

                    if (_cursor.isNull(2)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(2)
                    }
                    // Unlike the medal and weight loaders, this registration date is passed on
                    // even when null; no check rejects it.
                    _tmpRegistrationDateUTC = Converters.fromTimestamp(_tmp)
                    // Each measurement is nullable. A NULL column becomes null instead of the 0.0
                    // that getDouble might give.
                    val _tmpHip: Double? = if (_cursor.isNull(3)) null else _cursor.getDouble(3)
                    val _tmpWaist: Double? = if (_cursor.isNull(4)) null else _cursor.getDouble(4)
                    val _tmpNeck: Double? = if (_cursor.isNull(5)) null else _cursor.getDouble(5)
                    val _tmpChest: Double? = if (_cursor.isNull(6)) null else _cursor.getDouble(6)
                    val _tmpArm: Double? = if (_cursor.isNull(7)) null else _cursor.getDouble(7)
                    val _tmpThigh: Double? = if (_cursor.isNull(8)) null else _cursor.getDouble(8)
                    val _tmpForearm: Double? = if (_cursor.isNull(9)) null else _cursor.getDouble(9)
                    val _tmpCalf: Double? = if (_cursor.isNull(10)) null else _cursor.getDouble(10)
                    val _tmpFatPercentage: Double? = if (_cursor.isNull(11)) null else _cursor.getDouble(11)
                    // The fat percentage type is read as a nullable Int from the last selected
                    // column.
                    val _tmpFatPercentageType: Int? = if (_cursor.isNull(12)) null else _cursor.getInt(12)
                    // Each matching row adds one model, in the order SQLite returns them. The
                    // query has no ORDER BY, so list order is not fixed.
                    _tmpRelation.add(
                        BodyMesureModel(
                            _tmpUid,
                            _tmpUserID,
                            _tmpRegistrationDateUTC,
                            _tmpHip,
                            _tmpWaist,
                            _tmpNeck,
                            _tmpChest,
                            _tmpArm,
                            _tmpThigh,
                            _tmpForearm,
                            _tmpCalf,
                            _tmpFatPercentage,
                            _tmpFatPercentageType
                        )
                    )
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Sets each key's value to the NotificationPreferencesModel built from the row whose userID
     * matches. Keys with no row keep their current value, which is null when the map comes from
     * loadPreferences. If two rows share a userID, the later row overwrites the earlier one.
     */
    fun loadNotificationPreferences(map: ArrayMap<String, NotificationPreferencesModel?>) {
        val keySet = map.keys

        if (keySet.isEmpty()) {
            return
        }

        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // The false argument marks a single-valued relation. Each chunk is filled in a
            // temporary map that Room's helper copies back into this map afterwards.
            recursiveFetchArrayMap(map, false) { loadNotificationPreferences(it) }
            return
        }

        val _stringBuilder = StringBuilder("SELECT `userID`,`isEnabledNotificationPreferencesModel`,`oneTimeNotificationAlreadySet`,`mealNotifications`,`isQuickRecordNotificationEnabled`,`isEnabledWaterNotificationPreferences`,`hoursIntervalWaterNotificationPreferences`,`startTimeWaterNotificationPreferences`,`endTimeWaterNotificationPreferences`,`startTimeStringWaterNotificationPreferences`,`endTimeStringWaterNotificationPreferences`,`isEnabledBodyMeasuresNotificationPreferences`,`activeWeekdaysMeasuresNotificationPreferences`,`timeBodyMeasuresNotificationPreferences`,`timeStringBodyMeasuresNotificationPreferences`,`isEnabledWeightNotificationPreferences`,`activeWeekdaysWeightNotificationPreferences`,`timeWeightNotificationPreferences`,`timeStringWeightNotificationPreferences`,`isFastStartTimeNotificationEnabled`,`isFastEndTimeNotificationEnabled`,`isFastLiveActivityNotificationEnabled` FROM `NotificationPreferencesModel` WHERE `userID` IN (")

        val _inputSize = keySet.size

        val _stmt = StringFormatter.acquireQuery(_stringBuilder, ")", _inputSize, _inputSize)
        var _argIndex = 1

        for (item in keySet) {
            _stmt.bindString(_argIndex, item)
            _argIndex++
        }

        val _cursor: Cursor = query(database, _stmt, false)
        try {

            // userID is both the key column and column 0, so _tmpKey and _tmpUserID are read from
            // the same column.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "userID")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                val _tmpKey: String
                _tmpKey = _cursor.getString(_itemKeyIndex)
                // containsKey is used instead of a null check on get, because the values start as
                // null and would otherwise never be filled.
                if (map.containsKey(_tmpKey)) {

                    val _tmpUserID: String
                    _tmpUserID = _cursor.getString(0)
                    val _tmpIsEnabledNotificationPreferencesModel: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(1)
                    // Booleans are stored as integers, and any nonzero value reads as true; for
                    // example, 2 reads as true and 0 as false.
                    _tmpIsEnabledNotificationPreferencesModel = _tmp != 0

                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(2)
                    // Column 2 holds text that the instance converters turn into a list of ints;
                    // column 3 is turned into the meal notification list.
                    val _tmpOneTimeNotificationAlreadySet = __converters.toIntList(_tmp_1)
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(3)
                    val _tmpMealNotifications = __converters.toMealNotificationList(_tmp_2)
                    val _tmpIsQuickRecordNotificationEnabled: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(4)
                    _tmpIsQuickRecordNotificationEnabled = _tmp_3 != 0
                    // Columns 3 and 4 are combined into the nested meals object that the outer
                    // model takes as a whole.
                    val _tmpMealsNotificationPreferencesModel = MealsNotificationPreferencesModel(
                        _tmpMealNotifications,
                        _tmpIsQuickRecordNotificationEnabled
                    )
                    val _tmpIsEnabledWaterNotificationPreferences: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getInt(5)
                    _tmpIsEnabledWaterNotificationPreferences = _tmp_4 != 0
                    val _tmpHoursIntervalWaterNotificationPreferences: Int
                    _tmpHoursIntervalWaterNotificationPreferences = _cursor.getInt(6)
                    val _tmpStartTimeWaterNotificationPreferences: Date?
                    val _tmp_5: Long?

                    if (_cursor.isNull(7)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getLong(7)
                    }
                    _tmpStartTimeWaterNotificationPreferences = Converters.fromTimestamp(_tmp_5)
                    // A null water start time throws IllegalStateException. That aborts the whole
                    // load, not just this row, and the finally block closes the cursor.
                    if (_tmpStartTimeWaterNotificationPreferences == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    val _tmpEndTimeWaterNotificationPreferences: Date?
                    val _tmp_6: Long?

                    if (_cursor.isNull(8)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getLong(8)
                    }
                    // The water end time may stay null, unlike the start time checked above.
                    _tmpEndTimeWaterNotificationPreferences = Converters.fromTimestamp(_tmp_6)
                    val _tmpStartTimeStringWaterNotificationPreferences: String
                    val _tmp_7: String
                    // The start-time string is read without a null check, while the end-time
                    // string below allows NULL.
                    _tmp_7 = _cursor.getString(9)
                    _tmpStartTimeStringWaterNotificationPreferences = _tmp_7
                    val _tmpEndTimeStringWaterNotificationPreferences: String?
                    val _tmp_8: String?

                    if (_cursor.isNull(10)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _cursor.getString(10)
                    }
                    _tmpEndTimeStringWaterNotificationPreferences = _tmp_8
                    // Columns 5 through 10 are grouped into the water notification settings in
                    // constructor order.
                    val _tmpWaterNotificationPreferencesModel = WaterNotificationPreferencesModel(
                        _tmpIsEnabledWaterNotificationPreferences,
                        _tmpHoursIntervalWaterNotificationPreferences,
                        _tmpStartTimeWaterNotificationPreferences,
                        _tmpEndTimeWaterNotificationPreferences,
                        _tmpStartTimeStringWaterNotificationPreferences,
                        _tmpEndTimeStringWaterNotificationPreferences
                    )
                    val _tmpIsEnabledBodyMeasuresNotificationPreferences: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _cursor.getInt(11)
                    _tmpIsEnabledBodyMeasuresNotificationPreferences = _tmp_9 != 0
                    val _tmp_10: String
                    _tmp_10 = _cursor.getString(12)
                    // The active weekdays text in column 12 is turned into a list of ints by the
                    // same converter as column 2.
                    val _tmpActiveWeekdaysMeasuresNotificationPreferences =
                        __converters.toIntList(_tmp_10)
                    val _tmpTimeBodyMeasuresNotificationPreferences: Date?
                    val _tmp_11: Long?

                    if (_cursor.isNull(13)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = _cursor.getLong(13)
                    }
                    _tmpTimeBodyMeasuresNotificationPreferences = Converters.fromTimestamp(_tmp_11)
                    // A missing body-measures time throws and ends the load, just as a missing
                    // water start time does.
                    if (_tmpTimeBodyMeasuresNotificationPreferences == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    val _tmpTimeStringBodyMeasuresNotificationPreferences: String
                    val _tmp_12: String
                    _tmp_12 = _cursor.getString(14)
                    _tmpTimeStringBodyMeasuresNotificationPreferences = _tmp_12
                    // Columns 11 through 14 form the body-measures notification settings.
                    val _tmpBodyMeasuresNotificationPreferencesModel = BodyMeasuresNotificationPreferencesModel(
                        _tmpIsEnabledBodyMeasuresNotificationPreferences,
                        _tmpActiveWeekdaysMeasuresNotificationPreferences,
                        _tmpTimeBodyMeasuresNotificationPreferences,
                        _tmpTimeStringBodyMeasuresNotificationPreferences
                    )
                    val _tmpIsEnabledWeightNotificationPreferences: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _cursor.getInt(15)
                    _tmpIsEnabledWeightNotificationPreferences = _tmp_13 != 0
                    val _tmp_14: String
                    _tmp_14 = _cursor.getString(16)
                    val _tmpActiveWeekdaysWeightNotificationPreferences =
                        __converters.toIntList(_tmp_14)
                    val _tmpTimeWeightNotificationPreferences: Date?
                    val _tmp_15: Long?

                    if (_cursor.isNull(17)) {
                        _tmp_15 = null
                    } else {
                        _tmp_15 = _cursor.getLong(17)
                    }
                    _tmpTimeWeightNotificationPreferences = Converters.fromTimestamp(_tmp_15)
                    // The weight reminder time must be non-null too; a NULL in column 17 stops the
                    // whole load.
                    if (_tmpTimeWeightNotificationPreferences == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    val _tmpTimeStringWeightNotificationPreferences: String
                    val _tmp_16: String
                    _tmp_16 = _cursor.getString(18)
                    _tmpTimeStringWeightNotificationPreferences = _tmp_16
                    // Columns 15 through 18 form the weight notification settings.
                    val _tmpWeightNotificationPreferencesModel = WeightNotificationPreferencesModel(
                        _tmpIsEnabledWeightNotificationPreferences,
                        _tmpActiveWeekdaysWeightNotificationPreferences,
                        _tmpTimeWeightNotificationPreferences,
                        _tmpTimeStringWeightNotificationPreferences
                    )
                    val _tmpIsFastStartTimeNotificationEnabled: Boolean
                    val _tmp_17: Int
                    _tmp_17 = _cursor.getInt(19)
                    _tmpIsFastStartTimeNotificationEnabled = _tmp_17 != 0
                    val _tmpIsFastEndTimeNotificationEnabled: Boolean
                    val _tmp_18: Int
                    _tmp_18 = _cursor.getInt(20)
                    _tmpIsFastEndTimeNotificationEnabled = _tmp_18 != 0
                    val _tmpIsFastLiveActivityNotificationEnabled: Boolean
                    val _tmp_19: Int
                    _tmp_19 = _cursor.getInt(21)
                    _tmpIsFastLiveActivityNotificationEnabled = _tmp_19 != 0
                    // The last three integer columns become the fast notification flags, each
                    // nonzero value reading as true.
                    val _tmpFastNotificationPreferencesModel = FastNotificationPreferencesModel(
                        _tmpIsFastStartTimeNotificationEnabled,
                        _tmpIsFastEndTimeNotificationEnabled,
                        _tmpIsFastLiveActivityNotificationEnabled
                    )
                    // The nested objects built above are assembled in the order the constructor
                    // takes them. The already-set list from column 2 goes second to last.
                    val _tmpValue = NotificationPreferencesModel(
                        _tmpUserID,
                        _tmpIsEnabledNotificationPreferencesModel,
                        _tmpMealsNotificationPreferencesModel,
                        _tmpWaterNotificationPreferencesModel,
                        _tmpBodyMeasuresNotificationPreferencesModel,
                        _tmpWeightNotificationPreferencesModel,
                        _tmpOneTimeNotificationAlreadySet,
                        _tmpFastNotificationPreferencesModel
                    )
                    // put replaces the key's value, so whatever value the caller left there is
                    // lost.
                    map.put(_tmpKey, _tmpValue)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Sets each key's value to a PreferencesWithRelations built from the PreferencesModel row
     * whose uid matches. It makes two passes over one cursor and runs a nested notification query
     * between them. Keys with no matching row keep their current value.
     */
    fun loadPreferences(map: ArrayMap<String, PreferencesWithRelations>) {
        val keySet = map.keys

        if (keySet.isEmpty()) {
            return
        }

        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Single-valued relation, so each chunk's results are copied back into this map by
            // Room's helper.
            recursiveFetchArrayMap(map, false) { loadPreferences(it) }
            return
        }

        val _stringBuilder = StringBuilder(
            "SELECT `uid`,`mealSuggestionFilterPreferences`,`otherCardsPreferences`,`defaultContainerType`,`defaultContainerVolumeInMl`,`defaultNumberOfContainers`,`selectedContainerType`,`selectedContainerVolumeMl`,`selectedNumberOfContainers`,`baseCalories`,`calorieDeficitPercentage`,`macrosDistributionType`,`caloriesGoal`,`proteinsGoal`,`carbsGoal`,`fatsGoal`,`isAutomaticCaloriesAdjustmentEnabled`,`lastAutomaticCaloriesAdjustmentDate`,`weightForCaloriesCalculation`,`caloriesToAdjust`,`isCopyFromYesterdayEnabled`,`isServingsAdjustmentEnabled`,`targetCaloriesConfiguration`,`calorieCycling`,`setting`,`phyisicalActivityLevel`,`isStrength`,`healthSyncType`,`defaultLifestyleLevel`,`lifestyleSetting`,`massVolumeUnit`,`lengthUnit`,`energyUnit`,`isEnabled`,`startTimeUTC`,`endTimeUTC`,`lastEnableDateUTC`,`steps_target` FROM `PreferencesModel` WHERE `uid` IN (")
        val _inputSize = keySet.size
        // Bound at indexes 1 through _inputSize with one key each, matching the IN list the uid
        // column is tested against.
        val _stmt = StringFormatter.acquireQuery(_stringBuilder, ")", _inputSize, _inputSize)

        var _argIndex = 1

        for (item in keySet) {
            _stmt.bindString(_argIndex, item)
            _argIndex++
        }

        // True asks Room's helper to copy a result that fits in one cursor window into memory.
        // This cursor is rewound and read twice, with another query run in between.
        val _cursor: Cursor = query(database, _stmt, true)
        try {

            // uid is column 0. The loop below reads its key through this index, while the
            // notification lookup reads column 0 directly.
            val _itemKeyIndex = getColumnIndex(_cursor, "uid")
            if (_itemKeyIndex == -1) {
                return
            }
            /* Loop over the query results, populating and collecting new child objects */
            val _collectionnotificationPreferences = ArrayMap<String, NotificationPreferencesModel?>(0)
            // First pass: every non-null uid becomes a key mapped to null. These keys are then
            // looked up against the userID column of the notification table.
            while (_cursor.moveToNext()) {
                val _tmpKey: String?
                if (_cursor.isNull(0)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _cursor.getString(0)
                }
                if (_tmpKey != null) {
                    _collectionnotificationPreferences.put(_tmpKey, null)
                }
            }
            // Rewind to read the rows a second time
            _cursor.moveToPosition(-1)
            // Fills the collected keys in one separate query before the second pass. A uid with no
            // notification row stays mapped to null.
            loadNotificationPreferences(_collectionnotificationPreferences)
            // Second pass over the same rows, now that the notification values are available.
            while (_cursor.moveToNext()) {
                val _tmpKey_1: String
                _tmpKey_1 = _cursor.getString(_itemKeyIndex)
                // Only keys the caller asked for are filled. Each gets a newly built object rather
                // than an update to its old value.
                if (map.containsKey(_tmpKey_1)) {

                    val _tmpPreferencesModel: PreferencesModel?
                    val _tmp: Boolean
                    // When all 38 selected columns are NULL, the preferences model is null instead
                    // of a model built from empty columns. For example, such a row yields
                    // PreferencesWithRelations(null, its notifications).
                    _tmp = _cursor.isNull(0) &&
                            _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) &&
                            _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) &&
                            _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) &&
                            _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16) &&
                            _cursor.isNull(17) && _cursor.isNull(18) && _cursor.isNull(19) && _cursor.isNull(20) &&
                            _cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24) &&
                            _cursor.isNull(25) && _cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28) &&
                            _cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) &&
                            _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36) &&
                            _cursor.isNull(37)
                    if (_tmp) {
                        _tmpPreferencesModel = null
                    } else {
                        val _tmpUid: String
                        _tmpUid = _cursor.getString(0)
                        // Meal suggestion filters come from JSON text in column 1. A NULL column
                        // gives a null list, not an empty one.
                        val _tmpMealSuggestionFilterPreferences: List<MealSuggestionFilterPreferences>?
                        val _tmp_1: String?

                        if (_cursor.isNull(1)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(1)
                        }
                        val _tmp_2: List<com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences>?
                        _tmp_2 = if (_tmp_1 == null) {
                            null
                        } else {
                            // A new Gson parses the text as an array and turns it into a list.
                            // There is no try/catch here, so malformed JSON throws out of the
                            // whole load, unlike the two JSON columns below.
                            Gson().fromJson(_tmp_1, Array<MealSuggestionFilterPreferences>::class.java).toList()
                        }
                        _tmpMealSuggestionFilterPreferences = _tmp_2
                        val _tmp_3: String?

                        if (_cursor.isNull(2)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getString(2)
                        }
                        // The other cards column goes to the instance converter with a possibly
                        // null string.
                        val _tmpOtherCardsPreferences = __converters.toOtherCardsPreferencesList(_tmp_3)
                        val _tmpWaterPreferences: WaterPreferencesModel?
                        _tmpWaterPreferences = if (_cursor.isNull(3) &&
                            _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) &&
                            _cursor.isNull(8)
                        ) {
                            // Water preferences are null only when columns 3 through 8 are all
                            // NULL. If any of them has a value, all six are read as numbers.
                            null
                        } else {
                            val _tmpDefaultContainerType: Int
                            _tmpDefaultContainerType = _cursor.getInt(3)
                            val _tmpDefaultContainerVolumeInMl: Double
                            _tmpDefaultContainerVolumeInMl = _cursor.getDouble(4)
                            val _tmpDefaultNumberOfContainers: Int
                            _tmpDefaultNumberOfContainers = _cursor.getInt(5)
                            val _tmpSelectedContainerType: Int
                            _tmpSelectedContainerType = _cursor.getInt(6)
                            val _tmpSelectedContainerVolumeMl: Double
                            _tmpSelectedContainerVolumeMl = _cursor.getDouble(7)
                            val _tmpSelectedNumberOfContainers: Int
                            _tmpSelectedNumberOfContainers = _cursor.getInt(8)
                            WaterPreferencesModel(
                                _tmpDefaultContainerType,
                                _tmpDefaultContainerVolumeInMl,
                                _tmpDefaultNumberOfContainers,
                                _tmpSelectedContainerType,
                                _tmpSelectedContainerVolumeMl,
                                _tmpSelectedNumberOfContainers
                            )
                        }
                        // Columns 9 through 23 feed the calories and macros model. Their order
                        // here must match that model's constructor.
                        val _tmpBaseCalories: Double
                        _tmpBaseCalories = _cursor.getDouble(9)
                        val _tmpCalorieDeficitPercentage: Double
                        _tmpCalorieDeficitPercentage = _cursor.getDouble(10)
                        val _tmpMacrosDistributionType: String
                        _tmpMacrosDistributionType = _cursor.getString(11)
                        val _tmpCaloriesGoal: Double
                        _tmpCaloriesGoal = _cursor.getDouble(12)
                        val _tmpProteinsGoal: Double
                        _tmpProteinsGoal = _cursor.getDouble(13)
                        val _tmpCarbsGoal: Double
                        _tmpCarbsGoal = _cursor.getDouble(14)
                        val _tmpFatsGoal: Double
                        _tmpFatsGoal = _cursor.getDouble(15)
                        val _tmpIsAutomaticCaloriesAdjustmentEnabled: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _cursor.getInt(16)
                        _tmpIsAutomaticCaloriesAdjustmentEnabled = _tmp_4 != 0
                        val _tmpLastAutomaticAdjustmentDate: Date?
                        val _tmp_5: Long?
                        if (_cursor.isNull(17)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getLong(17)
                        }
                        // The last automatic adjustment date may be null, for example before any
                        // adjustment has been stored.
                        _tmpLastAutomaticAdjustmentDate = Converters.fromTimestamp(_tmp_5)
                        val _tmpWeightForCaloriesCalculation: Double
                        _tmpWeightForCaloriesCalculation = _cursor.getDouble(18)
                        val _tmpCaloriesToAdjust: Double
                        _tmpCaloriesToAdjust = _cursor.getDouble(19)
                        val _tmpIsCopyFromYesterdayEnabled: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _cursor.getInt(20)
                        _tmpIsCopyFromYesterdayEnabled = _tmp_6 != 0
                        val _tmpIsServingsAdjustmentEnabled: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _cursor.getInt(21)
                        _tmpIsServingsAdjustmentEnabled = _tmp_7 != 0
                        val _tmpTargetCaloriesConfiguration: TargetCaloriesConfigurationModel?
                        val _tmp_8: String?
                        if (_cursor.isNull(22)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = _cursor.getString(22)
                        }
                        val _tmp_9: com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel?
                        _tmp_9 = if (_tmp_8 == null) {
                            null
                        } else {
                            try {
                                // Malformed JSON is caught: the stack trace is printed and the
                                // configuration becomes null, while the rest of the row still
                                // loads.
                                __converters.gson.fromJson(_tmp_8, TargetCaloriesConfigurationModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        _tmpTargetCaloriesConfiguration = _tmp_9
                        val _tmpCalorieCycling: CalorieCyclingModel?
                        val _tmp_10: String?
                        if (_cursor.isNull(23)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _cursor.getString(23)
                        }
                        val _tmp_11: com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingModel?
                        _tmp_11 = if (_tmp_10 == null) {
                            null
                        } else {
                            try {
                                // Calorie cycling JSON follows the same rule; a parse failure
                                // gives null instead of aborting the load.
                                __converters.gson.fromJson(_tmp_10, CalorieCyclingModel::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        _tmpCalorieCycling = _tmp_11
                        val _tmpCaloriesAndMacrosPreferencesModel = CaloriesAndMacrosPreferencesModel(
                            _tmpBaseCalories,
                            _tmpCalorieDeficitPercentage,
                            _tmpMacrosDistributionType,
                            _tmpCaloriesGoal,
                            _tmpProteinsGoal,
                            _tmpCarbsGoal,
                            _tmpFatsGoal,
                            _tmpIsAutomaticCaloriesAdjustmentEnabled,
                            _tmpLastAutomaticAdjustmentDate,
                            _tmpWeightForCaloriesCalculation,
                            _tmpCaloriesToAdjust,
                            _tmpIsCopyFromYesterdayEnabled,
                            _tmpIsServingsAdjustmentEnabled,
                            _tmpTargetCaloriesConfiguration,
                            _tmpCalorieCycling
                        )
                        // Columns 24 through 29 make the exercise preferences. The last three are
                        // nullable strings.
                        val _tmpSetting: String
                        _tmpSetting = _cursor.getString(24)
                        val _tmpPhyisicalActivityLevel: Int
                        _tmpPhyisicalActivityLevel = _cursor.getInt(25)
                        val _tmpIsStrength: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _cursor.getInt(26)
                        _tmpIsStrength = _tmp_12 != 0
                        val _tmpHealthSyncType: String?
                        val _tmp_13: String?

                        if (_cursor.isNull(27)) {
                            _tmp_13 = null
                        } else {
                            _tmp_13 = _cursor.getString(27)
                        }
                        _tmpHealthSyncType = _tmp_13
                        val _tmpDefaultLifestyleLevel: String?
                        val _tmp_14: String?

                        if (_cursor.isNull(28)) {
                            _tmp_14 = null
                        } else {
                            _tmp_14 = _cursor.getString(28)
                        }
                        _tmpDefaultLifestyleLevel = _tmp_14
                        val _tmpLifestyleSetting: String?
                        val _tmp_15: String?

                        if (_cursor.isNull(29)) {
                            _tmp_15 = null
                        } else {
                            _tmp_15 = _cursor.getString(29)
                        }
                        _tmpLifestyleSetting = _tmp_15
                        val _tmpExercisePreferencesModel = ExercisePreferencesModel(
                            _tmpSetting, _tmpPhyisicalActivityLevel, _tmpIsStrength, _tmpHealthSyncType,
                            _tmpDefaultLifestyleLevel, _tmpLifestyleSetting
                        )
                        // The three unit columns are read as non-null strings into the metric
                        // preferences.
                        val _tmpMassVolumeUnit: String
                        _tmpMassVolumeUnit = _cursor.getString(30)
                        val _tmpLengthUnit: String
                        _tmpLengthUnit = _cursor.getString(31)
                        val _tmpEnergyUnit: String
                        _tmpEnergyUnit = _cursor.getString(32)
                        val _tmpMetricPreferencesModel = MetricPreferencesModel(
                            _tmpMassVolumeUnit,
                            _tmpLengthUnit,
                            _tmpEnergyUnit
                        )
                        val _tmpFastPreferencesModel: FastPreferencesModel?
                        val _tmp_16: Boolean
                        // Fast preferences are null only when columns 33 through 36 are all NULL.
                        // Once any of them has a value, all three dates below must be present.
                        _tmp_16 = _cursor.isNull(33) &&
                                _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36)
                        if (_tmp_16) {
                            _tmpFastPreferencesModel = null
                        } else {
                            val _tmpIsEnabled: Boolean
                            val _tmp_17: Int
                            _tmp_17 = _cursor.getInt(33)
                            _tmpIsEnabled = _tmp_17 != 0
                            val _tmpStartTimeUTC: Date?
                            val _tmp_18: Long?
                            if (_cursor.isNull(34)) {
                                _tmp_18 = null
                            } else {
                                _tmp_18 = _cursor.getLong(34)
                            }
                            _tmpStartTimeUTC = Converters.fromTimestamp(_tmp_18)
                            if (_tmpStartTimeUTC == null) {
                                // For example, a row with isEnabled set but a NULL startTimeUTC
                                // throws here and ends the whole load.
                                throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            }
                            val _tmpEndTimeUTC: Date?
                            val _tmp_19: Long?
                            if (_cursor.isNull(35)) {
                                _tmp_19 = null
                            } else {
                                _tmp_19 = _cursor.getLong(35)
                            }
                            _tmpEndTimeUTC = Converters.fromTimestamp(_tmp_19)
                            if (_tmpEndTimeUTC == null) {
                                throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            }
                            val _tmpLastEnableDateUTC: Date?
                            val _tmp_20: Long?
                            if (_cursor.isNull(36)) {
                                _tmp_20 = null
                            } else {
                                _tmp_20 = _cursor.getLong(36)
                            }
                            _tmpLastEnableDateUTC = Converters.fromTimestamp(_tmp_20)
                            if (_tmpLastEnableDateUTC == null) {
                                throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                            }
                            _tmpFastPreferencesModel = FastPreferencesModel(
                                _tmpIsEnabled,
                                _tmpStartTimeUTC,
                                _tmpEndTimeUTC,
                                _tmpLastEnableDateUTC
                            )
                        }
                        val _tmpStepsPreferencesModel: StepsPreferencesModel?
                        val _tmp_21: Long?
                        if (_cursor.isNull(37)) {
                            _tmp_21 = null
                        } else {
                            _tmp_21 = _cursor.getLong(37)
                        }
                        _tmpStepsPreferencesModel = if (_tmp_21 == null) {
                            null
                        } else {
                            // toInt keeps the low 32 bits of the Long. A stored 8000 reads as
                            // 8000, but a value beyond the Int range would wrap around.
                            StepsPreferencesModel(_tmp_21.toInt())
                        }
                        // The sub-models are assembled in constructor order, with the two list
                        // columns last.
                        _tmpPreferencesModel = PreferencesModel(
                            _tmpUid,
                            _tmpWaterPreferences,
                            _tmpCaloriesAndMacrosPreferencesModel,
                            _tmpExercisePreferencesModel,
                            _tmpMetricPreferencesModel,
                            _tmpFastPreferencesModel,
                            _tmpStepsPreferencesModel,
                            _tmpMealSuggestionFilterPreferences,
                            _tmpOtherCardsPreferences
                        )
                    }
                    val _tmpValue: PreferencesWithRelations
                    // The notification lookup key is read again from column 0. A NULL uid gives
                    // null notifications instead of a failed lookup.
                    val _tmpKey_2: String?
                    if (_cursor.isNull(0)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _cursor.getString(0)
                    }
                    val _tmpTmpnotificationPreferences: NotificationPreferencesModel?
                    if (_tmpKey_2 != null) {
                        // get returns null when the nested query found no notification row for
                        // this uid.
                        _tmpTmpnotificationPreferences = _collectionnotificationPreferences.get(_tmpKey_2)
                    } else {
                        _tmpTmpnotificationPreferences = null
                    }
                    _tmpValue = PreferencesWithRelations(_tmpPreferencesModel, _tmpTmpnotificationPreferences)
                    // The finished relation object replaces the key's value. If two rows share a
                    // uid, the later row wins.
                    map.put(_tmpKey_1, _tmpValue)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends the MedalModel rows whose userID equals a key to that key's pre-created list. Keys
     * mapped to null are skipped, and a repeated call appends the same medals again.
     */
    fun loadMedals(map: ArrayMap<String, ArrayList<MedalModel>?>) {
        val keySet = map.keys

        if (keySet.isEmpty()) {
            return
        }

        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Collection relation, so each chunk of up to 999 keys fills the shared lists
            // directly.
            recursiveFetchArrayMap(map, true) { loadMedals(it) }
            return
        }

        val _stringBuilder = StringBuilder("SELECT `medalID`,`userID`,`category`,`registrationDate` FROM `MedalModel` WHERE `userID` IN (")
        val _inputSize = keySet.size

        // Bound with one key per index from 1 to _inputSize, in the map's key order.
        val _stmt = StringFormatter.acquireQuery(_stringBuilder, ")", _inputSize, _inputSize)


        var _argIndex = 1

        for(item in keySet) {
            _stmt.bindString(_argIndex, item)
            _argIndex++
        }


        val _cursor: Cursor = query(database, _stmt, false)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "userID")

            // A missing userID column ends the method early. The finally block still closes the
            // cursor.
            if (_itemKeyIndex == -1) {
                return
            }

            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_itemKeyIndex)
                // A null here, meaning an absent key or a null list, drops the row.
                val _tmpRelation = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: MedalModel
                    val _tmpMedalID: String
                    _tmpMedalID = _cursor.getString(0)
                    val _tmpUserID: String
                    _tmpUserID = _cursor.getString(1)
                    val _tmpCategory: Int
                    // Category is read as a plain Int. The four column positions follow the SELECT
                    // list.
                    _tmpCategory = _cursor.getInt(2)
                    val _tmpRegistrationDate: Date?
                    val _tmp: Long?

                    if (_cursor.isNull(3)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(3)
                    }
                    _tmpRegistrationDate = Converters.fromTimestamp(_tmp)
                    if (_tmpRegistrationDate == null) {
                        // Medals require a registration date. A NULL in column 3 throws and ends
                        // the load with the lists only partly filled.
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }

                    _item_1 = MedalModel(
                        _tmpMedalID,
                        _tmpUserID,
                        _tmpCategory,
                        _tmpRegistrationDate
                    )
                    // Rows are added in the order SQLite returns them; no ordering is requested.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Appends the WeightModel rows whose userID equals a key to that key's pre-created list. Keys
     * mapped to null are skipped, and the lists are added to, never cleared.
     */
    fun loadWeights(map: ArrayMap<String, ArrayList<WeightModel>?>) {
        val keySet = map.keys

        if (keySet.isEmpty()) {
            return
        }

        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // Chunks of at most 999 keys are passed back to this method, and the shared lists are
            // filled in place.
            recursiveFetchArrayMap(map, true) { loadWeights(it) }
            return
        }

        val baseQuery1 = "SELECT `uid`,`userID`,`value`,`registrationDateUTC`,`images`,`source` FROM `WeightModel` WHERE `userID` IN ("

        val _stringBuilder = StringBuilder(baseQuery1)

        val _inputSize = keySet.size

        // The statement is bound with each key from index 1 up to _inputSize, so its parameter
        // count must equal the number of keys.
        val _stmt = StringFormatter.acquireQuery(_stringBuilder, ")", _inputSize, _inputSize)

        var _argIndex: Int = 1

        for(item in keySet) {
            _stmt.bindString(_argIndex, item)
            _argIndex ++
        }

        val _cursor: Cursor = query(database, _stmt, false)
        try {
            val _itemKeyIndex = getColumnIndex(_cursor, "userID")
            // A missing userID column returns with the lists unchanged.
            if (_itemKeyIndex == -1) {
                return
            }

            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getString(_itemKeyIndex)
                val _tmpRelation = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: WeightModel
                    val _tmpUid: String
                    _tmpUid = _cursor.getString(0)
                    val _tmpUserID: String
                    _tmpUserID = _cursor.getString(1)
                    val _tmpValue: Double
                    // The weight value in column 2 is read as a non-null Double.
                    _tmpValue = _cursor.getDouble(2)
                    val _tmpRegistrationDateUTC: Date?
                    val _tmp: Long?

                    if (_cursor.isNull(3)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getLong(3)
                    }
                    _tmpRegistrationDateUTC = Converters.fromTimestamp(_tmp)
                    // A weight without a registration date throws IllegalStateException and aborts
                    // the whole load.
                    if (_tmpRegistrationDateUTC == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    }
                    val _tmp_1: String
                    _tmp_1 = _cursor.getString(4)
                    // The images column goes to the static string-list conversion rather than to
                    // the instance converters used by the other loaders.
                    val _tmpImages = Converters.toStringList(_tmp_1)
                    val _tmpSource: String?
                    val _tmp_2: String?

                    if (_cursor.isNull(5)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getString(5)
                    }
                    // Source is the one nullable text column, and it stays null when the column is
                    // NULL.
                    _tmpSource = _tmp_2
                    _item_1 = WeightModel(_tmpUid, _tmpUserID, _tmpValue, _tmpRegistrationDateUTC,
                        _tmpImages, _tmpSource)

                    // Rows are appended to the caller's list in the order SQLite returns them.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
