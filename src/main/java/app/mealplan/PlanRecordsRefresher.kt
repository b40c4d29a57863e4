/*
 * Refreshes plan records after a meal change. It sorts the selected dates and asks the meal update
 * use case which meals to remove for them. It converts those meals' UTC dates to the system zone
 * and drops the records the removal predicate picks against those dates. Then it stores the
 * updated plan copy and reloads the calendar.
 */
package app.mealplan

import collections.ListUtils2
import app.obrilor.ComparatorFactory
import app.notifications4.DateUtils
import app.notifications4.ListUtils
import app.ui.lambdas.ActionDispatcher2
import app.rechange.RecordRemovalPredicate

class PlanRecordsRefresher(private val viewModel: MealPlanBuilderViewModel) {
    suspend fun refresh() {
        val selectedDates = ListUtils2.sortedWith(ComparatorFactory(11), viewModel.selectedDates.value)
        val mealsToBeRemoved = viewModel.mealUpdateUseCase(
            selectedDates,
            viewModel.planData.value!!
        )
        val datesToRemove = mealsToBeRemoved.flatMap { meal ->
            meal?.datesUTC?.map { DateUtils.toSystemZoneFromUtc(it) } ?: emptyList()
        }
        val datesUTC = datesToRemove.toList()
        // If plan data is null this list is null, and the copy below leaves plan data null too.
        val updatedDailyRecordsNotEmpty = viewModel.planData.value?.dailyrecordsNotEmpty
            ?.let { ListUtils.toArrayList(it) }
            ?.also { records ->
                records.removeIf(
                    RecordRemovalPredicate(
                        ActionDispatcher2(15, datesUTC, viewModel),
                        7
                    )
                )
            }
        viewModel.planData.value =
            viewModel.planData.value?.copy(
                dailyrecordsNotEmpty = updatedDailyRecordsNotEmpty ?: emptyList()
            )
        viewModel.loadCalendar()
    }
}
