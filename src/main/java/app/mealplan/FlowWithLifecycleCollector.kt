/*
 * Collects exerciseState only while the fragment's view is at least STARTED, feeding each value to
 * chained collectors.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

suspend fun flowWithLifecycleCollector(fragment: MealPlanBuilderDayFragment) {
    fragment.mealPlanBuilderViewModel.exerciseState.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(DailyRecordMatchCollector(DayFlowCollector(fragment, 3), fragment, 2))
}
