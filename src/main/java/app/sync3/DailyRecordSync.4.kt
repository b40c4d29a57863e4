package app.sync3

import android.content.Context
import android.util.Log
import app.coroutines.DispatcherProvider
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.sync3.MealRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.WeightDaoImpl
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.reorder.PlannerFoodRepository
import app.format.SupportHelper
import app.notifications4.RecipeNameFormatter
import app.notifications4.toDayKey
import app.recipes.RecipeRepository
import app.responses.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject

class DailyRecordSync @Inject constructor(
    private val mealsServices: MealsServices,
    private val dailyPlanItemServices: DailyPlanItemServices,
    private val userSessionProvider: SessionStore,
    private val userServices: UserServices,
    private val dailyRecordCache: MealRepository,
    private val dailyRecordRemoteSource: ExerciseRepository,
    private val dailyPlanSource: FoodLocalDataSource,
    private val recipeSync: RecipeRepository,
    private val plannerFoodSource: PlannerFoodRepository,
    private val reminderSync: QuickItemLocalDataSource,
    private val coroutineDispatchers: SessionStore,
    private val dailyRecordsLocalSource: DailyRecordRepository,
    private val appPreferencesSer: WeightDaoImpl,
    private val backupCache: BackupCache,
    private val mealsCache: Mutex,
    private val key: AppPreferences,
    private val socialRepository: SocialRepository,
    @ApplicationContext private val context: Context,
    private val preferencesFactory: SupportHelper,
    private val listenerRegistry: FirestoreListenerRegistry,
    private val dispatcherProvider: DispatcherProvider,
) : DailyRecordsSyncSource {

    override suspend fun fetchDailyRecordById(userId: String, registrationDateUTC: Date): Response<DailyRecord?> {
        return try {
            //get the document id
            val dailyRecordPlanItem = DailyRecord.fetchDailyRecordPlanItemDocument(registrationDateUTC)
            //get the response from firebase
            val dailyRecordsDocument = mealsServices.fetchDailyRecordByDailyRecordID(
                userId = userId,
                dailyRecordPlanItemDocument = dailyRecordPlanItem
            )
            //validate response
            when (dailyRecordsDocument) {
                is Response.Success -> {
                    val documentSnap = dailyRecordsDocument.data
                        ?: return Response.Success(null)//eval null
                    val userModel = userSessionProvider.currentUserModel()!!
                    val language = RecipeNameFormatter(
                        context = context,
                        country = userModel.country,
                        language = userModel.databaseLanguage
                    )

                    val exists = documentSnap.d("waterProgress") != null
                    if (!exists) return Response.Success(null)

                    val dailyPlanItem =
                        DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(
                            documentSnapshot = documentSnap,
                            userId = userId
                        )
                    val mealDate = dailyPlanItem?.toDailyRecordWithRelations(
                        userId = userId,
                        fontName = key.fontName(),
                        recipeNameFormatter = language,
                        databaseLanguage = userModel.language
                    )

                    val todayDailyPlan = mealDate?.toDailyRecord()

                    Response.Success(todayDailyPlan)
                }

                is Response.Error -> {
                    Response.Error(dailyRecordsDocument.failure)
                }
            }


        } catch (e: Exception) {
            ResponseFactory.fromException(error = e, exception = e)
        }
    }

    override suspend fun fetchDailyRecordFromFirebase(userId: String, registrationDateUTC: String): Response<DailyRecord?> {

        return try {

            val documentResponse =
                dailyPlanItemServices.fetchDailyRecordPlanItemFirebaseCollection(
                    userId = userId,
                    planItemDocumentID = registrationDateUTC
                )

            when (documentResponse) {
                is Response.Success -> {
                    val translationContext = userSessionProvider.currentUserModel()!!

                    val documentSnapshot = documentResponse.data

                    if (documentSnapshot.f() == null) {
                        println("isNull")
                        return Response.Error(
                            Failure.DataIsNull("daily record remote is null")
                        )
                    }

                    val dailyPlanItem =
                        DailyRecordPlanItem.fetchDailyRecordPlanItemFromDocumentSnapshot(
                            documentSnapshot = documentSnapshot,
                            userId = translationContext.id
                        )

                    val dailyPlan = dailyPlanItem?.toDailyRecordWithRelations(
                        userId = userId,
                        fontName = key.fontName(),
                        recipeNameFormatter = RecipeNameFormatter(
                            context = context,
                            country = translationContext.country,
                            language = translationContext.databaseLanguage
                        ),
                        databaseLanguage = translationContext.language
                    )?.toDailyRecord()!!

                    Response.Success(dailyPlan)
                }

                is Response.Error -> {
                    Response.Error(documentResponse.failure)
                }
            }

        } catch (exception: Exception) {
            ResponseFactory.fromException(error = exception, exception = exception)
        }
    }

    fun saveFoodModels(
        foodModels: ArrayList<FoodModel>,
        dailyRecordModels: ArrayList<Any>,
        weightModels: List<Any>,
    ) {
        val foods = foodModels.distinctBy { it.uniqueID }
        if (foods.isEmpty()) return
        try {
            when (dailyPlanSource.insertFoods(foods)) {
                is Response.Success,
                is Response.Error,
                -> Unit
            }
        } catch (e: Exception) {
            logFallbackSingleInsert(foods.size, e, "food")
            val mealExists = mutableMapOf<String, Boolean>()
            val recipeExists = mutableMapOf<String, Boolean>()
            val validFoods = ArrayList<FoodModel>()
            for (food in foods) {
                val mealOk =
                    mealExists.getOrPut(food.mealUID) {
                        ensureMealExists(food.mealUID, dailyRecordModels, weightModels)
                    }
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
            for (food in validFoods) {
                try {
                    dailyPlanSource.insertFood(food)
                } catch (ex: Exception) {
                    logSkippedInsert("food", food.uniqueID, "insert_failed", ex)
                }
            }
        }
    }

    fun savePlannerFoods(
        plannerItems: ArrayList<PlannerFoodModel>,
        dailyRecordModels: ArrayList<Any>,
        weightModels: List<Any>,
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

    fun saveQuickItems(quickItems: ArrayList<QuickItemModel>) {
        val reminders = quickItems.distinctBy { it.uniqueID }
        if (reminders.isEmpty()) return
        try {
            when (reminderSync.insertQuickItems(reminders)) {
                is Response.Success,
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

    fun saveRecipes(
        recipes: ArrayList<RecipeModel>,
        dailyRecordModels: ArrayList<Any>,
        weightModels: List<Any>,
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
            val userId = userSessionProvider.requireUserModel().toUser()
            val recipeNameFormatter = RecipeNameFormatter(
                context = context,
                country = userId.country,
                language = userId.databaseLanguage,
            )

            val sortedDailies = Yk.f_2.D1(compareBy<DailyRecordPlanItem> { it.registrationDateUTC }, firebaseDailies)
            // Today's record, compared by day
            val current = sortedDailies.firstOrNull { it.registrationDateUTC.toDayKey() == Date().toDayKey() }

            val oldDaily = Yk.f_2.W0(sortedDailies)
            oldDaily?.let { daily ->
                val relations = daily.toDailyRecordWithRelations(
                    userId = userId.userID,
                    fontName = key.fontName(),
                    recipeNameFormatter = recipeNameFormatter,
                    databaseLanguage = userId.databaseLanguage,
                )
                for (meal in relations.meals) {
                    mealsCache.saveMealRelations(meal)
                }
                dailyRecordsLocalSource.refreshDailyRecord(daily.registrationDateUTC)
            }

            if (current != null) {
                val mealCount = userId.diet.mealProportionsEnabled.size
                Log.d("FIREBASADO", "Delete current daily record")
                Log.d("FIREBASADO", "number of meal -> $mealCount")
            }

            return Response.Success(true)
        } catch (e: Exception) {
            return Response.Error(e)
        }
    }
}
