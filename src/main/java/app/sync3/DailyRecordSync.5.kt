package app.sync3

import android.content.Context
import android.util.Log
import cache.PlanCache
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordsRealTime
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.sync3.MealRepository
import dao.MealsDao
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.reorder.PlannerFoodRepository
import app.migrations.AppPreferences
import recipe.RecipeRepository
import app.meal2.SessionStore
import app.format.SupportHelper
import util.FoodLocaleHelper
import util.cloneList
import util.jsonToRepetitiveMeals
import util.repetitiveMealsToJson

class DailyRecordSync(
    private val mealsServices: MealsServices,
    private val userServices: UserServices,
    private val coroutineDispatchers: SessionStore,
    private val dailyRecordLocalSource: MealRepository,
    private val dailyRecordRemoteSource: ExerciseRepository,
    private val dailyPlanSource: FoodLocalDataSource,
    private val firebaseSource: RecipeRepository,
    private val foodLocalSource: PlannerFoodRepository,
    private val plannerFoodLocalSource: QuickItemLocalDataSource,
    private val dailyRecordCache: SessionStore,
    private val mealCache: DailyRecordRepository,
    private val monthRegistry: WeightDaoImpl,
    private val streakEngine: MealsDao,
    private val appPreferences: AppPreferences,
    private val planSummaryFactory: SocialRepositoryImpl,
    private val context: Context,
    private val planRepository: SupportHelper,
    private val monthlyRefresher: FirestoreListenerRegistry
) : DailyPlanItemRepository {

    /**
     * Maps the plan items to local records, merges their repetitive meals with the saved ones,
     * then applies the fetched real-time inserts, updates and deletes to local storage. Success
     * carries the mapped records, not the fetched ones.
     */
    suspend fun manageDailyRecords(
        dailyRecordPlanItems: List<DailyRecordPlanItem>
    ): Response<List<DailyRecordsWithRelations>> {
        try {
            Log.d("Firebasado", "FIREBASADO TIME MANAGE DAILY RECORDS INIT -> ---------------")
            val user = coroutineDispatchers.getCurrentUser().toUser()
            val localeHelper = FoodLocaleHelper(context, user.country, user.databaseLanguage)
            val dailyRecords = dailyRecordPlanItems.map {
                it.toDailyRecordWithRelations(
                    user.userID,
                    localeHelper,
                    user.databaseLanguage,
                    appPreferences.getPlanSettings()
                )
            }
            // The flag is cleared before the sync work, so it stays false even if a later step
            // throws.
            appPreferences.sharedPreferences.edit().putBoolean("IS_FIRST_TIME_APP_LAUNCH", false).apply()

            val newRepetitiveMeals = ArrayList(
                dailyRecords.flatMap { it.meals }
                    .map { it.meal.fenroMex }
                    .distinctBy { Pair(it?.weekDays, it?.mealID?.split("_")?.last()) }
            )
            newRepetitiveMeals.removeIf { it == null }

            // A missing or empty JSON string gives an empty list instead of being parsed.
            val savedJson = appPreferences.getRepetitiveMealsJson() ?: ""
            val savedRepetitiveMeals: List<FenroMexModel> =
                if (savedJson.isEmpty()) ArrayList() else jsonToRepetitiveMeals(savedJson)
            // Works on a copy so that indexes collected while walking savedRepetitiveMeals still
            // point at the same entries when removed.
            val updatedRepetitiveMeals =
                cloneList(ArrayList(savedRepetitiveMeals)) as ArrayList<FenroMexModel>

            // Saved repetitive meals that already appear in the incoming plan are replaced
            val indexesToRemove = ArrayList<Int>()
            // Only the first item of each kind gives a mealUID; a saved meal matches when any meal
            // of any plan item has one of those UIDs. A model with no items yields no UIDs and is
            // always kept.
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

            user.fenroMex.clear()
            // distinctBy keeps the first entry per key, so a kept saved meal wins over a new one
            // with the same week days and mealID suffix; new meals come after the saved ones in
            // the list.
            user.fenroMex.addAll(
                updatedRepetitiveMeals.distinctBy { Pair(it.weekDays, it.mealID.split("_").last()) }
            )
            // The shared cache is cleared and refilled so it holds exactly the merged list that
            // the user model holds.
            val cachedRepetitiveMeals = PlanCache.repetitiveMeals
            cachedRepetitiveMeals.clear()
            cachedRepetitiveMeals.addAll(user.fenroMex)
            // Persisting the merged list makes it the saved list that the next call merges
            // against.
            appPreferences.setRepetitiveMealsJson(repetitiveMealsToJson(user.fenroMex))
            Log.d("Firebasado", " new fenromex size 2 -> ${savedRepetitiveMeals.size}")
            coroutineDispatchers.saveRepetitiveMeals(user.fenroMex)

            val realTimeRecords = ArrayList<DailyRecordsRealTime>()
            Log.d("Firebasado", "FIREBASADO init fetching data")
            // The fetch runs on the IO dispatcher and is awaited at once, so every write below
            // sees the complete result.
            val fetchedRecords = CoroutineScope(Dispatchers.IO).async {
                fetchRealTimeRecords(dailyRecords)
            }.await()
            realTimeRecords.addAll(fetchedRecords.flatten())
            println("FIREBASADO end fetching data")
            Log.d("Firebasado", "date -> ##################")

            // Meals are written before their recipes, foods, planner foods and quick items; the
            // save helpers also receive the inserted meals.
            dailyRecordLocalSource.insertMeals(realTimeRecords.flatMap { it.mealsToInserted })
            dailyRecordLocalSource.updateMeals(realTimeRecords.flatMap { it.mealsUpdate })
            dailyRecordLocalSource.deleteMeals(realTimeRecords.flatMap { it.mealsRemove })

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
            dailyPlanSource.updateFoods(realTimeRecords.flatMap { it.foodsToUpdate })
            dailyPlanSource.deleteFoods(realTimeRecords.flatMap { it.foodsToRemove })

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

            // Exercise deletes run before inserts and updates, so a record that is both removed
            // and inserted ends up present.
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
            return Response.Success(dailyRecords)
        } catch (e: Exception) {
            Log.e("Firebasado", "fail", e)
            return Response.Error(e)
        }
    }

    /**
     * Inserts the quick items collected from all fetched records in one call.
     */
    private fun saveQuickItems(quickItems : ArrayList<QuickItem>){
        plannerFoodLocalSource.insertQuickItems(quickItems)
    }
}
