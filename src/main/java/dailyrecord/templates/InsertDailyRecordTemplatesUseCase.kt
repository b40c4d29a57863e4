/*
 * Copies template meals into the daily records of chosen dates and passes the results to meal
 * repositories for saving. Each of the two classes reads the current user, widens the user's
 * selected meal types with the requested ones and rebuilds the meal proportions. It then indexes
 * existing daily records by the millisecond value of their start of day. For every date it either
 * works on the existing record or asks the repository to create one, builds a Meal per meal type,
 * gives the copied template items new IDs, clears eaten and renumbers their order, and sorts the
 * meals into maps keyed by random UUIDs. The maps are then written through separate repository
 * calls, and the second class also starts a background sync.
 */
package dailyrecord.templates

import android.content.Context
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseDailyRecordGenerated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.notifications4.ListUtils
import app.notifications4.ViewExtensions
import app.notifications4.startOfDay
import java.util.Date
import java.util.UUID
import kotlin.math.max
import app.compose2.ComposeUtils
import app.lists.MealTypeIdList
import app.notifications4.deepCopySerializable
import app.notifications4.endOfDay
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

/**
 * Applies one Meal as the template to each requested meal type on each date. In replace mode, the
 * meals already stored for those types are queued together with the new meals for
 * saveMealsForRecord.
 */
class InsertDailyRecordTemplatesUseCase(
    private val dailyRecordRepository: DailyRecordRepository2,
    private val mealRepository: DailyRecordSync,
    private val mealTemplateSaver: MealRepository,
    private val userRepository: UserRepository2,
    private val context: Context
) {
    /**
     * Returns at once when selectedMeal is null. dateList entries are matched against records by
     * exact Date equality with a record's start of day. An entry that is not already at start of
     * day therefore never matches, and it gets a generated record instead.
     */
    suspend fun insertTemplates(
        dateList: List<Date>,
        mealIds: SnapshotStateList<Int>,
        selectedMeal: Meal?,
        replaceTemplate: InsertMode
    ) {
        try {
            if (selectedMeal == null) return
            // The !! throws when there is no current user, and the outer catch then ends the whole
            // call after printing the trace.
            val user = userRepository.getCurrentUser()!!
            // Keyed by start-of-day time in milliseconds, so a lookup for a date ignores the time
            // of day of the stored record.
            val dailyRecordMap = HashMap<Long, DailyRecord?>()
            // Collects both the existing meals being replaced and newly built meals for types the
            // record had no meal for. All of them end up in saveMealsForRecord, grouped by daily
            // record.
            val mapDeleteMeals = HashMap<String, Meal>()

            // A null result counts as no records, which sends every date to generateDailyRecord.
            val dailyRecords = dailyRecordRepository.getDailyRecordsSince(Date()) ?: emptyList()

            dailyRecords.forEach { dailyRecord ->
                val realDate = dailyRecord.realRegistrationDate
                // If two records fall on the same day, the later one in the list overwrites the
                // earlier one in the map.
                if (dateList.contains(realDate.startOfDay())) {
                    dailyRecordMap[realDate.startOfDay().time] = dailyRecord
                }
            }

            // Selected meal types become the enabled proportions plus the template's meal types
            val mealsIdsUnion = user.diet.getMealProportionsEnabled().map { it }.union(mealIds).distinct()
            Log.d("InsertDailyrecordTemplatesUseCase", "mealsIdsUnion: $mealsIdsUnion")

            // Changes the user in memory. The proportions below are rebuilt from these selected
            // types, so this assignment must come first.
            user.diet.selectedMealTypes = ListUtils.toArrayList(
                mealsIdsUnion.map { it }
            )

            user.diet.mealProportions=ListUtils.toArrayList(
                MealProportions.fetchArrayMealPropotionsByDefaultValues(user.diet.selectedMealTypes,user, context)
            )

            // Collects new meals for types the record already had a meal for; these are saved
            // through saveMealTemplates.
            val mealDailyRecMap = HashMap<String, Meal>()
            val mealDailyRecMap2 = HashMap<String, Meal>()

            dateList.forEach { entry ->

                var dailyRecord = dailyRecordMap[entry.startOfDay().time]?.let {
                    // Only this deepCopySerializable result is edited below, never the entry held
                    // in dailyRecordMap.
                    ViewExtensions.deepCopySerializable(
                        it
                    )
                }

                if (dailyRecord == null) {

                    val response=dailyRecordRepository.generateDailyRecord(
                        date = entry,
                        modalMeal = null,
                        user = user,
                        reason = "insert_daily_record_template_meal_create_missing_daily_record"
                    )
                    // On failure, return@forEach skips only this date and moves on to the next
                    // one; it does not leave insertTemplates.
                    when (response) {
                        is Response.Success -> {
                            dailyRecord=(response.data as ResponseDailyRecordGenerated).dailyRecord
                        }
                        is Response.Error -> return@forEach
                    }


                }
                // distinct() stops a meal type that is listed twice in mealIds from adding the
                // template items twice on the same date.
                mealIds.distinct().forEach { mealType ->
                    try {
                        val meal = selectedMeal
                        // This new Meal receives the template items and is what gets saved,
                        // whatever meal the record already holds for this type.
                        val mealInDailyRecord = Meal.createMeal(
                            dailyRecord = dailyRecord,
                            mealTypeToCreate = mealType,
                            user = user,
                            context = context
                        )

                        // In replace mode, the meal already stored for this type joins the map
                        // passed to saveMealsForRecord.
                        if(replaceTemplate==InsertMode.INSERT_REPLACE) {
                            dailyRecord
                                .mealProgress.meals.find { it.mealTypeModel.id == mealType }?.let {
                                    mapDeleteMeals.put(UUID.randomUUID().toString(),it)
                                }
                        }

                        val mealToUse = dailyRecord
                            .mealProgress.meals.find { it.mealTypeModel.id == mealType }
                        // Highest order among the stored meal's items, or 0 when there is no such
                        // meal or it has no items. The copied items are placed from this value
                        // plus one.
                        val lastIndexFromMeal =
                            if (mealToUse != null) mealToUse.fetchMealItems()?.maxOfOrNull { it.order }
                                ?: 0 else 0
                        // Items are taken from this deepCopySerializable result rather than from
                        // selectedMeal, so the edits below are made on the result.
                        val item = ViewExtensions.deepCopySerializable(meal)
                        val itemMealItems = item.fetchMealItems()

                        itemMealItems.forEach { itemP ->
                            itemP.uniqueID= UUID.randomUUID().toString()

                            itemP.eaten = false
                            // Recomputed on every pass, so it includes orders already set earlier
                            // in this loop. For example, items ordered 1 and 2 with a stored
                            // maximum of 4: the first item gets max(2, 5) = 5, the copy's maximum
                            // becomes 5, and the second item also gets 5.
                            val lastItemIndex =
                                itemMealItems.maxOfOrNull { it.order } ?: 0
                            // Every item of this meal gets the same mealUID, derived from the
                            // user, this date entry and the meal type.
                            itemP.mealUID = MealModel.generateMealModelID(
                                user.userID,
                                entry,
                                mealType
                            )
                            itemP.order = max(
                                lastItemIndex,
                                lastIndexFromMeal + 1
                            )
                        }

                        mealInDailyRecord.addMealItems(item.fetchMealItems())
                        // With no stored meal of this type, the new meal goes to the per-record
                        // group; otherwise it goes to saveMealTemplates.
                        if (mealToUse == null) {
                            mapDeleteMeals.put(
                                UUID.randomUUID().toString(),
                                mealInDailyRecord
                            )
                        } else {
                            mealDailyRecMap.put(UUID.randomUUID().toString(), mealInDailyRecord)
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            val mealDailyRecList = ListUtils.toArrayList(mealDailyRecMap2.values.toList())
            val mealList = ListUtils.toArrayList(mealDailyRecMap.values.toList())

            if(!mealDailyRecList.isEmpty()){
                mealTemplateSaver.saveMeals(mealDailyRecList)
            }

            if(!mapDeleteMeals.isEmpty()){
                val mealDeleteList = ListUtils.toArrayList(mapDeleteMeals.values.toList())

                // Grouping by dailyRecordID gives one saveMealsForRecord call per daily record,
                // with every meal queued for it, including replaced ones in replace mode.
                val mutableList=mealDeleteList.groupBy {
                    it.dailyRecordID
                }

                mutableList.forEach { (dailyID, meals) ->
                    mealTemplateSaver.saveMealsForRecord(
                        dailyRecordId = dailyID,
                        meals = meals
                    )
                }

            }

            // The new meals for types that already existed are saved in a single call, after the
            // per-record groups.
            if(!mealList.isEmpty()){
                mealTemplateSaver.saveMealTemplates(
                    ListUtils.toArrayList(mealList.map { it })
                )
            }

            CoroutineScope(Dispatchers.IO).launch {
            }

        }catch (e: Exception){
            // Any exception outside the per-type try, such as from the !! or a repository call,
            // ends here with a printed trace. Saves already made stay, and later steps are
            // skipped.
            e.printStackTrace()
        }
        }

}


/**
 * Applies a whole DailyrecordTemplate: for each requested meal type it uses the template's meal of
 * that type. It splits the results into several maps, each saved with its own repository call, and
 * the case where the template has no meal of that type is handled separately.
 */
class InsertDailyrecordTemplatesUseCase(
    private val dailyRecordRepository: DailyRecordRepository2,
    internal val sharedRepository: DailyRecordSync,
    private val mealRepository: MealRepository,
    private val userRepository: UserRepository2,
    private val context: Context
) {
    /**
     * Returns at once for a null template. An empty dates list makes minBy throw, which reaches
     * printAndReport before anything is written.
     */
    suspend fun insertDailyRecordTemplates(
        dates: List<Date>,
        mealsTypesIDs: MealTypeIdList,
        dailyRecordTemplate: DailyrecordTemplate?,
        mode: InsertMode
    ) {
        try {
            if (dailyRecordTemplate == null) return

            // Dates are cut to start of day and de-duplicated, so two times on the same day apply
            // the template once. The raw dates are not used after this line.
            val uniqueDates = dates.map { it.startOfDay }.distinct()
            val dailyRecordsMap: java.util.HashMap<Long, DailyRecord> = HashMap<Long, DailyRecord>()

            val pendingWholeMeals: java.util.HashMap<String, Meal> = HashMap<String, Meal>()
            val overwriteMeals: java.util.HashMap<String, Meal> = HashMap<String, Meal>()
            val pendingPartialMeals: java.util.HashMap<String, Meal> = HashMap<String, Meal>()

            val pendingWholeMealsAfterCreation: java.util.HashMap<String, Meal> = HashMap<String, Meal>()

            val user = userRepository.getCurrentUser()!!
            // The fetch window runs from the start of the earliest day to the end of the latest.
            // Days 3 and 5, for example, fetch everything through day 4 as well, and the indexing
            // loop then drops day 4.
            val minDate = uniqueDates.minBy { it.time }.startOfDay
            val maxDate = uniqueDates.maxBy { it.time }.endOfDay

            // A failed fetch counts as no records, so every date goes to createDailyRecord.
            val allDailyRecords = when (val result = dailyRecordRepository.fetchDailyRecords(
                true,
                minDate,
                maxDate
            )) {
                is Response.Success -> result.data
                is Response.Error -> emptyList()
            }

            // Types enabled in the user's proportions plus the requested ones. The set already
            // removes duplicates, so distinct below only turns it into a list.
            val mealsEnabledSet = user.diet.getMealProportionsEnabled().map { it.toInt() }.toMutableSet()
            mealsEnabledSet.addAll(mealsTypesIDs)

            val mealsIdsUnion = mealsEnabledSet.distinct()
            Log.d("InsertDailyrecordTemplatesUseCase", "mealsIdsUnion: " + mealsIdsUnion)

            // Changes the user in memory. mealProportions must be rebuilt after this, because it
            // is computed from selectedMealTypes.
            user.diet.selectedMealTypes = ListUtils.toArrayList(mealsIdsUnion.distinct())
            user.diet.mealProportions = ListUtils.toArrayList(
                MealProportions.fetchArrayMealPropotionsByDefaultValues(
                    user.diet.selectedMealTypes,
                    user,
                    context
                )
            )

            // Indexar DailyRecords por fecha
            for (dailyRecord in allDailyRecords) {
                // Uses the same day key as uniqueDates, so the contains check and the map key
                // agree. A later record for the same day replaces an earlier one.
                val date = dailyRecord.realRegistrationDate.startOfDay
                if (uniqueDates.contains(date)) {
                    dailyRecordsMap.put(date.time, dailyRecord)
                }
            }

            for (date in uniqueDates) {
                // Only this deepCopySerializable result is edited below; the fetched record in
                // dailyRecordsMap is left unchanged.
                val dailyRecord = dailyRecordsMap.get(date.startOfDay.time)?.deepCopySerializable()

                if (dailyRecord == null) {
                    // If creation fails this date gets nothing, because the Error branch is empty.
                    when (val result = dailyRecordRepository.createDailyRecord(
                        date,
                        null,
                        user,
                        "insert_daily_record_templates_create_missing_daily_record"
                    )) {
                        is Response.Success -> {
                            val newDailyRecord = result.data.dailyRecord

                            // Loops over the whole union but acts only on requested types. Enabled
                            // types outside mealsTypesIDs get a Meal built, but it is not queued.
                            for (mealTypeID in mealsIdsUnion) {
                                val meal =
                                    Meal.createMeal(newDailyRecord, mealTypeID, user, context)
                                val dailyRecordTemplateMeals =
                                    dailyRecordTemplate.dailyrecord.mealProgress.meals

                                if (mealsTypesIDs.contains(mealTypeID)) {
                                    val matchingTemplateMeal =
                                        dailyRecordTemplateMeals
                                            .firstOrNull { it.mealTypeModel.id == mealTypeID }

                                    // When the template has a meal of this type, its items go into
                                    // the new meal, which is then saved through saveMealItems
                                    // grouped by record.
                                    if (matchingTemplateMeal != null) {
                                        val mealTemplateCopy =
                                            matchingTemplateMeal.deepCopySerializable()
                                        val mealItems = mealTemplateCopy.fetchMealItems()

                                        mealItems.forEach { item ->
                                            item.uniqueID = UUID.randomUUID().toString()
                                            item.eaten = false
                                            item.mealUID = MealModel.generateMealModelID(
                                                user.userID,
                                                date,
                                                mealTemplateCopy.mealTypeModel.id
                                            )
                                            // A fresh record has no stored items, so the floor is
                                            // the template's item count plus one. With three items
                                            // ordered 1 to 3, the first item gets max(3, 4) = 4,
                                            // and later items compare against that new maximum.
                                            val maxOrder = mealItems.maxOfOrNull { it.order } ?: 0
                                            item.order = max(maxOrder, mealItems.size + 1)
                                        }

                                        meal.addMealItems(mealItems)

                                        pendingWholeMealsAfterCreation.put(
                                            UUID.randomUUID().toString(),
                                            meal
                                        )
                                    } else {
                                        meal.addMealItems(meal.deepCopySerializable().fetchMealItems())
                                        // Without a template meal of this type, the meal is queued
                                        // for saveMeals instead of saveMealItems.
                                        pendingWholeMeals.put(
                                            UUID.randomUUID().toString(),
                                            meal
                                        )
                                    }
                                }
                            }
                        }

                        is Response.Error -> {}
                    }
                } else {
                    // In replace mode, the meals already stored for the requested types are
                    // collected and passed to saveMealGroups.
                    for (mealTypeID in mealsTypesIDs) {
                        if (mode == InsertMode.INSERT_REPLACE) {
                            val meal =
                                dailyRecord.mealProgress.meals.find {
                                    it.mealTypeModel.id == mealTypeID
                                }

                            if (meal != null) {
                                overwriteMeals.put(UUID.randomUUID().toString(), meal)
                            }
                        }
                    }
                    for (mealTypeID in mealsIdsUnion) {
                        // Built for every type in the union, but only requested types are queued
                        // below.
                        val meal = Meal.createMeal(dailyRecord, mealTypeID, user, context)
                        val dailyRecordTemplateMeals =
                            dailyRecordTemplate.dailyrecord.mealProgress.meals

                        if (mealsTypesIDs.contains(mealTypeID)) {
                            val matchingTemplateMeal =
                                dailyRecordTemplateMeals.find {
                                    it.mealTypeModel.id == mealTypeID
                                }

                            if (matchingTemplateMeal != null) {
                                val existingMeal = dailyRecord.mealProgress.meals.find {
                                    it.mealTypeModel.id == mealTypeID
                                }
                                // Highest stored order, or 0 if the record has no meal of this
                                // type or that meal has no items.
                                val maxOrder = existingMeal?.fetchMealItems()
                                    ?.maxOfOrNull { it.order } ?: 0

                                val mealTemplateCopy =
                                    matchingTemplateMeal.deepCopySerializable()
                                val mealItems = mealTemplateCopy.fetchMealItems()

                                mealItems.forEach { item ->
                                    item.uniqueID = UUID.randomUUID().toString()
                                    item.eaten = false
                                    item.mealUID = MealModel.generateMealModelID(
                                        user.userID,
                                        date,
                                        mealTemplateCopy.mealTypeModel.id
                                    )
                                    // Example: template items ordered 1 and 2 with a stored
                                    // maximum of 5. The first item gets max(2, 6) = 6, which
                                    // raises the copy's maximum, so the next item is compared
                                    // against 6.
                                    val templateMaxOrder =
                                        mealItems.maxOfOrNull { it.order } ?: 0
                                    item.order = max(templateMaxOrder, maxOrder + 1)
                                }
                                val mealTemplateItems = mealTemplateCopy.fetchMealItems()
                                meal.addMealItems(mealTemplateItems)
                                // A type the record lacked goes into two maps: replaceMeals
                                // receives the meal itself, and saveMealItems receives its items.
                                // A type already present is saved as a whole through saveMeals.
                                if (existingMeal == null) {
                                    pendingPartialMeals.put(
                                        UUID.randomUUID().toString(),
                                        meal
                                    )
                                    pendingWholeMealsAfterCreation.put(
                                        UUID.randomUUID().toString(),
                                        meal
                                    )
                                } else {
                                    pendingWholeMeals.put(
                                        UUID.randomUUID().toString(),
                                        meal
                                    )
                                }
                            } else {
                                meal.addMealItems(meal.deepCopySerializable().fetchMealItems())
                                pendingWholeMeals.put(
                                    UUID.randomUUID().toString(),
                                    meal
                                )
                            }
                        }
                    }
                }
            }

            val pendingWholeMealsArrayList =
                ListUtils.toArrayList(pendingWholeMeals.values.toList())
            val overwriteMealsArrayList =
                ListUtils.toArrayList(overwriteMeals.values.toList())


            // Called once per meal, with a one-element list and that meal's dailyRecordID.
            for (mealEntry in pendingPartialMeals.entries) {
                mealRepository.replaceMeals(
                    mealEntry.value.dailyRecordID,
                    ComposeUtils.singletonArrayList(mealEntry.value)
                )
            }

            // Runs after replaceMeals and before the item and whole-meal saves below.
            if (!overwriteMealsArrayList.isEmpty()) mealRepository.saveMealGroups(
                overwriteMealsArrayList
            )

            if (!pendingWholeMealsAfterCreation.isEmpty()) {
                val pendingMealsArrayList =
                    ListUtils.toArrayList(pendingWholeMealsAfterCreation.values.toList())
                // Items are pooled per daily record, so saveMealItems runs once for each record.
                val pendingMealsGroupedByDailyRecord =
                    pendingMealsArrayList.groupBy { it.dailyRecordID }
                for (meals in pendingMealsGroupedByDailyRecord.values) {
                    val mealItems = ArrayList<MealItem>()
                    for (meal in ListUtils.toArrayList(meals)) mealItems.addAll(
                        meal.fetchMealItems()
                    )
                    mealRepository.saveMealItems(mealItems)
                }
            }

            if (!pendingWholeMealsArrayList.isEmpty()) mealRepository.saveMeals(
                ListUtils.toArrayList(pendingWholeMealsArrayList.map { it })
            )

            // Launched in a new scope on the IO dispatcher, so this function returns without
            // waiting for mealTemplateSync. It receives the item map, the replaced meals, the
            // whole meals and this use case.
            CoroutineScope(Dispatchers.IO).launch {
                mealTemplateSync(
                    pendingWholeMealsAfterCreation,
                    overwriteMealsArrayList,
                    pendingWholeMealsArrayList,
                    this@InsertDailyrecordTemplatesUseCase
                )
            }
        } catch (e: Exception) {
            // Any exception from the steps above is reported here and the remaining saves are
            // skipped; saves already made stay.
            printAndReport(e, e)
        }
    }
}
