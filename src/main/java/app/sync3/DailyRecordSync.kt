/*
 * Keeps each day's daily record in step between the local stores and Firestore, in both
 * directions. Downloads turn fetched DailyRecordPlanItem documents into DailyRecordsWithRelations
 * and compare them with the stored copies, using buildDailyRecordResponse or
 * buildDailyRecordsRealTime plus exerciseChanges. The resulting insert, update and delete lists
 * are then written through the injected repositories in a fixed order: meals, recipes, foods,
 * planner foods, quick items, exercises. Uploads (updateDailyRecord, updateDailyRecordInFirebase)
 * recompute a stored day's totals and nutrition score inside clockProvider's lock and unlock
 * calls, save the day, push it for premium users with an account, stamp the row and refresh the
 * widgets. The short methods at the end route other use cases into these paths.
 */
package app.sync3

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordsRealTime
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.dailyrecord3.MealRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import app.reorder.PlannerFoodRepository
import app.migrations.AppPreferences
import app.data.mapper.RecipeRepository
import app.format.SupportHelper
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import java.util.HashMap
import app.models.ClockProvider
import app.notifications4.RecipeNameFormatter
import app.notifications4.addDays
import app.notifications4.endOfDay
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.startOfDay
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import app.meal2.SessionStore
import app.notifications4.toDayKey
import app.core.ResponseFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.notifications4.deepCopy
import kotlinx.coroutines.coroutineScope
import app.permission.UserSession
import app.notifications4.toJson
import android.content.SharedPreferences
import app.notifications4.DateUtils
import app.location.permission.ErrorMapper as SocialFailureMapper
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import mathutil.StringUtils
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.toYyyyMmDd
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutrientProgressWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import app.notifications4.deepCopySerializable
import app.notifications4.parseJsonList
import javax.inject.Named
import kotlin.math.roundToInt
import app.sync3.UserRepository
import nutrition.model.calculateNutritionScore
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import kotlinx.coroutines.sync.Mutex
import app.notifications4.incrementDate
import app.calories.ui.refreshDailyRecord

/**
 * Implements DailyRecordsSyncSource over many stores that share one Context and one
 * AppPreferences. ioDispatcher and defaultDispatcher are SessionStore values, and every user
 * lookup here goes through ioDispatcher. The coroutine dispatchers used below come straight from
 * Dispatchers.
 */
class DailyRecordSync(
    private val mealsServices: MealsServices,
    val dailyPlanItemServices: DailyPlanItemServices,
    val ioDispatcher: SessionStore,
    val userServices: UserServices,
    private val dailyRecordCache: MealRepository,
    private val dailyRecordRemoteSource: ExerciseRepository,
    private val planCache: FoodLocalDataSource,
    private val firebaseSource: RecipeRepository,
    private val coroutineDispatchers: PlannerFoodRepository,
    private val dailyPlanSource: QuickItemLocalDataSource,
    val defaultDispatcher: SessionStore,
    private val dailyRecordLocalSource: DailyRecordRepository,
    val dailyMealsSyncHelper: WeightDaoImpl,
    private val appSyncHelper: BackupCache,
    private val mealRelationsWriter: app.sync3.MealRepository,
    val sharedPreferences: AppPreferences,
    private val socialRepository: SocialRepository,
    val context: Context,
    database: DraletoDatabase,
    val draletoUtilsRefactor: SupportHelper,
    private val firestoreRealtimeListenerRegistry: FirestoreListenerRegistry
    ) : DailyRecordsSyncSource {
    // The names that this class's merged parts use for the constructor's values.
    val preferences get() = sharedPreferences
    /**
     * Each getter here is computed on every read and returns a constructor value unchanged, so
     * key, appPreferences and preferences are one AppPreferences; a value written through one is
     * seen through the others at once.
     */
    private val key get() = sharedPreferences
    private val appPreferences get() = sharedPreferences
    /**
     * dailyRecordFactory and supportHelper are both draletoUtilsRefactor, whose getAndroidId
     * supplies the fcmToken of every uploaded plan item.
     */
    private val dailyRecordFactory get() = draletoUtilsRefactor
    private val supportHelper get() = draletoUtilsRefactor
    /**
     * userSessionProvider and userRepository both resolve to ioDispatcher, so currentUser,
     * getCurrentUser, currentUserModel, requireUserModel and fetchUserModel all ask the same
     * SessionStore.
     */
    private val userSessionProvider get() = ioDispatcher
    private val userRepository get() = ioDispatcher
    /**
     * recipeSync is firebaseSource, the RecipeRepository that both saveRecipes and the recipe
     * check in saveFoods use; recipe updates and deletes call firebaseSource under its constructor
     * name.
     */
    private val recipeSync get() = firebaseSource
    /**
     * plannerFoodSource and foodLocalSource are both coroutineDispatchers, the
     * PlannerFoodRepository; manageDailyRecords writes planner food changes through
     * foodLocalSource and syncDailyRecordsBatch through the constructor name, reaching the same
     * object.
     */
    private val plannerFoodSource get() = coroutineDispatchers
    private val foodLocalSource get() = coroutineDispatchers
    /**
     * reminderSync and plannerFoodLocalSource are both dailyPlanSource, the
     * QuickItemLocalDataSource that every quick item write below goes through.
     */
    private val reminderSync get() = dailyPlanSource
    private val plannerFoodLocalSource get() = dailyPlanSource
    /**
     * dailyRecordsLocalSource is dailyRecordLocalSource under a second name. mealsCache is
     * mealRelationsWriter, the app.sync3 MealRepository that stores whole meal relations. It is a
     * separate object from dailyRecordCache, which inserts, updates and deletes MealModel rows.
     */
    private val dailyRecordsLocalSource get() = dailyRecordLocalSource
    private val mealsCache get() = mealRelationsWriter
    /**
     * analyticsTracker is socialRepository; it serves the profile lookup in hasSocialProfile and
     * the leaderboard upload in updateDailyRecord.
     */
    private val analyticsTracker get() = socialRepository
    // The names that the real-time listener lambdas (RealTimeItemsLambda, PremiumMeasuresLambda,
    // UserWeightsLambda) read: the local user store, the daily items query source and the registry
    // that keeps each snapshot listener for removal.
    val userLocalSource get() = ioDispatcher
    val dailyItemsRemoteSource get() = mealsServices
    /**
     * listenerRegistry and dayCounter both return firestoreRealtimeListenerRegistry, so the
     * listener lambdas reach one registry under either name.
     */
    val listenerRegistry get() = firestoreRealtimeListenerRegistry
    val dayCounter get() = firestoreRealtimeListenerRegistry

    /** Held while a sync of the meals runs, so that two syncs don't interleave. */
    private val clockProvider = ClockProvider()

    private val syncMutex: Mutex = Mutex()


    companion object {
        // TAG is used only by launchSync and buildDailyRecordResponse; the other methods log under
        // literal tags such as "Firebasado", "FIREBASADO" and "DailyPlanItemRepository", so
        // filtering by TAG alone misses most of the class's output.
        private const val TAG = "SyncDailyRecord"
    }

    /** Stores [date] as the time of the last sync (AppPreferences lastSyncDate). */
    fun updateLastSyncDate(date: Date) = sharedPreferences.setLastSyncDate(date)

    /** Background work of [launchSync]: it outlives the screen or use case that asked for it. */
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Uploads the day of [date] to Firestore in the background, after a use case changed it
     * locally; [entryPoint] names that use case in the log.
     */
    fun launchSync(date: Date, entryPoint: String): Job = syncScope.launch {
        // updateDailyRecordInFirebase looks the day up again by date when the job runs, so what is
        // uploaded is the record as it stands then, not as it stood when launchSync was called.
        Log.d(TAG, "launchSync $date from $entryPoint")
        // countTrigger = true makes the upload a no-op while cooking mode is on; the null
        // updatedrecordID reaches the Firestore merge as an empty source string through orEmpty().
        updateDailyRecordInFirebase(date, countTrigger = true, updatedrecordID = null)
    }

    // Compares the local meals with the fetched ones and sorts meals and their items
    // into added, updated and removed lists.
    private fun buildDailyRecordResponse(
        dailyRecordLocal: DailyRecordsWithRelations,
        dailyRecordFetchedRemoteWithMeals: DailyRecordsWithRelations,
    ): Response<DailyRecordsRealTime> {
        // Meals are paired by mealID, and inside each pair the four item kinds are paired by
        // uniqueID. Only exceptions thrown while sorting are caught; they become Response.Error,
        // which mergeDailyRecord treats as no changes for that day.
        return try {
            val matchedMealIDs = hashSetOf<String>()
            val matchedMealRelations = ArrayList<MealsRelations>()
            val removedMealRelations = ArrayList<MealsRelations>()

            val addedFoods = ArrayList<FoodModel>()
            val updatedFoods = ArrayList<FoodModel>()
            val removedFoods = ArrayList<FoodModel>()
            val addedPlannerFoods = ArrayList<PlannerFoodModel>()
            val updatedPlannerFoods = ArrayList<PlannerFoodModel>()
            val removedPlannerFoods = ArrayList<PlannerFoodModel>()
            val addedRecipes = ArrayList<RecipeModel>()
            val updatedRecipes = ArrayList<RecipeModel>()
            val removedRecipes = ArrayList<RecipeModel>()
            val addedQuickItems = ArrayList<QuickItemModel>()
            val updatedQuickItems = ArrayList<QuickItemModel>()
            val removedQuickItems = ArrayList<QuickItemModel>()

            // associateBy keeps the last fetched meal for a repeated mealID, so duplicate IDs in
            // one fetched record collapse into a single match.
            val mealsRemoteByID =
                dailyRecordFetchedRemoteWithMeals.meals.associateBy { it.meal.mealID }

            for (localRel in dailyRecordLocal.meals) {
                val remoteRel = mealsRemoteByID[localRel.meal.mealID]
                if (remoteRel != null) {
                    matchedMealIDs.add(remoteRel.meal.mealID)
                    matchedMealRelations.add(remoteRel)

                    // A paired local meal with no foods takes every fetched food of its pair as an
                    // insert, so nothing lands in the update list for that meal.
                    if (localRel.foods.isEmpty()) {
                        addedFoods.addAll(remoteRel.foods)
                    } else {
                        // The mutable copy shrinks as local foods find their match, so whatever is
                        // left after the loop is what the device lacks. Example: local foods A and
                        // B, fetched B and C: B goes to updatedFoods in its fetched form, A to
                        // removedFoods with an analytics event, and C, still in the map, to
                        // addedFoods.
                        val remoteFoodsByID = remoteRel.foods.associateBy { it.uniqueID }.toMutableMap()
                        for (localFood in localRel.foods) {
                            val remoteFood = remoteFoodsByID.remove(localFood.uniqueID)
                            if (remoteFood != null) {
                                // Updates pass through toFood().toFoodModel(), while inserts keep
                                // the fetched FoodModel as it came; planner foods, recipes and
                                // quick items follow the same pattern below.
                                updatedFoods.add(remoteFood.toFood().toFoodModel())
                            } else {
                                removedFoods.add(localFood)
                                // Each local food the fetched copy lacks logs an analytics event
                                // with the meal type ID, the mealID, the uniqueID and the name, so
                                // these drops can be counted remotely.
                                val analytics = FirebaseAnalytics.getInstance(context)
                                analytics.logEvent("ERROR_firebasado_remove_food", Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localFood.uniqueID)
                                        putString("name", localFood.name)
                                    })
                            }
                        }
                        addedFoods.addAll(remoteFoodsByID.values)
                    }

                    // Planner foods get the same three-way split: an empty local list makes every
                    // fetched one an insert; otherwise they are matched by uniqueID, unmatched
                    // local ones are removed and the leftovers are inserted.
                    if (localRel.plannerFoods.isEmpty()) {
                        addedPlannerFoods.addAll(remoteRel.plannerFoods)
                    } else {
                        val remotePlannerByID =
                            remoteRel.plannerFoods.associateBy { it.uniqueID }.toMutableMap()
                        for (localPlanner in localRel.plannerFoods) {
                            val remotePlanner = remotePlannerByID.remove(localPlanner.uniqueID)
                            if (remotePlanner != null) {
                                updatedPlannerFoods.add(remotePlanner.toPlannerFood().toPlannerFoodModel())
                            } else {
                                removedPlannerFoods.add(localPlanner)
                                val analytics = FirebaseAnalytics.getInstance(context)
                                analytics.logEvent("ERROR_firebasado_remove_plannerfood", Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localPlanner.uniqueID)
                                        putString("name", localPlanner.name)
                                    })
                            }
                        }
                        addedPlannerFoods.addAll(remotePlannerByID.values)
                    }

                    // Recipes follow the same split, with their own analytics event for each local
                    // recipe missing from the fetched meal.
                    if (localRel.recipes.isEmpty()) {
                        addedRecipes.addAll(remoteRel.recipes)
                    } else {
                        val remoteRecipesByID =
                            remoteRel.recipes.associateBy { it.uniqueID }.toMutableMap()
                        for (localRecipe in localRel.recipes) {
                            val remoteRecipe = remoteRecipesByID.remove(localRecipe.uniqueID)
                            if (remoteRecipe != null) {
                                updatedRecipes.add(remoteRecipe.toRecipe().toRecipeModel())
                            } else {
                                removedRecipes.add(localRecipe)
                                val analytics = FirebaseAnalytics.getInstance(context)
                                analytics.logEvent("ERROR_firebasado_remove_recipes", Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localRecipe.uniqueID)
                                        putString("name", localRecipe.name)
                                    })
                            }
                        }
                        addedRecipes.addAll(remoteRecipesByID.values)
                    }

                    // Quick items are sorted the same way but log no event when a local one is
                    // missing from the fetched meal.
                    if (localRel.quickItems.isEmpty()) {
                        addedQuickItems.addAll(remoteRel.quickItems)
                    } else {
                        val remoteQuickItemsByID =
                            remoteRel.quickItems.associateBy { it.uniqueID }.toMutableMap()
                        for (localQuickItem in localRel.quickItems) {
                            val remoteQuickItem = remoteQuickItemsByID.remove(localQuickItem.uniqueID)
                            if (remoteQuickItem != null) {
                                updatedQuickItems.add(remoteQuickItem.toQuickItem().toQuickItemModel())
                            } else {
                                removedQuickItems.add(localQuickItem)
                            }
                        }
                        addedQuickItems.addAll(remoteQuickItemsByID.values)
                    }
                } else {
                    // A local meal whose mealID is absent from the fetched record is dropped
                    // whole. The meal joins removedMealRelations and all four of its item lists
                    // join the removed lists, after a println and an analytics event naming the
                    // meal.
                    println("ERROR_FIREBASADO_REMOVE_MEAL")
                    FirebaseAnalytics.getInstance(context).logEvent("ERROR_firebasado_remove_meal", Bundle().apply {
                            putString("meal", localRel.meal.mealTypeModel.id.toString())
                            putString("meal_id", localRel.meal.mealID)
                        })
                    removedFoods.addAll(localRel.foods)
                    removedRecipes.addAll(localRel.recipes)
                    removedQuickItems.addAll(localRel.quickItems)
                    removedPlannerFoods.addAll(localRel.plannerFoods)
                    removedMealRelations.add(localRel)
                }
            }

            // Meals that only exist in the fetched record bring all their items as new ones.
            val remoteOnlyMeals =
                dailyRecordFetchedRemoteWithMeals.meals.filter { it.meal.mealID !in matchedMealIDs }
            // Example: local meals M1 and M2, fetched M2 and M3. M2 is paired; M1 and its items
            // are removed; M3 and every item in it become inserts, since matchedMealIDs holds only
            // M2.
            val addedMeals = remoteOnlyMeals.map { it.meal }
            addedFoods.addAll(remoteOnlyMeals.flatMap { it.foods })
            addedRecipes.addAll(remoteOnlyMeals.flatMap { it.recipes })
            addedQuickItems.addAll(remoteOnlyMeals.flatMap { it.quickItems })
            addedPlannerFoods.addAll(remoteOnlyMeals.flatMap { it.plannerFoods })

            // These sets hold every uniqueID about to be inserted, from paired and new meals
            // alike, and they drive the deletion filter below.
            val addedFoodIDs = addedFoods.map { it.uniqueID }.toHashSet()
            val addedRecipeIDs = addedRecipes.map { it.uniqueID }.toHashSet()
            val addedPlannerFoodIDs = addedPlannerFoods.map { it.uniqueID }.toHashSet()
            val addedQuickItemIDs = addedQuickItems.map { it.uniqueID }.toHashSet()

            // The fetched day's record model is the one carried out, so its fields replace the
            // local ones wherever this result is applied.
            val dailyRecordModel = dailyRecordFetchedRemoteWithMeals.dailyRecordModel

            // Items that were only moved to another meal are not treated as deleted.
            val deletedFoods = removedFoods.filter { it.uniqueID !in addedFoodIDs }
            val deletedRecipes = removedRecipes.filter { it.uniqueID !in addedRecipeIDs }
            val deletedPlannerFoods = removedPlannerFoods.filter { it.uniqueID !in addedPlannerFoodIDs }
            val deletedQuickItems = removedQuickItems.filter { it.uniqueID !in addedQuickItemIDs }

            // The arguments are positional: a null first value, then the record model. Next come
            // the added, updated and deleted lists for foods, recipes, planner foods and quick
            // items, then the new, paired and dropped meals, with the paired ones in their fetched
            // form. The trailing empty lists stay empty here; mergeDailyRecord adds the exercise
            // changes afterwards through withExerciseChanges.
            val dailyRecordsRealTime = DailyRecordsRealTime(
                null,
                dailyRecordModel,
                addedFoods,
                updatedFoods,
                deletedFoods,
                addedRecipes,
                updatedRecipes,
                deletedRecipes,
                addedPlannerFoods,
                updatedPlannerFoods,
                deletedPlannerFoods,
                addedQuickItems,
                updatedQuickItems,
                deletedQuickItems,
                addedMeals,
                matchedMealRelations.map { it.meal },
                removedMealRelations.map { it.meal },
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList(),
                emptyList()
            )

            Response.Success(dailyRecordsRealTime)


        } catch (e: Exception) {
            // The analytics event carries the fetched record's ID, while the log line carries the
            // local registration date, so both sides of the failed comparison can be traced.
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.logEvent("ERROR_validateMealsFetched", Bundle().apply {
                    putString(
                        "dailyrecordId",
                        dailyRecordFetchedRemoteWithMeals.dailyRecordModel.dailyRecordID
                    )
                })
            Log.e(
                TAG,
                " dailyRecordLocal -> ${dailyRecordLocal.dailyRecordModel.registrationDate}",
                e
            )
            Response.Error(e)

        }
    }

    /**
     * Merges one fetched day ([remote]) with its local copy ([local], null when the day is not
     * stored yet), for [syncDailyRecordsBatch]. The fetched record is stamped with [now] as its last
     * backup from remote. A new day goes whole into [bundles] (its record, meals, meal items and
     * exercises), to be inserted with the rest of the batch, and answers null. A stored day
     * answers what the fetched copy adds, changes and drops: the meals and their items as
     * [buildDailyRecordResponse] sorts them, the exercises of each kind by uniqueID; null when
     * that comparison fails.
     */
    private fun mergeDailyRecord(
        remote: DailyRecordsWithRelations,
        local: DailyRecordsWithRelations?,
        now: Date,
        bundles: BackupBundle,
    ): DailyRecordsRealTime? {
        // lastBackupDate is set on the fetched model itself. For a new day, the same object
        // carries the stamp into bundles.dailyRecords. For a stored day, syncDailyRecordsBatch
        // later passes this object to updateDailyRecord. Every day in one batch shares the same
        // now.
        remote.dailyRecordModel.lastBackupDate = now
        if (local == null) {
            // A new day is not compared at all: its record, meals, items and exercises go into the
            // shared bundle, which the caller inserts once for the whole batch.
            bundles.dailyRecords.add(remote.dailyRecordModel)
            for (mealRelations in remote.meals) {
                bundles.meals.add(mealRelations.meal)
                bundles.foods.addAll(mealRelations.foods)
                bundles.recipes.addAll(mealRelations.recipes)
                bundles.quickItems.addAll(mealRelations.quickItems)
                bundles.plannerFoods.addAll(mealRelations.plannerFoods)
            }
            bundles.singleExercises.addAll(remote.listSingleExerciseModel)
            bundles.defaultExercises.addAll(remote.listDefaultExerciseModel)
            bundles.recurrentExercises.addAll(remote.listRecurrentExerciseModel)
            bundles.syncExercises.addAll(remote.listSyncExerciseModel)
            bundles.lifestyleExercises.addAll(remote.listLifestyleExerciseModel)
            return null
        }
        // An Error from buildDailyRecordResponse fails the safe cast, so the day yields null and
        // the caller's mapNotNull drops it; a day whose comparison throws gets no meal, item or
        // exercise changes.
        val mealChanges = buildDailyRecordResponse(local, remote) as? Response.Success<DailyRecordsRealTime> ?: return null
        return withExerciseChanges(mealChanges.data, local, remote)
    }

    /**
     * [changes] with the exercises of each kind that the fetched day [remote] adds, changes and
     * drops against its stored copy [local] ([exerciseChanges], by uniqueID).
     */
    private fun withExerciseChanges(
        changes: DailyRecordsRealTime,
        local: DailyRecordsWithRelations,
        remote: DailyRecordsWithRelations,
    ): DailyRecordsRealTime {
        // Each of the five exercise kinds is compared on its own, so an exercise that moves from
        // one kind's list to another's shows up as a removal in one and an insert in the other.
        val single = exerciseChanges(local.listSingleExerciseModel, remote.listSingleExerciseModel) { it.uniqueID }
        val default = exerciseChanges(local.listDefaultExerciseModel, remote.listDefaultExerciseModel) { it.uniqueID }
        val recurrent = exerciseChanges(local.listRecurrentExerciseModel, remote.listRecurrentExerciseModel) { it.uniqueID }
        val sync = exerciseChanges(local.listSyncExerciseModel, remote.listSyncExerciseModel) { it.uniqueID }
        val lifestyle = exerciseChanges(local.listLifestyleExerciseModel, remote.listLifestyleExerciseModel) { it.uniqueID }
        // copy keeps the meal and item lists of changes as they were and sets only the exercise
        // fields.
        return changes.copy(
            singleExercisesToInserted = single.first,
            singleExercisesUpdate = single.second,
            singleExercisesRemove = single.third,
            defaultExercisesToInserted = default.first,
            defaultExercisesUpdate = default.second,
            defaultExercisesRemove = default.third,
            recurrentExercisesToInserted = recurrent.first,
            recurrentExercisesUpdate = recurrent.second,
            recurrentExercisesRemove = recurrent.third,
            syncExercisesToInserted = sync.first,
            syncExercisesUpdate = sync.second,
            syncExercisesRemove = sync.third,
            lifestyleExercisesToInserted = lifestyle.first,
            lifestyleExercisesUpdate = lifestyle.second,
            lifestyleExercisesRemove = lifestyle.third,
        )
    }

    /**
     * The exercises of one kind that the fetched day adds (ids not stored), changes (the fetched
     * version of a stored id) and drops (stored ids no longer fetched), keyed by [id].
     */
    private fun <T> exerciseChanges(local: List<T>, remote: List<T>, id: (T) -> String): Triple<List<T>, List<T>, List<T>> {
        // Both ID sets are hashed, so each membership test is constant time. Example: local a and
        // b against remote b and c give inserts [c], updates [b, the remote object] and removals
        // [a]. An empty local list makes every remote exercise an insert, and a remote list that
        // repeats an ID yields that ID twice.
        val localIDs = local.map(id).toHashSet()
        val remoteIDs = remote.map(id).toHashSet()
        return Triple(
            remote.filter { id(it) !in localIDs },
            remote.filter { id(it) in localIDs },
            local.filter { id(it) !in remoteIDs },
        )
    }

    /**
     * This logs when a batch insert falls back to single inserts. The batch size and kind are
     * included in both the log line and the FirebaseCrashlytics message.
     */
    private fun logFallbackSingleInsert(batchSize: Int, error: Exception, kind: String) {
        // FirebaseCrashlytics.log only adds a line to the logs sent with a later crash or recorded
        // exception; it does not report anything on its own.
        Log.e("DailyPlanItemRepository", "Fallback to single insert for $kind batch of $batchSize", error)
        FirebaseCrashlytics.getInstance().log("Fallback to single insert for $kind batch of $batchSize: ${error.message}")
    }

    /**
     * When an error is passed, the skip is logged as an error along with its message. Without one,
     * it is logged as a warning, and the same text is sent to FirebaseCrashlytics in both cases.
     */
    private fun logSkippedInsert(kind: String, dailyRecordDate: String, reason: String, error: Exception? = null) {
        // Callers pass the item's uniqueID in the dailyRecordDate slot, so a message reads like
        // "Skipped food insert for <uniqueID>. Reason=missing_meal:<mealUID>".
        val message = "Skipped " + kind + " insert for " + dailyRecordDate + ". Reason=" + reason
        if (error != null) {
            Log.e("DailyPlanItemRepository", message, error)
            FirebaseCrashlytics.getInstance().log(message + " error=" + error.message)
        } else {
            Log.w("DailyPlanItemRepository", message)

            FirebaseCrashlytics.getInstance().log(message)
        }
    }


    /**
     * Writes the fields in data into the day's Firestore document, but only for a premium user
     * while isFirebasadoActivated is on; after that, the local row is marked modified in every
     * case. A null documentID is worked out from dailyRecord by fetchDailyRecordDocument. Cooking
     * mode returns Success before anything is written or marked.
     */
    suspend fun updateDailyRecordField(
        documentID: String?,
        data: HashMap<String, Any?>,
        dailyRecord: DailyRecord
    ): Response<Boolean> {
        try {
            if (preferences.isCookingMode()) return Response.Success(true)
            // A missing user makes the !! throw, which the catch turns into Response.Error, so the
            // row is not marked modified either.
            val user = ioDispatcher.currentUser()!!
            if (user.isPremium && preferences.isFirebasadoActivated()) {
                val DocumentID = documentID ?: dailyRecord.fetchDailyRecordDocument()
                dailyPlanItemServices.updateDailyRecordFieldFirebaseCollection(
                    DocumentID,
                    user.id,
                    data
                )
            }
            // markModified runs for premium and non-premium users alike, so the row is flagged
            // even when no Firestore write was attempted.
            dailyRecordLocalSource.markModified(Date(), listOf(dailyRecord.dailyRecordID))

            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }


    // Matches the local meals against the fetched ones by meal type and sorts
    // their items into lists to insert, fetched and not fetched.
    fun buildDailyRecordsRealTime(
        dailyRecordsWithRelationsLocal: DailyRecordsWithRelations,
        dailyRecordsWithRelations: DailyRecordsWithRelations
    ): Response<DailyRecordsRealTime> {
        // Unlike buildDailyRecordResponse, meals are paired by meal type ID rather than mealID, so
        // a fetched meal of the same type pairs with the local one even when their mealIDs differ.
        // find takes the first fetched meal of that type. Items inside a pair are still matched by
        // uniqueID, and only exceptions are caught.
        try {
            val validatedMealTypeIDs = mutableListOf<Int>()
            val mealsTmp = mutableListOf<MealModel>()
            val listMealToInsert = mutableListOf<MealModel>()
            val listMealNotFetch = mutableListOf<MealModel>()

            val listFoodToInsert = mutableListOf<FoodModel>()
            val listFoodFetch = mutableListOf<FoodModel>()
            val listFoodNotFetch = mutableListOf<FoodModel>()

            val listPlannerFoodToInsert = mutableListOf<PlannerFoodModel>()
            val listPlannerFoodFetch = mutableListOf<PlannerFoodModel>()
            val listPlannerFoodNotFetch = mutableListOf<PlannerFoodModel>()

            val listRecipeToInsert = mutableListOf<RecipeModel>()
            val listRecipeFetch = mutableListOf<RecipeModel>()
            val listRecipeNotFetch = mutableListOf<RecipeModel>()

            val listQuickItemToInsert = mutableListOf<QuickItemModel>()
            val listQuickItemFetch = mutableListOf<QuickItemModel>()
            val listQuickItemNotFetch = mutableListOf<QuickItemModel>()

            dailyRecordsWithRelationsLocal.meals.forEach { mealLocal ->
                val mealNetwork = dailyRecordsWithRelations.meals.find {
                    it.meal.mealTypeModel.id == mealLocal.meal.mealTypeModel.id
                }
                if (mealNetwork != null) {
                    validatedMealTypeIDs.add(mealNetwork.meal.mealTypeModel.id)
                    // The paired meal is stored in its fetched form, so its mealID and other
                    // fields replace the local ones when the result is applied as a meal update.
                    listMealToInsert.add(mealNetwork.meal)

                    // A local meal with no foods takes every fetched food of its pair as an
                    // insert.
                    if (mealLocal.foods.isEmpty()) {
                        listFoodToInsert.addAll(mealNetwork.foods)
                    } else {
                        mealLocal.foods.forEach { foodLocal ->
                            val food = mealNetwork.foods.find { it.uniqueID == foodLocal.uniqueID }
                            if (food != null) {
                                listFoodFetch.add(food.toFood().toFoodModel())
                            } else {
                                listFoodNotFetch.add(foodLocal)
                                FirebaseAnalytics.getInstance(context).logEvent("ERROR_firebasado_remove_food", Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", foodLocal.uniqueID)
                                    })
                            }

                        }
                        // listFoodFetch gathers matches across all meal pairs so far, so a fetched
                        // food whose uniqueID was already matched in any earlier pair is not
                        // inserted again. Example: local A and B against fetched B and C in one
                        // meal: B is fetched, A is not fetched and C is inserted.
                        listFoodToInsert.addAll(mealNetwork.foods.filter { food ->
                            listFoodFetch.map { it.uniqueID }.contains(food.uniqueID).not()
                        })
                    }
                    // Planner foods repeat the split of the foods, with their own analytics event
                    // for each local item the fetched meal lacks.
                    if (mealLocal.plannerFoods.isEmpty()) {
                        listPlannerFoodToInsert.addAll(mealNetwork.plannerFoods)
                    } else {
                        mealLocal.plannerFoods.forEach { plannerFoodLocal ->
                            val plannerFood =
                                mealNetwork.plannerFoods.find { it.uniqueID == plannerFoodLocal.uniqueID }
                            if (plannerFood != null) {
                                listPlannerFoodFetch.add(
                                    plannerFood.toPlannerFood().toPlannerFoodModel()
                                )
                            } else {
                                listPlannerFoodNotFetch.add(plannerFoodLocal)
                                FirebaseAnalytics.getInstance(context).logEvent("ERROR_firebasado_remove_plannerfood", Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", plannerFoodLocal.uniqueID)
                                    })
                            }
                        }
                        listPlannerFoodToInsert.addAll(mealNetwork.plannerFoods.filter { plannerFood ->
                            listPlannerFoodFetch.map { it.uniqueID }.contains(plannerFood.uniqueID)
                                .not()
                        })
                    }
                    // Recipes repeat the same split and event.
                    if (mealLocal.recipes.isEmpty()) {
                        listRecipeToInsert.addAll(mealNetwork.recipes)
                    } else {
                        mealLocal.recipes.forEach { recipeLocal ->
                            val recipe =
                                mealNetwork.recipes.find { it.uniqueID == recipeLocal.uniqueID }
                            if (recipe != null) {
                                listRecipeFetch.add(recipe.toRecipe().toRecipeModel())
                            } else {
                                listRecipeNotFetch.add(recipeLocal)
                                FirebaseAnalytics.getInstance(context).logEvent("ERROR_firebasado_remove_recipes", Bundle().apply {
                                        putString(
                                            "meal",
                                            mealLocal.meal.mealTypeModel.id.toString()
                                        )
                                        putString("meal_id", mealLocal.meal.mealID)
                                        putString("uniqueId", recipeLocal.uniqueID)
                                    })

                            }
                        }
                        listRecipeToInsert.addAll(mealNetwork.recipes.filter { recipe ->
                            listRecipeFetch.map { it.uniqueID }.contains(recipe.uniqueID).not()
                        })
                    }
                    // Quick items repeat the split but log no event for a missing local one.
                    if (mealLocal.quickItems.isEmpty()) {
                        listQuickItemToInsert.addAll(mealNetwork.quickItems)
                    } else {
                        mealLocal.quickItems.forEach { quickItemLocal ->
                            val quickItem =
                                mealNetwork.quickItems.find { it.uniqueID == quickItemLocal.uniqueID }
                            if (quickItem != null) {
                                listQuickItemFetch.add(quickItem.toQuickItem().toQuickItemModel())
                            } else {
                                listQuickItemNotFetch.add(quickItemLocal)
                            }
                        }
                        listQuickItemToInsert.addAll(mealNetwork.quickItems.filter { quickItem ->
                            listQuickItemFetch.map { it.uniqueID }.contains(quickItem.uniqueID)
                                .not()
                        })
                    }
                } else {
                    // A local meal with no fetched meal of its type is dropped together with all
                    // its items, after a println and an analytics event.
                    println("ERROR_FIREBASADO_REMOVE_MEAL")
                    FirebaseAnalytics.getInstance(context).logEvent("ERROR_firebasado_remove_meal", Bundle().apply {
                            putString("meal", mealLocal.meal.mealTypeModel.id.toString())
                            putString("meal_id", mealLocal.meal.mealID)
                        })
                    listFoodNotFetch.addAll(mealLocal.foods)
                    listRecipeNotFetch.addAll(mealLocal.recipes)
                    listQuickItemNotFetch.addAll(mealLocal.quickItems)
                    listPlannerFoodNotFetch.addAll(mealLocal.plannerFoods)
                    listMealNotFetch.add(mealLocal.meal)
                }
            }

            // Fetched meals whose type has no local counterpart are inserted with all their items.
            val mealsToInsert = dailyRecordsWithRelations.meals.filter { MealsRelations ->
                validatedMealTypeIDs.contains(MealsRelations.meal.mealTypeModel.id)
                    .not()
            }
            // mealsTmp collects only these unpaired fetched meals and becomes the new-meals list,
            // while listMealToInsert holds the paired meals in their fetched form.
            mealsTmp.addAll(mealsToInsert.map { it.meal })
            listFoodToInsert.addAll(mealsToInsert.flatMap { it.foods })

            listRecipeToInsert.addAll(mealsToInsert.flatMap { it.recipes })

            listQuickItemToInsert.addAll(mealsToInsert.flatMap { it.quickItems })

            listPlannerFoodToInsert.addAll(mealsToInsert.flatMap { it.plannerFoods })

            Log.d("Firebasado", "listFoodToInsert ${listFoodToInsert.size}")

            // The not-fetched lists lose any item whose uniqueID is also being inserted, so an
            // item that only changed meal is inserted and not deleted. The meal lists take the
            // same positions as in buildDailyRecordResponse: new (mealsTmp), paired
            // (listMealToInsert), dropped (listMealNotFetch). The exercise lists stay empty until
            // fetchRealTimeRecords applies withExerciseChanges.
            return Response.Success(
                DailyRecordsRealTime(
                    null,
                    dailyRecordsWithRelations.dailyRecordModel,
                    listFoodToInsert,
                    listFoodFetch,
                    listFoodNotFetch.filterNot { listFoodToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listRecipeToInsert,
                    listRecipeFetch,
                    listRecipeNotFetch.filterNot { listRecipeToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listPlannerFoodToInsert,
                    listPlannerFoodFetch,
                    listPlannerFoodNotFetch.filterNot { listPlannerFoodToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    listQuickItemToInsert,
                    listQuickItemFetch,
                    listQuickItemNotFetch.filterNot { listQuickItemToInsert.any { otherFood -> otherFood.uniqueID == it.uniqueID } },
                    mealsTmp,
                    listMealToInsert,
                    listMealNotFetch,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            )
        } catch (e: Exception) {
            // The analytics event carries the fetched record's ID and the log carries the local
            // registration date; fetchRealTimeRecords then leaves the day out of its results.
            FirebaseAnalytics.getInstance(context).logEvent("ERROR_validateMealsFetched", Bundle().apply {
                    putString(
                        "dailyrecordId",
                        dailyRecordsWithRelations.dailyRecordModel.dailyRecordID
                    )
                })
            Log.e("Firebasado", " dailyRecordLocal -> ${dailyRecordsWithRelationsLocal.dailyRecordModel.registrationDate}", e)
            return Response.Error(e)
        }

    }



    /** Backs up the day [dateKey] (dd-MM-yyyy) of [userId]: its local record goes to Firestore. */
    private suspend fun backupDailyRecord(userId: String, dateKey: String): Response<Boolean> =
        updateDailyRecordInFirebase(SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).parse(dateKey)!!, updatedrecordID = userId)

    // For premium users, starts one background backup job per day of the range.
    fun backupDailyRecordsInRange(startDate: Date, endDate: Date): Response<Boolean> {
        // Both ends are cut to the start of their day, so the range counts whole days. Example: a
        // start at 15:00 on one day and an end at 09:00 two days later give three days and three
        // jobs. Non-premium users get Success with nothing launched, and a missing user makes the
        // !! throw and yields Response.Error.
        return try {
            val user = ioDispatcher.getCurrentUser()!!
            if (user.isPremium) {
                val rangeStart = startDate.startOfDay()
                val rangeEnd = endDate.startOfDay()
                val calendar = Calendar.getInstance()
                calendar.time = rangeStart
                while (calendar.time <= rangeEnd) {
                    // The dd-MM-yyyy text formatted here is parsed back in backupDailyRecord with
                    // the same pattern and default time zone, so each day survives the round trip
                    // unchanged.
                    val dateKey = SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(calendar.time)
                    // Each day runs in its own new CoroutineScope and nothing waits for it, so
                    // Success is returned before any backup finishes and no job's result is read.
                    CoroutineScope(Dispatchers.IO).launch {
                        backupDailyRecord(user.id, dateKey)
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Used by the single-insert fallbacks; it answers whether the meal row mealId exists, and
     * creates it when it can. A missing meal is looked up in meals. If that meal's daily record is
     * also missing, the record is taken from records and stored first, then the meal is saved and
     * checked again. The answer is false when the meal is not in meals or is still absent after
     * saving. With the empty records list manageDailyRecords passes, a missing record cannot be
     * recreated here.
     */
    fun ensureMealExists(mealId: String, meals: List<MealModel>, records: List<DailyRecordModel>): Boolean {
        if (dailyRecordCache.getMealRelation(mealId) == null) {
            val meal = meals.find { it.mealID == mealId }
            meal?.let {
                val recordId = it.dailyRecordID
                if (dailyRecordLocalSource.getRecordById(recordId) == null) {
                    val record = records.find { it.dailyRecordID == recordId }
                    record?.let {
                        dailyRecordLocalSource.updateRecord(it)
                        dailyRecordLocalSource.getRecordById(recordId)
                    }
                }
                dailyRecordCache.saveMeal(it)

                if (dailyRecordCache.getMealRelation(mealId) != null) {
                    return true
                }
            }
            return false

        } else {
            return true
        }
    }



    /**
     * Loads one day from Firestore and stores it. Without an active network transport it fails at
     * once with NetworkConnectionError. When the fetch itself fails, it answers the stored day
     * instead; if that is missing too, the !! throws and ResponseFactory turns it into an error
     * response.
     */
    override suspend fun fetchAndSaveDailyRecord(date: Date): Response<DailyRecord> {

        try {
            // Check for active network connection
            if (!context.hasActiveNetworkTransport()) {
                return Response.Error(Failure.NetworkConnectionError)
            }

            // Proceed if there's an active internet connection
            val user = ioDispatcher.getCurrentUser()!!

            val responseDailyRecord = dailyPlanItemServices.fetchDailyPlanItemFromFirebaseByDate(user.id, date)

            when(responseDailyRecord){
                is Response.Error ->{

                    val responseDailyRecordFromLocal = dailyRecordLocalSource.getRecordWithRelationsByDate(date)?.toDailyRecord()
                     return Response.Success(responseDailyRecordFromLocal!!)

                }
                is Response.Success ->{
                    val recipeNameFormatter = RecipeNameFormatter(context,user.country,user.databaseLanguage)
                    // A null snapshot and a document without data both throw DataIsNull, which the
                    // outer catch converts into the answer.
                    val snapshot = responseDailyRecord.data ?: throw Failure.DataIsNull()
                    if (snapshot.data == null) {
                        throw Failure.DataIsNull()
                    }
                    // The document is parsed twice: dailyRecordPlanItem is the object handed to
                    // syncDailyRecords, and dailyRecordRelated is the one converted into the
                    // DailyRecord that is stored and returned.
                    val dailyRecordPlanItem = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(snapshot,userId = user.id)
                    val dailyRecordRelated  = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(snapshot,userId = user.id)
                    // The !! makes a null parse or a failed conversion throw, which ends in
                    // ResponseFactory like the other failures.
                    val dailyRecord = dailyRecordRelated?.toDailyRecordWithRelations(user.id, recipeNameFormatter,user.language,preferences.getCurrentFoodVersion())?.toDailyRecord()!!
                    val dailyRecordLocal = dailyRecordLocalSource.getRecordWithRelationsByDate(date)?.toDailyRecord()
                    // lastBackupDate is stamped before the record is stored, so the saved row
                    // records when the day last came from the cloud.
                    dailyRecord.lastBackupDate = Date()
                    // A new day is inserted with updateRecord and a stored one is overwritten with
                    // updateRecordFull. Both then run syncDailyRecords on the parsed item, which
                    // stores the day's meals, items and exercises through manageDailyRecords.
                    if (dailyRecordLocal == null){
                        dailyRecordLocalSource.updateRecord(dailyRecord.toModel(user.id))
                        dailyRecordPlanItem?.let {
                            println("manageListDailyRecords 3")
                            val planItems = listOf(it)
                            dailyRecord.dailyRecordID
                            syncDailyRecords(planItems)
                        }
                        // Fire & forget
                        CoroutineScope(Dispatchers.IO).launch {
                            // This calls fetchAndSaveDailyRecord again for the same date. By then
                            // the day is stored, so the second pass takes the else branch and
                            // launches no further refetch. Its result is not read.
                            fetchAndSaveDailyRecordsForDate(date)
                        }
                    }else{
                        dailyRecordLocalSource.updateRecordFull(dailyRecord.toModel(user.id))
                        dailyRecordPlanItem?.let {
                            println("manageListDailyRecords 4")
                            val planItems = listOf(it)
                            dailyRecord.dailyRecordID
                            syncDailyRecords(planItems)
                        }


                    }
                    return Response.Success(dailyRecord)
                }
            }
        } catch (exception: Exception) {
            // The !! failures and the thrown DataIsNull all end here and are converted by
            // ResponseFactory.
            return ResponseFactory.fromException(exception = exception, cause = exception)
        }
    }



    /**
     * Pulls the user's days since DateUtils.modifyDays(-30) of today's date and stores them
     * through syncDailyRecords. With no signed-in user it answers Success without fetching.
     * filterNotNull drops documents that cannot be parsed, so one bad day does not stop the rest.
     */
    override suspend fun fetchAndUpdateDailyRecordsSince30DaysBefore(): Response<Boolean> {
        return try {
            // Get the current user; without one there is nothing to update
            val user = ioDispatcher.getCurrentUser() ?: return Response.Success(true)

            // Fetch the daily records from the last 30 days
            val dailyRecordsResponse = mealsServices.fetchDailyRecordsLast30Days(user.id, DateUtils.modifyDays(-30, DateUtils.getTodayDate(Date())))

            // Handle errors
            if (dailyRecordsResponse is Response.Error) {
                return Response.Error(dailyRecordsResponse.failure)
            }

            // Process the successfully fetched data
            val dailyRecords = (dailyRecordsResponse as Response.Success).data

            // Map the raw data to DailyRecordPlanItem
            val dailyRecordPlanItems = dailyRecords.map { documentSnapshot ->
                DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(documentSnapshot,user.id)
            }.filterNotNull()

            // Save or update the daily records

            println("manageListDailyRecords 1")
            val syncResponse = syncDailyRecords(dailyRecordPlanItems)
            // Only a successful sync stamps the user's lastDailyRecordsBackupDate and saves the
            // user, with this method's name as the source; an Error passes its failure through
            // unchanged.
            if (syncResponse is Response.Success<*>) {
                // Update and save the last backup date
                user.lastDailyRecordsBackupDate = Date()
                ioDispatcher.updateUser(user,"fetchAndUpdateDailyRecordsSince30DaysBefore")
                Log.d("Firebasado","fetch dailyrecords when user login "+true)
                Response.Success(true)
            } else {
                Response.Error((syncResponse as Response.Error).failure)
            }

        } catch (e: Exception) {
            // recordException files a non-fatal report in Crashlytics before the exception is
            // answered as Response.Error.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }


    /**
     * Builds one document ID per day, from the start of startDate through the end of endDate, and
     * fetches the days one after another. Example: 18:00 on one day to 08:00 two days later gives
     * three IDs. The first fetch error ends the call with that failure and drops the records
     * already gathered. There is no try/catch, so a missing user (the !!) or a conversion error
     * propagates to the caller.
     */
    override suspend fun fetchDailyRecordsInRange(
        userId: String,
        startDate: Date,
        endDate: Date
    ): Response<ArrayList<DailyRecord>> {
        val dailyRecords = ArrayList<DailyRecord>()
        var currentDate = startDate.startOfDay()

        // Generate a list of dailyRecordIDs to fetch
        val dailyRecordsIDs = ArrayList<String>()
        while (currentDate <= endDate.endOfDay()) {
            val dailyRecordID = DailyRecord.fetchDailyRecordPlanItemDocument(currentDate)
            dailyRecordsIDs.add(dailyRecordID)
            currentDate = addDays(1, currentDate)
        }

        println("dailyRecordsIDs $dailyRecordsIDs")

        // Fetch each day's record using the service
        dailyRecordsIDs.forEach { dailyRecordID ->
            val response = mealsServices.fetchDailyRecordByDailyRecordID(
                userId = userId,
                dailyRecordID = dailyRecordID,
            )

            when (response) {
                is Response.Error -> return Response.Error(response.failure)
                is Response.Success -> {
                    val dailyRecordDoc = response.data
                    if (dailyRecordDoc != null) {
                        // Convert the document to a DailyRecord model
                        val user = ioDispatcher.getCurrentUser()!!
                        // The formatter is rebuilt for every fetched document from the current
                        // user's country and database language.
                        val recipeFormatter = RecipeNameFormatter(
                            context = context,
                            country = user.country,
                            databaseLanguage = user.databaseLanguage
                        )
                        // Only documents carrying a waterProgress field are converted; a null
                        // document or one without that field adds nothing, so the answer can hold
                        // fewer days than the range.
                        if (dailyRecordDoc.get("waterProgress")!=null){
                            val planItem = DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(dailyRecordDoc,userId)
                            val recordWithRelations = planItem?.toDailyRecordWithRelations(
                                userId = userId,
                                refactorText = recipeFormatter,
                                language = user.language,
                                preferences.getCurrentFoodVersion()
                            )
                            val record = recordWithRelations?.toDailyRecord()
                            if (record != null) {
                                dailyRecords.add(record)
                            }
                        }

                    }
                }
            }
        }

        return Response.Success(dailyRecords)
    }



    /**
     * Answers Success(null), not an error, when the day's document is missing or lacks
     * waterProgress; only a failed fetch becomes Response.Error. The document ID is derived from
     * the date through DailyRecord.fetchDailyRecordPlanItemDocument, as in
     * fetchDailyRecordsInRange.
     */
    override suspend fun fetchDailyRecordById(userId: String, registrationDateUTC: Date): Response<DailyRecord?> {
        return try {
            //get the document id
            val dailyRecordPlanItem = DailyRecord.fetchDailyRecordPlanItemDocument(registrationDateUTC)
            //get the response from firebase
            val dailyRecordsDocument = mealsServices.fetchDailyRecordByDailyRecordID(
                userId = userId,
                dailyRecordID = dailyRecordPlanItem
            )
            //validate response
            when (dailyRecordsDocument) {
                is Response.Success -> {
                    val documentSnap = dailyRecordsDocument.data
                        ?: return Response.Success(null)//eval null
                    // A missing user model makes the !! throw, which ResponseFactory converts.
                    val userModel = userSessionProvider.currentUserModel()!!
                    val language = RecipeNameFormatter(
                        context = context,
                        country = userModel.country,
                        databaseLanguage = userModel.databaseLanguage
                    )

                    val exists = documentSnap.get("waterProgress") != null
                    if (!exists) return Response.Success(null)

                    val dailyPlanItem =
                        DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(
                            doc = documentSnap,
                            userId = userId
                        )
                    // A parse that returns null flows through the safe calls and yields
                    // Success(null).
                    val mealDate = dailyPlanItem?.toDailyRecordWithRelations(
                        userId = userId,
                        foodMigrationVersion = key.getCurrentFoodVersion(),
                        refactorText = language,
                        language = userModel.language
                    )

                    val todayDailyPlan = mealDate?.toDailyRecord()

                    Response.Success(todayDailyPlan)
                }

                is Response.Error -> {
                    Response.Error(dailyRecordsDocument.failure)
                }
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(exception = e, cause = e)
        }
    }

    /**
     * Here registrationDateUTC is used directly as the Firestore document ID, unlike
     * fetchDailyRecordById, which derives the ID from a Date. A document with no data answers an
     * Error carrying DataIsNull rather than Success(null).
     */
    override suspend fun fetchDailyRecordFromFirebase(userId: String, registrationDateUTC: String): Response<DailyRecord?> {

        return try {

            val documentResponse =
                dailyPlanItemServices.fetchDailyRecordPlanItemFirebaseCollection(
                    userId = userId,
                    dailyRecordID = registrationDateUTC
                )

            when (documentResponse) {
                is Response.Success -> {
                    val translationContext = userSessionProvider.currentUserModel()!!

                    val documentSnapshot = documentResponse.data

                    if (documentSnapshot.data == null) {
                        println("isNull")
                        return Response.Error(
                            Failure.DataIsNull("daily record remote is null")
                        )
                    }

                    // The parse takes the signed-in user's ID, while the conversion below uses the
                    // userId argument.
                    val dailyPlanItem =
                        DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(
                            doc = documentSnapshot,
                            userId = translationContext.id
                        )

                    // A null parse or conversion makes the trailing !! throw, and ResponseFactory
                    // turns that into the error response.
                    val dailyPlan = dailyPlanItem?.toDailyRecordWithRelations(
                        userId = userId,
                        foodMigrationVersion = key.getCurrentFoodVersion(),
                        refactorText = RecipeNameFormatter(
                            context = context,
                            country = translationContext.country,
                            databaseLanguage = translationContext.databaseLanguage
                        ),
                        language = translationContext.language
                    )?.toDailyRecord()!!

                    Response.Success(dailyPlan)
                }

                is Response.Error -> {
                    Response.Error(documentResponse.failure)
                }
            }

        } catch (exception: Exception) {
            ResponseFactory.fromException(exception = exception, cause = exception)
        }
    }

    /**
     * Stores foods with one batch call. Only when that call throws does it fall back to checking
     * and inserting the foods one at a time; any returned Response, success or error, ends the
     * call. dailyRecordModels and weightModels are the meals and records that ensureMealExists may
     * recreate. Example: foods X and Y sit in meal M, which cannot be recovered, and food Z in
     * meal N, whose recipe R is missing. ensureMealExists(M) runs once; X and Y are skipped as
     * missing_meal:M, Z as missing_recipe:R, and nothing is inserted.
     */
    fun saveFoods(
        foodModels: List<FoodModel>,
        dailyRecordModels: List<MealModel>,
        weightModels: List<DailyRecordModel>,
    ) {
        // distinctBy keeps the first food of each uniqueID, so duplicates across meals or days
        // collapse before the insert.
        val foods = foodModels.distinctBy { it.uniqueID }
        if (foods.isEmpty()) return
        try {
            when (planCache.saveFoods(foods)) {
                is Response.Success<*>,
                is Response.Error,
                -> Unit
            }
        } catch (e: Exception) {
            logFallbackSingleInsert(foods.size, e, "food")
            // These maps cache each answer per mealUID and per recipe ID, so every meal and recipe
            // is checked once, however many foods share it.
            val mealExists = mutableMapOf<String, Boolean>()
            val recipeExists = mutableMapOf<String, Boolean>()
            val validFoods = ArrayList<FoodModel>()
            for (food in foods) {
                val mealOk =
                    mealExists.getOrPut(food.mealUID) {
                        ensureMealExists(food.mealUID, dailyRecordModels, weightModels)
                    }
                // A food without a recipeUID passes this check, while one with a recipe needs that
                // recipe stored already, which is why the callers save recipes before foods.
                val recipeOk: Boolean =
                    if (mealOk) {
                        val recipeUid = food.recipeUID?.toString()
                        if (recipeUid == null) {
                            true
                        } else {
                            recipeExists.getOrPut(recipeUid) {
                                recipeSync.findRecipe(recipeUid) != null
                            }
                        }
                    } else {
                        false
                    }
                if (!mealOk) {
                    logSkippedInsert("food", food.uniqueID, "missing_meal:${food.mealUID}", null)
                }
                if (mealOk && !recipeOk) {
                    logSkippedInsert(
                        "food",
                        food.uniqueID,
                        "missing_recipe:${food.recipeUID?.toString()}",
                        null,
                    )
                }
                if (mealOk && recipeOk) validFoods.add(food)
            }
            // Each insert has its own try, so a failing food is logged and skipped without
            // stopping the rest.
            for (food in validFoods) {
                try {
                    planCache.insertFood(food)
                } catch (ex: Exception) {
                    logSkippedInsert("food", food.uniqueID, "insert_failed", ex)
                }
            }
        }
    }

    /**
     * Same batch-then-fallback scheme as saveFoods, for planner foods: only a thrown batch insert
     * starts the fallback, which checks just that each item's meal exists before inserting the
     * items one by one.
     */
    fun savePlannerFoods(
        plannerItems: List<PlannerFoodModel>,
        dailyRecordModels: List<MealModel>,
        weightModels: List<DailyRecordModel>,
    ) {
        val items = plannerItems.distinctBy { it.uniqueID }
        if (items.isEmpty()) return
        try {
            plannerFoodSource.insertPlannerFoods(items)
        } catch (e: Exception) {
            logFallbackSingleInsert(items.size, e, "planner_food")
            val mealExists = mutableMapOf<String, Boolean>()
            val validItems = ArrayList<PlannerFoodModel>()
            for (item in items) {
                val mealOk =
                    mealExists.getOrPut(item.mealUID) {
                        ensureMealExists(item.mealUID, dailyRecordModels, weightModels)
                    }
                if (!mealOk) {
                    logSkippedInsert("planner_food", item.uniqueID, "missing_meal:${item.mealUID}", null)
                }
                if (mealOk) {
                    validItems.add(item)
                }
            }
            if (validItems.isEmpty()) return
            for (item in validItems) {
                try {
                    plannerFoodSource.insertPlannerFood(item)
                } catch (ex: Exception) {
                    logSkippedInsert("planner_food", item.uniqueID, "insert_failed", ex)
                }
            }
        }
    }

    /**
     * The batch save returns whatever Response it gives and the method returns with it. Only a
     * thrown exception reaches the loop, which inserts every distinct item one by one with no meal
     * check.
     */
    fun saveQuickItems(quickItems: List<QuickItemModel>) {
        val reminders = quickItems.distinctBy { it.uniqueID }
        if (reminders.isEmpty()) return
        try {
            when (reminderSync.saveQuickItems(reminders)) {
                is Response.Success<*>,
                is Response.Error,
                -> {
                    return
                }
            }
        } catch (e: Exception) {
            logFallbackSingleInsert(reminders.size, e, "quick_item")
        }
        for (reminder in reminders) {
            try {
                reminderSync.insertQuickItem(reminder)
            } catch (ex: Exception) {
                logSkippedInsert("quick_item", reminder.uniqueID, "insert_failed", ex)
            }
        }
    }

    /**
     * Recipes are inserted as a batch. If that throws, each recipe's meal is checked once per
     * mealUID through ensureMealExists, and the recipes with a meal are inserted one at a time,
     * each failure logged and skipped.
     */
    fun saveRecipes(
        recipes: List<RecipeModel>,
        dailyRecordModels: List<MealModel>,
        weightModels: List<DailyRecordModel>,
    ) {
        val validRecipes = recipes.distinctBy { it.uniqueID }
        if (validRecipes.isEmpty()) return
        try {
            recipeSync.insertRecipes(validRecipes)
        } catch (e: Exception) {
            logFallbackSingleInsert(validRecipes.size, e, "recipe")
            val mealExists = mutableMapOf<String, Boolean>()
            val validForInsert = ArrayList<RecipeModel>()
            for (recipe in validRecipes) {
                val mealOk =
                    mealExists.getOrPut(recipe.mealUID) {
                        ensureMealExists(recipe.mealUID, dailyRecordModels, weightModels)
                    }
                if (!mealOk) {
                    logSkippedInsert("recipe", recipe.uniqueID, "missing_meal:${recipe.mealUID}", null)
                }
                if (mealOk) {
                    validForInsert.add(recipe)
                }
            }
            if (validForInsert.isEmpty()) return
            for (recipe in validForInsert) {
                try {
                    recipeSync.insertRecipe(recipe)
                } catch (ex: Exception) {
                    logSkippedInsert("recipe", recipe.uniqueID, "insert_failed", ex)
                }
            }
        }
    }

    /**
     * Stores the meals of one record picked from the sorted list and, when today's record
     * is among the given ones, logs the number of enabled meals.
     */
    override suspend fun deleteStaleDailyRecords(
        firebaseDailies: List<DailyRecordPlanItem>,
    ): Response<Boolean> {
        try {
            // userId holds the whole user from requireUserModel, whose userID, country and
            // languages are read below; a missing model throws and ends as Response.Error.
            val userId = userSessionProvider.requireUserModel().toUser()
            val recipeNameFormatter = RecipeNameFormatter(
                context = context,
                country = userId.country,
                databaseLanguage = userId.databaseLanguage,
            )

            // Sorting ascending by registrationDateUTC makes oldDaily the earliest day given. Only
            // that day's meal relations are stored, through mealsCache, and then
            // refreshDailyRecord runs for its date; later days in the list are not stored here.
            val sortedDailies = firebaseDailies.sortedWith(compareBy<DailyRecordPlanItem> { it.registrationDateUTC })
            // Today's record, compared by day
            val current = sortedDailies.firstOrNull { it.registrationDateUTC.toDayKey() == Date().toDayKey() }

            val oldDaily = sortedDailies.firstOrNull()
            oldDaily?.let { daily ->
                val relations = daily.toDailyRecordWithRelations(
                    userId = userId.userID,
                    foodMigrationVersion = key.getCurrentFoodVersion(),
                    refactorText = recipeNameFormatter,
                    language = userId.databaseLanguage,
                )
                for (meal in relations.meals) {
                    mealsCache.saveMealRelations(meal)
                }
                dailyRecordsLocalSource.refreshDailyRecord(daily.registrationDateUTC)
            }

            // Today's record only produces two debug lines; the count logged is the number of the
            // user diet's enabled meal proportions.
            if (current != null) {
                val mealCount = userId.diet.getMealProportionsEnabled().size
                Log.d("FIREBASADO", "Delete current daily record")
                Log.d("FIREBASADO", "number of meal -> $mealCount")
            }

            // An empty list stores nothing and still answers Success(true).
            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }

    suspend fun manageDailyRecords(
        dailyRecordPlanItems: List<DailyRecordPlanItem>
    ): Response<List<DailyRecordsWithRelations>> {
        try {
            Log.d("Firebasado", "FIREBASADO TIME MANAGE DAILY RECORDS INIT -> ---------------")
            val user = userRepository.fetchUserModel().toUser()
            val localeHelper = RecipeNameFormatter(context, user.country, user.databaseLanguage)
            val dailyRecords = dailyRecordPlanItems.map {
                it.toDailyRecordWithRelations(
                    user.userID,
                    localeHelper,
                    user.databaseLanguage,
                    appPreferences.getCurrentFoodVersion()
                )
            }
            // The first-launch flag is cleared on every call; apply writes it asynchronously.
            appPreferences.prefs.edit().putBoolean("IS_FIRST_TIME_APP_LAUNCH", false).apply()

            // New repetitive meals are keyed by weekDays and the last "_" segment of mealID. A
            // meal without fenroMex gives the key (null, null), so at most one null survives
            // distinctBy, and removeIf drops it. Example: mealIDs "a_b_3" and "x_3" on the same
            // weekDays share the key "3", and only the first is kept. syncDailyRecordsBatch keys
            // by the first segment instead.
            val newRepetitiveMeals = ArrayList(
                dailyRecords.flatMap { it.meals }
                    .map { it.meal.fenroMex }
                    .distinctBy { Pair(it?.weekDays, it?.mealID?.split("_")?.last()) }
            )
            newRepetitiveMeals.removeIf { it == null }

            // Saved repetitive meals come from the JSON in preferences; a missing or empty string
            // gives an empty list.
            val savedJson = appPreferences.getRepetitiveMealsJson() ?: ""
            val savedRepetitiveMeals: List<FenroMexModel> =
                if (savedJson.isEmpty()) ArrayList() else parseJsonList(savedJson)
            // The deep copy is what gets edited, while savedRepetitiveMeals is still walked for
            // indexes, so removals do not shift the list being read.
            val updatedRepetitiveMeals =
                deepCopy(ArrayList(savedRepetitiveMeals))

            // Saved repetitive meals that already appear in the incoming plan are replaced
            val indexesToRemove = ArrayList<Int>()
            // A saved model is identified by the mealUID of the first item in each of its four
            // item lists. It is dropped when any incoming day has a meal whose uid is one of
            // those; a model with no items gives no UIDs and is always kept.
            savedRepetitiveMeals.forEachIndexed { index, model ->
                val mealUIDs = ArrayList<String>()
                model.foodItems.firstOrNull()?.let { mealUIDs.add(it.mealUID) }
                model.quickItems.firstOrNull()?.let { mealUIDs.add(it.mealUID) }
                model.recipeItems.firstOrNull()?.let { mealUIDs.add(it.mealUID) }
                model.plannerFoodItems.firstOrNull()?.let { mealUIDs.add(it.mealUID) }
                val matchingPlanItem = dailyRecordPlanItems.firstOrNull { planItem ->
                    planItem.mealProgress.meals.map { it.value.uid }.any { mealUIDs.contains(it) }
                }
                if (matchingPlanItem != null) {
                    Log.d("Firebasado", " fenromex remove at index -> $index")
                    indexesToRemove.add(index)
                }
            }
            // Remove from the end so the remaining indexes stay valid
            for (index in indexesToRemove.sortedByDescending { it }) {
                updatedRepetitiveMeals.removeAt(index)
            }
            for (model in newRepetitiveMeals) {
                if (model != null) {
                    updatedRepetitiveMeals.add(model)
                }
            }

            // The survivors come before the new models, and distinctBy keeps the first of each
            // key, so a surviving saved model wins over a new one with the same weekDays and
            // mealID suffix.
            user.fenroMex.clear()
            user.fenroMex.addAll(
                updatedRepetitiveMeals.distinctBy { Pair(it.weekDays, it.mealID.split("_").last()) }
            )
            // The same list goes to the in-memory UserSession cache, the preferences JSON and the
            // user store, so all three agree after the call.
            val cachedRepetitiveMeals = UserSession.repetitiveMeals
            cachedRepetitiveMeals.clear()
            cachedRepetitiveMeals.addAll(user.fenroMex)
            appPreferences.setRepetitiveMealsJson(user.fenroMex.toJson())
            Log.d("Firebasado", " new fenromex size 2 -> ${savedRepetitiveMeals.size}")
            userRepository.saveRepetitiveMeals(user.fenroMex)

            val realTimeRecords = ArrayList<DailyRecordsRealTime>()
            Log.d("Firebasado", "FIREBASADO init fetching data")
            // The async is awaited at once, so the writes below start only after every chunk's
            // comparison has finished.
            val fetchedRecords = CoroutineScope(Dispatchers.IO).async {
                fetchRealTimeRecords(dailyRecords)
            }.await()
            realTimeRecords.addAll(fetchedRecords.flatten())
            println("FIREBASADO end fetching data")
            Log.d("Firebasado", "date -> ##################")

            // Meals are written before any item, and recipes before foods, because the item
            // fallbacks check that the meal exists, and for foods that the recipe exists too. The
            // inserted meals are passed as the meals ensureMealExists may recreate, with no
            // records.
            dailyRecordCache.insertMeals(realTimeRecords.flatMap { it.mealsToInserted })
            dailyRecordCache.updateMeals(realTimeRecords.flatMap { it.mealsUpdate })
            dailyRecordCache.deleteMeals(realTimeRecords.flatMap { it.mealsRemove })

            saveRecipes(
                realTimeRecords.flatMap { it.recipesToInserted },
                realTimeRecords.flatMap { it.mealsToInserted },
                emptyList()
            )
            firebaseSource.updateRecipes(realTimeRecords.flatMap { it.recipesToUpdate })
            firebaseSource.deleteRecipes(realTimeRecords.flatMap { it.recipesToRemove })

            saveFoods(
                realTimeRecords.flatMap { it.foodsToInserted },
                realTimeRecords.flatMap { it.mealsToInserted },
                emptyList()
            )
            planCache.updateFoods(realTimeRecords.flatMap { it.foodsToUpdate })
            planCache.deleteFoods(realTimeRecords.flatMap { it.foodsToRemove })

            savePlannerFoods(
                realTimeRecords.flatMap { it.plannerFoodsToInserted },
                realTimeRecords.flatMap { it.mealsToInserted },
                emptyList()
            )
            foodLocalSource.updatePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsUpdate })
            foodLocalSource.deletePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsRemove })

            saveQuickItems(ArrayList(realTimeRecords.flatMap { it.quickItemsToInserted }))
            plannerFoodLocalSource.updateQuickItems(realTimeRecords.flatMap { it.quickItemsUpdate })
            plannerFoodLocalSource.deleteQuickItems(realTimeRecords.flatMap { it.quickItemsRemove })

            // Exercises are deleted first, then inserted, then updated, each of the five kinds
            // with its own call.
            dailyRecordRemoteSource.deleteSingleExercises(realTimeRecords.flatMap { it.singleExercisesRemove })
            dailyRecordRemoteSource.deleteDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesRemove })
            dailyRecordRemoteSource.deleteRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesRemove })
            println("sync exercises to delete quantity -> " + realTimeRecords.flatMap { it.syncExercisesRemove }.size)
            dailyRecordRemoteSource.deleteSyncExercises(realTimeRecords.flatMap { it.syncExercisesRemove })
            dailyRecordRemoteSource.deleteLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesRemove })

            dailyRecordRemoteSource.insertSingleExercises(realTimeRecords.flatMap { it.singleExercisesToInserted })
            dailyRecordRemoteSource.insertDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesToInserted })
            dailyRecordRemoteSource.insertRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesToInserted })
            dailyRecordRemoteSource.insertSyncExercises(realTimeRecords.flatMap { it.syncExercisesToInserted })
            dailyRecordRemoteSource.insertLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesToInserted })

            dailyRecordRemoteSource.updateSingleExercises(realTimeRecords.flatMap { it.singleExercisesUpdate })
            dailyRecordRemoteSource.updateDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesUpdate })
            dailyRecordRemoteSource.updateRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesUpdate })
            dailyRecordRemoteSource.updateSyncExercises(realTimeRecords.flatMap { it.syncExercisesUpdate })
            dailyRecordRemoteSource.updateLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesUpdate })

            Log.d("Firebasado", "date -> ##################")
            // The answer is the converted days, not the changes applied; any exception on the way
            // is logged and answered as Response.Error.
            return Response.Success(dailyRecords)
        } catch (e: Exception) {
            Log.e("Firebasado", "fail", e)
            return Response.Error(e)
        }
    }

    /**
     * The real-time changes that the fetched days [dailyRecords] bring to their stored copies, for
     * [manageDailyRecords]: each day is paired with its stored copy by dailyRecordID and compared
     * by [buildDailyRecordsRealTime] for its meals and their items, and by uniqueID for its
     * exercises ([withExerciseChanges]); a day whose comparison fails is left out. Days are handled
     * in chunks of 180 (as [syncDailyRecordsBatch] does), each chunk on the IO dispatcher. A day with
     * no stored copy has its record stored here, before its meals and exercises are written, and is
     * compared with an empty copy, so all its meals, their items and its exercises come out as
     * inserts.
     */
    private suspend fun fetchRealTimeRecords(
        dailyRecords: List<DailyRecordsWithRelations>
    ): List<List<DailyRecordsRealTime>> = coroutineScope {
        // Example: 400 days become chunks of 180, 180 and 40, compared concurrently on the IO
        // dispatcher; each chunk reads its stored copies with one query.
        dailyRecords.chunked(180).map { chunk ->
            async(Dispatchers.IO) {
                val localById = dailyRecordLocalSource
                    .getDailyRecordsByIds(chunk.map { it.dailyRecordModel.dailyRecordID })
                    .associateBy { it.dailyRecordModel.dailyRecordID }
                val newDays = chunk.filter { it.dailyRecordModel.dailyRecordID !in localById }
                if (newDays.isNotEmpty()) {
                    dailyRecordLocalSource.insertDailyRecords(newDays.map { it.dailyRecordModel })
                }
                // The empty copy is the fetched day itself minus its meals and exercises, so the
                // record model on both sides is the same and only meals, items and exercises can
                // differ.
                chunk.mapNotNull { remote ->
                    val local = localById[remote.dailyRecordModel.dailyRecordID]
                        ?: remote.copy(
                            listRecurrentExerciseModel = emptyList(),
                            listDefaultExerciseModel = emptyList(),
                            listSingleExerciseModel = emptyList(),
                            listSyncExerciseModel = emptyList(),
                            listLifestyleExerciseModel = emptyList(),
                            meals = emptyList(),
                        )
                    (buildDailyRecordsRealTime(local, remote) as? Response.Success<DailyRecordsRealTime>)
                        ?.data?.let { withExerciseChanges(it, local, remote) }
                }
            }
        }.awaitAll()
    }

    /**
     * Takes QuickItem objects rather than models: each one is converted with toQuickItemModel and
     * all are inserted in one call, with no de-duplication and no single-insert fallback, unlike
     * the public overload.
     */
    private fun saveQuickItems(quickItems : ArrayList<QuickItem>){
        plannerFoodLocalSource.insertQuickItems(quickItems.map { it.toQuickItemModel() })
    }

    /**
     * Stores fetched days in chunks of 180. New days go in whole through a BackupBundle, and
     * stored days get the changes that mergeDailyRecord finds; the repetitive-meal list is rebuilt
     * first. The answer is the days as converted at the start, which are separate objects from the
     * ones merged per chunk and so lack the lastBackupDate stamp. Any exception is printed,
     * recorded in Crashlytics and answered as Error.
     */
    override suspend fun syncDailyRecordsBatch(
        dailyRecords: List<DailyRecordPlanItem>,
        isRealTime: Boolean
    ): Response<List<DailyRecordsWithRelations>> {
        try {
            val user = ioDispatcher.fetchUserModel().toUser()
            val recipeNameFormatter =
                RecipeNameFormatter(context, user.country, user.databaseLanguage)

            val dailyRecordsWithRelations = dailyRecords.map { it.toDailyRecordWithRelations(user.userID,recipeNameFormatter, user.databaseLanguage, preferences.getCurrentFoodVersion()) }
            preferences.prefs.edit().putBoolean("IS_FIRST_TIME_APP_LAUNCH", false).apply()


            // ---------------------------------------------------------
            // 2. LÓGICA DE REPETITIVE MEALS
            // ---------------------------------------------------------


            val allRepetitiveMeals = dailyRecordsWithRelations.flatMap { it.meals }.mapNotNull { it.meal.fenroMex }

            // 1. Eliminar repetidos del batch actual por (weekDays + mealID base)
            // El mealID base es la parte anterior al primer "_"
            val candidates = allRepetitiveMeals
                .distinctBy { it.weekDays to it.mealID.split("_").first() }

            // 2. Obtener lista de la caché
            val commasJson =preferences.getRepetitiveMealsJson() ?: ""

            // Cached repetitive meals are read back from the preferences JSON; an empty string
            // starts from an empty list.
            val currentCacheList = if (commasJson.isNotEmpty()) {
                commasJson.parseJsonList<FenroMexModel>().toMutableList()
            } else {
                mutableListOf()
            }

            // Example: a cached model with mealID "m7_2" has base ID "m7", and it leaves the cache
            // when some incoming day's mealProgress holds a meal with uid "m7". Meal uids are
            // compared with the first "_" segment only.
            val eatenMealsIds =dailyRecords.flatMap { it.mealProgress.meals.values }
                    .map { it.uid }.toHashSet()


            // 3. Quitar de la caché las comidas que ya están en los registros
            currentCacheList.removeAll { repetitive ->
                val repetitiveBaseId = repetitive.mealID.split("_").first()
                repetitiveBaseId in eatenMealsIds
            }

            // 4. Sumar los nuevos candidatos a la caché
            currentCacheList.addAll(candidates)

            // user.fenroMex is cleared first, so afterwards it holds exactly the merged list; that
            // same list then goes to UserSession, the preferences JSON and the user store.
            user.fenroMex.clear()

            // 5. Nuevo distinct combinado y actualización del objeto 'user' en memoria
            // Usamos el mismo criterio para no repetir datos acumulados
            val finalCommasList = currentCacheList.distinctBy { model ->
                model.weekDays to model.mealID.split("_").first()
            }

            user.fenroMex.addAll(finalCommasList)
            UserSession.repetitiveMeals.clear()
            UserSession.repetitiveMeals.addAll(user.fenroMex)
            preferences.setRepetitiveMealsJson(user.fenroMex.toJson())
            // Guardamos la lista final en la caché
            ioDispatcher.saveRepetitiveMeals(user.fenroMex)


            val idsAllDailyRecorsWithRelationsInserted = BackupBundle()

            // Each chunk is converted again, looked up with one query, merged and written before
            // the next chunk starts.
            val batches = dailyRecords.chunked(180)

            for (batch in batches) {
                val responses = batch.map { dailyRecordPlanItem ->

                    dailyRecordPlanItem.toDailyRecordWithRelations(user.userID,recipeNameFormatter, user.databaseLanguage, preferences.getCurrentFoodVersion() )

                }


                // distinct() relies on the equality of the converted relations, and the resulting
                // map is keyed by dailyRecordID for the merge.
                val localMap = dailyRecordLocalSource.getDailyRecordsByIds(responses.distinct().map { it.dailyRecordModel.dailyRecordID }).associateBy { it.dailyRecordModel.dailyRecordID }

                // Ejecutamos el merge (Lambda).
                val bundles = BackupBundle()
                val now = Date()
                // The merge runs sequentially inside coroutineScope. It fills bundles for new days
                // and returns changes for stored ones, with every day stamped with the same now.
                val realTimeRecords: List<DailyRecordsRealTime> = coroutineScope {
                    responses.mapNotNull { remote ->
                        mergeDailyRecord(remote, localMap[remote.dailyRecordModel.dailyRecordID], now, bundles)
                    }
                }
                if (bundles.dailyRecords.isNotEmpty()) {
                    for (dailyrecord in bundles.dailyRecords) {
                            Log.d("SyncDailyRecord", "Dailyrecord ID " + dailyrecord.dailyRecordID)
                    }


                    // The record and meal rows of new days are inserted here only when isRealTime
                    // is true, while their items and exercises are saved either way. When those
                    // rows are absent, a failing item batch falls back to ensureMealExists, which
                    // can store a meal and its record from bundles.meals and bundles.dailyRecords.
                    if(isRealTime){

                        dailyRecordLocalSource.insertDailyRecords(bundles.dailyRecords)

                        if (bundles.meals.isNotEmpty())
                           dailyRecordCache.insertMeals(bundles.meals)
                    }
                    // Recipes are saved before foods so that the food fallback's recipe check
                    // finds them.
                    if (bundles.recipes.isNotEmpty())
                        saveRecipes(bundles.recipes,bundles.meals,bundles.dailyRecords)

                    if (bundles.foods.isNotEmpty())
                        saveFoods(bundles.foods,bundles.meals,bundles.dailyRecords)

                    if (bundles.quickItems.isNotEmpty())
                        saveQuickItems(bundles.quickItems)

                    if (bundles.plannerFoods.isNotEmpty())
                        savePlannerFoods(bundles.plannerFoods,bundles.meals,bundles.dailyRecords)

                    // B. Ejercicios
                    if (bundles.singleExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertSingleExercises(bundles.singleExercises)

                    if (bundles.defaultExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertDefaultExercises(bundles.defaultExercises)

                    if (bundles.recurrentExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertRecurrentExercises(bundles.recurrentExercises)

                    if (bundles.syncExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertSyncExercises(bundles.syncExercises)

                    if (bundles.lifestyleExercises.isNotEmpty())
                        dailyRecordRemoteSource.insertLifestyleExercises(bundles.lifestyleExercises)
                }


                // Stored days get their record row rewritten from the fetched model, which carries
                // the lastBackupDate set in mergeDailyRecord.
                val localRecords = responses.filter { response -> localMap.containsKey(response.dailyRecordModel.dailyRecordID) }

                for (localRecord in localRecords) {
                    dailyRecordLocalSource.updateDailyRecord(localRecord.dailyRecordModel)
                }




                // Cambios en tiempo real devueltos por el merge
                if (realTimeRecords.isNotEmpty()) {

                    // The changes are applied in the same order as in manageDailyRecords: meals,
                    // recipes, foods, planner foods and quick items, then exercise deletes,
                    // inserts and updates.
                    dailyRecordCache.insertMeals(realTimeRecords.flatMap { it.mealsToInserted })

                    dailyRecordCache.updateMeals(realTimeRecords.flatMap { it.mealsUpdate })

                    dailyRecordCache.deleteMeals(realTimeRecords.flatMap { it.mealsRemove })



                    // RECETAS
                    saveRecipes(realTimeRecords.flatMap { it.recipesToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    firebaseSource.updateRecipes(realTimeRecords.flatMap { it.recipesToUpdate })

                    firebaseSource.deleteRecipes(realTimeRecords.flatMap { it.recipesToRemove })


                    // FOODS
                    saveFoods(realTimeRecords.flatMap { it.foodsToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    planCache.updateFoods(realTimeRecords.flatMap { it.foodsToUpdate })

                    planCache.deleteFoods(realTimeRecords.flatMap { it.foodsToRemove })


                    // PLANNER
                    savePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsToInserted }, realTimeRecords.flatMap { it.mealsToInserted }, emptyList())

                    coroutineDispatchers.updatePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsUpdate })

                    coroutineDispatchers.deletePlannerFoods(realTimeRecords.flatMap { it.plannerFoodsRemove })

                    // QUICKS
                    saveQuickItems(realTimeRecords.flatMap { it.quickItemsToInserted })

                    dailyPlanSource.updateQuickItems(realTimeRecords.flatMap { it.quickItemsUpdate })

                    dailyPlanSource.deleteQuickItems(realTimeRecords.flatMap { it.quickItemsRemove })


                    dailyRecordRemoteSource.deleteSingleExercises(realTimeRecords.flatMap { it.singleExercisesRemove })
                    dailyRecordRemoteSource.deleteDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesRemove })
                    dailyRecordRemoteSource.deleteRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesRemove })
                    dailyRecordRemoteSource.deleteSyncExercises(realTimeRecords.flatMap { it.syncExercisesRemove })
                    dailyRecordRemoteSource.deleteLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesRemove })


                    // Insertar Ejercicios
                    dailyRecordRemoteSource.insertSingleExercises(realTimeRecords.flatMap { it.singleExercisesToInserted })
                    dailyRecordRemoteSource.insertDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesToInserted })
                    dailyRecordRemoteSource.insertRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesToInserted })
                    dailyRecordRemoteSource.insertSyncExercises(realTimeRecords.flatMap { it.syncExercisesToInserted })
                    dailyRecordRemoteSource.insertLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesToInserted })

                    // Actualizar Ejercicios
                    dailyRecordRemoteSource.updateSingleExercises(realTimeRecords.flatMap { it.singleExercisesUpdate })
                    dailyRecordRemoteSource.updateDefaultExercises(realTimeRecords.flatMap { it.defaultExercisesUpdate })
                    dailyRecordRemoteSource.updateRecurrentExercises(realTimeRecords.flatMap { it.recurrentExercisesUpdate })
                    dailyRecordRemoteSource.updateSyncExercises(realTimeRecords.flatMap { it.syncExercisesUpdate })
                    dailyRecordRemoteSource.updateLifestyleExercises(realTimeRecords.flatMap { it.lifestyleExercisesUpdate })


                }
                Log.d("Firebasado", "Lote procesado: ${batch.size} items.")


            }


            Log.d("Firebasado", "Dailyrecords inserted : ${idsAllDailyRecorsWithRelationsInserted.dailyRecords.size}" + "   ids : ${idsAllDailyRecorsWithRelationsInserted.dailyRecords.map { it.dailyRecordID }}")

            return Response.Success(dailyRecordsWithRelations)


        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return  Response.Error(e)

        }
    }

    /**
     * Stores the days that the realtime listener inserted or changed ([manageDailyRecords]) and
     * answers them as they came; [fromRealtime] is the listener's flag and changes nothing here.
     */
    suspend fun syncDailyRecords(
        dailyRecordPlanItems: List<DailyRecordPlanItem>,
        fromRealtime: Boolean = false
    ): Response<List<DailyRecordPlanItem>> = when (val managed = manageDailyRecords(dailyRecordPlanItems)) {
        is Response.Success -> Response.Success(dailyRecordPlanItems)
        is Response.Error -> Response.Error(managed.failure)
    }

    /** Brings the day of [date] from the cloud and stores it ([fetchAndSaveDailyRecord]). */
    suspend fun fetchDailyRecord(date: Date): Response<DailyRecord> = fetchAndSaveDailyRecord(date)

    /**
     * The cached answer in preferences wins whenever its key is present, whether it holds true or
     * false, so the profile service is asked only while the key is absent. A blank userId answers
     * false without caching anything.
     */
    suspend fun hasSocialProfile(userId: String): Boolean {
        // Leer primero el valor guardado en cache local, si existe
        val sharedPreferences: SharedPreferences = preferences.prefs
        val localHas: Boolean? = if (sharedPreferences.contains("hasDraletoSocialProfile")) {
            sharedPreferences.getBoolean("hasDraletoSocialProfile", false)
        } else {
            null
        }

        if (localHas != null) return localHas
        if (StringUtils.isBlank(userId)) return false

        // A found profile caches true. Only a ProfileNotFound failure or an HTTP 404 caches false;
        // any other failure answers false uncached, so the next call asks again.
        return when (val response = analyticsTracker.getProfile(userId)) {
            is Response.Success -> {
                preferences.setHasDraletoSocialProfile(true)
                true
            }
            is Response.Error -> {
                val failure = SocialFailureMapper.toSocialFailure(response.failure)
                val is404 = failure is SocialFailure.CommonHttpFailure && failure.statusCode == 404
                if (failure is SocialFailure.ProfileNotFound || is404) {
                    preferences.setHasDraletoSocialProfile(false)
                }
                false
            }
        }
    }


    /**
     * Uploads each day from fromDate through the end of untilDate, with countTrigger true so that
     * cooking mode skips every upload, and with userId as the source. fromDate is not cut to the
     * start of its day: from 10:00 on one day to two days later uploads at 10:00 on each of the
     * three days. Each day's Response is ignored, so a failed day does not stop the loop.
     */
    suspend fun syncDateRange(userId: String, fromDate: Date, untilDate: Date) {
        try {
            var currentDate = fromDate
            while (currentDate <= DateUtils.endOfDay(untilDate)) {
                updateDailyRecordInFirebase(currentDate, true, userId)
                currentDate = DateUtils.addDays(1, currentDate)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Recomputes and stores the day of date, offers its nutrition score to the leaderboard,
     * uploads it for premium users with an account and refreshes the widgets. Cooking mode skips
     * it only when fromPlan is true, and a missing user or missing stored record answers Success.
     * planId is the source sent with the upload.
     */
    suspend fun updateDailyRecord(date: Date, fromPlan : Boolean, planId:String): Response<Boolean> {

        if(preferences.isCookingMode() && fromPlan){
            return Response.Success(true);
        }


        val user = ioDispatcher.getCurrentUser() ?: return Response.Success(true)

        // The lock is taken before the try and released in finally, so every return below, the
        // early ones included, unlocks it; updateDailyRecordInFirebase calls lock and unlock on
        // the same clockProvider.
        clockProvider.lock()
        try {
            val entity = dailyRecordLocalSource.getRecordByDate(date)
            val relDr = entity
            var dailyRecord: DailyRecord? = relDr?.toDailyRecord()



            if (entity == null) return Response.Success(true)

            if (dailyRecord == null) {
                return Response.Success(true)
            }


            var updated:DailyRecord


            Log.d(
                "dayINSIGHTSUMMARY",
                "Before upload firebase " + dailyRecord.obriLorSummary
            )
            // calculateExtraMacrosIfRequired and updateConsumedCalories change the record in
            // place; the copy then moves nutrientsProgress into mealProgress, so the score below
            // reads current totals.
            dailyRecord!!.calculateExtraMacrosIfRequired(user.toUser())
            dailyRecord!!.mealProgress.updateConsumedCalories()
             updated = dailyRecord!!.copy(
                mealProgress = dailyRecord!!.mealProgress.copy(
                    nutrientsProgress = dailyRecord!!.nutrientsProgress
                )
            )
            val nutritionScore = calculateNutritionScore(user.toUser(), updated)

            if(nutritionScore != null) {
                // The score's total is scaled by 100 and rounded, so a total of 0.834 becomes 83.
                // It is sent only when hasSocialProfile is true, and a failed send is only logged,
                // so it never fails the update.
                val score = (nutritionScore.total * 100).roundToInt()
                val date = updated.realRegistrationDate.toYyyyMmDd()
                if (hasSocialProfile(user.id)) {
                    when (val socialResult = analyticsTracker.userResponseLeaderboard(score, date)) {
                        is Response.Success<*> ->
                            Log.d("DraletoSocial", "Score $score at $date uploaded to leaderboard endpoint")

                        is Response.Error -> {
                            val failure = SocialFailureMapper.map(socialResult.failure)
                            Log.e("DraletoSocial", failure.message ?: "Error while uploading score $score at $date to leaderboard")
                        }
                    }
                }
            }
            // nutritionScore is stored even when it is null, replacing any earlier score on the
            // day.
            updated = updated.copy(
                mealProgress = updated.mealProgress.copy(
                    nutrientsProgress = updated.nutrientsProgress,
                    nutritionScore = nutritionScore
                )
            )

            // The record is saved locally before the branch, so the recomputed totals are kept
            // whether or not an upload runs. Users who are not premium or have no account only get
            // the row marked modified.
            dailyRecordLocalSource.update(updated.toModel(user.id))
            //CASO 1: DAILY RECORD DE FECHA x DE UN USUARIO NO PREMIUM / son usuarios no premium,
            if (!user.isPremium || preferences.getHasAccount() == false) {

                //Obtenemos Id del daily record
                val dailyRecordUpToDate = dailyRecordLocalSource.getRecordWithRelationsByDate(
                    date
                )
                val dailyRecordUpToDateID = dailyRecordUpToDate?.dailyRecordModel?.dailyRecordID

                if (dailyRecordUpToDateID != null) {
                    dailyRecordLocalSource.markModified(  Date(), listOf(dailyRecordUpToDateID))
                }

            } else {
                val dailyRecordUpToDate = dailyRecordLocalSource.getRecordByDate(date)

                // The user's repetitive meals are read from the preferences JSON and deep-copied
                // before going into the uploaded plan item, together with the device's Android ID
                // as its fcmToken.
                val stringList = preferences.getFenroMexUserList()
                val fenroMexList = stringList?.let { parseJsonList(it) }?.map { deepCopySerializable< FenroMexModel>(it) }
                    ?: emptyList()

                // This Error is returned before the widgets refresh, although the record was
                // already updated locally above.
                if (dailyRecordUpToDate == null) return Response.Error(Failure.ErrorWithMessage("no existe daily Record con la fecha " + date))

                val dailyRecordPlanItem = dailyRecordUpToDate.toDailyRecordPlanItem(
                    listFenroMex = fenroMexList,
                    fcmToken = dailyRecordFactory.getAndroidId(context)
                )
                // An upload Error is thrown and handled by the Failure catch below (Crashlytics,
                // analytics event, Response.Error). Success marks the row modified and backed up
                // with one timestamp.
                when (val response = dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollection(
                    dailyRecord = dailyRecordPlanItem,
                    userID = user.id,
                    realRegistrationDate = updated.realRegistrationDate,
                    source = planId
                )) {
                    is Response.Error -> throw response.failure
                    is Response.Success -> {
                        val date = (Date())
                        dailyRecordLocalSource.markModified(date, listOf(dailyRecordUpToDate.dailyRecordModel.dailyRecordID))
                        dailyRecordLocalSource.markBackedUp(date, listOf(dailyRecordUpToDate.dailyRecordModel.dailyRecordID))
                    }
                }
            }

            // Refresh the home screen widgets with the updated record
            CaloriesConsumedCaloriesWidgetAndroid.updateWidget(context)
            NutrientProgressWidgetAndroid.updateWidget(context)
            NutritionScoreWidgetAndroid.updateWidget(context)
            StepsWidgetAndroid.updateWidget(context)
            SleepWidgetAndroid.updateWidget(context)
            ArcDashboardWidgetAndroid.updateWidget(context)
            CaloriesConsumedCaloriesRemainingWidget.updateWidget(context)
            WeeklyCaloriesConsumedWidget.updateWidget(context)
            CaloriesConsumedCaloriesSmallWidget.updateWidget(context)

            return Response.Success(true)
        }
        catch (error: Failure) {
            println(error)
            FirebaseCrashlytics.getInstance().recordException(error)
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())
            android.util.Log.e("FIREBASADO", "fail updating dailyrecord", error)
            return Response.Error(error)
        }
        catch (e: Exception) {
            println(e)
            android.util.Log.e("FIREBASADO", "fail updating dailyrecord", e)
            FirebaseCrashlytics.getInstance().recordException(
                e
            )
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())
            return Response.Error(e)
        }
        finally {
            clockProvider.unlock()
        }
    }



    /**
     * Recomputes the stored day of date as updateDailyRecord does, saves it with updateRecordFull,
     * uploads it as a Firestore merge for premium users with an account and refreshes the widgets.
     * Unlike updateDailyRecord, it sends nothing to the leaderboard, marks the row uploaded rather
     * than backed up, and skips in cooking mode only when countTrigger is true. A missing user or
     * stored record answers Success.
     */
    suspend fun updateDailyRecordInFirebase(
        date: Date,
        countTrigger: Boolean = false,
        updatedrecordID: String?
    ): Response<Boolean> {
        if (preferences.isCookingMode() && countTrigger) {
            return Response.Success(true)
        }

        val user = userRepository.getCurrentUser() ?: return Response.Success(true)
        clockProvider.lock()
        try {
            // Recuperamos el registro actual
            val dailyRecord = dailyRecordLocalSource.getRecordByDate(date)
                ?.toDailyRecord()
                ?.let {
                    // The chain recomputes the totals and then stores the nutrition score in a
                    // second copy. A missing row ends at the elvis with Success(true) before any
                    // widget is refreshed, and finally still unlocks.
                    Log.d(
                        "dayINSIGHTSUMMARY",
                        "Before upload firebase ${it.obriLorSummary}"
                    )
                    it.calculateExtraMacrosIfRequired(user = user.toUser())
                    it.mealProgress.updateConsumedCalories()
                    it.copy(
                        mealProgress = it.mealProgress.copy(
                            nutrientsProgress = it.nutrientsProgress,
                        )
                    )
                }?.let {
                    it.copy(
                        mealProgress = it.mealProgress.copy(
                            nutrientsProgress = it.nutrientsProgress,
                            nutritionScore = calculateNutritionScore(user.toUser(), it)
                        )
                    )
                } ?: return Response.Success(true)

            if (dailyRecord != null) {
                dailyRecordLocalSource.updateRecordFull(dailyRecord.toModel(user.id))
            }

            // Si existe un usuario premium, actualizar en Firebase
            if (user.isPremium && preferences.getHasAccount()) {
                // The row is read again after updateRecordFull, so the uploaded plan item reflects
                // the totals just saved.
                val existDailyRecord = dailyRecordLocalSource.getRecordByDate(date)
                val realtimeMealData = preferences.getFenroMexUserList()
                val oldRealtimeMealDataList = realtimeMealData
                    ?.parseJsonList<FenroMexModel>()
                    ?.map { it.deepCopySerializable() } ?: emptyList()

                if (existDailyRecord != null) {
                    val updatedModel = existDailyRecord.toDailyRecordPlanItem(
                        listFenroMex = oldRealtimeMealDataList,
                        fcmToken = supportHelper.getAndroidId(context)
                    )
                    // updatedrecordID reaches the merge as its source, with null sent as an empty
                    // string; an Error response is thrown to the catch.
                    when (val response = dailyPlanItemServices.updateDailyRecordPlanItemInFirebaseCollectionLikeMerge(
                        updatedModel,
                        user.id,
                        dailyRecord.realRegistrationDate,
                        updatedrecordID.orEmpty()
                    )) {
                        is Response.Success -> {
                            response.data
                            val now = Date()
                            dailyRecordLocalSource.markModified(
                                now,
                                listOf(existDailyRecord.dailyRecordModel.dailyRecordID)
                            )
                            // The row is marked modified and uploaded with the same timestamp.
                            dailyRecordLocalSource.markUploaded(
                                now,
                                listOf(existDailyRecord.dailyRecordModel.dailyRecordID)
                            )
                        }
                        is Response.Error -> throw response.failure
                    }
                } else {
                    return Response.Error(
                        Failure.ErrorWithMessage("no existe daily Record con la fecha ${date}")
                    )
                }
            } else {
                // Other users only get the row marked modified, found through its relations by
                // date.
                val record = dailyRecordLocalSource.getRecordWithRelationsByDate(date)
                val markedRecrdID =
                    record?.dailyRecordModel?.dailyRecordID
                if (markedRecrdID != null) {
                    dailyRecordLocalSource.markModified(Date(), listOf(markedRecrdID))
                }
            }

            // Refresh every home-screen widget with the stored record
            CaloriesConsumedCaloriesWidgetAndroid.updateWidget(context)
            NutrientProgressWidgetAndroid.updateWidget(context)
            NutritionScoreWidgetAndroid.updateWidget(context)
            StepsWidgetAndroid.updateWidget(context)
            SleepWidgetAndroid.updateWidget(context)
            ArcDashboardWidgetAndroid.updateWidget(context)
            CaloriesConsumedCaloriesRemainingWidget.updateWidget(context)
            WeeklyCaloriesConsumedWidget.updateWidget(context)
            CaloriesConsumedCaloriesSmallWidget.updateWidget(context)
            return Response.Success(true)
        } catch (e: Exception) {
            println(e)
            Log.e("FIREBASADO", "fail updating dailyrecord", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())

            return Response.Error(e)
        } catch (exItemPlan: Failure) {
            println(exItemPlan)
            FirebaseCrashlytics.getInstance().recordException(exItemPlan)
            FirebaseAnalytics.getInstance(context).logEvent("fibasasado_failure_update_upload", Bundle())
            Log.e("FIREBASADO", "fail updating dailyrecord", exItemPlan)
            return Response.Error(exItemPlan)
        } finally {
            clockProvider.unlock()
        }
    }


    /**
     * Walks the days like syncDateRange, but with incrementDate and countTrigger left false, so
     * cooking mode does not skip these uploads; userID is passed as the source.
     */
    suspend fun syncDaysInRange(userID: String, startDate: Date, endDate: Date) {
        try {
            var d = startDate
            val end = endOfDay(endDate)
            while (d <= end) {
                updateDailyRecordInFirebase(d, updatedrecordID = userID)
                d = incrementDate(1, d)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uploads the signed-in user's records of the days from [startDate] to [endDate] to Firestore
     * ([syncDaysInRange]); [source] names the caller in the callers' form
     * ("upload_daily_record_by_date_plan_items_many_days") and selects nothing. The callers check
     * that the user is premium first.
     */
    suspend fun uploadDailyRecordPlanItems(source: String, startDate: Date, endDate: Date) =
        syncDaysInRange(ioDispatcher.currentUserId, startDate, endDate)

    /** [uploadDailyRecordPlanItems] under the name PlanItemsUploadLambda calls with the same source tag. */
    suspend fun scheduleSync(source: String, startDate: Date, endDate: Date) =
        uploadDailyRecordPlanItems(source, startDate, endDate)

    /**
     * PlanUpdater after a plan change: uploads the signed-in user's records of the days from
     * [startDate] to [endDate] (syncDaysInRange, as uploadDailyRecordPlanItems does).
     */
    suspend fun updateDateRange(startDate: Date, endDate: Date) =
        syncDaysInRange(ioDispatcher.currentUserId, startDate, endDate)

    /**
     * RepetitiveExerciseSync3's per-day upload after the exercise sync: [launchSync] for the day's
     * date, with [origin] as the entry point it logs.
     */
    fun syncDay(origin: String, day: DailyRecord): Job = launchSync(day.registrationDate, origin)

    /**
     * DailyRecordUpdater's real-time refresh: uploads the record of [date]
     * (updateDailyRecordInFirebase, as launchSync does); [source] names the caller and selects nothing.
     */
    suspend fun refreshDailyRecord(date: Date, source: String): Response<Boolean> =
        updateDailyRecordInFirebase(date, updatedrecordID = null)

    /**
     * DeleteExerciseLambda's step after an exercise was deleted: [launchSync] for the day of
     * [date], which uploads the day as it now stands; [reason] is the entry point it logs.
     */
    fun recalculateForDate(date: Date, reason: String): Job = launchSync(date, reason)

    /**
     * Guess: ScheduleRefreshAction after a sign-up: the day of [date] is uploaded in the background
     * ([launchSync]), not awaited.
     */
    fun scheduleRefresh(date: Date): Job = launchSync(date, "schedule_refresh")

    /**
     * HealthConnectSync's step once the Health Connect data was fetched and stored: uploads the
     * days from [startDate] to [endDate] ([uploadDailyRecordPlanItems]); [source] names the caller
     * ("health_connect_fetch_data") and selects nothing.
     */
    suspend operator fun invoke(source: String, startDate: Date, endDate: Date) =
        uploadDailyRecordPlanItems(source, startDate, endDate)

    /**
     * Guess: AdjustServingsUseCase's background step after the adjusted servings were stored: the
     * day of [dailyRecord] is uploaded as it now stands ([launchSync]), not awaited.
     */
    fun acceptRequestAction(dailyRecord: DailyRecord): Job =
        launchSync(dailyRecord.registrationDate, "adjust_servings")

    /** The remote source of the body measures that PremiumMeasuresLambda listens to: [userServices]. */
    val zalreTecRemoteSource get() = userServices

    /**
     * Uploads the days of [datesUTC] once DeleteDaysMealPlanUseCase has deleted their meal items and
     * taken those days out of [repetitiveReguarItems]' dates locally: one [launchSync] per day.
     * Guess: the days' uploads carry the change; the trimmed items are already saved locally.
     */
    fun removedRepetitiveItemsWithDate(datesUTC: List<Date>, repetitiveReguarItems: ArrayList<RepetitiveRegularItem>) {
        // Each date gets its own job on syncScope and none is awaited, so the call returns at once
        // and the uploads may finish in any order.
        datesUTC.forEach { launchSync(it, "removedRepetitiveItemsWithDate") }
    }

    /**
     * Fire-and-forget refetch after manageListDailyRecords stored a day: brings the day of [date]
     * from the cloud and stores it ([fetchAndSaveDailyRecord]).
     */
    suspend fun fetchAndSaveDailyRecordsForDate(date: Date): Response<DailyRecord> = fetchAndSaveDailyRecord(date)

    /**
     * Stores the body measures that the realtime listener (RecordSnapshotListener) saw added or
     * modified, and removes from the device those it saw removed (by uid), as progressSaveWeight
     * does for the weights.
     */
    fun progressSaveWithBodyMeasures(
        bodyMesuresAdded: List<BodyMesureModel>,
        bodyMesuresRemoved: List<BodyMesureModel>,
    ) {
        // Added measures are inserted before any removal runs, so a measure present in both lists
        // ends up deleted. Each removal is a parameterised DELETE by uid on the writable database,
        // one statement per measure.
        appSyncHelper.insertBodyMeasures(bodyMesuresAdded)
        val db = appSyncHelper.db.openHelper.writableDatabase
        for (measure in bodyMesuresRemoved) {
            db.execSQL("DELETE FROM `BodyMesureModel` WHERE `uid` = ?", arrayOf<Any?>(measure.uid))
        }
    }

    /**
     * The realtime listener's step for the user's own document (RecordSnapshotListener, kind 2):
     * the user as the snapshot holds it is sent to [callback]; a snapshot of no document sends
     * nothing. Guess: [user], the local user the listener was registered for, is not read.
     */
    fun handleUserSnapshot(
        snapshot: com.google.firebase.firestore.DocumentSnapshot,
        user: com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel,
        callback: kotlinx.coroutines.channels.ProducerScope<Any?>,
    ) {
        // trySend never suspends, so this step can run inside a snapshot callback; a snapshot of a
        // missing document sends nothing.
        if (snapshot.exists()) {
            callback.trySend(com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User.fetchUserDocumentSnapshot(snapshot, context))
        }
    }

    /**
     * Guess: UpdateGoalAndCaloriesUseCase's upload after a premium user's goal and calories changed:
     * today's day, whose targets the change rewrote, is uploaded in the background ([launchSync]);
     * [user] selects nothing.
     */
    fun sync(user: com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User): Job =
        launchSync(Date(), "updateGoalAndCalories")

    /**
     * Brings the signed-up user's days from the cloud and stores them (GoogleSignUpUseCase, which
     * starts it beside the other sign-up steps). Guess: the same last-30-days fetch that the sign-in
     * handlers run, [fetchAndUpdateDailyRecordsSince30DaysBefore].
     */
    suspend fun syncDailyRecords(): Response<Boolean> = fetchAndUpdateDailyRecordsSince30DaysBefore()
}
