package app.sync3

import app.dailyrecord3.DailyRecordRepository
import daos.DailyRecordDao
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import java.util.Date
import javax.inject.Inject
import android.content.Context
import app.core.CompositeDelegate
import app.dailyrecord3.BackupCache
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import app.data.mapper.RecipeRepository
import app.format.SupportHelper
import app.health.settings.HealthConnectSettingsManager
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.onboarding.weight.AccountRepository
import app.permission.ConfigProvider
import app.reorder.PlannerFoodRepository
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveExercisePreferenceService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.RepetitiveMeals
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerParams

/**
 * Daily records for the use cases: [localDataSource] reads and writes the Room copy, and
 * [dailyRecordSync] brings a day from Firestore when the device has none for it yet.
 *
 * The constructor takes what AppComponent passes, in its order; the parameters that are not
 * properties are not used here.
 */
class DailyRecordRepository2 @Inject constructor(
    val localDataSource: DailyRecordRepository,
    val dailyRecordSync: DailyRecordSync,
    profileSessionStore: SessionStore,
    private val sessionStore: SessionStore,
    userServices: UserServices,
    analyticsLogger: AnalyticsLogger,
    private val exerciseRepository: ExerciseRepository,
    exercisePreferenceRepository: AccountRepository,
    repetitiveExercisePreferenceService: RepetitiveExercisePreferenceService,
    mealRepository: app.dailyrecord3.MealRepository,
    quickItemLocalDataSource: FoodLocalDataSource,
    plannerRepository: PlannerFoodRepository,
    recipeRepository: RecipeRepository,
    unlockedRecipeLocalDataSource: QuickItemLocalDataSource,
    private val sharedPreferences: AppPreferences,
    supportHelper: SupportHelper,
    mealsRepository: MealRepository,
    dailyPlanItemServices: DailyPlanItemServices,
    weightLocalDataSource: WeightDaoImpl,
    foodLocalDataSource: BackupCache,
    fastingDaoRepository: AccountRepository,
    mealsServices: MealsServices,
    backupCache: UnlockedRecipeLocalDataSource,
    repetitiveRegularItemWrapper: CompositeDelegate,
    logServices: LogServices,
    connectivityChecker: ConfigProvider,
    cloudFunctionApi: CloudFunctionApi,
    widgetUpdater: HealthConnectSettingsManager,
    private val context: Context,
    applicationScope: CoroutineScope,
) {

    /** The stored record with [dailyRecordID], or Success(null) when there is none. */
    suspend fun getDailyRecord(dailyRecordID: String): Response<DailyRecord?> = try {
        Response.Success(localDataSource.getRecordById(dailyRecordID)?.toDailyRecord())
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The stored record of the day of [date], or Success(null) when there is none. */
    suspend fun getDailyRecord(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    suspend fun getDailyRecordByDate(date: Date): Response<DailyRecord?> = try {
        Response.Success(localDataSource.getDailyRecordByDate(date))
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * The record of the day of [date]: the stored one, else the one that sync fetches from the
     * cloud and stores.
     */
    suspend fun fetchDailyRecord(date: Date): Response<DailyRecord?> {
        val local = getDailyRecordByDate(date)
        if (local is Response.Success && local.data != null) return local
        return dailyRecordSync.fetchAndSaveDailyRecord(date)
    }

    suspend fun saveDailyRecord(dailyRecord: DailyRecord): Response<Boolean> = try {
        localDataSource.saveDailyRecord(dailyRecord)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    suspend fun updateDailyRecord(dailyRecord: DailyRecord): Response<Boolean> = try {
        localDataSource.updateDailyRecord(dailyRecord)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }
    /** [saveDailyRecord] of each of [dailyRecords]; the first failure ends it. */
    suspend fun saveDailyRecords(dailyRecords: List<DailyRecord>): Response<Boolean> {
        for (dailyRecord in dailyRecords) {
            val response = saveDailyRecord(dailyRecord)
            if (response is Response.Error) return response
        }
        return Response.Success(true)
    }

    suspend fun save(dailyRecord: DailyRecord): Response<Boolean> = saveDailyRecord(dailyRecord)

    /** The stored record of the day of [date], under the names that the use cases call it by. */
    suspend fun getRecordForDate(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    suspend fun getDailyRecordForDate(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    suspend fun fetchRecordForDate(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    suspend fun fetchDailyRecordOn(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    /** The stored record with [dailyRecordID], under the names that the use cases call it by. */
    suspend fun getDailyRecordById(dailyRecordID: String): Response<DailyRecord?> = getDailyRecord(dailyRecordID)

    suspend fun fetchRecordById(dailyRecordID: String): Response<DailyRecord?> = getDailyRecord(dailyRecordID)

    /** [fetchDailyRecord] (stored, else from the cloud) under the names that the use cases use. */
    suspend fun fetchRecord(date: Date): Response<DailyRecord?> = fetchDailyRecord(date)

    suspend fun fetchDailyRecordByDate(date: Date): Response<DailyRecord?> = fetchDailyRecord(date)

    /** [fetchDailyRecord] under the name that the meal-plan refresh reads the current day back by. */
    suspend fun fetchDailyRecordFor(date: Date): Response<DailyRecord?> = fetchDailyRecord(date)

    /**
     * The stored records of the days from [startDate] to [endDate], both included, oldest first;
     * days without a record are left out. The flag that the callers pass first (records with
     * their relations, preload) selects nothing: every record comes with its relations.
     */
    suspend fun fetchDailyRecords(withBreadData: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        localDataSource.fetchRecords(withBreadData, startDate, endDate)
            .let { if (it is Response.Success) Response.Success(it.data.sortedBy { record -> record.realRegistrationDate }) else it }

    suspend fun getDailyRecords(withDataTraining: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(withDataTraining, startDate, endDate)

    suspend fun fetchDailyRecordsBetween(withRelations: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(withRelations, startDate, endDate)

    suspend fun fetchRecordsInRange(withRelations: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(withRelations, startDate, endDate)

    /** The stored records from [startDate] to [endDate], newest first when [descending]. */
    suspend fun fetchDailyRecordsBetweenDates(descending: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(true, startDate, endDate)
            .let { if (it is Response.Success && descending) Response.Success(it.data.reversed()) else it }

    /** The stored records from [startDate] to [endDate]; none when they cannot be read. */
    suspend fun fetchDailyRecordsInRange(startDate: Date, endDate: Date): List<DailyRecord> =
        (fetchDailyRecords(true, startDate, endDate) as? Response.Success)?.data ?: emptyList()

    /** The stored record with [dailyRecordID], under the name that the calorie validation uses. */
    suspend fun fetchDailyRecord(dailyRecordID: String): Response<DailyRecord?> = getDailyRecord(dailyRecordID)

    /**
     * The records of user [userId] (the signed-in user or a member of their shared plan) of the
     * days from [startDate] to [endDate], read from the cloud; days with no record are left out.
     */
    suspend fun fetchDailyRecords(userId: String, startDate: Date, endDate: Date): Response<ArrayList<DailyRecord>> =
        dailyRecordSync.fetchDailyRecordsInRange(userId, startDate, endDate)

    /**
     * The stored records of the days from [fromDate] to the latest stored record, oldest first;
     * null when none is stored or they cannot be read.
     */
    suspend fun fetchDailyRecords(fromDate: Date): List<DailyRecord>? = try {
        val last = localDataSource.getLastRecord()
        (fetchDailyRecords(true, fromDate, last.registrationDate) as? Response.Success)?.data
    } catch (e: Exception) {
        null
    }

    /**
     * The record of the day of [date]: the stored one, else the cloud's ([fetchDailyRecord]), else
     * a new day that is stored: [template] when the caller built it, else a default day of [user]
     * (the signed-in user when null) with the meals of their diet. [modalMeal], a meal that the
     * caller built for that day, takes the place of the new day's meal of its type. [reason]
     * names the caller in the log.
     */
    suspend fun generateDailyRecord(
        date: Date,
        modalMeal: Meal?,
        user: User?,
        reason: String,
        template: DailyRecord? = null,
    ): Response<ResponseDailyRecordGenerated> {
        return try {
            val existing = (fetchDailyRecord(date) as? Response.Success)?.data
            if (existing != null) return Response.Success(ResponseDailyRecordGenerated(existing))
            val owner = user ?: sessionStore.loadUser() ?: return Response.Error(Failure.DataNotFound())
            val record = template
                ?: DailyRecord.createDailyRecordDefault(owner, date, context, sharedPreferences.getCurrentFoodVersion())
            modalMeal?.let { meal ->
                val meals = record.mealProgress.meals
                val index = meals.indexOfFirst { it.mealTypeModel.id == meal.mealTypeModel.id }
                if (index >= 0) meals[index] = meal else meals.add(meal)
            }
            Log.d("DailyRecordRepository2", "generateDailyRecord ${record.dailyRecordID} from $reason")
            when (val saved = saveDailyRecord(record)) {
                is Response.Success -> Response.Success(ResponseDailyRecordGenerated(record))
                is Response.Error -> Response.Error(saved.failure)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Sets the targets of the stored records of the days from [fromDate] to [endDate] (to the
     * latest stored record when null) from the goals of [user]'s preferences: the day's calories
     * and macros, spread over its meals (DailyRecord.recalculateTargetMeals), and the nutrient
     * targets that follow from the calories. With [fetch] the days are first brought from the
     * cloud ([syncDailyRecords]; offline, the stored ones are used); with [upload] each updated day
     * is uploaded (DailyRecordSync.launchSync). True when a record was updated.
     */
    suspend fun applyUserTargets(
        user: User,
        fromDate: Date,
        endDate: Date?,
        fetch: Boolean,
        upload: Boolean,
    ): Response<Boolean> {
        return try {
            val lastDate = endDate
                ?: runCatching { localDataSource.getLastRecord().registrationDate }.getOrNull()
                ?: return Response.Success(false)
            if (lastDate.before(fromDate) && !DateUtils.isSameDay(lastDate, fromDate)) return Response.Success(false)
            if (fetch) syncDailyRecords(true, fromDate, lastDate)
            val records = when (val stored = fetchDailyRecords(true, fromDate, lastDate)) {
                is Response.Success -> stored.data
                is Response.Error -> return Response.Error(stored.failure)
            }
            records.forEach { record ->
                record.recalculateTargetMeals(user, context)
                val extra = DailyRecordModel.calculateExtraMacros(user, record.mealProgress.targetCalories)
                record.mealProgress.targetFiber = extra.targetFiber
                record.mealProgress.targetSodium = extra.targetSodium
                record.mealProgress.targetSalt = extra.targetSalt
                record.mealProgress.targetSaturatedFats = extra.targetSaturatedFats
                record.mealProgress.targetTransFat = extra.targetTransFats
                record.mealProgress.targetSugars = extra.targetSugars
                record.mealProgress.targetAddedSugars = extra.targetAddedSugars
            }
            val updated = updateDailyRecords(records)
            if (updated is Response.Error) return updated
            if (upload) records.forEach { dailyRecordSync.launchSync(it.realRegistrationDate, "applyUserTargets") }
            Response.Success(records.isNotEmpty())
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /** [generateDailyRecord] under the names of the template, exercise and repetitive-exercise use cases: the day exists afterwards. */
    suspend fun createDailyRecord(date: Date, modalMeal: Meal?, user: User?, reason: String): Response<ResponseDailyRecordGenerated> =
        generateDailyRecord(date, modalMeal, user, reason)

    /** [generateDailyRecord] for the shopping list generator, which names only the day and the [origin] it logs. */
    suspend fun createDailyRecord(date: Date, origin: String): Response<ResponseDailyRecordGenerated> =
        generateDailyRecord(date, null, null, origin)

    suspend fun createDailyRecordIfNecessary(date: Date, user: User?): Response<ResponseDailyRecordGenerated> =
        generateDailyRecord(date, null, user, "createDailyRecordIfNecessary")

    suspend fun prepareDailyRecord(date: Date): Response<ResponseDailyRecordGenerated> =
        generateDailyRecord(date, null, null, "prepareDailyRecord")

    /** The member form of AppHelpers.fetchHistory: [applyUserTargets] from [fromDate]. */
    suspend fun fetchHistory(user: User, fromDate: Date, fetch: Boolean = false, endDate: Date? = null, updateDailyRecord: Boolean = false): Response<Boolean> =
        applyUserTargets(user, fromDate, endDate, fetch, upload = updateDailyRecord)

    /** The stored record of the day of [date], under the name that the shared-plan manager uses. */
    suspend fun getRecordByDate(date: Date): Response<DailyRecord?> = getDailyRecordByDate(date)

    /** [updateDailyRecord] under the names that the shared-plan manager and the record saver use. */
    suspend fun updateLocalRecord(dailyRecord: DailyRecord): Response<Boolean> = updateDailyRecord(dailyRecord)

    suspend fun updateDailyRecordLocal(dailyRecord: DailyRecord): Response<Boolean> = updateDailyRecord(dailyRecord)

    /**
     * Uploads [dailyRecord]: only the fields in [extras] into its document when the caller gives
     * them, else the whole day as it is stored (DailyRecordSync.updateDailyRecordInFirebase).
     */
    suspend fun updateDailyRecordRemote(dailyRecord: DailyRecord, extras: HashMap<String, Any>?): Response<Boolean> =
        if (extras != null) dailyRecordSync.updateDailyRecordField(dailyRecord.dailyRecordID, HashMap<String, Any?>(extras), dailyRecord)
        else dailyRecordSync.updateDailyRecordInFirebase(dailyRecord.realRegistrationDate, false, dailyRecord.dailyRecordID)

    /** [fetchDailyRecords] under the plan loader's names: the stored records from [from] to [to]. */
    suspend fun fetchRecords(preload: Boolean, from: Date, to: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(preload, from, to)

    /** The stored records of a range given end first, as the phase summary passes it. */
    suspend fun getRecords(withRelations: Boolean, endDate: Date, startDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(withRelations, startDate, endDate)

    /** The stored records from [fromDate] on (see [fetchDailyRecords]); null when there are none. */
    suspend fun getDailyRecordsSince(fromDate: Date): List<DailyRecord>? = fetchDailyRecords(fromDate)

    /** The stored records of the day of [date] (both forms of its id); null when they cannot be read. */
    fun getRecordsForDate(date: Date): List<DailyRecord>? =
        (localDataSource.fetchDailyRecordsByDate(date) as? Response.Success)?.data

    /** The signed-in user's records of the days from [startDate] to [endDate] as the cloud holds them. */
    suspend fun fetchRemoteDailyRecords(withRelations: Boolean, startDate: Date, endDate: Date): Response<ArrayList<DailyRecord>> =
        fetchDailyRecords(sessionStore.currentUserId, startDate, endDate)

    /**
     * Writes [data] (dotted field paths such as "mealProgress.fixedStatus") into the day's document
     * and marks the stored day modified ([DailyRecordSync.updateDailyRecordField]); the perfect-week
     * check's fixed-status sync calls it.
     */
    suspend fun updateDailyRecordField(documentID: String?, data: HashMap<String, Any?>, dailyRecord: DailyRecord): Response<Boolean> =
        dailyRecordSync.updateDailyRecordField(documentID, data, dailyRecord)

    /** The daily records table, as the streak-flag updaters reach it (see DailyRecordStreakFlags.kt). */
    val dailyRecordDao: DailyRecordDao get() = localDataSource.dailyRecordDao

    /** The same table, under the name that the logged-day streak updater reads. */
    val source: DailyRecordDao get() = localDataSource.dailyRecordDao

    /** [saveExercises] under the name that the repetitive-exercise update uses for the exercises it builds. */
    fun saveNewExercises(exercises: List<SingleExercise>): Response<Boolean> = saveExercises(exercises)

    /** The exercise tables of the records (single, recurrent, default, synced and lifestyle). */
    val exerciseDao: ExerciseRepository get() = exerciseRepository

    /** Writes [exercises] (exercises synced from a health app) over their stored rows; false when it fails. */
    fun saveSyncExercises(exercises: List<SyncExercise>): Boolean = try {
        exerciseRepository.updateSyncExercises(exercises.map { it.toModel() })
        true
    } catch (e: Exception) {
        Log.e("DailyRecordRepository2", "saveSyncExercises", e)
        false
    }

    fun updateSyncExercises(exercises: List<SyncExercise>): Boolean = saveSyncExercises(exercises)

    /**
     * Stores [exercises] (exercises the user logged) in the single-exercise table, each over a
     * stored row with its id.
     */
    fun saveExercises(exercises: List<SingleExercise>): Response<Boolean> = try {
        exerciseRepository.insertSingleExercises(exercises.map { it.toModel() })
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Stores [exercise], logged by [user] on the day [dailyRecord], in the single-exercise table; the
     * day's targets are the caller's (ExerciseRecordUpdater saves the record itself afterwards).
     */
    fun saveExercise(user: User, exercise: SingleExercise, dailyRecord: Date): Response<Boolean> =
        saveExercises(listOf(exercise))

    /** Removes [exercises] from the single-exercise table. */
    fun deleteExercises(exercises: List<SingleExercise>): Response<Boolean> = try {
        exerciseRepository.deleteSingleExercises(exercises.map { it.toModel() })
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Stores the day's activity-level exercise [exercise] (InsertDefaultExerciseUseCase) in its
     * table, as [saveExercises] stores logged ones.
     */
    fun saveDefaultExercise(exercise: DefaultExercise): Response<Boolean> = try {
        exerciseRepository.insertDefaultExercises(listOf(exercise.toModel()))
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Stores the day's lifestyle exercise [exercise] (SetLifestyleConfigurationUseCase) in its table. */
    fun saveLifestyleExercise(exercise: LifestyleExercise): Response<Boolean> = try {
        exerciseRepository.insertLifestyleExercises(listOf(exercise.toModel()))
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Stores the recurrent exercise [exercise] (RecurrentExerciseRepository, which then reads the
     * day of [date] back) in its table. The exercise carries its record's id; [date] selects nothing.
     */
    fun insertRecurrentExercise(exercise: RecurrentExercise, date: Date): Response<Boolean> = try {
        exerciseRepository.insertRecurrentExercises(listOf(exercise.toModel()))
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** The repetitive exercise preferences' table (AppComponent passes exercisePreferenceRepository()). */
    private val repetitivePreferences = exercisePreferenceRepository

    /**
     * Stores [preference] in the repetitive exercise preference table (INSERT OR REPLACE by uid), as
     * RepetitiveExerciseUploadLambda does before it uploads the plan items.
     */
    fun saveRepetitiveExercisePreference(preference: RepetitiveExercisePreference): Response<Boolean> = try {
        repetitivePreferences.insertRepetitivePreferences(arrayListOf(preference.toModel()))
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Removes the repetitive exercise preference [uid] from its table (PlanItemsUploadLambda). */
    fun deleteRepetitiveExercisePreference(uid: String): Response<Boolean> = try {
        repetitivePreferences.deleteRepetitivePreference(uid)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** [deleteExercises] of [exercises] logged on the day [date]. */
    fun deleteExercises(date: Date, exercises: List<SingleExercise>): Response<Boolean> = deleteExercises(exercises)

    /**
     * Guess: ExerciseCalorieSync's step before it recalculates the day: [exercises] are written over their stored
     * rows in the single-exercise table (ExerciseRepository.updateSingleExercises), as [saveExercises] stores them.
     */
    @JvmName("updateDailyRecordsExercises")
    suspend fun updateDailyRecords(exercises: List<SingleExercise>): Response<Boolean> = try {
        exerciseRepository.updateSingleExercises(exercises.map { it.toModel() })
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /** Guess: every stored record of the signed-in user ([fetchAllDailyRecords]), as PlanDataLoader2 matches them to its days. */
    suspend fun fetchDailyRecords(): Response<List<DailyRecord>> = fetchAllDailyRecords()

    /** [updateDailyRecord] of each of [dailyRecords]; the first failure ends it. */
    suspend fun updateDailyRecords(dailyRecords: List<DailyRecord>): Response<Boolean> {
        for (dailyRecord in dailyRecords) {
            val response = updateDailyRecord(dailyRecord)
            if (response is Response.Error) return response
        }
        return Response.Success(true)
    }

    /**
     * Brings the signed-in user's records of the days from [startDate] to [endDate] from the cloud,
     * stores them over the local copies and answers the stored records of the range
     * ([fetchDailyRecords] with [withRelations]). A failed cloud read is the answer.
     */
    suspend fun syncDailyRecords(withRelations: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> {
        val remote = fetchDailyRecords(sessionStore.currentUserId, startDate, endDate)
        if (remote is Response.Error) return remote
        val saved = saveDailyRecords((remote as Response.Success).data)
        if (saved is Response.Error) return saved
        return fetchDailyRecords(withRelations, startDate, endDate)
    }

    /**
     * Every stored record of the signed-in user, oldest first: the days from the account's
     * creation (or the latest record, when that is older) to the latest stored record, read in
     * windows of [ALL_RECORDS_WINDOW_DAYS] days so that one query's id list stays short. Success
     * with no records when none is stored (the profile's counts and streaks then start from zero).
     */
    suspend fun fetchAllDailyRecords(): Response<List<DailyRecord>> = try {
        val latest = localDataSource.dailyRecordDao.getLatestDailyRecord(sessionStore.currentUserId)
        if (latest == null) {
            Response.Success(emptyList())
        } else {
            val end = latest.registrationDate
            val created = sessionStore.loadUser()?.accountCreationDate ?: end
            var from = if (created.after(end)) end else created
            val records = ArrayList<DailyRecord>()
            var failure: Response.Error? = null
            while (!from.after(end) && failure == null) {
                val windowEnd = DateUtils.addDays(ALL_RECORDS_WINDOW_DAYS - 1, from).let { if (it.after(end)) end else it }
                when (val window = fetchDailyRecords(true, from, windowEnd)) {
                    is Response.Success -> records.addAll(window.data)
                    is Response.Error -> failure = window
                }
                from = DateUtils.addDays(1, windowEnd)
            }
            failure ?: Response.Success(records)
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    // The "refresh" steps the exercise-setting use cases and the meal-item saver run on one day
    // before they read it back (members18 list).

    /**
     * The day of [date] as it is stored now ([generateDailyRecord]: the stored one, the cloud's,
     * or a new default day), so that the caller's getDailyRecord(date) finds it
     * (SetSedentaryExerciseConfigUseCase; MealItemSaver answers it after a deletion).
     */
    suspend fun refreshDailyRecord(date: Date): Response<ResponseDailyRecordGenerated> =
        generateDailyRecord(date, null, null, "refreshDailyRecord")

    /**
     * The day of [date] with its meal and progress targets taken afresh from the signed-in user's
     * goals ([applyUserTargets] of that one day, no fetch, no upload). Guess: SetSedentaryExerciseConfigUseCase
     * says these steps make the day's "before" target calories comparable with the ones it computes
     * after; refreshDailyMeals, refreshDailyProgress and refreshMealPlan name this same step.
     */
    suspend fun refreshDailyProgress(date: Date): Response<Boolean> {
        val user = sessionStore.loadUser() ?: return Response.Error(Failure.DataNotFound())
        return applyUserTargets(user, date, date, false, false)
    }

    suspend fun refreshDailyMeals(date: Date): Response<Boolean> = refreshDailyProgress(date)

    suspend fun refreshMealPlan(date: Date): Response<Boolean> = refreshDailyProgress(date)

    /**
     * The repetitive exercise preferences' table ([repetitivePreferences]) under the names the
     * repetitive-exercise code reads it by (RepetitiveExerciseSync3, RepetitiveExerciseSync2,
     * RepetitiveExerciseRepository); its DAO call names are in RepetitivePreferenceTable.kt.
     */
    val accountRepository: AccountRepository get() = repetitivePreferences

    val preferenceDao: AccountRepository get() = repetitivePreferences

    val repetitiveExercisePreferenceDao: AccountRepository get() = repetitivePreferences

    /** The signed-in user's store, under the name TodayExercisesLoader reads the current user by. */
    val userRepository: SessionStore get() = sessionStore

    /** The exercise tables, under the name TodayExercisesLoader reads the logged exercises by. */
    val localRepository: ExerciseRepository get() = exerciseRepository

    /**
     * Guess: uploads the stored day of [date] as it is now ([updateDailyRecordRemote], whole day);
     * UpdateHeightBirthdaySexOfUserUseCase refreshes it so after rebuilding the history.
     */
    suspend fun updateLastDailyRecord(date: Date): Response<Boolean> = when (val stored = getDailyRecordByDate(date)) {
        is Response.Success -> stored.data?.let { updateDailyRecordRemote(it, null) } ?: Response.Success(false)
        is Response.Error -> stored
    }

    /** The stored records from [startDate] to [endDate] ([fetchDailyRecords]), under the name loadDailyRecordsLambda reads them by. */
    suspend fun getRecordsBetween(withRelations: Boolean, startDate: Date, endDate: Date): Response<List<DailyRecord>> =
        fetchDailyRecords(withRelations, startDate, endDate)

    /**
     * Deletes the stored single exercises that the repetitive exercise preference [preferenceUid]
     * created ([ExerciseRepository.deleteByPreferenceUid]); RepetitiveExerciseSync2 calls it when the
     * preference is removed or its week days change.
     */
    fun deleteRepetitiveExercise(preferenceUid: String): Response<Boolean> = try {
        exerciseRepository.deleteByPreferenceUid(preferenceUid)
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Guess: brings the days from [dateFrom] to today, with their exercises, from the cloud over the
     * local copies ([syncDailyRecords]), as RepetitiveExerciseSync2 does after it rebuilt a
     * preference's exercises; [blockingQueue] (true at the caller) changes nothing here.
     */
    suspend fun fetchExercises(blockingQueue: Boolean, dateFrom: Date): Response<List<DailyRecord>> =
        syncDailyRecords(true, dateFrom, Date())

    /**
     * Deletes the stored exercises that [preference] created ([deleteRepetitiveExercise]) before
     * UpdateRepetitiveExerciseUseCase inserts its new ones.
     */
    fun deleteRepetitiveInstances(preference: RepetitiveExercisePreference): Response<Boolean> =
        deleteRepetitiveExercise(preference.uid)

    /** Where [runTask] runs: the application's scope, which outlives the caller. */
    private val taskScope: CoroutineScope = applicationScope

    /**
     * Guess: the named background upload that BackupManager2 starts ("update_user_and_daily_records_remote"):
     * every stored day ([fetchAllDailyRecords]) is uploaded ([DailyRecordSync.launchSync]) under [name], as
     * [applyUserTargets] uploads its days; the caller does not wait for it.
     */
    fun runTask(name: String): Job = taskScope.launch {
        (fetchAllDailyRecords() as? Response.Success)?.data?.forEach { dailyRecordSync.launchSync(it.realRegistrationDate, name) }
    }

    /**
     * The recurrent exercises' local store as SetLifestyleConfigurationUseCase clears it from today on
     * (deleteFrom: ExerciseRepository.deleteRecurrentExercisesFrom). Guess from the caller's "RECURRENT_EXERCISES" log.
     */
    class RecurrentExerciseStore(private val exercises: ExerciseRepository) {
        fun deleteFrom(date: Date) = exercises.deleteRecurrentExercisesFrom(date)
    }

    val localStore: RecurrentExerciseStore by lazy { RecurrentExerciseStore(exerciseRepository) }

    /**
     * SetSyncExerciseConfigUseCase's "clear exercise" when exercises come from the health app: the synced
     * exercises stored from [date] on are deleted (ExerciseRepository.deleteSyncExercisesFrom), so that the next
     * sync brings them again. Guess.
     */
    fun refreshExercises(date: Date) = exerciseRepository.deleteSyncExercisesFrom(date)

    /**
     * SetSyncExerciseConfigUseCase's "clear neat on this date": the lifestyle exercises stored for the day of
     * [date] (its "Lifestyle" entries, which that use case also drops from the record it recalculates) are
     * deleted. Guess: the day's exercises that Neat replaces are its lifestyle ones. No stored day: nothing.
     */
    suspend fun removeExercisesOn(date: Date) {
        val record = (getDailyRecordByDate(date) as? Response.Success)?.data ?: return
        exerciseRepository.deleteLifestyleExercises(record.exercises.filterIsInstance<LifestyleExercise>().map { it.toModel() })
    }

    /**
     * SetSyncExerciseConfigUseCase's "reset neat to 0": the Neat activity synced from the health app for the
     * day of [date] ([SyncExercise] of type [NEAT_HEALTH_TYPE]) is deleted, so the day counts no Neat until
     * the next sync. Guess from the use case's comment and its removal of that type. No stored day: nothing.
     */
    suspend fun resetNeat(date: Date) {
        val record = (getDailyRecordByDate(date) as? Response.Success)?.data ?: return
        exerciseRepository.deleteSyncExercises(
            record.exercises.filterIsInstance<SyncExercise>().filter { it.typeExerciseHealth == NEAT_HEALTH_TYPE }.map { it.toModel() }
        )
    }

    /**
     * Guess: SetExerciseOffConfigurationUseCase's "delete exercise records" of the day of [date]: the
     * exercises synced from the health app for that day ([SyncExercise]) are deleted. No stored day: nothing.
     */
    suspend fun deleteExerciseRecords(date: Date) {
        val record = (getDailyRecordByDate(date) as? Response.Success)?.data ?: return
        exerciseRepository.deleteSyncExercises(record.exercises.filterIsInstance<SyncExercise>().map { it.toModel() })
    }

    /**
     * Guess: SetExerciseOffConfigurationUseCase's "delete steps records" of the day of [date]: the step count
     * synced from the health app is cleared (count 0, no last sync; the target and the user's own count stay)
     * and the day saved. No stored day or no steps: nothing.
     */
    suspend fun deleteStepsRecords(date: Date) {
        val record = (getDailyRecordByDate(date) as? Response.Success)?.data ?: return
        val steps = record.stepsData ?: return
        record.stepsData = steps.copy(count = 0, lastSync = null)
        updateDailyRecord(record)
    }

    /**
     * Guess: SetExerciseOffConfigurationUseCase's "delete water records" of the day of [date]: the water
     * imported from the health app ([WaterProgress.importedMl]) is cleared and the day saved. No stored day or
     * no imported water: nothing.
     */
    suspend fun deleteWaterRecords(date: Date) {
        val record = (getDailyRecordByDate(date) as? Response.Success)?.data ?: return
        if (record.waterProgress.importedMl == null) return
        record.waterProgress.importedMl = null
        updateDailyRecord(record)
    }

    /** The planner service (AppComponent passes mealsServices). */
    private val plannerServices = mealsServices

    /**
     * The days that the planner builds for [params] ([MealsServices.fetchMusashiWeekGenerationType]), one
     * per day of its answer from [startDate] on: the record of that day ([fetchDailyRecord]) with the items
     * the planner chose added to its meals by meal type (0 breakfast, 1 mid-morning, 2 lunch, 3
     * mid-afternoon, 4 dinner); a day without a record is left out. [isFallback] is handed on to the service.
     * Guess: [repetitiveMeals] are not sent, since the builder attaches them to the returned days itself
     * (MealPlanBuilder.attachRepetitiveMeals).
     */
    suspend fun fetchPlanner(
        params: PlannerParams,
        startDate: Date,
        repetitiveMeals: List<RepetitiveMeals?>,
        isFallback: Boolean,
    ): Response<List<DailyRecord>> = try {
        val user = sessionStore.loadUser() ?: return Response.Error(Failure.DataNotFound())
        val formatter = RecipeNameFormatter(context, user.country, user.databaseLanguage)
        when (val days = plannerServices.fetchMusashiWeekGenerationType(params, user, formatter, isFallback, if (isFallback) 1 else 0)) {
            is Response.Error -> Response.Error(days.failure)
            is Response.Success -> {
                val records = ArrayList<DailyRecord>()
                days.data.forEachIndexed { index, dayMeals ->
                    val record = (fetchDailyRecord(DateUtils.addDays(index, startDate)) as? Response.Success)?.data
                        ?: return@forEachIndexed
                    dayMeals.forEach { slots ->
                        record.mealProgress.meals.forEach { meal ->
                            val items = when (meal.mealTypeModel.id) {
                                0 -> slots.breakfast
                                1 -> slots.midMorning
                                2 -> slots.lunch
                                3 -> slots.midAfternoon
                                4 -> slots.dinner
                                else -> null
                            }
                            items?.let { meal.addMealItems(it) }
                        }
                    }
                    records.add(record)
                }
                Response.Success(records)
            }
        }
    } catch (e: Exception) {
        Response.Error(e)
    }

    /**
     * Guess: the planner setting that PlannerDataRequest sends (SupportHelper.toPlannerValue): the
     * signed-in user's planner switch (Diet.isPlannerOn, the "planificador" field that
     * PlanViewModel.updatePlannerSettings writes); false when no user is stored.
     */
    val plannerSetting: Boolean
        get() = sessionStore.loadUser()?.diet?.isPlannerOn ?: false

    /**
     * RepetitiveExerciseSync3's step for each preference before it uploads the days: [preference] is
     * written over its stored row ([saveRepetitiveExercisePreference]). Guess: the tree keeps the
     * preferences only in Room (RepetitiveExercisePreferenceService has no members and no collection
     * holds them); the days' upload that follows carries the preference's exercises.
     */
    fun syncPreference(preference: RepetitiveExercisePreference): Response<Boolean> =
        saveRepetitiveExercisePreference(preference)

    /**
     * UpdateRepetitiveExerciseUseCase's removal of the exercises that the preference [uid] created
     * from the cloud copies: they are deleted locally ([deleteRepetitiveExercise]) and the stored days
     * from today to day [REPETITIVE_DAYS_AHEAD] (the use case's window) are uploaded as they now stand
     * (DailyRecordSync.uploadDailyRecordPlanItems, which writes whole days for premium users only),
     * so the days' documents no longer hold them. Guess: the exercises live in the days' documents,
     * not in a collection of their own; [preference] selects nothing.
     */
    suspend fun deleteByRepetitiveUid(uid: String, preference: RepetitiveExercisePreference): Response<Boolean> {
        val deleted = deleteRepetitiveExercise(uid)
        if (deleted is Response.Error) return deleted
        return try {
            val today = DateUtils.startOfDay(Date())
            dailyRecordSync.uploadDailyRecordPlanItems(
                "delete_repetitive_exercise",
                today,
                DateUtils.endOfDay(DateUtils.addDays(REPETITIVE_DAYS_AHEAD, today)),
            )
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}

/** Days after today that the repetitive exercise use cases give instances (UpdateRepetitiveExerciseUseCase's Day150). */
private const val REPETITIVE_DAYS_AHEAD = 150

/** The Health Connect type of the synced Neat activity (SetSyncExerciseConfigUseCase's neatType). */
private const val NEAT_HEALTH_TYPE = "com.google.android.apps.fitness.eta.NEAT"

/** Days per read of DailyRecordRepository2.fetchAllDailyRecords: one id per day in the query's IN list. */
private const val ALL_RECORDS_WINDOW_DAYS = 365
