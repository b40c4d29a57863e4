/*
 * Collects the current daily record stream only while the fragment's view is RESUMED, handing each
 * record to one shared collector. Collection stops when the view drops below that state and
 * restarts when it resumes.
 */
package app.mealplan

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class LifecycleFlowCoroutine(private val owner: MealPlannerFragment) {
    suspend fun run() {
        val collector = DailyRecordCollector3(owner)
        owner.planViewModel.currentRecordFlow.flowWithLifecycle(
            owner.viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED
        ).collectLatest { collector.collect(it) }
    }
}
