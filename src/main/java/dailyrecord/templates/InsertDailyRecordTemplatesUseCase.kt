package dailyrecord.templates

import android.content.Context
import android.util.Log
import collections.DateList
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
import repositories.MealRepository
import app.sync3.UserRepository2
import app.notifications4.ListUtils
import app.notifications4.ViewExtensions
import app.notifications4.startOfDay
import java.util.Date
import java.util.UUID
import kotlin.math.max

class InsertDailyRecordTemplatesUseCase(
    private val dailyRecordRepository: DailyRecordRepository2,
    private val mealRepository: DailyRecordSync,
    private val mealTemplateSaver: MealRepository,
    private val userRepository: UserRepository2,
    private val context: Context
) {
    suspend fun insertTemplates(
        dateList: List<Date>,
        mealIds: DateList,
        selectedMeal: Meal?,
        replaceTemplate: InsertMode
    ) {
        try {
            // Without a meal to copy there is nothing to insert, so the call does nothing.
            if (selectedMeal == null) return
            // If there is no user this throws; the outer catch logs it and nothing is saved.
            val user = userRepository.getUser()!!
            val dailyRecordMap = HashMap<Long, DailyRecord?>()
            val mapDeleteMeals = HashMap<String, Meal>()

            // Only records from now on are loaded; listed dates without one get a new record
            // generated below.
            val dailyRecords = dailyRecordRepository.getDailyRecordsSince(Date()) ?: emptyList()

            dailyRecords.forEach { dailyRecord ->
                val realDate = dailyRecord.realRegistrationDate
                // Records are matched by start of day, so a record with any time on a listed date
                // counts.
                if (dateList.contains(realDate.startOfDay())) {
                    dailyRecordMap[realDate.startOfDay().time] = dailyRecord
                }
            }

            // Selected meal types become the enabled proportions plus the template's meal types
            val mealsIdsUnion = user.diet.mealProportionsEnabled.map { it }.union(mealIds).distinct()
            Log.d("InsertDailyrecordTemplatesUseCase", "mealsIdsUnion: $mealsIdsUnion")

            // Enabled meal types come first, then the template's types, each listed once.
            user.diet.selectedMealTypes = ListUtils.toArrayList(
                mealsIdsUnion.map { it }
            )

            // Proportions are rebuilt from defaults so they match the new set of selected meal
            // types.
            user.diet.mealProportions=ListUtils.toArrayList(
                MealProportions.fetchArrayMealPropotionsByDefaultValues(user.diet.selectedMealTypes,user, context)
            )

            val mealDailyRecMap = HashMap<String, Meal>()
            val mealDailyRecMap2 = HashMap<String, Meal>()

            dateList.forEach { entry ->

                var dailyRecord = dailyRecordMap[entry.startOfDay().time]?.let {
                    // Work on a copy so changes never touch the record the repository handed back
                    // until they are saved.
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
                    when (response) {
                        is Response.Success -> {
                            dailyRecord=(response.data as ResponseDailyRecordGenerated).dailyRecord
                        }
                        is Response.Error -> return@forEach
                    }


                }
                mealIds.distinct().forEach { mealType ->
                    try {
                        val meal = selectedMeal
                        val mealInDailyRecord = Meal.createMeal(
                            dailyRecord = dailyRecord,
                            mealType = mealType,
                            user = user,
                            context = context
                        )

                        if(replaceTemplate==InsertMode.INSERT_REPLACE) {
                            dailyRecord
                                .mealProgress.meals.find { it.mealTypeModel.id == mealType }?.let {
                                    // Random keys mean the same meal found for several dates or
                                    // types is never merged into one entry.
                                    mapDeleteMeals.put(UUID.randomUUID().toString(),it)
                                }
                        }

                        val mealToUse = dailyRecord
                            .mealProgress.meals.find { it.mealTypeModel.id == mealType }
                        // Highest order in the meal already on that day, or 0 when the type has no
                        // meal or no items.
                        val lastIndexFromMeal =
                            if (mealToUse != null) mealToUse.fetchMealItems()?.maxOfOrNull { it.order }
                                ?: 0 else 0
                        // A fresh copy per date and meal type, so each inserted item is a separate
                        // object.
                        val item = ViewExtensions.deepCopySerializable(meal)
                        val itemMealItems = item.fetchMealItems()

                        itemMealItems.forEach { itemP ->
                            itemP.uniqueID= UUID.randomUUID().toString()

                            itemP.eaten = false
                            val lastItemIndex =
                                itemMealItems.maxOfOrNull { it.order } ?: 0
                            // Ties each item to the meal of this user, date and meal type.
                            itemP.mealUID = MealModel.generateMealModelID(
                                user.userID,
                                entry,
                                mealType
                            )
                            // Items go after the existing ones, e.g. existing max 4 and template
                            // max 2 gives 5. As each order is written, later items see that value,
                            // so all get the same order.
                            itemP.order = max(
                                lastItemIndex,
                                lastIndexFromMeal + 1
                            )
                        }

                        mealInDailyRecord.addMealItems(item.fetchMealItems())
                        // A meal type the day did not have yet is saved with its daily record;
                        // otherwise the meal goes into the template save below.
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

                // Meals are saved once per daily record they belong to.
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

            if(!mealList.isEmpty()){
                mealTemplateSaver.saveMealTemplates(
                    ListUtils.toArrayList(mealList.map { it })
                )
            }

            CoroutineScope(Dispatchers.IO).launch {
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
        }

}
