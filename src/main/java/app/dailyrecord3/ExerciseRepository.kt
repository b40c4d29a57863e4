package app.dailyrecord3

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import app.dailyrecord2.DailyRecordInsertionAdapter
import app.dailyrecord2.EntityDeletionAdapterImpl
import app.dailyrecord2.LifestyleExerciseDao
import app.dailyrecord2.MultiEntityUpdateAdapter
import app.dailyrecord2.RecurrentExerciseDao
import app.dailyrecord2.SingleExerciseDao
import app.dailyrecord2.SqlQueryFactory
import app.dailyrecord2.SyncExerciseDao
import app.dailyrecord2.UserDao
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel
import daos.DailyRecordDao
import daos.DefaultExerciseDao
import androidx.sqlite.db.SimpleSQLiteQuery
import app.migrations.Converters
import java.util.Date

/**
 * The exercises of the daily records on the device: the single, recurrent, default (daily
 * activity), synced (health apps) and lifestyle exercise tables. DailyRecordSync writes the
 * changes of a realtime sync through it; each call runs in one transaction.
 *
 * Constructor order follows AppComponent.exerciseRepository().
 */
class ExerciseRepository(
    private val singleExerciseDao: SingleExerciseDao,
    private val recurrentExerciseDao: RecurrentExerciseDao,
    private val defaultExerciseDao: DefaultExerciseDao,
    private val syncExerciseDao: SyncExerciseDao,
    private val lifestyleExerciseDao: LifestyleExerciseDao,
    private val dailyRecordDao: DailyRecordDao,
    private val userDao: UserDao,
) {
    private val database = singleExerciseDao.database

    // The default and lifestyle tables have no adapters of their own DAO; these use the shared
    // adapters' variants for them.
    private val defaultInsert = DailyRecordInsertionAdapter(lifestyleExerciseDao, database, 2)
    private val defaultDelete = EntityDeletionAdapterImpl(database, 2)
    private val defaultUpdate = MultiEntityUpdateAdapter(lifestyleExerciseDao, database, 2)
    private val lifestyleInsert = DailyRecordInsertionAdapter(lifestyleExerciseDao, database, 5)
    private val lifestyleDelete = EntityDeletionAdapterImpl(database, 5)
    private val lifestyleUpdate = MultiEntityUpdateAdapter(lifestyleExerciseDao, database, 5)

    fun insertSingleExercises(exercises: List<SingleExerciseModel>) = insert(singleExerciseDao.insertionAdapter, exercises)

    fun updateSingleExercises(exercises: List<SingleExerciseModel>) = change(singleExerciseDao.updateAdapter, exercises)

    fun deleteSingleExercises(exercises: List<SingleExerciseModel>) = change(singleExerciseDao.deletionAdapter, exercises)

    fun insertRecurrentExercises(exercises: List<RecurrentExerciseModel>) =
        insert(recurrentExerciseDao.insertionAdapter, exercises)

    fun updateRecurrentExercises(exercises: List<RecurrentExerciseModel>) =
        change(recurrentExerciseDao.updateAdapter, exercises)

    fun deleteRecurrentExercises(exercises: List<RecurrentExerciseModel>) =
        change(recurrentExerciseDao.deletionAdapter, exercises)

    fun insertDefaultExercises(exercises: List<DefaultExerciseModel>) = insert(defaultInsert, exercises)

    fun updateDefaultExercises(exercises: List<DefaultExerciseModel>) = change(defaultUpdate, exercises)

    fun deleteDefaultExercises(exercises: List<DefaultExerciseModel>) = change(defaultDelete, exercises)

    fun insertSyncExercises(exercises: List<SyncExerciseModel>) = insert(syncExerciseDao.insertionAdapter, exercises)

    fun updateSyncExercises(exercises: List<SyncExerciseModel>) = change(syncExerciseDao.updateAdapter, exercises)

    fun deleteSyncExercises(exercises: List<SyncExerciseModel>) = change(syncExerciseDao.deletionAdapter, exercises)

    fun insertLifestyleExercises(exercises: List<LifestyleExerciseModel>) = insert(lifestyleInsert, exercises)

    fun updateLifestyleExercises(exercises: List<LifestyleExerciseModel>) = change(lifestyleUpdate, exercises)

    fun deleteLifestyleExercises(exercises: List<LifestyleExerciseModel>) = change(lifestyleDelete, exercises)

    /**
     * Deletes the stored single exercises that the repetitive exercise preference [preferenceUid]
     * created (the DAO's query 17, uid bound as its parameter), for RepetitiveExerciseSync2 when a
     * preference's week days change; done as AccountRepository.deleteRepetitivePreference runs its query.
     */
    fun deleteByPreferenceUid(preferenceUid: String) {
        val deleteStatement = singleExerciseDao.deleteByPreferenceUidQuery
        database.assertNotSuspendingTransaction()
        val statement = deleteStatement.acquire()
        statement.bindString(1, preferenceUid)
        try {
            inTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteStatement.release(statement)
        }
    }

    private fun insert(adapter: EntityInsertionAdapter<Any>, rows: List<Any>) = inTransaction { adapter.insert(rows) }

    private fun <T> change(adapter: EntityDeletionOrUpdateAdapter<T>, rows: List<T>) =
        inTransaction { adapter.handleMultiple(rows) }

    private fun inTransaction(block: () -> Unit) = database.runInTransaction(Runnable { block() })

    /**
     * Every stored single exercise (the exercises the user logged, of all days), for the exercise
     * search's recent list (TodayExercisesLoader keeps the latest of each name). A row without its
     * creation or registration date throws, as the DAO's relation loader does.
     */
    fun getExercisesClasification(): List<SingleExerciseModel> =
        database.query(
            SimpleSQLiteQuery(
                "SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`objectID`,`name`," +
                    "`category`,`duration`,`timeUnit`,`met`,`registritationDateUTC`,`repetitiveExercisePreferenceUID` " +
                    "FROM `SingleExerciseModel`"
            )
        ).use { cursor ->
            val rows = ArrayList<SingleExerciseModel>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    SingleExerciseModel(
                        uniqueID = cursor.getString(0),
                        dailyRecordID = cursor.getString(1),
                        creationDateUTC = requireDate(Converters.toDate(if (cursor.isNull(2)) null else cursor.getLong(2))),
                        isStrength = cursor.getInt(3) != 0,
                        burnedCalories = cursor.getDouble(4),
                        objectID = cursor.getString(5),
                        name = cursor.getString(6),
                        category = cursor.getString(7),
                        duration = cursor.getDouble(8),
                        timeUnit = cursor.getInt(9),
                        met = cursor.getDouble(10),
                        registritationDateUTC = requireDate(Converters.toDate(if (cursor.isNull(11)) null else cursor.getLong(11))),
                        repetitiveExercisePreferenceUID = if (cursor.isNull(12)) null else cursor.getString(12),
                    )
                )
            }
            rows
        }

    private fun requireDate(date: Date?): Date =
        date ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")

    /**
     * Deletes the stored recurrent exercises created on or after [date] (RecurrentExerciseDao's query 7,
     * the date bound as its parameter, as Converters stores it).
     */
    fun deleteRecurrentExercisesFrom(date: Date) = deleteFrom(7, date)

    /**
     * Deletes the stored synced (health app) exercises created on or after [date] (SyncExerciseDao's
     * query 18, the date bound as its parameter).
     */
    fun deleteSyncExercisesFrom(date: Date) = deleteFrom(18, date)

    private fun deleteFrom(queryId: Int, date: Date) {
        val deleteStatement = SqlQueryFactory(database, queryId)
        database.assertNotSuspendingTransaction()
        val statement = deleteStatement.acquire()
        statement.bindLong(1, date.time)
        try {
            inTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteStatement.release(statement)
        }
    }
}
