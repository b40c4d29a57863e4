/*
 * Asks the view model's foodRepository to load foods for the selected meal and the given daily
 * record, passing the current item filter, calorie range and bookmark flag read from the view
 * model's state.
 */
package app.rechange

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ifOnlyVegetablesThenEmpty

import kotlin.ranges.ClosedFloatingPointRange

class LoadPlannerItemsSuspendLambda(
    @JvmField val viewModel: RechangeViewModel,
    @JvmField val dailyRecord: DailyRecord,
) : suspend (Any) -> Any {
    override suspend fun invoke(scope: Any): Any =
        run {
            val instance = viewModel
            // The !! reads throw if selectedMeal, calorieRange or isLoadingBookmarks holds null;
            // selected item ids are passed only while isPlannerFilterOn is true, otherwise an
            // empty list.
            instance.foodRepository.loadFoods(
                instance.selectedMeal.value!! as Meal,
                dailyRecord,
                if (instance.isPlannerFilterOn.value) instance.selectedItemIds.value.ifOnlyVegetablesThenEmpty() else emptyList(),
                instance.calorieRange.value!! as ClosedFloatingPointRange<*>,
                instance.isLoadingBookmarks.value!! as Boolean
            )
        }
}
