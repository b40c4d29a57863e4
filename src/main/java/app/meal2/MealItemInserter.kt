/*
 * Turns a confirmed chat change into a stored meal item, and writes single items into a day's
 * meal. processMealRequest reads the action and date from the change, loads or creates the daily
 * record for that date, loads the current user and sends the work to one of four handlers. Each
 * handler decodes the payload, finds the target meal by its snake-case type name, gives the item a
 * fresh meal ID and unique ID, and passes it to insertMealItem. insertMealItem does the repository
 * writes: optional nutrient migration, optional removal of pending items, the insert, the
 * shopping-list flag, the daily record update and a background habit check.
 */
package app.meal2

import app.activation.HabitMomentActivationManager
import app.activation.SetupMomentManager
import app.chat.items.GeminiConfirmChange
import app.dailyrecord2.AppHelpers.fetchDailyRecord
import app.format.GlobalLoadingManager
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.permission.ConfigProvider
import app.sync3.AnalyticsLogger
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.usecase.FoodNutrientsMigrationUseCase
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.Item
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no mutable state of its own; every call reads and writes through the injected
 * repositories, preferences and loading manager.
 */
class MealItemInserter @Inject
constructor(
    private val mealRepository: MealRepository,
    private val recordRepository: DailyRecordRepository2,
    analytics: AnalyticsLogger,
    val mealProgressRepository: DailyRecordSync,
    private val userRepository: UserRepository2,
    private val sharedPreferences: AppPreferences,
    val eventLogger: SetupMomentManager,
    val dataSyncer: HabitMomentActivationManager,
    private val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    private val globalLoadingManager: GlobalLoadingManager,
    configProvider: ConfigProvider,
    private val analyticsLogger: AnalyticsLogger
) {

    // Inserts one item into a meal and returns the stored item with the daily record read again
    // after the write. With requiredRefreshMealModel set, the record named by meal.dailyRecordID
    // is loaded first. Adding deleteExistingMealItems also removes the meal's uneaten items before
    // the insert. Errors from that load or from the insert come back as Response.Error, and any
    // thrown exception is caught and returned the same way.
    suspend fun insertMealItem(
        mealItem: MealItem,
        meal: Meal,
        requiredRefreshMealModel: Boolean,
        deleteExistingMealItems: Boolean,
        dailyRecordId: String,
        migrateNutrients: Boolean,
    ): Response<Pair<MealItem, DailyRecord>> {
        return try {
            // The tutorial flag is set on every call, including calls that fail later.
            sharedPreferences.setIsTutorialTallariaDone("done")
            var mealItemToInsert = mealItem
            if (migrateNutrients) {
                // A failed migration is not treated as an error: the original item is kept and the
                // insert goes ahead.
                when (val r = foodNutrientsMigrationUseCase.migrateItem(mealItem)) {
                    is Response.Success -> mealItemToInsert = r.data
                    is Response.Error -> { /* usar mealItem original */
                    }
                }
            }
            globalLoadingManager.showLoading()
            val currentDailyRecord = if (requiredRefreshMealModel) {
                // When refresh is off the record stays null, and the deletion block below checks
                // the same flag, so it never works on that null.
                when (val r = recordRepository.getDailyRecordById(meal.dailyRecordID)) {
                    is Response.Success -> r.data
                    is Response.Error -> return Response.Error(r.failure)
                }
            } else null

            // Pending items of the same meal are removed before the new item is inserted
            if (requiredRefreshMealModel && deleteExistingMealItems) {
                // The matching meal is found by meal type ID in the freshly loaded record, so the
                // items deleted are the ones stored there, not the ones in the passed Meal object.
                currentDailyRecord?.let { currentMealProgress ->
                    currentMealProgress.mealProgress?.meals?.find { it.mealTypeModel.id == meal.mealTypeModel.id }?.let { existingMealModel ->
                        existingMealModel.fetchMealItems().forEach {
                            // Eaten items are kept; only pending ones are deleted, each with its
                            // own registration date.
                            if (!it.isEaten) {
                                mealRepository.deleteMealItem(it, it.registrationDate, true)
                            }
                        }
                    }
                }
                // When both flags are set the insert happens here and its stored result is
                // discarded; the prepared item is returned instead.
                when (val r = mealRepository.insertMealItemToMeal(mealItemToInsert, meal, dailyRecordId)) {
                    is Response.Success -> r.data
                    is Response.Error -> return r
                }
            }

            // Example: with refresh=true and delete=true, the item was inserted once in the block
            // above and mealItemToInsert is reused here. With both false, the insert happens here
            // and the repository's item is returned. Every handler in this class passes false for
            // both.
            val mealItemResult = if (deleteExistingMealItems) mealItemToInsert else {
                when (val r = mealRepository.insertMealItemToMeal(mealItemToInsert, meal, dailyRecordId)) {
                    is Response.Success -> r.data
                    is Response.Error -> return r
                }
            }

            // A missing current user throws here, after the insert, and the catch returns that as
            // Response.Error.
            userRepository.getCurrentUser()!!.apply {
                // Set after each successful insert; the user is then saved along with a caller tag
                // string.
                shoppingList.needsUpdate = true
                userRepository.updateUser(
                    this,
                    "InsertMealItemToMealUseCase"
                )
            }
            // Read again after the write; a load error gives null here instead of an early return.
            val newDailyRecord = when (val r = recordRepository.getDailyRecordById(meal.dailyRecordID)) {
                is Response.Success -> r.data
                is Response.Error -> null
            }
            newDailyRecord?.apply {
                // The record is marked generated and saved back before the method returns.
                isGenerated = true
                recordRepository.updateDailyRecord(this)
            }
            // Launched in a new IO scope and not awaited, so this method returns before the habit
            // check finishes, and exceptions thrown inside it are not caught by this method's try.
            CoroutineScope(Dispatchers.IO).launch {
                dataSyncer.validateHabitActivationAfterItemUpserting(meal, mealItemToInsert)
            }
            // The non-null assertion throws when the re-read failed, and the catch turns that into
            // Response.Error; the cast keeps the pair's declared MealItem type.
            return Response.Success(Pair(mealItemResult as MealItem, newDailyRecord!!))
        } catch (e: Exception) {
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    // Applies a confirmed change by action name: manual_registry, add_food, add_recipe or
    // add_edible. The action picks both the date and the handler. Any other action still loads the
    // record and the user but adds nothing. Errors are reported and swallowed, so the caller gets
    // no result either way.
    suspend fun processMealRequest(
        jsonObject: GeminiConfirmChange,
        clientId: String?,
        timestamp: Long,
    ) {
        try {
            val action = jsonObject.action
            // manual_registry and unknown actions use the current time; the three add actions take
            // the date from the payload.
            val date = when (action) {
                "manual_registry" -> Date()
                "add_food",
                "add_recipe",
                "add_edible" -> {
                    // A missing date throws Failure.InconsistentData, which ends the request in
                    // the catch below. A date that is present but cannot be parsed falls back to
                    // the current time instead.
                    val dateString = jsonObject.data?.get("date")?.toString()
                        ?: throw Failure.InconsistentData()
                    DateUtils.parseDateOrNull(
                        dateString
                    ) ?: Date()
                }

                else -> Date()
            }

            // A repository error ends the request silently; only a successful null result means
            // the record is missing.
            var dailyRecord: DailyRecord? = when (val result = recordRepository.getDailyRecordByDate(date)) {
                is Response.Success -> result.data
                is Response.Error -> return
            }
            if (dailyRecord == null) {
                // Loads the record for this date through the shared helper; an error here also
                // returns without adding anything.
                dailyRecord = when (val result =
                    fetchDailyRecord(
                        dailyRecordRepository = recordRepository,
                        date = date,
                        reference = "insert_meal_item_to_meal_create_daily_record_if_missing"

                    )) {
                    is Response.Success -> result.data.dailyRecord
                    is Response.Error -> return
                }
            }

            // Throws if there is no current user; the catch below reports it.
            val user = userRepository.getCurrentUser()!!

            when (action) {
                "manual_registry" -> {
                    addQuickItem(jsonObject, dailyRecord!!, user, date)
                }

                "add_food" -> {
                    addFoodsToMeal(
                        jsonObject,
                        dailyRecord!!,
                        user,
                        date,
                        clientId,
                        timestamp = timestamp
                    )
                }

                "add_recipe" -> {
                    // addRecipesToMeal and insertMealItemsSuspend accept a nullable record and
                    // stop when it is null, while the first two handlers receive it with a
                    // non-null assertion.
                    addRecipesToMeal(
                        jsonObject,
                        dailyRecord,
                        user,
                        date,
                        clientId,
                        timestamp = timestamp
                    )
                }

                "add_edible" -> {
                    insertMealItemsSuspend(
                        jsonObject,
                        dailyRecord,
                        user,
                        date,
                        clientId,
                        timestamp = timestamp
                    )
                }
            }

        } catch (e: Exception) {
            // Nothing is rethrown, so parse, cast and lookup errors from the quick, food and
            // recipe handlers end here.
            printAndReport(e, e)
        }
    }

    // Adds a manually entered item that is already marked eaten. A missing meal name or calorie
    // value ends the call without storing anything. The name defaults to empty, and the macros
    // stay null when absent.
    private suspend fun addQuickItem(
        jsonObject: GeminiConfirmChange,
        dailyRecord: DailyRecord,
        user: User,
        date: Date
    ) {
        val dataMap = jsonObject.data ?: return
        val meal = dataMap["meal"]?.toString() ?: return
        // A value that is present but not numeric throws NumberFormatException, which reaches the
        // catch in processMealRequest.
        val calories = dataMap["calories"]?.toString()?.toDouble() ?: return
        val name = dataMap["name"]?.toString() ?: ""
        val protein = dataMap["protein"]?.toString()?.toDouble()
        val carbs = dataMap["carbs"]?.toString()?.toDouble()
        val fat = dataMap["fat"]?.toString()?.toDouble()

        // The target meal is matched by snake-case type name in the loaded record; with no match,
        // nothing is stored.
        val mealModelAux = dailyRecord.mealProgress?.meals?.find {
            it.mealTypeSnakeCase == meal
        } ?: return

        // Built from the user ID, the request date and the matched meal's type ID.
        val newMealModelId = MealModel.generateMealModelID(user.userID, date, mealModelAux.mealTypeModel.id)

        val quickItem = QuickItem(
            mealUID = newMealModelId,
            name = name,
            registrationDate = date,
            isEaten = true,
            calories = calories.toDouble(),
            uniqueID = UUID.randomUUID().toString(),
            proteins = protein,
            carbs = carbs,
            fats = fat
        )

        // Neither refresh nor deletion is requested, so insertMealItem does a single insert; its
        // returned Response is not checked here.
        insertMealItem(
            mealItem = quickItem,
            meal = mealModelAux,
            requiredRefreshMealModel = false,
            deleteExistingMealItems = false,
            dailyRecordId = quickItem.uniqueID,
            migrateNutrients = false
        )
    }

    // Adds foods decoded from the payload's item entry to the named meal. Every converted food is
    // logged to analytics, but only the first one is inserted.
    private suspend fun addFoodsToMeal(
        jsonObject: GeminiConfirmChange,
        dailyRecord: DailyRecord,
        user: User,
        date: Date,
        clientId: String?,
        timestamp: Long,
    ) {
        val dataMap = jsonObject.data ?: return
        val mealStr = dataMap["meal"]?.toString() ?: return
        val itemValue = dataMap["item"] ?: return
        val aux = UUID.randomUUID().toString()

        val gson = ConfigProvider.provideGson()
        // Serialising the untyped map value and parsing it back turns it into a typed
        // MealItemTextToFoodResponse without mapping fields by hand.
        val json = gson.toJson(itemValue)
        val recipeResponse = gson.fromJson<MealItemTextToFoodResponse>(
            json,
            object : TypeToken<MealItemTextToFoodResponse>() {}.type
        )
        // The cast throws ClassCastException if the converter returns anything other than Food,
        // and processMealRequest reports it.
        val items = Item.convertSourceToTallariaMealItem(
            recipes = recipeResponse.item,
            user = user,
            recipe = recipeResponse,
            aux = aux
        ).map { it as Food }
        // Logging comes before the meal lookup, so items are logged even when the named meal is
        // missing and nothing is stored.
        items.forEach {
            analyticsLogger.logCoachAddItemCard(
                type = "foods",
                source = clientId.orEmpty(),
                chatID = timestamp,
                name = it.name,
                mealIteam = it
            )
        }
        val mealModelAux =
            dailyRecord.mealProgress?.meals?.firstOrNull { it.mealTypeSnakeCase == mealStr } ?: return
        val newMealModelId =
            MealModel.generateMealModelID(user.userID, date, mealModelAux.mealTypeModel.id)

        // first() throws NoSuchElementException when the conversion returns nothing. The first
        // item's meal ID and unique ID are overwritten before it is inserted.
        items.first().apply {
            mealUID = newMealModelId
            uniqueID = UUID.randomUUID().toString()
            insertMealItem(
                mealItem = this,
                meal = mealModelAux,
                requiredRefreshMealModel = false,
                deleteExistingMealItems = false,
                dailyRecordId = uniqueID,
                migrateNutrients = false
            )
        }
    }

    // Same flow as addFoodsToMeal, with Recipe items and the "recipes" analytics type. A null
    // record ends the call at the meal lookup, after the items have been logged.
    private suspend fun addRecipesToMeal(
        jsonObject: GeminiConfirmChange,
        dailyRecord: DailyRecord?,
        user: User,
        date: Date,
        clientId: String?,
        timestamp: Long,
    ) {
        val dataMap = jsonObject.data ?: return
        val mealStr = dataMap["meal"]?.toString() ?: return
        val itemValue = dataMap["item"] ?: return
        val aux = UUID.randomUUID().toString()

        val gson = ConfigProvider.provideGson()
        val json = gson.toJson(itemValue)
        val recipeResponse = gson.fromJson<MealItemTextToFoodResponse>(
            json,
            object : TypeToken<MealItemTextToFoodResponse>() {}.type
        )
        val items = Item.convertSourceToTallariaMealItem(
            recipes = recipeResponse.item,
            user = user,
            recipe = recipeResponse,
            aux = aux
        ).map { it as Recipe }
        items.forEach {
            analyticsLogger.logCoachAddItemCard(
                type = "recipes",
                source = clientId.orEmpty(),
                chatID = timestamp,
                name = it.name,
                mealIteam = it
            )
        }
        val mealModelAux =
            dailyRecord?.mealProgress?.meals?.firstOrNull { it.mealTypeSnakeCase == mealStr } ?: return
        val newMealModelId =
            MealModel.generateMealModelID(user.userID, date, mealModelAux.mealTypeModel.id)

        items.first().apply {
            mealUID = newMealModelId
            uniqueID = UUID.randomUUID().toString()
            insertMealItem(
                mealItem = this,
                meal = mealModelAux,
                requiredRefreshMealModel = false,
                deleteExistingMealItems = false,
                dailyRecordId = uniqueID,
                migrateNutrients = false
            )
        }
    }

    // Handles mixed payloads: food and recipe items are converted, logged by kind, and the first
    // one is inserted. Unlike the other handlers it catches and reports its own exceptions, so an
    // empty result or a bad payload never reaches the catch in processMealRequest.
    private suspend fun insertMealItemsSuspend(
        jsonObject: GeminiConfirmChange,
        dailyRecord: DailyRecord?,
        user: User,
        date: Date,
        clientId: String?,
        timestamp: Long,
    ) {
        try {
            val dataMap = jsonObject.data ?: return
            val mealStr = dataMap["meal"]?.toString() ?: return
            val itemValue = dataMap["item"] ?: return
            val aux = UUID.randomUUID().toString()

            val gson = ConfigProvider.provideGson()
            val json = gson.toJson(itemValue)
            val mealResponse = gson.fromJson<MealItemTextToFoodResponse>(
                json,
                object : TypeToken<MealItemTextToFoodResponse>() {}.type
            )
            // Tallaria items are converted into storable Food or Recipe objects. Any other type is
            // dropped, unlike the casts used in the single-type handlers.
            val items = Item.convertSourceToTallariaMealItem(
                recipes = mealResponse.item,
                user = user,
                recipe = mealResponse,
                aux = aux
            ).mapNotNull {
                // Each item is converted through its model type before use.
                when (it) {
                    is FoodTallariaItem -> it.toFoodModel().toFood()
                    is RecipeTallaria -> it.toRecipeModel().toRecipe()
                    else -> null
                }
            }
            items.forEach {
                // The analytics type follows the item's class: foods or recipes.
                when (it) {
                    is Food -> analyticsLogger.logCoachAddItemCard(
                        type = "foods",
                        source = clientId.orEmpty(),
                        chatID = timestamp,
                        name = it.name,
                        mealIteam = it
                    )

                    is Recipe -> analyticsLogger.logCoachAddItemCard(
                        type = "recipes",
                        source = clientId.orEmpty(),
                        chatID = timestamp,
                        name = it.name,
                        mealIteam = it
                    )
                }
            }

            val mealModelAux = dailyRecord?.mealProgress?.meals?.firstOrNull {
                it.mealTypeSnakeCase == mealStr
            } ?: return
            val newMealModelId =
                MealModel.generateMealModelID(user.userID, date, mealModelAux.mealTypeModel.id)

            // With a mixed list only the first converted item is stored, whichever kind it is; for
            // example, a recipe followed by a food stores only the recipe.
            items.first().apply {
                mealUID = newMealModelId
                uniqueID = UUID.randomUUID().toString()
                insertMealItem(
                    mealItem = this,
                    meal = mealModelAux,
                    requiredRefreshMealModel = false,
                    deleteExistingMealItems = false,
                    dailyRecordId = uniqueID,
                    migrateNutrients = false
                )
            }
        } catch (e: Exception) {
            printAndReport(e, e)
        }
    }
}
