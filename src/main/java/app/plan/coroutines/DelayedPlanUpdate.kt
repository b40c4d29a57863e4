/*
 * Waits 700 ms, then calls updatePlan with the fragment passed as both arguments.
 */
package app.plan.coroutines

import app.notifications4.updatePlan
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.delay

internal class DelayedPlanUpdate(
    private val fragment: PlanFragment,
) {
    suspend fun update() {
        delay(700L)
        updatePlan(fragment, fragment)
    }
}
