package app.sync3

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
import app.sync3.MealRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import app.reorder.PlannerFoodRepository
import app.migrations.AppPreferences
import recipes.RecipeRepository
import session.SessionStoreInterface
import app.format.SupportHelper

class DailyRecordSync(
    private val mealsServices: MealsServices,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val ioDispatcher: SessionStoreInterface,
    private val userServices: UserServices,
    private val dailyRecordCache: MealRepository,
    private val dailyRecordRemoteSource: ExerciseRepository,
    private val planCache: FoodLocalDataSource,
    private val firebaseSource: RecipeRepository,
    private val coroutineDispatchers: PlannerFoodRepository,
    private val dailyPlanSource: QuickItemLocalDataSource,
    private val defaultDispatcher: SessionStoreInterface,
    private val dailyRecordLocalSource: DailyRecordRepository,
    private val dailyMealsSyncHelper: WeightDaoImpl,
    private val appSyncHelper: BackupCache,
    private val mealRelationsWriter: MealRelationsWriter,
    private val sharedPreferences: AppPreferences,
    private val socialRepository: SocialRepository,
    private val context: Context,
    database: DraletoDatabase,
    private val draletoUtilsRefactor: SupportHelper,
    private val firestoreRealtimeListenerRegistry: FirestoreListenerRegistry,

    ) : DailyRecordsSyncSource {

    private val syncMutex: tm.c_2 = tm.d_2.a()


    companion object {
        private const val TAG = "SyncDailyRecord"
    }

    // Compares the local meals with the fetched ones and sorts meals and their items
    // into added, updated and removed lists.
    private fun buildDailyRecordResponse(
        dailyRecordLocal: DailyRecordsWithRelations,
        dailyRecordFetchedRemoteWithMeals: DailyRecordsWithRelations,
    ): Response<DailyRecordsRealTime> {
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

            // The fetched meals are keyed by mealID. If two fetched meals share an ID, associateBy
            // keeps the last one, and only that one can be matched.
            val mealsRemoteByID =
                dailyRecordFetchedRemoteWithMeals.meals.associateBy { it.meal.mealID }

            for (localRel in dailyRecordLocal.meals) {
                val remoteRel = mealsRemoteByID[localRel.meal.mealID]
                if (remoteRel != null) {
                    matchedMealIDs.add(remoteRel.meal.mealID)
                    matchedMealRelations.add(remoteRel)

                    // When the local meal has no foods, every fetched food counts as added and
                    // none as updated. The same empty-local rule applies to planner foods, recipes
                    // and quick items below.
                    if (localRel.foods.isEmpty()) {
                        addedFoods.addAll(remoteRel.foods)
                    } else {
                        // The fetched items are keyed by uniqueID, and a duplicate ID keeps only
                        // the last item. The map is mutable because matched entries are removed
                        // from it as the loop goes.
                        val remoteFoodsByID = remoteRel.foods.associateBy { it.uniqueID }.toMutableMap()
                        for (localFood in localRel.foods) {
                            // Removing each match from the map leaves only the fetched foods that
                            // no local food claimed, and those are added as new at line 121. For
                            // example, local foods A and B against fetched foods B and C give B
                            // updated, A removed and C added.
                            val remoteFood = remoteFoodsByID.remove(localFood.uniqueID)
                            if (remoteFood != null) {
                                // Updated entries are the fetched version after passing through
                                // the domain type and back to the model type. Added entries, by
                                // contrast, stay as the fetched models.
                                updatedFoods.add(remoteFood.toFood().toFoodModel())
                            } else {
                                removedFoods.add(localFood)
                                val analytics = FirebaseAnalytics.getInstance(context)
                                analytics.b(
                                    Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localFood.uniqueID)
                                        putString("name", localFood.name)
                                    },
                                    "ERROR_firebasado_remove_food"
                                )
                            }
                        }
                        addedFoods.addAll(remoteFoodsByID.values)
                    }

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
                                analytics.b(
                                    Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localPlanner.uniqueID)
                                        putString("name", localPlanner.name)
                                    },
                                    "ERROR_firebasado_remove_plannerfood"
                                )
                            }
                        }
                        addedPlannerFoods.addAll(remotePlannerByID.values)
                    }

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
                                analytics.b(
                                    Bundle().apply {
                                        putString("meal", localRel.meal.mealTypeModel.id.toString())
                                        putString("meal_id", localRel.meal.mealID)
                                        putString("uniqueId", localRecipe.uniqueID)
                                        putString("name", localRecipe.name)
                                    },
                                    "ERROR_firebasado_remove_recipes"
                                )
                            }
                        }
                        addedRecipes.addAll(remoteRecipesByID.values)
                    }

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
                                // Quick items that disappear are listed as removed like the other
                                // kinds, but no analytics event is sent for them.
                                removedQuickItems.add(localQuickItem)
                            }
                        }
                        addedQuickItems.addAll(remoteQuickItemsByID.values)
                    }
                } else {
                    println("ERROR_FIREBASADO_REMOVE_MEAL")
                    FirebaseAnalytics.getInstance(context).b(
                        Bundle().apply {
                            putString("meal", localRel.meal.mealTypeModel.id.toString())
                            putString("meal_id", localRel.meal.mealID)
                        },
                        "ERROR_firebasado_remove_meal"
                    )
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
            val addedMeals = remoteOnlyMeals.map { it.meal }
            addedFoods.addAll(remoteOnlyMeals.flatMap { it.foods })
            addedRecipes.addAll(remoteOnlyMeals.flatMap { it.recipes })
            addedQuickItems.addAll(remoteOnlyMeals.flatMap { it.quickItems })
            addedPlannerFoods.addAll(remoteOnlyMeals.flatMap { it.plannerFoods })

            // Hash sets keep the membership checks in the deleted-list filters at constant time
            // per item.
            val addedFoodIDs = addedFoods.map { it.uniqueID }.toHashSet()
            val addedRecipeIDs = addedRecipes.map { it.uniqueID }.toHashSet()
            val addedPlannerFoodIDs = addedPlannerFoods.map { it.uniqueID }.toHashSet()
            val addedQuickItemIDs = addedQuickItems.map { it.uniqueID }.toHashSet()

            // The record model in the response always comes from the fetched record, not the local
            // one.
            val dailyRecordModel = dailyRecordFetchedRemoteWithMeals.dailyRecordModel

            // Items that were only moved to another meal are not treated as deleted.
            val deletedFoods = removedFoods.filter { it.uniqueID !in addedFoodIDs }
            val deletedRecipes = removedRecipes.filter { it.uniqueID !in addedRecipeIDs }
            val deletedPlannerFoods = removedPlannerFoods.filter { it.uniqueID !in addedPlannerFoodIDs }
            val deletedQuickItems = removedQuickItems.filter { it.uniqueID !in addedQuickItemIDs }

            // The fields filled in here are the record, the added, updated and deleted lists for
            // each item kind, and the added, matched and removed meals. Every later list argument
            // is passed empty.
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
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.b(
                Bundle().apply {
                    putString(
                        "dailyrecordId",
                        dailyRecordFetchedRemoteWithMeals.dailyRecordModel.dailyRecordID
                    )
                },
                "ERROR_validateMealsFetched"
            )
            Log.e(
                TAG,
                " dailyRecordLocal -> ${dailyRecordLocal.dailyRecordModel.registrationDate}",
                e
            )
            Response.Error(e)

        }
    }

    /**
     * This logs when a batch insert falls back to single inserts. The batch size and kind are
     * included in both the log line and the Ca.d_2 message.
     */
    private fun logBatchInsertFallback(batchSize: Int, error: Exception, kind: String) {
        Log.e("DailyPlanItemRepository", "Fallback to single insert for $kind batch of $batchSize", error)
        Ca.d_2.a().b("Fallback to single insert for $kind batch of $batchSize: ${error.message}")
    }

    /**
     * When an error is passed, the skip is logged as an error along with its message. Without one,
     * it is logged as a warning, and the same text is sent to Ca.d_2 in both cases.
     */
    private fun logSkippedInsert(kind: String, dailyRecordDate: String, reason: String, error: Exception? = null) {
        val message = "Skipped " + kind + " insert for " + dailyRecordDate + ". Reason=" + reason
        if (error != null) {
            Log.e("DailyPlanItemRepository", message, error)
            Ca.d_2.a().b(message + " error=" + error.message)
        } else {
            Log.w("DailyPlanItemRepository", message)

            Ca.d_2.a().b(message)
        }
    }

}
