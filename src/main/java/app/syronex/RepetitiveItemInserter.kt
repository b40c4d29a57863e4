/*
 * Adds regular items (foods, planner foods or recipes) to chosen meal types on a set of dates as
 * repeating entries. The invoke operator first migrates each item's nutrient data. It then creates
 * and stores one repetitive record per item through createRepetitiveRegularItem, loads the daily
 * records for the dates through getDailyRecordsForDates, and puts a fresh copy of each item into
 * every matching meal, clearing the meal first if asked. Deletes and inserts of meal items finish
 * before invoke returns. Record updates, date cleaning, favorite recipe revalidation and in-memory
 * calorie removal run afterwards in a detached IO coroutine, guided by one shared boolean flag.
 */
package app.syronex

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.format.GlobalLoadingManager
import app.meals.sync.RepetitiveItemDateCleaner
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.convertToUtc
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay
import app.notifications4.normalizeDate
import app.notifications4.normalizeDateAToDateB
import app.notifications4.toArrayList
import app.subscription.GoalSyncService
import app.sync3.AuthRepository2
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.usecase.DailyRecordLoader3
import app.usecase.FoodNutrientsMigrationUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The class itself keeps no mutable fields, so each call to invoke works only on its own local
 * collections.
 */
class RepetitiveItemInserter2(
    val repetitiveDao: AuthRepository2,
    private val planRepository: UserRepository2,
    dailyRecordRepositoryV2: DailyRecordRepository2,
    private val mealRepository: MealRepository,
    val mealItemRepository: DailyRecordSync,
    val preferencesRepository: RepetitiveItemDateCleaner,
    private val dailyRecordRepository: DailyRecordLoader3,
    private val context: Context,
    private val sharedPreferencesDraleto: AppPreferences,
    goalSyncService: GoalSyncService,
    private val foodNutrientsMigrationUseCase: FoodNutrientsMigrationUseCase,
    private val globalLoadingManager: GlobalLoadingManager
) {

     /**
      * Rewrites one favorite recipe document with migrated nutrient data, and only when the flag
      * is set and a document id is given.
      */
     suspend fun syncFavoriteRecipe(
        requireValidationInFavorites: Boolean,
        favoriteRecipeMappingsWithAVersionBelow: String?,
        user: User
    ) {
        if (!requireValidationInFavorites || favoriteRecipeMappingsWithAVersionBelow == null) {
            return
        }

        // A failed fetch is treated as an empty list, so the search below finds nothing and the
        // method returns quietly.
        val favoriteResponse = mealRepository.fetchFavoriteMealItems(savedOnly = false)
        val currentFavoriteItems = when(favoriteResponse) {
            is Response.Success -> favoriteResponse.data
            is Response.Error -> listOf()
        }

        // The favorite is matched by its meal item's uniqueID against the document id, and a
        // missing match ends the method.
        val favoriteItem = currentFavoriteItems?.find {
            it.mealItem.uniqueID == favoriteRecipeMappingsWithAVersionBelow
        } ?: return

        // Only recipes are migrated here, and a favorite holding any other item type is left
        // untouched.
        val recipe = favoriteItem.mealItem as? Recipe ?: return
        val migratedFavoriteRecipeResponse =
            foodNutrientsMigrationUseCase.migrateFavoriteRecipe(recipe)

        // An error response from the migration skips the save, so the stored favorite stays as it
        // was.
        if (migratedFavoriteRecipeResponse is Response.Success<*>) {
            val migratedFavoriteRecipe = migratedFavoriteRecipeResponse.data as Recipe
            // A user with no preferences or metric settings is treated as not imperial (false).
            val isImperialSystem = user.preferences?.metricPreferences?.isImperialMassVolume ?: false

            val updatedFavoriteRecipeMap = migratedFavoriteRecipe.recipeToHashMapToSaveInFavorites(
                isImperialSystem,
                true,
                true,
                context
            )

            // The map is built in the user's mass and volume system and saved under the same
            // document id the favorite was found by.
            mealRepository.saveFavoriteRecipe(
                documentId = favoriteRecipeMappingsWithAVersionBelow,
                data = updatedFavoriteRecipeMap
            )
        }
    }

    /**
     * Builds a plan item from the given item with fresh ids, wraps it with the dates and meal
     * types in a RepetitiveRegularItem, stores it through repetitiveDao and returns it. The uid
     * generated here links the record to every meal item that invoke later copies from it.
     */
    private suspend fun createRepetitiveRegularItem(
        regularItem: RegularItem,
        selectedDates: List<Date>,
        mealIDs: List<Int>,
        user: User
    ): RepetitiveRegularItem {
        // Dates are stored in UTC, while invoke itself compares dates in their normalized local
        // form.
        val datesUTC = selectedDates.map { it.convertToUtc() }
        val uid = UUID.randomUUID().toString()

        // objectID is assigned in every branch that returns a value, and firestoreId stays empty
        // when the plan item has none.
        var objectID: String
        var firestoreId = ""

        // The first matching branch wins, so PlannerFood is tested before Food.
        val item = when(regularItem) {
            is PlannerFood -> {
                val plannerFoodModel = regularItem.toPlannerFoodModel()
                val plannerFoodPlanItem = plannerFoodModel.toPlannerFoodPlanItem(null)

                // A new uniqueID separates the plan item from the source item, and
                // repetitiveRegularItemUID points back to the record built below. Unlike the Food
                // and Recipe branches, no userUID is set here.
                plannerFoodPlanItem.apply {
                    this.uniqueID = UUID.randomUUID().toString()
                    this.repetitiveRegularItemUID = uid
                }

                // The !! throws if the plan item has no object id, and the exception ends in
                // invoke's catch block.
                objectID = plannerFoodPlanItem.objectID!!
                firestoreId = plannerFoodPlanItem.firestoreId ?: ""
                plannerFoodPlanItem
            }

            is Food -> {
                val foodModel = regularItem.toFoodModel()
                val foodPlanItem = foodModel.toFoodPlanItem(null)

                foodPlanItem.apply {
                    this.uniqueID = UUID.randomUUID().toString()
                    this.userUID = user.userID
                    this.repetitiveRegularItemUID = uid
                }

                objectID = foodPlanItem.objectID!!
                firestoreId = foodPlanItem.firestoreId ?: ""
                foodPlanItem
            }

            is Recipe -> {
                // The passed-in recipe's own foods get new uniqueIDs before it is converted, which
                // changes the caller's item itself.
                val recipe = regularItem
                recipe.foods.forEach { food ->
                    food.uniqueID = UUID.randomUUID().toString()
                }

                val recipeModel = recipe.toRecipeModel()
                val recipePlanItem = recipeModel.toRecipePlanItem(null)

                recipePlanItem.apply {
                    this.uniqueID = UUID.randomUUID().toString()
                    this.userUID = user.userID
                    this.repetitiveRegularItemUID = uid
                    // Each food entry is destructured, and only the food gets a fresh uniqueID.
                    this.foods.forEach { (_, food) ->
                        food.uniqueID = UUID.randomUUID().toString()
                    }
                    // The plan item's icon name is taken from the source recipe's category.
                    this.iconName = recipe.category
                }

                objectID = recipePlanItem.objectID!!
                firestoreId = recipePlanItem.firestoreId ?: ""

                println("RECIPE CATEGORY ${recipe.category} regularItemToInsertCatehroy ${recipePlanItem.category}")

                recipePlanItem
            }

            else -> {
                throw NullPointerException()
            }
        }

        // Duplicate UTC dates are dropped and the rest are kept newest first. For example, days 3,
        // 1, 3 become [3, 1].
        val distinctDates = datesUTC.distinct()
        val repetitiveRegularItem = RepetitiveRegularItem(
            uid = uid,
            regularItemObjectId = objectID,
            firestoreRegularItemId = firestoreId,
            datesUTC = distinctDates.sortedByDescending { it },
            selectedMealTypes = mealIDs,
            regularItem = item
        )

        Log.d(
            "INSERTRECHANGE",
            "createNewRepetitiveRegularItem uid=$uid name=${regularItem.name} mealIds=${mealIDs} datesUTC=${repetitiveRegularItem.datesUTC}"
        )
        // The record is stored before any meal item is created, so it exists even if a later step
        // in invoke fails.
        repetitiveDao.insertRepetitiveItem(repetitiveRegularItem)

        return repetitiveRegularItem
    }

    /**
     * Loads records from the start of the first date to the end of the last date, then keeps only
     * records whose normalized day is one of the given dates, newest first. The range uses first
     * and last as they come, so it only covers every date when the list is in ascending order.
     */
    suspend fun getDailyRecordsForDates(dates: List<Date>): List<DailyRecord> {
        if (dates.isEmpty()) return listOf()

        val startDate = dates.first().normalizeDate()
        val endDate = dates.last().endOfDay()

        val response = dailyRecordRepository.loadDailyRecords(
            startDate = startDate,
            endDate = endDate,
            fromRemote = true,
            fillEmpty = false
        )

        // Filtering is needed because the range also spans days in between. For example, Monday
        // and Thursday load Monday through Thursday, but only the two chosen days remain. An error
        // response's failure is thrown to the caller.
        return when (response) {
            is Response.Success -> {
                val normalizedTargetDates = dates.map { it.normalizeDate() }.toHashSet()
                response.data
                    .filter { it.realRegistrationDate.normalizeDate() in normalizedTargetDates }
                    .sortedByDescending { it.realRegistrationDate }
            }
            is Response.Error -> throw response.failure
        }
    }

    /**
     * When deleteCurrentItemFromThisDate is true, every matched meal is emptied before the new
     * item is added. favoriteRecipeMappingsWithAVersionBelow names the favorite document to
     * revalidate and is also passed to the record update.
     */
    suspend operator fun invoke(
        regularItems: List<RegularItem>,
        selectedDates: List<Date>,
        mealIDs: List<Int>,
        deleteCurrentItemFromThisDate: Boolean,
        favoriteRecipeMappingsWithAVersionBelow: String? = null
    ) {
        try {
            // Without items, dates and meal types there is nothing to place, so the method returns
            // early.
            if (regularItems.isEmpty() || selectedDates.isEmpty() || mealIDs.isEmpty()) {
                return
            }

            Log.d(
                "INSERTRECHANGE",
                "invoke start regularItems=${regularItems.map { it.name }} selectedDates=${selectedDates.map { it.normalizeDate() }} mealID=${mealIDs} isReplacing=${deleteCurrentItemFromThisDate} favoriteDoc=${favoriteRecipeMappingsWithAVersionBelow}"
            )

            // Dates that normalize to the same value collapse into one entry. For example, two
            // times on the same day become a single date.
            val normalizedSelectedDates = selectedDates.map { it.normalizeDate() }.distinct().toList()
            // The set gives quick membership tests for the marking step at the end of each record.
            val normalizedSelectedDatesSet = normalizedSelectedDates.toHashSet()

            // Without a current user the method returns without making any change.
            val currentUser = planRepository.getCurrentUser() ?: return


            // A mutable holder lets the migration callback and the recipe version check set one
            // flag, which the background job reads later.
            val requireValidationInFavorites = Ref.BooleanRef()

            // On an error response the original item is used, so a failed migration never drops an
            // item. onItemMigrated sets the shared flag.
            val regularItemsUpdated = regularItems.map { regularItem ->

                foodNutrientsMigrationUseCase.migrateItem(
                    item = regularItem,
                    isMigrationFromRemoteConfig = true,
                    isFavoriteRecipeMigration = false,
                    shouldShowAlertDialog = true,
                    isOneItemFromSearch = null,
                    onItemMigrated = {
                        requireValidationInFavorites.element = true
                    }
                ).let {
                    when (it) {
                        is Response.Success -> it.data as RegularItem
                        is Response.Error -> regularItem
                    }
                }

            }

            Log.d(
                "INSERTRECHANGE",
                "regularItemsUpdated=${regularItemsUpdated.map { it.name }} requireValidationInFavorites=${requireValidationInFavorites.element}"
            )

            // The loading indicator is hidden once migration ends, before records are created and
            // meals are edited.
            globalLoadingManager.hideLoading()


            //PASO 1 CREAR EL ITEM REPETITIVO

            val newRepetitiveRegularItems = regularItemsUpdated.map { regularItem->
                val repetitiveRegularItem = createRepetitiveRegularItem(regularItem,selectedDates = normalizedSelectedDates,mealIDs,currentUser)
                // Each item gets its own record, and all records share the same dates and meal
                // types.
                repetitiveRegularItem
            }

            Log.d(
                "INSERTRECHANGE",
                "newRepetitiveRegularItems=${newRepetitiveRegularItems.map { "${it.uid}:${it.selectedMealTypes}:${it.datesUTC.size}" }}"
            )

            // Only days that already have a daily record get a meal item. The other dates stay in
            // the repetitive record's datesUTC.
            val dailyRecordsFound = getDailyRecordsForDates(dates = normalizedSelectedDates)
            Log.d(
                "INSERTRECHANGE",
                "selectedDates=$normalizedSelectedDates dailyRecordsFound=${dailyRecordsFound.map { "${it.dailyRecordID}:${it.realRegistrationDate.normalizeDate()}" }}"
            )
            // These collections gather all changes for batch steps after the loop: days to mark
            // for cleaning, new meal items, per-date regular items removed for the calorie step,
            // changed records keyed by uid, and removed meal items to delete.
            val datesToUpdate = mutableSetOf<Date>()
            val mealItemsToInsert = mutableListOf<RegularItem>()
            val datesAndRegularItemsToDeleteAfterDelete = mutableListOf<Pair<Date,List<RegularItem>>>()
            val regularItemsToUpdate = mutableMapOf<String, RepetitiveRegularItem>()
            val existingMealItems = mutableListOf<MealItem>()

            for (dailyRecord in dailyRecordsFound) {
                val currentDailyRecordId = dailyRecord.dailyRecordID
                val currentDate = dailyRecord.realRegistrationDate.normalizeDate()

                val allMealIDs = dailyRecord.mealProgress.meals.map { it.mealTypeModel.id }
                Log.d("INSERTRECHANGE", "processing dailyRecord=$currentDailyRecordId date=$currentDate meals=$allMealIDs")

                val dailyRecordMeals: Iterable<Meal> = dailyRecord.mealProgress.meals

                for (meal in dailyRecordMeals) {
                    // order starts at the highest order already in the meal (0 if the meal is
                    // empty) and is pre-incremented for each added item. For example, existing
                    // orders 1 to 4 give new items 5 and 6.
                    var order = meal.fetchMealItems().maxOfOrNull { it.order } ?: 0

                    // A record applies to this meal only if its selected meal types contain the
                    // meal's type id.
                    for (newRepetitiveRegularItem in newRepetitiveRegularItems) {
                        val validMealID = newRepetitiveRegularItem.selectedMealTypes.contains(
                            meal.mealTypeModel.id
                        )

                        if (validMealID) {
                            Log.d(
                                "INSERTRECHANGE",
                                "matched dailyRecord=${dailyRecord.dailyRecordID} mealId=${meal.mealTypeModel.id} repetitiveUid=${newRepetitiveRegularItem.uid} existingItems=${meal.fetchMealItems().size} isReplacing=${deleteCurrentItemFromThisDate}"
                            )

                            // The meal is deep-copied before clearMealItems so the removed items
                            // survive. Its regular items are kept per date for in-memory calorie
                            // removal, and all its items are queued for deletion.
                            if(deleteCurrentItemFromThisDate) {
                                val mealCopy = deepCopySerializable(meal) as Meal
                                val deleteRegularItemCopyList = mealCopy.fetchMealItems().filterIsInstance<RegularItem>()


                                datesAndRegularItemsToDeleteAfterDelete.add(Pair(dailyRecord.realRegistrationDate,deleteRegularItemCopyList))

                                existingMealItems.addAll(deepCopySerializable(mealCopy.fetchMealItems()))
                                meal.clearMealItems()
                            }

                            // Each meal gets its own deep copy of the record's item, so the
                            // changes below never reach the record or other meals.
                            val copiedRegularItem = deepCopySerializable(newRepetitiveRegularItem.regularItem.convertIntoRegularItem()) as RegularItem


                            // Food and planner food copies start as not purchased.
                            if(copiedRegularItem is Food || copiedRegularItem is PlannerFood) {
                                (copiedRegularItem as Food).purchased = false
                            }
                            // Any food whose version is below the stored current food version sets
                            // the shared flag, and a missing version counts as -1. For example,
                            // food version 2 against current 3 sets it, while both missing gives
                            // -1 < -1, which is false.
                            if (copiedRegularItem is Recipe) {
                                if (copiedRegularItem.foods.isNotEmpty()) {
                                    for (food in copiedRegularItem.foods) {
                                        if ((food.version ?: -1) < (sharedPreferencesDraleto.getCurrentFoodVersion() ?: -1)) {
                                            requireValidationInFavorites.element = true
                                            break
                                        }
                                    }
                                }
                                // Foods get fresh uniqueIDs so that recipe copies in different
                                // meals never share food ids.
                                copiedRegularItem.foods.forEach { it.uniqueID = UUID.randomUUID().toString() }
                            }

                            // mealUID is built from the user, the meal and the record's date, and
                            // registrationDate is the moment of insertion.
                            copiedRegularItem.apply {
                                this.eaten = false
                                this.repetitiveRegularItemUID=newRepetitiveRegularItem.uid
                                this.mealUID = Meal.generateMealUID(currentUser.userID,meal,dailyRecord.realRegistrationDate)
                                this.uniqueID = UUID.randomUUID().toString()
                                this.order = ++order
                                this.registrationDate = Date()
                            }

                            // The copy goes both into the in-memory meal and into the batch insert
                            // list.
                            meal.addMealItems(listOf(copiedRegularItem))
                            mealItemsToInsert.add(copiedRegularItem)
                            Log.d(
                                "INSERTRECHANGE",
                                "preparedInsert item=${copiedRegularItem.name} itemUid=${copiedRegularItem.uniqueID} dailyRecord=${dailyRecord.dailyRecordID} mealId=${meal.mealTypeModel.id} order=${copiedRegularItem.order}"
                            )


                            // The day just filled is removed from the record's dates, so the
                            // stored record keeps only dates that still have no placed item. For
                            // example, dates [5, 3] with a record on day 3 leave [5].
                            val newDates = newRepetitiveRegularItem.datesUTC.toArrayList()
                            newDates.removeIf {
                                DateUtils.isSameDay(dailyRecord.realRegistrationDate.normalizeDateAToDateB(),it)
                            }
                            newRepetitiveRegularItem.datesUTC = newDates
                            // Keying by uid means a record touched by several meals or days is
                            // stored once, with its last state.
                            regularItemsToUpdate[newRepetitiveRegularItem.uid] = newRepetitiveRegularItem
                        }
                    }
                }

                // Each selected day that has a record is marked, so it can be cleaned later in the
                // background job.
                if (currentDate in normalizedSelectedDatesSet) {
                    datesToUpdate.add(dailyRecord.realRegistrationDate)
                }
            }

            Log.d(
                "INSERTRECHANGE",
                "loopFinished datesToUpdate=${datesToUpdate.map { it.normalizeDate() }} mealItemsToInsert=${mealItemsToInsert.map { "${it.name}:${it.mealUID}" }} mealItemsToDelete=${existingMealItems.size} regularItemsToUpdate=${regularItemsToUpdate.keys}"
            )


            // Old items are deleted in one batch before the new ones are inserted.
            if (existingMealItems.isNotEmpty()) {
                Log.d("INSERTRECHANGE", "deleting existing mealItems count=${existingMealItems.size}")
                mealRepository.deleteMealItems(existingMealItems)
            }

            if (mealItemsToInsert.isNotEmpty()) {
                mealItemsToInsert.forEach {
                    Log.d(
                        "INSERTRECHANGE",
                        "inserting ${it.name} mealId=${it.mealID2} mealUID=${it.mealUID}"
                    )
                }
                // All new meal items from every record and meal are inserted in a single call.
                mealRepository.insertMealItems(mealItemsToInsert)
                Log.d("INSERTRECHANGE", "insertMealItems finished count=${mealItemsToInsert.size}")
            }


            // The list is taken before the launch, so the background job works on a fixed set of
            // records.
            val regularItemsList = regularItemsToUpdate.values.toList()
            // The remaining synchronization runs in the background, detached from the caller
            CoroutineScope(Dispatchers.IO).launch {

                // invoke returns before these steps finish, and exceptions thrown in this
                // coroutine do not reach invoke's catch block.
                if (regularItemsList.isNotEmpty()) {
                    planRepository.updateUserRepetitiveRegularItems(
                        repetitiveRegularItems = regularItemsList,
                        favoriteRecipeMappingsWithAVersionBelow = favoriteRecipeMappingsWithAVersionBelow
                    )
                }

                // Marked dates are converted to UTC. userID!! throws inside this job if the user
                // has no id.
                preferencesRepository.markDatesForClean(
                    datesUTC = datesToUpdate.toList().map { it.convertToUtc() },
                    currentUser.userID!!)

                // The flag is read here, after the migration and the version checks in the loop
                // have had their chance to set it.
                syncFavoriteRecipe(requireValidationInFavorites.element,favoriteRecipeMappingsWithAVersionBelow,currentUser)

                // The list is empty unless meals were replaced. Each entry pairs a record date
                // with the regular items removed from it.
                datesAndRegularItemsToDeleteAfterDelete.forEach { (date,regularItem) ->
                    mealItemRepository.justCatchInMemoryDeleteCalories(regularItem,date)
                }

            }



        } catch (exception: Exception){
            // Any failure before the launch is logged and reported to Crashlytics and never
            // rethrown, so callers always see a normal return.
            Log.e("INSERTRECHANGE", "invoke failed", exception)
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }


    }



}
