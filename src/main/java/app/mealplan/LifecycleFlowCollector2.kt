/*
 * Collects meal type state only while the fragment's view is at least STARTED. Each value goes to
 * a DayFlowCollector built with code 10 ('\n'.code).
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class LifecycleFlowCollector2(private val fragment: MealPlanBuilderDayFragment) {

    suspend fun collect() {
        fragment.mealPlanBuilderViewModel.mealTypeState
            .flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect(DayFlowCollector(fragment, '\n'.code))
    }
}
