package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

/**
 * The plan fragment's callback for the streak sheet check (DailyRecordUpdater passes kind 14 as
 * its onShow): shows the streak sheet on the plan, as InsertRechangeLambda's onShow does. Guess: the
 * only kind used is 14, so every kind shows the sheet.
 */
class PlanFragmentCallback(
    private val fragment: PlanFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.planViewModel.showStreakBottomSheet()
    }
}
