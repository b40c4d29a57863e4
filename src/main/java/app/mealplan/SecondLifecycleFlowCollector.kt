/*
 * Collects the day title only while the fragment's view is at least STARTED. Each value goes to a
 * DayFlowCollector built with code 11.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class SecondLifecycleFlowCollector(private val fragment: MealPlanBuilderDayFragment) {

    suspend fun collect() {
        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again
        // when it returns.
        fragment.mealPlanBuilderViewModel.dayTitle
            .flowWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .collect(DayFlowCollector(fragment, 11))
    }
}
