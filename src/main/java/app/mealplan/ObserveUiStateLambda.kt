/*
 * Collects the builder view model's exportState into a DayFlowCollector for the screen, only while
 * the view lifecycle is at least STARTED, restarting collection after each stop.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

class ObserveUiStateLambda(private val screen: MealPlanBuilderDayFragment) {
    suspend operator fun invoke()
             {
             screen.mealPlanBuilderViewModel.exportState
                .flowWithLifecycle(screen.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(DayFlowCollector(screen))
             }

}
