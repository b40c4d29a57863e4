/*
 * Copies a list of regular items into chosen meals on chosen days, run as a coroutine body. If the
 * active daily record falls on one of those days, it first edits a deep copy, adds fresh item
 * copies to the matching meals, recomputes calories and publishes the copy so the screen changes
 * before the repository insert. It then shows a loading message, passes the same inputs to the
 * repetitive item inserter, refreshes the affected dates and asks whether the streak bottom sheet
 * must be shown.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import app.notifications4.DateUtils
import app.notifications4.deepCopy
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.util.Date
import java.util.UUID

internal class InsertRechangeLambda(
    private val regularItems: List<RegularItem>,
    private val selectedDates: List<Date>,
    private val mealIds: List<String>,
    private val isReplacing: Boolean,
    private val viewModel: PlanViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Inserts the items into the selected meals of the selected dates. When the active daily record
     * is one of those dates, it is updated locally first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activeBefore = viewModel.uiState.value.activeDailyrecord
        Log.d(
            "INSERTRECHANGE",
            "vm insertRechangeMultipleDays start regularItems=${regularItems.map { it.name }} selectedDates=${selectedDates.map { DateUtils.toDayKey(it) }} mealID=${mealIds} isReplacing=$isReplacing activeDailyRecord=${activeBefore?.dailyRecordID}"
        )
        // When any of the three lists is empty, the local update is skipped, but the loading
        // message, inserter call and refresh below still run.
        if (regularItems.isNotEmpty() && selectedDates.isNotEmpty() && mealIds.isNotEmpty()) {
            // Dates are compared by day key, so two Dates at different times on the same day
            // match.
            val selectedKeys = selectedDates.map { DateUtils.toDayKey(it) }.toHashSet()
            val updatedActiveDaily = viewModel.uiState.value.activeDailyrecord

            if (updatedActiveDaily != null && selectedKeys.contains(
                    DateUtils.toDayKey(updatedActiveDaily.realRegistrationDate)
                )
            ) {
                val userId = viewModel.uiState.value.user?.userID
                // All edits go to this copy rather than the record read from uiState, and the copy
                // is published whole once every meal is filled.
                val localTodayRecord = updatedActiveDaily.deepCopy()
                // A meal is targeted when its meal type id, as a string, appears in mealIds.
                val targetMealLocal = localTodayRecord.mealProgress.meals.filter { it.mealTypeModel.id.toString() in mealIds }

                if (targetMealLocal.isNotEmpty()) {
                    for (meal in targetMealLocal) {
                        if (isReplacing) {
                            // Emptying the meal first makes the numbering below restart, so
                            // replaced items start at order 1.
                            meal.clearMealItems()
                        }
                        // New items follow the highest existing order: with orders 1 and 4
                        // present, three added items get 5, 6 and 7, and an empty meal starts them
                        // at 1.
                        var currentOrder = meal.fetchMealItems().maxByOrNull { it.order }?.order ?: 0
                        // Each copy gets fresh unique ids and is reset to not eaten, and foods,
                        // including a recipe's foods, to not purchased, so inserted items share no
                        // identity with the sources or with each other.
                        val localItems = regularItems.map { item ->
                            val copy = item.deepCopy()
                            if (copy is Food || copy is PlannerFood) (copy as Food).purchased = false
                            if (copy is Recipe) copy.foods.forEach { it.uniqueID = UUID.randomUUID().toString(); it.purchased = false }
                            copy.eaten = false
                            copy.uniqueID = UUID.randomUUID().toString()
                            copy.order = ++currentOrder
                            copy.registrationDate = Date()
                            // Without a user id, the meal UID stays as copied from the source
                            // item.
                            if (userId != null) copy.mealUID = Meal.generateMealUID(userId, meal, localTodayRecord.realRegistrationDate)
                            copy
                        }
                        meal.addMealItems(localItems)
                    }
                    // Calories are recomputed once, after all target meals have been filled.
                    localTodayRecord.mealProgress.updateConsumedCalories()
                    viewModel.activeDailyRecordState.value = localTodayRecord
                    viewModel.onDailyRecordUpdated(localTodayRecord)
                }
            }
        }

        viewModel.loadingMessage.postValue(viewModel.appContext.getString(2132085737))
        viewModel.repetitiveItemInserter.insertRepetitiveRegularItems(
            regularItems = regularItems,
            dates = selectedDates,
            mealTypesIds = mealIds,
            isReplacing = isReplacing,
            selectedDayAt12 = viewModel.selectedDayAt12
        )
        // The day is cleared once handed to the inserter, so a later insert does not reuse it.
        viewModel.selectedDayAt12 = null
        viewModel.refreshInsertedRechangeDates(selectedDates)

        Log.d("INSERTRECHANGE", "vm refreshInsertedRechangeDates finished")

        // Gathers the non-null daily records across all plan dates, or an empty list when no plan
        // data is loaded.
        val uniqueDailyRecordIDsToReview = viewModel.uiState.value.planDataImmutable
            ?.dailyRecordsByDate
            ?.map { it.value }
            ?.let { it.filterNotNull().toList() } ?: emptyList()
        // When no streak sheet data is stored, the check is skipped; otherwise the lambda lets it
        // show the sheet.
        viewModel.preferences.getStreakBottomSheetData()?.streakBottomMustBeShown(
            uniqueDailyRecordIDsToReview,
            viewModel.analytics,
            { viewModel.showStreakBottomSheet() },
        )
    }
}
