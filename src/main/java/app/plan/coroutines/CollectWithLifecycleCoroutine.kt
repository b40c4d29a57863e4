/*
 * Keeps two optional fragment views in step with the latest action: one is enabled and the other
 * shown only when the record after the action has items.
 */
package app.plan.coroutines

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.planner.dailyRecordAfter
import app.planner.hasItems
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment

suspend fun collectWithLifecycle(fragment: PlanFragment) {
    // flowWithLifecycle collects only while the view lifecycle is at least STARTED and restarts on
    // each return to STARTED; the safe calls skip views that are null.
    fragment.planViewModel.lastActionFlow
        .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect { action ->
            fragment.likFoodExtra?.isEnabled = action.dailyRecordAfter.hasItems()
            fragment.vSpaceButtonLikeFoodExtra?.isVisible = action.dailyRecordAfter.hasItems()
        }
}
