/*
 * Reads exercise data from the local database behind DailyRecordRepository2. It looks up
 * repetitive exercise preferences by id and wraps them in a Response; getPreference unwraps a
 * success to the preference and turns anything else into null. getDailyRecordFlow first reads the
 * id of the first stored user. Only when a user exists does it build that date's daily record id,
 * query that record and turn the query into a flow; otherwise it uses an empty SwitchableFlow.
 * Either flow is wrapped in a CombinedRecordFlow with the database and the date.
 */
package app.exercise2

import android.database.Cursor
import app.sync3.findRepetitiveExercisePreference
import androidx.room.RoomSQLiteQuery
import app.compose2.ComposeUtils
import app.core.ResponseFactory
import app.dailyrecord2.DailyRecordLoader
import app.dailyrecord2.UserDataSourceImpl
import app.progress.chart.SwitchableFlow
import app.storage.StorageUtils
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import kotlinx.coroutines.flow.Flow
import java.util.Date

class RepetitiveExerciseRepository(private val database: DailyRecordRepository2) {

    /**
     * userRepository is accepted but not kept; this delegates straight to the primary constructor.
     */
    constructor(database: DailyRecordRepository2, userRepository: UserRepository2) : this(database)

    /** The stored repetition [id] of an exercise, or null when it is missing or cannot be read. */
    fun getPreference(id: String): RepetitiveExercisePreference? =
        (getRepetitiveExercisePreference(id) as? Response.Success<*>)?.data as? RepetitiveExercisePreference

    fun getRepetitiveExercisePreference(
        repetitiveExerciseID: String
    ): Response<*> {

        return try {
            val dao = database.repetitiveExercisePreferenceDao
            val response: RepetitiveExercisePreferenceModel? = dao.findRepetitiveExercisePreference(repetitiveExerciseID)
            // An id with no stored row still gives a Success, with null data.
            Response.Success(response?.toRepetitiveExercisePreference())
        } catch (ex: Exception) {

            // Every exception becomes a Response rather than propagating.
            ResponseFactory.fromException(ex, ex)
        }
    }

    fun getDailyRecordFlow(date: Date): CombinedRecordFlow {
        val localDataSource = database.localDataSource
        val sessionStore = localDataSource.sessionStore
        val userDao = sessionStore.userDao as UserDataSourceImpl
        // LIMIT 1 takes only the first user row; the query has no arguments to bind.
        val userQuery = RoomSQLiteQuery.acquire("SELECT id FROM UserModel LIMIT 1", 0)
        val userDb = userDao.db
        userDb.b()
        val cursor: Cursor = StorageUtils.query(userDb, userQuery, false)
        val userId: String? = try {
            // An empty table and a null id column both give null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            // Runs in finally, so the cursor is closed and the query released even when reading
            // throws.
            cursor.close()
            userQuery.release()
        }
        // Without a stored user there is no daily record to observe.
        val recordFlow: Flow<*> = if (userId != null) {
            // The record id comes from the date and the session's id part.
            val dailyRecordId = DailyRecordModel.Companion.generateDailyRecordIDModel(date, sessionStore.getDailyRecordIdPart())
            val dailyRecordDao = localDataSource.dailyRecordDao
            val recordQuery = RoomSQLiteQuery.acquire("SELECT * FROM DailyRecordModel WHERE dailyRecordID = ? ", 1)
            // Binds the generated id to the single placeholder; bind indices start at 1.
            recordQuery.bindString(1, dailyRecordId)
            // All eleven table names go to createFlow together with the loader for the record
            // query.
            val tables = arrayOf(
                "RecurrentExerciseModel", "DefaultExerciseModel", "SingleExerciseModel", "SyncExerciseModel",
                "LifestyleExerciseModel", "FoodModel", "RecipeModel", "QuickItemModel", "PlannerFoodModel",
                "MealModel", "DailyRecordModel"
            )
            val loader = DailyRecordLoader(dailyRecordDao, recordQuery, 0)
            ComposeUtils.createFlow(dailyRecordDao.db, true, tables, loader)
        } else {
            SwitchableFlow(emptyList<Any?>(), 4)
        }
        // Both branches end here, so callers always get a CombinedRecordFlow.
        return CombinedRecordFlow(recordFlow, database, date)
    }
}
