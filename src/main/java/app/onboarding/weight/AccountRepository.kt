/*
 * Keeps one untyped delegate and an integer kind, and exposes many unrelated behaviours over them.
 * Each constructor stores one kind of delegate, and each method casts the delegate to the one type
 * it expects, so only the methods that match the constructor used can run. The behaviours are:
 * Room reads and writes of fasts and repetitive exercise preferences; notification fields read
 * from a copied Bundle; decoding of stored document, mutation-batch and target protos through a
 * serializer delegate; spring-animation forwarding; no-argument object construction for Gson;
 * stream-to-file copying with a pooled buffer; swipe dismissal; window insets; and handling of a
 * deferred deep link response.
 */
package app.onboarding.weight

import androidx.compose.animation.core.AnimationVector
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import Km.p0_2
import Zb.n0_2
import android.app.Activity
import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.facebook.FacebookSdk
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.internal.ObjectConstructor
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import app.migrations.Converters
import app.dailyrecord2.FastDatabase as FastDao
import app.dailyrecord2.RepetitivePreferenceDao as RepetitiveExercisePreferenceWeekDayDao
import app.notifications4.DateUtils
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.WeightDaoImpl
import app.format.SupportHelper
import app.health.settings.HealthConnectSettingsManager
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import diary.DiaryUserContext
import app.measurement.H1_2
import app.measurement.S0_2
import app.measurement.Z_2
import app.measurement.o0_2
import app.support.O0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.MissingFormatArgumentException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import s.Q0
import z.X_2

/**
 * Nothing stops a caller from calling a method that does not match the delegate this instance was
 * built with. In that case the cast inside the method fails at run time and the method does
 * nothing useful.
 */
class AccountRepository : Ze.b, com.facebook.login.H_2, ObjectConstructor<Any?>, S0_2, Z_2, O0_2, i7.s_2,
    c7.c_2, OnApplyWindowInsetsListener, Q0, S2.p_2, L.c_2 {
    /**
     * Fixed by the constructor. Here it is only read to pick the delegate in the single-int
     * constructor and to choose between the Class path and the Constructor path in construct().
     */
    @JvmField
    val kind: Int
    /**
     * Untyped and mutable. Every method casts it to the type it needs, so replacing it with an
     * object of another type breaks every method that expected the old type.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Leaves delegate null, so any method on this instance that casts delegate to a non-null type
     * throws.
     */
    constructor(kind: Int, dummy: Boolean) {
        this.kind = kind
    }

    /**
     * The general form. The caller chooses both the kind and the object that later casts will
     * expect.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The exercise search's repository that HealthConnectViewModel reads from its kind-25 instance
     * (FetchAndEmitAction casts it to SearchRepository). Guess: the [delegate] it was built with.
     */
    val searchRepository: Any? get() = delegate

    /**
     * Kind 11. Only the repetitive-preference methods (get, insert, delete) work on this instance.
     */
    constructor(repetitiveExercisePreferenceWeekDayDao: RepetitiveExercisePreferenceWeekDayDao) {
        kind = 11
        delegate = repetitiveExercisePreferenceWeekDayDao
    }

    /**
     * Kind 10. Only the fast methods (insert, update, delete and the queries) work on this
     * instance.
     */
    constructor(fastDao: FastDao) {
        kind = 10
        delegate = fastDao
    }

    /**
     * 2: Facebook access token shared preferences
     * 12, 14: pools
     * 20: ArrayDeque
     * others: AtomicInteger(0)
     */
    constructor(kind: Int) {
        this.kind = kind
        // The kind alone chooses the delegate. For example, kind 7 falls to the else branch, while
        // kind 20 creates the deque that recycle() offers items into.
        delegate = when (kind) {

            2 -> {
                FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
            }

            // scheduleApply() casts delegate to Bm.f_2, so it only works on an instance built with
            // kind 12.
            12 -> Bm.f_2(8)


            // n() casts delegate to i7.A_2, so it only works on an instance built with kind 14.
            14-> i7.A_2(7)
            // The deque grows as needed. recycle() adds items to it while holding this instance's
            // lock.
            20 -> ArrayDeque<Any>(0)
            else -> AtomicInteger(0)
        }
    }

    constructor(bundle: Bundle?) {
        kind = 24
        // A null bundle is rejected at once with a NullPointerException named "data", so no
        // kind-24 instance exists without a Bundle behind it.
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // Stored as a copy, so later puts or removes on the caller's Bundle do not change what the
        // notification getters read.
        delegate = Bundle(bundle)
    }

    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) {
        kind = 13
        // Both branches produce the same spec type. The three-argument form is used only when a
        // visibility threshold is given.
        val spec: i0.t_2 = if (visibilityThreshold != null) {
            Um.P_2(dampingRatio, stiffness, visibilityThreshold)
        } else {
            We.u_2(dampingRatio, stiffness)
        }
        // f, g, m and o pass their calls on to this wrapper unchanged.
        delegate = vb.q_2(spec)
    }

    /**
     * The account's repository as AppComponent.createAccountRepository builds it (kind 29): the
     * parameters come in AppComponent's order; [delegate] is the [DiaryUserContext], the others
     * are not used here.
     */
    constructor(
        sharedPreferences: AppPreferences,
        sessionStore: SessionStore,
        userServices: UserServices,
        dailyRecordRepository: DailyRecordRepository,
        dailyPlanRepository: DailyRecordSync,
        weightLocalDataSource: WeightDaoImpl,
        foodLocalDataSource: BackupCache,
        exerciseRepository: ExerciseRepository,
        diaryRepository: DailyRecordRepository2,
        userRepository: UserRepository2,
        diaryUserContext: DiaryUserContext,
        widgetUpdater: HealthConnectSettingsManager,
        supportHelper: SupportHelper,
        context: Context
    ) {
        // Kind 29. Every method in this class that casts delegate to another type fails on this
        // instance.
        kind = 29
        delegate = diaryUserContext
    }


    fun insertFastModels(records: ArrayList<FastModel>?) {
        // The cast fails unless this instance was built from a FastDao (kind 10).
        val dao = delegate as FastDao
        val database = dao.database
        // endTransaction() sits in finally, so it runs whether the insert succeeds or throws.
        // setTransactionSuccessful() runs only when the insert returns normally.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // A null list fails the !! check after beginTransaction. The finally block then ends
            // the transaction without it being marked successful, so nothing is written.
            dao.insertAdapter.insert(records!!)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insertFastModel(fastModel: FastModel) {
        val dao = delegate as FastDao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Single-row form of insertFastModels, with the same transaction handling.
            dao.insertAdapter.insert(fastModel)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun updateFastModel(fastModel: FastModel) {
        val dao = delegate as FastDao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The update adapter matches rows by primary key. A model with no stored row changes
            // nothing and is not inserted.
            dao.updateAdapter.handle(fastModel)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Deletes the stored row whose uid is the given fast's uid; a fast with no stored row deletes nothing. */
    fun deleteFast(fastModel: FastModel) {
        val dao = delegate as FastDao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.deleteAdapter.handle(fastModel)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun deleteAllFasts() {
        val dao = delegate as FastDao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        // A shared prepared statement. acquire() and release() must be paired so that the
        // statement can be reused by later calls.
        val deleteStatement = dao.deleteAllStatement
        val statement = deleteStatement.acquire()
        try {
            database.beginTransaction()
            try {
                // Removes every fast row in one statement. On an empty table it runs and simply
                // deletes nothing.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }



    fun getRepetitiveExercisePreferences(userId: String): ArrayList<RepetitiveExercisePreferenceModel> {
        // The cast fails unless this instance was built from the repetitive preference DAO (kind
        // 11).
        val repetitiveExercisePreferenceDao = delegate as RepetitiveExercisePreferenceWeekDayDao
        val converters = repetitiveExercisePreferenceDao.converters
        // The SQL has no WHERE and no ORDER BY. Every stored preference is returned, in whatever
        // order SQLite reads them.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RepetitiveExercisePreferenceModel", 0)
        val database = repetitiveExercisePreferenceDao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            // Each lookup throws IllegalArgumentException if the column is missing. A schema
            // mismatch therefore fails before any row is read.
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val weekDaysIndex = getColumnIndexOrThrow(cursor, "weekDays")
            val singleExerciseIndex = getColumnIndexOrThrow(cursor, "singleExercise")
            val weeklyDistributionIndex = getColumnIndexOrThrow(cursor, "isWeeklyCalorieDistributionEnabled")
            val creationDateIndex = getColumnIndexOrThrow(cursor, "creationDateUTC")
            // Sized up front to the cursor's row count, so adding the rows never causes a resize.
            val list = ArrayList<RepetitiveExercisePreferenceModel>(cursor.count)
            while (cursor.moveToNext()) {
                val uid = cursor.getString(uidIndex)
                val weekDays = converters.toWeekDayList(cursor.getString(weekDaysIndex))
                val singleExerciseJson = cursor.getString(singleExerciseIndex)
                // A NULL column and JSON that Gson cannot parse both end as null here. The parse
                // error is printed first.
                val singleExercise: SingleExerciseModel? = if (singleExerciseJson != null) {
                    try {
                        converters.gson.fromJson(singleExerciseJson, SingleExerciseModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                if (singleExercise == null) {
                    // A single row without a usable exercise aborts the whole read. For example,
                    // one bad row among ten means no list is returned at all.
                    throw IllegalStateException("Expected NON-NULL 'com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel', but it was NULL.")
                }
                // Stored as an integer. Any nonzero value, such as 1, reads as true, and 0 reads
                // as false.
                val isWeeklyCalorieDistributionEnabled = cursor.getInt(weeklyDistributionIndex) != 0
                // The raw column value is passed through without conversion. Room's cursor returns
                // 0 for a NULL here.
                val creationDateUTC = cursor.getLong(creationDateIndex)
                list.add(
                    RepetitiveExercisePreferenceModel(
                        uid,
                        weekDays,
                        singleExercise,
                        isWeeklyCalorieDistributionEnabled,
                        creationDateUTC
                    )
                )
            }
            // The cursor is closed and the query is released in finally, whether the rows are
            // read fully or an exception is thrown.
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }


    fun insertRepetitivePreferences(repetitivePreferences: ArrayList<RepetitiveExercisePreferenceModel>?) {
        val repetitiveExercisePreferenceDao = delegate as RepetitiveExercisePreferenceWeekDayDao
        val database = repetitiveExercisePreferenceDao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // A null list throws inside the open transaction, so nothing is committed.
            repetitiveExercisePreferenceDao.insertionAdapter.insert(repetitivePreferences!!)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    val allFastModels: ArrayList<FastModel>
        get() {
            val dao = delegate as FastDao
            // Newest start first, so index 0 holds the fast with the latest startDateUTC.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM FASTMODEL ORDER BY startDateUTC DESC", 0)
            val database = dao.database
            database.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(database, query, false)
            try {
                val uidIndex = getColumnIndexOrThrow(cursor, "uid")
                val startDateIndex = getColumnIndexOrThrow(cursor, "startDateUTC")
                val endDateIndex = getColumnIndexOrThrow(cursor, "endDateUTC")
                val finishDateIndex = getColumnIndexOrThrow(cursor, "finishDateUTC")
                val durationIndex = getColumnIndexOrThrow(cursor, "duration")
                val statusIndex = getColumnIndexOrThrow(cursor, "status")
                val entryTypeIndex = getColumnIndexOrThrow(cursor, "entryType")
                val list = ArrayList<FastModel>(cursor.count)
                while (cursor.moveToNext()) {
                    val uid = cursor.getString(uidIndex)
                    // Start and end dates are required. A NULL in either column throws and
                    // discards the whole list. Finish date, duration and entryType may be null.
                    val startDate = Converters.fromTimestamp(
                        if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val endDate = Converters.fromTimestamp(
                        if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                    ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val finishDate = Converters.fromTimestamp(
                        if (cursor.isNull(finishDateIndex)) null else cursor.getLong(finishDateIndex)
                    )
                    val duration = if (cursor.isNull(durationIndex)) null else cursor.getDouble(durationIndex)
                    // Read without a null check. A NULL status column reaches FastModel as null.
                    val status = cursor.getString(statusIndex)
                    val entryType = if (!cursor.isNull(entryTypeIndex)) cursor.getString(entryTypeIndex) else null
                    list.add(FastModel(uid, startDate, endDate, finishDate, duration, status, entryType))
                }
                return list
            } finally {
                cursor.close()
                query.release()
            }
        }

    /** [getInProgressFastModel] under the name the premium check (PremiumChecker) calls. */
    fun getFastInProgress(): FastModel? = getInProgressFastModel()

    /** Recupera el FastModel en curso más reciente iniciado antes de la fecha actual. */
    fun getInProgressFastModel(): FastModel? {
        // The cutoff is the normalized current time. Only fasts whose start is strictly before it
        // are considered.
        val date= DateUtils.normalize(Date())
        val dao = delegate as FastDao
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM FASTMODEL WHERE status = ? and startDateUTC < ? ORDER BY startDateUTC  DESC LIMIT 1",
            2
        )
        // The status must match the text "inProgress" exactly. Any other spelling is not found.
        query.bindString(1, "inProgress")
        val timestamp = Converters.dateToTimestamp(date)
        // If the cutoff converts to null, NULL is bound. In SQL, startDateUTC < NULL is never
        // true, so the query returns no row.
        if (timestamp == null) {
            query.bindNull(2)
        } else {
            query.bindLong(2, timestamp)
        }
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val startDateIndex = getColumnIndexOrThrow(cursor, "startDateUTC")
            val endDateIndex = getColumnIndexOrThrow(cursor, "endDateUTC")
            val finishDateIndex = getColumnIndexOrThrow(cursor, "finishDateUTC")
            val durationIndex = getColumnIndexOrThrow(cursor, "duration")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val entryTypeIndex = getColumnIndexOrThrow(cursor, "entryType")
            var model: FastModel? = null
            // Because of LIMIT 1, at most one row exists: the in-progress fast with the latest
            // start. If no row matches, the method returns null.
            if (cursor.moveToFirst()) {
                val uid = cursor.getString(uidIndex)
                val startDate = Converters.fromTimestamp(
                    if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val endDate = Converters.fromTimestamp(
                    if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val finishDate = Converters.fromTimestamp(
                    if (cursor.isNull(finishDateIndex)) null else cursor.getLong(finishDateIndex)
                )
                val duration = if (cursor.isNull(durationIndex)) null else cursor.getDouble(durationIndex)
                val status = cursor.getString(statusIndex)
                val entryType = if (!cursor.isNull(entryTypeIndex)) cursor.getString(entryTypeIndex) else null
                model = FastModel(uid, startDate, endDate, finishDate, duration, status, entryType)
            }
            return model
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getFastModelsBetween(startDateUTC: Date?, endDateUTC: Date?): ArrayList<FastModel> {
        val dao = delegate as FastDao
        // Both bounds are inclusive, and a fast must lie wholly inside the range. With bounds 100
        // and 200, a fast from 100 to 200 matches, but one from 90 to 150 does not.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FASTMODEL WHERE startDateUTC >= ? AND endDateUTC <= ? ", 2)
        val startTimestamp = Converters.dateToTimestamp(startDateUTC)
        // A null bound binds NULL. Any comparison with NULL fails, so a null start or end date
        // always gives an empty list.
        if (startTimestamp == null) {
            query.bindNull(1)
        } else {
            query.bindLong(1, startTimestamp)
        }
        val endTimestamp = Converters.dateToTimestamp(endDateUTC)
        if (endTimestamp == null) {
            query.bindNull(2)
        } else {
            query.bindLong(2, endTimestamp)
        }
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val startDateIndex = getColumnIndexOrThrow(cursor, "startDateUTC")
            val endDateIndex = getColumnIndexOrThrow(cursor, "endDateUTC")
            val finishDateIndex = getColumnIndexOrThrow(cursor, "finishDateUTC")
            val durationIndex = getColumnIndexOrThrow(cursor, "duration")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val entryTypeIndex = getColumnIndexOrThrow(cursor, "entryType")
            // The SQL has no ORDER BY, so the list order is whatever SQLite returns.
            val list = ArrayList<FastModel>(cursor.count)
            while (cursor.moveToNext()) {
                val uid = cursor.getString(uidIndex)
                val startDate = Converters.fromTimestamp(
                    if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val endDate = Converters.fromTimestamp(
                    if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val finishDate = Converters.fromTimestamp(
                    if (cursor.isNull(finishDateIndex)) null else cursor.getLong(finishDateIndex)
                )
                val duration = if (cursor.isNull(durationIndex)) null else cursor.getDouble(durationIndex)
                val status = cursor.getString(statusIndex)
                val entryType = if (!cursor.isNull(entryTypeIndex)) cursor.getString(entryTypeIndex) else null
                list.add(FastModel(uid, startDate, endDate, finishDate, duration, status, entryType))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getFastModel(uid: String): FastModel? {
        val dao = delegate as FastDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM FASTMODEL WHERE uid = ?", 1)
        // The uid is bound as a parameter rather than built into the SQL text.
        query.bindString(1, uid)
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val startDateIndex = getColumnIndexOrThrow(cursor, "startDateUTC")
            val endDateIndex = getColumnIndexOrThrow(cursor, "endDateUTC")
            val finishDateIndex = getColumnIndexOrThrow(cursor, "finishDateUTC")
            val durationIndex = getColumnIndexOrThrow(cursor, "duration")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val entryTypeIndex = getColumnIndexOrThrow(cursor, "entryType")
            var model: FastModel? = null
            // Only the first row is read. If no row has this uid, the method returns null.
            if (cursor.moveToFirst()) {
                val fastUid = cursor.getString(uidIndex)
                val startDate = Converters.fromTimestamp(
                    if (cursor.isNull(startDateIndex)) null else cursor.getLong(startDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val endDate = Converters.fromTimestamp(
                    if (cursor.isNull(endDateIndex)) null else cursor.getLong(endDateIndex)
                ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val finishDate = Converters.fromTimestamp(
                    if (cursor.isNull(finishDateIndex)) null else cursor.getLong(finishDateIndex)
                )
                val duration = if (cursor.isNull(durationIndex)) null else cursor.getDouble(durationIndex)
                val status = cursor.getString(statusIndex)
                val entryType = if (!cursor.isNull(entryTypeIndex)) cursor.getString(entryTypeIndex) else null
                model = FastModel(fastUid, startDate, endDate, finishDate, duration, status, entryType)
            }
            return model
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getRepetitiveExercisePreference(uid: String): RepetitiveExercisePreferenceModel? {
        val repetitiveExercisePreferenceDao = delegate as RepetitiveExercisePreferenceWeekDayDao
        val converters = repetitiveExercisePreferenceDao.converters
        // Single-row lookup by uid. It reads each column the same way as
        // getRepetitiveExercisePreferences.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM RepetitiveExercisePreferenceModel WHERE uid = ?", 1)
        query.bindString(1, uid)
        val database = repetitiveExercisePreferenceDao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false)
        try {
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val weekDaysIndex = getColumnIndexOrThrow(cursor, "weekDays")
            val singleExerciseIndex = getColumnIndexOrThrow(cursor, "singleExercise")
            val weeklyDistributionIndex = getColumnIndexOrThrow(cursor, "isWeeklyCalorieDistributionEnabled")
            val creationDateIndex = getColumnIndexOrThrow(cursor, "creationDateUTC")
            var model: RepetitiveExercisePreferenceModel? = null
            if (cursor.moveToFirst()) {
                val preferenceUid = cursor.getString(uidIndex)
                val weekDays = converters.toWeekDayList(cursor.getString(weekDaysIndex))
                val singleExerciseJson = cursor.getString(singleExerciseIndex)
                val singleExercise: SingleExerciseModel? = if (singleExerciseJson != null) {
                    try {
                        converters.gson.fromJson(singleExerciseJson, SingleExerciseModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                // Even for a single lookup, a missing or unparseable exercise throws instead of
                // returning null.
                if (singleExercise == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel', but it was NULL.")
                }
                val isWeeklyCalorieDistributionEnabled = cursor.getInt(weeklyDistributionIndex) != 0
                val creationDateUTC = cursor.getLong(creationDateIndex)
                model = RepetitiveExercisePreferenceModel(
                    preferenceUid,
                    weekDays,
                    singleExercise,
                    isWeeklyCalorieDistributionEnabled,
                    creationDateUTC
                )
            }
            return model
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun deleteRepetitivePreference(uid: String) {
        val repetitivePreferenceDao = delegate as RepetitiveExercisePreferenceWeekDayDao
        val database = repetitivePreferenceDao.database
        database.assertNotSuspendingTransaction()
        val deleteStatement = repetitivePreferenceDao.deleteByUidQuery
        // The statement is acquired before the outer try, and release() hands it back in the outer
        // finally even if the delete or the transaction calls throw.
        val statement = deleteStatement.acquire()
        // Binding happens before the try. A uid with no stored row deletes nothing and still
        // commits.
        statement.bindString(1, uid)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }

    fun deleteAllRepetitivePreferences() {
        val repetitivePreferenceDao = delegate as RepetitiveExercisePreferenceWeekDayDao
        val database = repetitivePreferenceDao.database
        database.assertNotSuspendingTransaction()
        val deleteStatement = repetitivePreferenceDao.deleteAllQuery
        val statement = deleteStatement.acquire()
        try {
            database.beginTransaction()
            try {
                // Clears the whole table in one statement, inside its own transaction.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
    }


    override fun b(): Boolean {
        return false
    }

    override fun f(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): Long {
        // Valid only on the kind-13 spring instance. It returns whatever the wrapped spec returns
        // for these vectors.
        return (this.delegate as vb.q_2).f(start, end, velocity)
    }

    override fun g(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        // Passes the play time and all three vectors through unchanged.
        return (this.delegate as vb.q_2).g(playTime, start, end, velocity)
    }

    override fun m(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        return (delegate as vb.q_2).m(playTime, start, end, velocity)
    }

    override fun o(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector {
        return (delegate as vb.q_2).o(start, end, velocity)
    }

    /**
     * Synchronized on this instance because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun recycle(item: b7.c_2) {
        // The item goes back with b and c set to null, so the pool does not keep alive whatever
        // they pointed to.
        item.b = null
        item.c = null

        (delegate as ArrayDeque<Any>).offer(item)
    }

    fun scheduleApply(value: Int, onApply: Boolean) {
        val pool = this.delegate as Bm.f_2
        // When onApply is false, nothing happens. When it is true, the value is handed to the pool
        // delegate's d().
        if (onApply) {
            pool.d(value)
        }
    }


    fun getRawValue(key: String): String? {
        // The cast fails unless this instance was built from a Bundle (kind 24).
        val bundle = this.delegate as Bundle
        var lookupKey = key
        // Falls back to the long "gcm.notification." form of a "gcm.n." key.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val altKey =
                if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (bundle.containsKey(altKey)) {
                lookupKey = altKey
            }

        }
        // Bundle.getString returns null both for a missing key and for a value that is not a
        // String.
        return bundle.getString(lookupKey)


    }

    fun getBooleanValue(key: String): Boolean {
        val value = getRawValue(key)
        // "1" or any casing of "true" gives true. "0", "yes" and a missing value give false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    fun getIntegerValue(key: String): Int? {
        val value = getRawValue(key)
        // A missing or empty value returns null without logging. Only text that is present but not
        // a number logs a warning.
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            // Example: "12" gives 12. "12a" logs the key without its "gcm.n." prefix and returns
            // null.
            Integer.parseInt(value!!)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "Couldn't parse value of ${stripNotificationPrefix(key)}($value) into an int"
            )
            null
        }
    }

    fun getJsonArrayValue(key: String): JSONArray? {
        val value = getRawValue(key)
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            // Text that is not a JSON array, such as an object or plain text, is logged and
            // returns null.
            JSONArray(value)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "Malformed JSON for key ${stripNotificationPrefix(key)}: $value, falling back to default"
            )
            null
        }
    }

    fun getLightSettings(): IntArray? {
        val array = getJsonArrayValue("gcm.n.light_settings") ?: return null
        val ints = IntArray(3)
        return try {
            // Exactly three entries are required: a colour string, then two integers.
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot read, and the
            // second catch block handles that. Example: ["#FF0000", 100, 200] gives [-65536, 100,
            // 200].
            val color = Color.parseColor(array.optString(0))
            // An opaque black such as "#000000" parses to Color.BLACK and is rejected here, so the
            // method returns null.
            if (color == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            ints[0] = color
            // optInt gives 0 for an entry that is not a number, so it does not throw.
            ints[1] = array.optInt(1)
            ints[2] = array.optInt(2)
            ints
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $array. Skipping setting LightSettings"
            )
            null
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $array. ${e.message}. Skipping setting LightSettings"
            )
            null
        }
    }


    fun getLocalizationArgs(key: String): Array<out Any?>? {
        // Arguments live under the key plus "_loc_args". Each element is turned into its string
        // form, so ["a", 3] gives ["a", "3"].
        val array = getJsonArrayValue("${key}_loc_args") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    fun getLocalizationKey(key: String): String? {
        // Reads the key plus "_loc_key", with the same fallback to the "gcm.notification." form
        // that getRawValue applies.
        return getRawValue("${key}_loc_key")
    }

    fun getEventTime(): Long? {
        val value = getRawValue("gcm.n.event_time")
        if (TextUtils.isEmpty(value)) {
            return null
        }
        return try {
            // Same parsing rule as getIntegerValue, but into a long, so values beyond the int
            // range still parse.
            java.lang.Long.parseLong(value!!)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "Couldn't parse value of ${stripNotificationPrefix("gcm.n.event_time")}($value) into a long"
            )
            null
        }
    }

    fun getLocalizedString(
        resources: Resources,
        packageName: String,
        resourceKey: String
    ): String? {
        // 1. Raw value
        val fallbackValue = getRawValue(resourceKey)
        // A non-empty literal value wins even when a localization key is also present.
        if (!fallbackValue.isNullOrEmpty()) {
            return fallbackValue
        }

        // 2. Localization key
        val locKey = getLocalizationKey(resourceKey)
        if (locKey.isNullOrEmpty()) {
            return null
        }

        // 3. Resource ID
        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            Log.w(
                "NotificationParams",
                "${stripNotificationPrefix("${resourceKey}_loc_key")} resource not found: $resourceKey Default value will be used."
            )
            return null
        }

        // 4. Format arguments
        val loc_args = getLocalizationArgs(resourceKey)
        if (loc_args == null) {
            return resources.getString(resId)
        } else {
            return try {
                // Extra arguments are ignored. Too few arguments throw. For example, a format with
                // %1$s and %2$s given one argument logs a warning and returns null.
                resources.getString(resId, *loc_args)
            } catch (ex: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for ${stripNotificationPrefix(resourceKey)}: ${loc_args.contentToString()} Default value will be used.",
                    ex
                )
                null
            }
        }
    }

    fun getVibrateTimings(): LongArray? {
        val array = getJsonArrayValue("gcm.n.vibrate_timings") ?: return null
        return try {
            // At least two timings are required. [0, 200, 100] becomes a LongArray, while [500] or
            // [] is logged and returns null.
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val longs = LongArray(length)
            for (i in 0 until length) {
                // optLong gives 0 for an entry that is not a number, so odd entries become zero
                // rather than errors.
                longs[i] = array.optLong(i)
            }
            longs
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings."
            )
            null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings."
            )
            null
        }
    }

    fun getFilteredBundle(): Bundle {
        val original = this.delegate as Bundle
        // The loop reads keys from the original while removing them from the copy. This avoids
        // changing the key set that is being iterated, and leaves the delegate untouched.
        val filtered = Bundle(original)
        for (key in original.keySet()) {
            // Only keys starting with "google.c.a." and the exact key "from" survive. For example,
            // "google.c.a.e" stays and "gcm.n.title" is removed.
            if (!(key.startsWith("google.c.a.") || key == "from")) {
                filtered.remove(key)
            }
        }
        return filtered
    }

    override fun h(url: String, responseCode: Int, exception: IOException?, responseBody: ByteArray?, headers: Map<String, List<String>>?) {
        val networkRequest = this.delegate as H1_2
        // Passes all five response values unchanged to the H1_2 delegate.
        networkRequest.A(url, responseCode, exception, responseBody, headers)
    }

    fun decodeMaybeDocument(document: gb.b): eb.k_2 {
        val documentType = z.s_2.l(document.E())
        val serializer = delegate as a2.c_2
        // Dispatches on the case of document.E(). Any value other than the three handled is logged
        // and then throws, so the method never returns a partial document.
        return when (documentType) {
            0 -> {
                val documentProto = document.G()
                val hasCommittedMutations = document.F()
                val mutableDocument = eb.k_2.h(
                    serializer.o(documentProto.C()),
                    a2.c_2.t(documentProto.D())
                )
                // In this branch and the next, f is set to 2 only when document.F() is true.
                if (hasCommittedMutations) {
                    mutableDocument.f = 2
                }
                mutableDocument
            }

            1 -> {
                val documentProto = document.D()
                val hasCommittedMutations = document.F()
                val key = serializer.o(documentProto.E())
                val version = a2.c_2.t(documentProto.F())
                val value = eb.l_2.f(documentProto.D())
                val mutableDocument = eb.k_2(key)
                mutableDocument.a(version, value)
                if (hasCommittedMutations) {
                    mutableDocument.f = 2
                }
                mutableDocument
            }

            2 -> {
                val documentProto = document.H()
                val key = serializer.o(documentProto.C())
                val version = a2.c_2.t(documentProto.D())
                val mutableDocument = eb.k_2(key)
                // Here the fields are set directly, and f is set to 2 whatever document.F()
                // returns.
                mutableDocument.c = version
                mutableDocument.b = 4
                mutableDocument.e = eb.l_2()
                mutableDocument.f = 2
                mutableDocument
            }

            else -> {
                S8.b.L("Unknown MaybeDocument %s", document)
                throw NullPointerException()
            }
        }
    }

    fun decodeMutationBatch(batch: gb.k_2): fb.i_2 {
        val batchId = batch.F()
        val writeTime = batch.G()
        val serializer = delegate as a2.c_2
        // The Firebase Timestamp takes seconds then nanoseconds, so D() supplies the seconds and
        // C() the nanoseconds.
        val localWriteTime = com.google.firebase.Timestamp(writeTime.D(), writeTime.C())
        val baseMutationCount = batch.E()
        val baseMutations = ArrayList<Any?>(baseMutationCount)
        // Base mutations are decoded one by one, in stored order, with no merging.
        for (index in 0 until baseMutationCount) {
            baseMutations.add(serializer.r(batch.D(index)))
        }
        val mutations = ArrayList<Any?>(batch.I())
        var index = 0
        while (index < batch.I()) {
            val mutation = batch.H(index)
            val next = index + 1
            // A transform following a set or patch is folded into that mutation.
            if (next < batch.I() && batch.H(next).O()) {
                // A transform not preceded by a mutation for which P() is true fails this check
                // instead of being merged.
                S8.b.Q(
                    batch.H(index).P(),
                    "TransformMutation should be preceded by a patch or set mutation"
                )
                val builder = n0_2.S(mutation)
                for (transform in batch.H(next).I().A() as Iterable<Zb.r_2>) {
                    builder.m()
                    n0_2.A(builder.b as n0_2, transform)
                }
                mutations.add(serializer.r(builder.k() as n0_2))
                // Together with the index++ below, this skips past the transform entry that was
                // just merged.
                index = next
            } else {
                mutations.add(serializer.r(mutation))
            }
            index++
        }
        return fb.i_2(batchId, localWriteTime, baseMutations, mutations)
    }

    fun decodeTargetData(targetProto: gb.g_2): db.Q_2 {
        val targetId = targetProto.N()
        val snapshotVersion = a2.c_2.t(targetProto.M())
        val lastLimboFreeSnapshotVersion = a2.c_2.t(targetProto.I())
        val resumeToken = targetProto.L()
        val sequenceNumber = targetProto.J()
        val targetType = targetProto.O().ordinal
        val target: bb.z_2
        // Target type 0 takes the query branch, 1 takes the documents branch, and any other value
        // is logged and throws.
        if (targetType != 0) {
            if (targetType != 1) {
                S8.b.L("Unknown targetType %d", targetProto.O())
                throw NullPointerException()
            }
            val documentsTarget = targetProto.H()
            val documentCount = documentsTarget.C()
            // A documents target must hold exactly one document. Any other count fails this check.
            S8.b.Q(
                documentCount == 1,
                "DocumentsTarget contained other than 1 document %d",
                documentCount,
            )
            val documentPath = a2.c_2.s(documentsTarget.B())
            // A path whose a has size 4 maps to eb.m_2.b. Any other path goes through a2.c_2.E.
            // The query branch applies the same rule to its parent path.
            target = bb.u_2.a(if (documentPath.a.size == 4) eb.m_2.b else a2.c_2.E(documentPath)).j()
        } else {
            val queryTarget = targetProto.K()
            val parent = queryTarget.C()
            val structuredQuery = queryTarget.D()
            val parentPath = a2.c_2.s(parent)
            var path: eb.m_2 = if (parentPath.a.size == 4) eb.m_2.b else a2.c_2.E(parentPath)
            val fromCount = structuredQuery.I()
            val collectionGroup: String?
            if (fromCount > 0) {
                S8.b.Q(
                    fromCount == 1,
                    "StructuredQuery.from with more than one collection is not supported.",
                )
                val from = structuredQuery.H()
                if (from.B()) {
                    collectionGroup = from.C()
                } else {
                    path = path.c(from.C()) as eb.m_2
                    collectionGroup = null
                }
            } else {
                collectionGroup = null
            }

            // A composite filter without nested composite filters may be unwrapped into its parts.
            val filters: List<Any?> = if (structuredQuery.R()) {
                val filter = a2.c_2.n(structuredQuery.N())
                if (filter is bb.d_2) {
                    val parts = filter.a
                    // The filter is unwrapped only when none of its parts is itself composite and
                    // e() is true. Otherwise the filter stays whole as one entry.
                    if (parts.none { it is bb.d_2 } && filter.e()) {
                        Collections.unmodifiableList(parts)
                    } else {
                        Collections.singletonList(filter)
                    }
                } else {
                    Collections.singletonList(filter)
                }
            } else {
                Collections.EMPTY_LIST
            }

            val orderByCount = structuredQuery.L()
            val orderBys: List<Any?>
            if (orderByCount > 0) {
                val orderByList = ArrayList<bb.t_2>(orderByCount)
                orderBys = orderByList
                for (i in 0 until orderByCount) {
                    val order = structuredQuery.K(i)
                    val field = eb.j_2.o(order.C().B())
                    // Only ordinals 1 and 2 are accepted, and each keeps its number. Any other
                    // ordinal is logged and throws.
                    val direction = when (order.B().ordinal) {
                        1 -> 1
                        2 -> 2
                        else -> {
                            S8.b.L("Unrecognized direction %d", order.B())
                            throw NullPointerException()
                        }
                    }
                    orderByList.add(bb.t_2(direction, field))
                }
            } else {
                orderBys = Collections.EMPTY_LIST
            }
            // An absent limit is stored as -1.
            val limit = if (structuredQuery.P()) structuredQuery.J().B().toLong() else -1L
            val startAt = if (structuredQuery.Q()) {
                bb.c_2(structuredQuery.M().j(), structuredQuery.M().B())
            } else {
                null
            }
            val endAt = if (structuredQuery.O()) {
                // The end bound uses the negation of its proto flag, while the start bound uses
                // its flag as given.
                bb.c_2(structuredQuery.G().j(), !structuredQuery.G().B())
            } else {
                null
            }

            target = bb.z_2(path, collectionGroup, filters, orderBys, limit, startAt, endAt)
        }
        // The decoded target is always tagged LISTEN, whatever purpose it was stored with.
        return db.Q_2(
            target,
            targetId,
            sequenceNumber,
            db.u_2.LISTEN,
            snapshotVersion,
            lastLimboFreeSnapshotVersion,
            resumeToken,
            null
        )
    }

    override fun l(value: Int) {
    }

    override fun n(factory: i7.x_2): i7.r_2 {
        // Each call returns a new i7.c_2 around the kind-14 pool delegate, built with the argument
        // 1.
        return i7.c_2(delegate as i7.A_2, 1)
    }




    override fun q(): Activity = delegate as Activity

    override fun r(value: Int) {
    }

    override fun s(data: Any, file: File, options: c7.j_2): Boolean {
        val stream = data as InputStream
        val arrayPool = delegate as p0_2
        // A 64 KiB byte array is borrowed from the pool. Every exit path, normal or thrown, hands
        // it back through k().
        val buffer = arrayPool.f(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var outputStream: OutputStream? = null
        try {
            try {
                outputStream = FileOutputStream(file)
                while (true) {
                    // Copies until read() returns -1. Each write uses only the bytes just read, so
                    // a short final chunk is not padded.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.close()
                // true only when every byte was copied and the file closed. An IOException leaves
                // it false and is logged at debug level only if that level is enabled.
                success = true
            } catch (e: IOException) {
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            }
        } catch (e: Throwable) {
            // A throwable that is not an IOException is rethrown, but only after the file is
            // closed and the buffer returned. The input stream is never closed here.
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.k(buffer)
            throw e
        }
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (ignored: IOException) {
            }
        }
        arrayPool.k(buffer)
        return success
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (delegate as Activity).startActivityForResult(intent, requestCode)
    }

    override fun construct(): Any? {
        when(kind) {
            4 -> {
                // Kind 4 holds a Class and builds the instance without calling any constructor.
                // Every other kind must hold a Constructor.
                val type = delegate as Class<*>

                return try {
                    com.google.gson.internal.o.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for " +
                        "this type, or adding a no-args constructor may fix this problem.", e)
                }

            }
            else -> {
                val constructor = delegate as Constructor<*>
                try {
                    // Runs the stored no-argument constructor. Each reflection failure is wrapped
                    // in a RuntimeException.
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // Wraps the cause, not the InvocationTargetException itself, so the stack
                    // trace shows the constructor's own exception.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    override fun y(picker: Ze.d_2, index: Int) {
        val fragment = delegate as ValuePickerFragment
        // The chosen item's b is converted with toString and parsed as an Int. A label that is not
        // numeric throws NumberFormatException, and an index outside pickerItems throws.
        fragment.selectedValue = Integer.parseInt((fragment.pickerItems[index] as Ze.k_2).b.toString())
        fragment.getViewModel()
    }

    override fun onSuccess(result: Any?) {
    }


    override fun c(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        // Nothing changes unless behavior.w accepts the view.
        if (behavior.w(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            // The view is made fully transparent before the listener is told it was dismissed.
            view.alpha = 0.0f
            val listener = behavior.b
            if (listener != null) {
                listener.B(view)
            }
            return true
        } else {
            return false
        }
    }


    override fun onFailure(throwable: Throwable) {
        val session = delegate as X_2

        // The whole failure handling runs under session.a, so it cannot interleave with other code
        // that holds the same lock.
        synchronized(session.a) {
            // Runs for every failure, cancellations included.
            session.d.q()
            val state = z.s_2.l(session.i)
            // Only states 3, 5 and 6 log the failure and call session.d(). A CancellationException
            // is never logged this way.
            if ((state == 3 || state == 5 || state == 6) && throwable !is CancellationException) {
                com.bumptech.glide.c_2.G0(
                    "CaptureSession",
                    "Opening session with fail " + z.s_2.n(session.i),
                    throwable
                )
                session.d()
            }
        }
    }

    override fun d(responseCode: Int, exception: IOException?, responseBody: ByteArray?) {

        val service = this.delegate as o0_2

        val logger = service.f

        // 200, 204 and 304 continue. Any other code, for example 500, is logged with the exception
        // and ends here.
        if (responseCode != 200 && responseCode != 204) {
            if (responseCode != 304) {
                o0_2.l(logger)
                logger.y.c("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception)
                return
            }
        }

        // An exception ends the handling even when the response code was accepted.
        if (exception != null) {
            o0_2.l(logger)
            logger.y.c("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception)
            return
        }
        val preferences = service.e
        o0_2.j(preferences)
        // Set before the body is checked, so an empty response still sets the flag.
        preferences.w0.b(true)
        if (responseBody == null || responseBody.isEmpty()) {
            o0_2.l(logger)
            logger.Z.a("Deferred Deep Link response empty.")
            return
        }

        // The body is decoded with the platform default charset before it is parsed.
        val response = String(responseBody)
        try {
            val res = JSONObject(response)

            // A missing "deeplink" field defaults to "", so it ends at the emptiness check below.
            val deep_link = res.optString("deeplink", "")
            if (TextUtils.isEmpty(deep_link)) {
                o0_2.l(logger)
                logger.Z.a("Deferred Deep Link is empty.")
                return
            }
            val message = res.optString("gclid", "")
            val message2 = res.optString("gbraid", "")

            val message3 = res.optString("gad_source", "")

            // A missing "timestamp" field defaults to 0.0.
            val message4 = res.optDouble("timestamp", 0.0)

            val bundle = Bundle()

            val x = service.x
            o0_2.j(x)

            val client = x.b_2 as o0_2

            if (!TextUtils.isEmpty(deep_link)) {
                val context = client.a
                val activities: List<ResolveInfo>? = context.packageManager
                    .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deep_link)), 0)
                // The link must resolve to at least one activity for a VIEW intent. Otherwise the
                // validation failure is logged below.
                if (activities != null && activities.isNotEmpty()) {
                    // gbraid and gad_source are added only when non-empty, but gclid is always
                    // added, even as "".
                    if (!TextUtils.isEmpty(message2)) {
                        bundle.putString("gbraid", message2)
                    }
                    if (!TextUtils.isEmpty(message3)) {
                        bundle.putString("gad_source", message3)
                    }
                    bundle.putString("gclid", message)
                    bundle.putString("_cis", "ddp")
                    // The campaign event is logged before the link is saved, so it is logged even
                    // if saving fails afterwards.
                    service.Y.a0(bundle, "auto", "_cmp")
                    if (TextUtils.isEmpty(deep_link)) {
                        return
                    }
                    try {
                        val sharedPreferences =
                            context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0)
                        val edit: android.content.SharedPreferences.Editor = sharedPreferences.edit()
                        edit.putString("deeplink", deep_link)
                        // The double is saved as its raw bit pattern. Reading it back needs
                        // Double.longBitsToDouble.
                        edit.putLong("timestamp", java.lang.Double.doubleToRawLongBits(message4))
                        // If commit() reports failure, the method returns quietly and no broadcast
                        // is sent.
                        if (!edit.commit()) {
                            return
                        }
                    } catch (e: RuntimeException) {
                        val clientLogger = client.f
                        o0_2.l(clientLogger)
                        clientLogger.n.b("Failed to persist Deferred Deep Link. exception", e)
                        return
                    }
                    val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                    val broadcastContext = client.a
                    // Below API 34 a plain broadcast is sent. From API 34 the broadcast also
                    // carries a basic BroadcastOptions bundle.
                    if (Build.VERSION.SDK_INT < 34) {
                        broadcastContext.sendBroadcast(intent)
                        return
                    }
                    L0.B_2.r(
                        broadcastContext,
                        intent,
                        L0.B_2.h(BroadcastOptions.makeBasic()).toBundle()
                    )
                    return
                }
            }
            o0_2.l(logger)
            logger.y.d("Deferred Deep Link validation failed. gclid, gbraid, deep link",
                message, message2, deep_link)
        } catch (e: JSONException) {
            o0_2.l(logger)
            logger.n.b("Failed to parse the Deferred Deep Link response. exception", e)
            return
        }
    }


    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val appBarLayout = this.delegate as AppBarLayout

        // Insets are kept only when the bar fits system windows. Otherwise null is stored.
        val insetsCompat2 = if (appBarLayout.fitsSystemWindows) insets else null
        // Layout and drawing work happens only when the stored insets actually change.
        if (appBarLayout.n != insetsCompat2) {

            appBarLayout.n = insetsCompat2
            // Drawing is turned on only when A0 is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.A0 != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()

        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    companion object {
        /**
         * true when "gcm.n.e" or "gcm.notification.e" holds exactly "1". Values such as "true" do
         * not count.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Removes the six characters of "gcm.n.", so "gcm.n.title" becomes "title". Keys with any
         * other prefix, such as "gcm.notification.title", are returned unchanged.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /**
         * Each segment becomes one eb.d_2, in the same order as the index. An index with no
         * segments gives an empty list.
         */
        @JvmStatic
        fun decodeIndexSegments(index: Yb.c_2): ArrayList<eb.d_2> {
            val list = ArrayList<eb.d_2>()
            for (segment in index.z() as Iterable<Yb.b>) {
                val fieldPath = eb.j_2.o(segment.z())
                val arrayConfig = segment.B()
                var segmentKind = 2
                // The array-config test is checked first, so a segment that passes it gets kind 3
                // even if it is also marked ascending. Segments that are neither keep the default
                // kind 2.
                if (z.s_2.a(arrayConfig, 2)) {
                    segmentKind = 3
                } else if (segment.A() == Yb.a_2.ASCENDING) {
                    segmentKind = 1
                }
                list.add(eb.d_2(segmentKind, fieldPath))
            }
            return list
        }
    }

}
