package app.taldaria

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The meal-selection page's names for the share sheet's selected meal-type ids: the same flow as
 * [SharePlanViewModel.mealsSelectedState] (the ids that shareMeals/unshareMeals receive). The page
 * stores the list it gets as it comes, so the element type is left open here.
 */
@Suppress("UNCHECKED_CAST")
val SharePlanViewModel.selectedMealIds: MutableStateFlow<SnapshotStateList<Any?>>
    get() = mealsSelectedState as MutableStateFlow<SnapshotStateList<Any?>>

/**
 * Looks up which calendar days already hold recent meals of the given meal types and posts them to
 * [SharePlanViewModel.selectedMealsLive] (see [MealDatesCalculator]); the page runs it on the IO
 * dispatcher after every new selection.
 */
suspend fun SharePlanViewModel.searchMeals(mealIds: List<*>) {
    MealDatesCalculator(this, mealIds).calculate()
}
